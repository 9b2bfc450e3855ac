package com.rallevio.earth3d;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.rallevio.earth3d.databinding.GlobeMenuBinding;
import com.rallevio.earth3d.helper.MenuHelper;

import java.util.ArrayList;

/**
 * The globe screen's bottom menu: one square cell of itemWidth per item, showing its icon, with a
 * light background while the item is selected.
 */
public class BottomMenuAdapter extends BaseAdapter {
    Context context;
    ArrayList<MenuHelper.Menu> list;
    int itemWidth;

    public BottomMenuAdapter(Context context, ArrayList<MenuHelper.Menu> list, int itemWidth) {
        this.context = context;
        this.list = list;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MenuHelper.Menu getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow the list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is rebound; every view is set below, so nothing stays from the item it
        // showed before.
        GlobeMenuBinding binding = convertView == null
                ? GlobeMenuBinding.inflate(LayoutInflater.from(context), parent, false)
                : GlobeMenuBinding.bind(convertView);
        // Set on every bind to keep each cell itemWidth square.
        binding.getRoot().setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
        MenuHelper.Menu menu = getItem(position);
        binding.ivMenu.setImageResource(menu.resId);
        // Alpha 96 of 255 is about 38 % white over the bar.
        binding.getRoot().setBackgroundColor(menu.isSelected ? Color.argb(96, 255, 255, 255) : Color.TRANSPARENT);
        return binding.getRoot();
    }
}
