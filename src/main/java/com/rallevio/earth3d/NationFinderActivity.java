/*
 * Lets the user pick a nation from a searchable list and returns that nation's map coordinates to
 * the calling screen. onCreate loads all nations from the database, orders them favorites first
 * and then by name, and shows them through NationAdapter. The text watcher builds a new filtered
 * and re-sorted adapter on every edit. Tapping a row hides the keyboard, fills in missing
 * coordinates from the nation's border contours, and finishes with RESULT_OK carrying LAT and LNG
 * extras. Back finishes with RESULT_CANCELED.
 */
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.rallevio.earth3d.contour.Contour;
import com.rallevio.earth3d.contour.Point;
import com.rallevio.earth3d.databinding.ActivityNationFinderBinding;
import com.rallevio.earth3d.helper.ADHelper;
import com.rallevio.earth3d.helper.ConfHelper;
import com.rallevio.earth3d.helper.DatabaseHelper;
import com.rallevio.earth3d.helper.NationFlagHelper;
import com.rallevio.earth3d.vo.Capital;
import com.rallevio.earth3d.vo.Nation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class NationFinderActivity extends BaseActivity {
    /**
     * Full nation list in favorite-first order, loaded once in onCreate; filtering always starts
     * from this list and never reorders it, though row taps can write area and coordinates into
     * its Nation objects.
     */
    ArrayList<Nation> nationList;
    ActivityNationFinderBinding binding;
    String tp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNationFinderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().hide();
        setSafeArea(binding.llRoot);

        binding.etFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                String filter = binding.etFilter.getText().toString();
                // This local list shadows the field, so the field is read through
                // NationFinderActivity.this and is never replaced by a filtered result.
                ArrayList<Nation> nationList = new ArrayList<>();
                // An empty filter shows every nation in the favorite-first order from onCreate and
                // hides the clear button.
                if("".equals(filter)) {
                    nationList.addAll(NationFinderActivity.this.nationList);
                    binding.ivClearFilter.setVisibility(View.GONE);
                }
                else {
                    for(Nation nation : NationFinderActivity.this.nationList) {
                        // Case-insensitive substring match: the filter "an" keeps Andorra,
                        // Afghanistan and Japan alike.
                        if(nation.name.toUpperCase().indexOf(filter.toUpperCase()) >= 0) {
                            nationList.add(nation);
                        }
                    }
                    binding.ivClearFilter.setVisibility(View.VISIBLE);
                    // Names that begin with the filter come first, and each group is ordered by
                    // name, so "an" gives Andorra, then Afghanistan, then Japan; favorites get no
                    // priority here.
                    Collections.sort(nationList, new Comparator<Nation>() {
                        public int compare(Nation nation1, Nation nation2) {
                            try {
                                if (nation1.name.toUpperCase().startsWith(filter.toUpperCase()) && !nation2.name.toUpperCase().startsWith(filter.toUpperCase()))
                                    return -1;
                                else if (!nation1.name.toUpperCase().startsWith(filter.toUpperCase()) && nation2.name.toUpperCase().startsWith(filter.toUpperCase()))
                                    return 1;
                                else
                                    return nation1.name.compareTo(nation2.name);
                            }
                            catch (Exception e) {
                                // Any exception thrown while comparing makes the pair compare as
                                // equal instead of ending the sort.
                                return 0;
                            }
                        }
                    });
                }
                NationAdapter adapter = new NationAdapter(NationFinderActivity.this, 0, nationList);
                binding.lvNation.setAdapter(adapter) ;
            }
        });
        binding.ivClearFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which restores the full list and
                // hides this button.
                binding.etFilter.setText("");
            }
        });
        // Sorted before the first adapter is built, so the initial view and the empty-filter view
        // show the same order.
        nationList = DatabaseHelper.selectNation(this, "");
        Collections.sort(nationList, new Comparator<Nation>() {
            public int compare(Nation nation1, Nation nation2) {
                // Favorites sort ahead of the rest; within each group names compare with
                // String.compareTo, which is case-sensitive.
                if (ConfHelper.isNationFavorit(NationFinderActivity.this, nation1.id) && !ConfHelper.isNationFavorit(NationFinderActivity.this, nation2.id))
                    return -1;
                else if (!ConfHelper.isNationFavorit(NationFinderActivity.this, nation1.id) && ConfHelper.isNationFavorit(NationFinderActivity.this, nation2.id))
                    return 1;
                else
                    return nation1.name.compareTo(nation2.name);
            }
        });
        NationAdapter adapter = new NationAdapter(NationFinderActivity.this, 0, nationList);
        binding.lvNation.setAdapter(adapter) ;
        binding.lvNation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 국가명 ListView가 선택되면 해당 국가의 크기와 위치를 계산하고 그 값을 호출하는 곳으로 돌려주기.
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Reads the row from the current adapter, because a filtered list can differ in
                // content and order from the field.
                Nation nation = ((NationAdapter) binding.lvNation.getAdapter()).getItem(position);
                if(nation.lat == 0 && nation.lon == 0) {
                    // 국가의 중심 좌표가 없으면 국경 중 면적이 nation.area보다 큰 첫 부분의 중심 좌표를 사용한다.
                    for(String border : DatabaseHelper.selectBorder(nation.id)) {
                        Contour contour = new Contour(border);
                        // Once a border sets the coordinates, this check skips every later border,
                        // unless that center lies exactly at 0,0. The area and center are written
                        // into the shared Nation object, so a later tap on the same nation finds
                        // them already set. If no border is larger than nation.area, the
                        // coordinates stay 0,0 and are returned as they are.
                        if (nation.lon == 0 && nation.lat == 0 && nation.area < contour.area()) {
                            nation.area = contour.area();
                            Point center = contour.getCenter();
                            nation.lon = center.x;
                            nation.lat = center.y;
                        }
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("LAT", nation.lat);
                intent.putExtra("LNG", nation.lon);
                // LAT and LNG carry the chosen center, which can be 0,0 when no border supplied
                // one.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        ADHelper.settingAd(this);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back returns RESULT_CANCELED with no intent, so the caller gets no coordinates.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
    }

    /**
     * Row adapter that shows a flag, a name, the joined capital names and a favorite marker for
     * each Nation; getView inflates its own row layout rather than using the resource id passed to
     * the constructor.
     */
    public class NationAdapter extends ArrayAdapter<Nation> {
        public NationAdapter(Context context, int resource, ArrayList<Nation> nationList) {
            super(context, resource, nationList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep the previous nation's content, so every view below is set again
            // on each call.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.activity_nation_finder_item, null);
            }

            Nation nation = getItem(position);
            // 국가 정보를 리스트 아이템 화면에 표시한다.
            int resId = NationFlagHelper.getNationFlagRes(nation.id);
            ImageView ivNationFlag = convertView.findViewById(R.id.iv_detect_nation_flag);
            ivNationFlag.setImageResource(resId);
            TextView tvNationName = convertView.findViewById(R.id.tv_name);
            tvNationName.setText(nation.name);
            String capital = null;
            // Joins all capital names with commas, so two capitals A and B give "A, B"; a null or
            // empty list leaves capital null.
            for(int i=0;nation.capitalsList != null && i<nation.capitalsList.size();i++) {
                Capital cap=nation.capitalsList.get(i);
                if(i==0)
                    capital = cap.name;
                else
                    capital += ", " + cap.name;
            }
            TextView tvCapital = convertView.findViewById(R.id.tv_capital);
            tvCapital.setText(capital);
            // Rows with no capital hide the text view so it takes no space.
            if(capital == null)
                tvCapital.setVisibility(View.GONE);
            else
                tvCapital.setVisibility(View.VISIBLE);
            ImageView ivFavorit = convertView.findViewById(R.id.iv_favorit);
            // Both branches set visibility and tint because a recycled row may have shown a nation
            // with the other favorite state.
            if(ConfHelper.isNationFavorit(NationFinderActivity.this, nation.id)) {
                ivFavorit.setVisibility(View.VISIBLE);
                ivFavorit.setColorFilter(Color.GREEN);
            }
            else {
                ivFavorit.setVisibility(View.GONE);
                ivFavorit.setColorFilter(Color.WHITE);
            }
            return convertView;
        }
    }

}
