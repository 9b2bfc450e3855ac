package com.rallevio.earth3d;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rallevio.earth3d.helper.MenuHelper;

import java.util.ArrayList;

public class BottomMenuAdapter extends BaseAdapter {
    public BottomMenuAdapter(Context context, ArrayList<MenuHelper.Menu> list, int itemWidth) {
        throw new UnsupportedOperationException("issue 5");
    }

    @Override
    public int getCount() {
        throw new UnsupportedOperationException("issue 5");
    }

    @Override
    public MenuHelper.Menu getItem(int position) {
        throw new UnsupportedOperationException("issue 5");
    }

    @Override
    public long getItemId(int position) {
        throw new UnsupportedOperationException("issue 5");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        throw new UnsupportedOperationException("issue 5");
    }
}
