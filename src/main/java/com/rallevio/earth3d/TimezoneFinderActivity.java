package com.rallevio.earth3d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.activity.OnBackPressedCallback;

import com.rallevio.earth3d.contour.Contour;
import com.rallevio.earth3d.contour.Point;
import com.rallevio.earth3d.databinding.ActivityTimezoneFinderBinding;
import com.rallevio.earth3d.databinding.ActivityTimezoneFinderItemBinding;
import com.rallevio.earth3d.helper.ADHelper;
import com.rallevio.earth3d.helper.ConfHelper;
import com.rallevio.earth3d.helper.DatabaseHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.TimeZone;

/**
 * Time zone search, the twin of NationFinderActivity: favourites first, filtered by the typed
 * text; a pick returns the centre of the zone's largest border as "LAT" and "LNG".
 */
public class TimezoneFinderActivity extends BaseActivity {
    ArrayList<String> timezoneList;
    ActivityTimezoneFinderBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTimezoneFinderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().hide();
        setSafeArea(binding.llRoot);

        // The watcher reads timezoneList, which is loaded below before any text can be typed.
        binding.etFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // As in NationFinderActivity: a case-insensitive substring match, ids starting
                // with the filter first; an empty filter shows the whole list.
                String filter = binding.etFilter.getText().toString().toUpperCase();
                ArrayList<String> list = new ArrayList<>();
                if ("".equals(filter)) {
                    list.addAll(timezoneList);
                    binding.ivClearFilter.setVisibility(View.GONE);
                } else {
                    for (String id : timezoneList) {
                        // The filtered list is sorted anew, so favourites lose their place at the
                        // top.
                        if (id.toUpperCase().contains(filter)) list.add(id);
                    }
                    binding.ivClearFilter.setVisibility(View.VISIBLE);
                    // With the filter AS, Asia/Tokyo comes before America/Asuncion; within each
                    // group the ids sort case-sensitively.
                    Collections.sort(list, new Comparator<String>() {
                        public int compare(String id1, String id2) {
                            boolean start1 = id1.toUpperCase().startsWith(filter);
                            boolean start2 = id2.toUpperCase().startsWith(filter);
                            if (start1 != start2) return start1 ? -1 : 1;
                            return id1.compareTo(id2);
                        }
                    });
                }
                // A new adapter on each change replaces the shown list.
                binding.lvNation.setAdapter(new TimezoneAdapter(TimezoneFinderActivity.this, list));
            }
        });
        binding.ivClearFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text runs afterTextChanged, which brings back the whole list and
                // hides this icon.
                binding.etFilter.setText("");
            }
        });
        timezoneList = DatabaseHelper.selectAllTimezone(this);
        // Favourites first, then by id; ConfHelper is asked on every comparison.
        Collections.sort(timezoneList, new Comparator<String>() {
            public int compare(String id1, String id2) {
                boolean star1 = ConfHelper.isTimezoneFavorit(TimezoneFinderActivity.this, id1);
                boolean star2 = ConfHelper.isTimezoneFavorit(TimezoneFinderActivity.this, id2);
                if (star1 != star2) return star1 ? -1 : 1;
                return id1.compareTo(id2);
            }
        });
        binding.lvNation.setAdapter(new TimezoneAdapter(this, timezoneList));
        binding.lvNation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideSoftKeyboad(view);
                // Taken from the shown adapter, because the position counts in the filtered list,
                // not in timezoneList.
                String timezoneId = ((TimezoneAdapter) binding.lvNation.getAdapter()).getItem(position);
                Contour largest = null;
                for (String border : DatabaseHelper.selectTimezoneBorder(timezoneId)) {
                    Contour contour = new Contour(border);
                    // The largest area wins; on a tie the first border stays.
                    if (largest == null || largest.area() < contour.area()) largest = contour;
                }
                Intent intent = new Intent();
                // A zone without borders still returns RESULT_OK, but with no LAT or LNG.
                if (largest != null) {
                    Point center = largest.getCenter();
                    intent.putExtra("LAT", center.y);
                    // Contour adds 360 to every longitude; the caller gets it back in -180..180.
                    intent.putExtra("LNG", center.x - 360);
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        ADHelper.settingAd(this);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // RESULT_CANCELED with no data, so no LAT or LNG reach the caller.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
    }

    /**
     * An inner class, so getView can ask ConfHelper with this activity.
     */
    public class TimezoneAdapter extends ArrayAdapter<String> {
        public TimezoneAdapter(Context context, ArrayList<String> list) {
            // Resource 0, since getView inflates its own binding.
            super(context, 0, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ActivityTimezoneFinderItemBinding item = convertView == null
                    ? ActivityTimezoneFinderItemBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                    : ActivityTimezoneFinderItemBinding.bind(convertView);
            String id = getItem(position);
            item.tvName.setText(id);
            // TimeZone.getTimeZone gives GMT for an unknown id, so such a row shows GMT's name.
            item.tvSubname.setText(TimeZone.getTimeZone(id).getDisplayName());
            // Both branches set the tint, so a reused row never keeps the previous row's mark.
            if (ConfHelper.isTimezoneFavorit(TimezoneFinderActivity.this, id)) {
                item.ivFavorit.setVisibility(View.VISIBLE);
                item.ivFavorit.setColorFilter(Color.GREEN);
            } else {
                item.ivFavorit.setVisibility(View.GONE);
                item.ivFavorit.setColorFilter(Color.WHITE);
            }
            return item.getRoot();
        }
    }
}
