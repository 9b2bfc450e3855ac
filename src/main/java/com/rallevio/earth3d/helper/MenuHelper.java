/*
 * Builds the icon menus for the globe and map views as lists of Menu entries, each holding a
 * drawable id, an optional name and a selected flag.
 */
package com.rallevio.earth3d.helper;

import com.rallevio.earth3d.R;

import java.util.ArrayList;

public class MenuHelper {
	
	/**
	 * Replaced with a fresh list on every getter call, so each caller receives new, unselected
	 * Menu objects.
	 */
	private static ArrayList<Menu> globeMenuList;
	private static ArrayList<Menu> mapMenuList;
	
	/**
	 * Menu is an inner class, so creating one needs a MenuHelper instance; the one- and
	 * two-argument constructors leave name null.
	 */
	public class Menu {
		public int resId;
		public String name;
		public boolean isSelected;
		public Menu(int resId) {
			this(resId, false);
		}
		
		public Menu(int resId, boolean isSelected) {
			this(null, resId, isSelected);
		}
		
		public Menu(String name, int resId, boolean isSelected) {
			this.name = name;
			this.resId  = resId;
			this.isSelected = isSelected;
		}
	}
	
	/**
	 * Length of the longer menu; both lists are rebuilt to measure them, which gives 8 for the
	 * globe against 4 for the map.
	 */
	public int getMenuSize() {
		int len = 0;
		if (getGlobeMenuList().size() > getMapMenuList().size()) {
			len = getGlobeMenuList().size();
		} else {
			len = getMapMenuList().size();
		}
		return len;
	}
	
	public ArrayList<Menu> getGlobeMenuList() {
		globeMenuList = new ArrayList<Menu>();
		globeMenuList.add(new Menu(R.drawable.mi_search));
		globeMenuList.add(new Menu(R.drawable.mi_flag));
		globeMenuList.add(new Menu(R.drawable.mi_earth_no));
		globeMenuList.add(new Menu(R.drawable.mi_globe));
		globeMenuList.add(new Menu(R.drawable.mi_cloudy));
		globeMenuList.add(new Menu(R.drawable.mi_rotate));
		globeMenuList.add(new Menu(R.drawable.earth_icon1));
		globeMenuList.add(new Menu(R.drawable.mi_download_on));
		return globeMenuList;
	}
	
	public ArrayList<Menu> getMapMenuList() {
		mapMenuList = new ArrayList<Menu>();
		mapMenuList.add(new Menu(R.drawable.mi_search));
		mapMenuList.add(new Menu(R.drawable.mi_flag));
		mapMenuList.add(new Menu(R.drawable.mi_earth_no));
		mapMenuList.add(new Menu(R.drawable.map_icon1));
		return mapMenuList;
	}

}
