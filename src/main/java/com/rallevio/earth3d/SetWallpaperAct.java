/*
 * Lets the user choose wallpaper settings: two check boxes for rotation and grid, and three
 * pickers for the earth, layer and space images, each written through ConfHelper as soon as it
 * changes. Each summary image opens its own panel of choices. Tapping a choice stores a full-size
 * drawable id, shows the matching small preview in the summary image and hides the panel again.
 * Back closes an open panel before it leaves the activity.
 */
package com.rallevio.earth3d;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rallevio.earth3d.helper.ADHelper;
import com.rallevio.earth3d.helper.ConfHelper;

/**
 * One instance is the listener for every clickable image and both check boxes, so onClick and
 * onCheckedChanged tell the sources apart by comparing the view against the stored fields.
 */
public class SetWallpaperAct extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    CheckBox cbRotation, cbGrid;
    ImageView ivEarth, ivLayer, ivSpace;
    ImageView ivEarth1, ivEarth2, ivEarth3, ivEarth4, ivEarth5;
    ImageView ivLayer0, ivLayer1, ivLayer2, ivLayer3;
    ImageView ivSpace1, ivSpace2, ivSpace3, ivSpace4, ivSpace5;
    LinearLayout llEarthImg, llLayerImg, llSpaceImg;

    boolean isRotation = false;
    boolean isGrid = false;
    int earthImg, layerImg, spaceImg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_wallpaper);

        cbRotation = findViewById(R.id.cb_rotation);
        // The saved state is applied before the listener is attached, so loading it does not go
        // through onCheckedChanged and write the same value back. The grid box below follows the
        // same order.
        cbRotation.setChecked(ConfHelper.isWallpaperRotation(this));
        cbRotation.setOnCheckedChangeListener(this);

        cbGrid = findViewById(R.id.cb_grid);
        cbGrid.setChecked(ConfHelper.isWallpaperGrid(this));
        cbGrid.setOnCheckedChangeListener(this);

        ivEarth = findViewById(R.id.iv_earth);
        ivEarth.setOnClickListener(this);
        // The stored value is a full-size drawable id, and the summary shows its small
        // counterpart: for example, earth3 shows searth3. Any value that is not one of the five
        // ids falls back to the searth1 preview.
        if (ConfHelper.getWallpaperEarth(this) == R.drawable.earth1) {
            ivEarth.setImageResource(R.drawable.searth1);
        } else if (ConfHelper.getWallpaperEarth(this) == R.drawable.earth2) {
            ivEarth.setImageResource(R.drawable.searth2);
        } else if (ConfHelper.getWallpaperEarth(this) == R.drawable.earth3) {
            ivEarth.setImageResource(R.drawable.searth3);
        } else if (ConfHelper.getWallpaperEarth(this) == R.drawable.earth4) {
            ivEarth.setImageResource(R.drawable.searth4);
        } else if (ConfHelper.getWallpaperEarth(this) == R.drawable.earth5) {
            ivEarth.setImageResource(R.drawable.searth5);
        } else {
            ivEarth.setImageResource(R.drawable.searth1);
        }
        ivLayer = findViewById(R.id.iv_layer);
        ivLayer.setOnClickListener(this);
        // Only layer1 to layer3 have their own previews. The -1 stored by the ivLayer0 choice, or
        // any other value, shows slayer0.
        if (ConfHelper.getWallpaperLayer(this) == R.drawable.layer1) {
            ivLayer.setImageResource(R.drawable.slayer1);
        } else if (ConfHelper.getWallpaperLayer(this) == R.drawable.layer2) {
            ivLayer.setImageResource(R.drawable.slayer2);
        } else if (ConfHelper.getWallpaperLayer(this) == R.drawable.layer3) {
            ivLayer.setImageResource(R.drawable.slayer3);
        } else {
            ivLayer.setImageResource(R.drawable.slayer0);
        }
        ivSpace = findViewById(R.id.iv_space);
        ivSpace.setOnClickListener(this);
        // As with the earth, a stored value that matches none of space1 to space5 shows the
        // sspace1 preview.
        if (ConfHelper.getWallpaperSpace(this) == R.drawable.space1) {
            ivSpace.setImageResource(R.drawable.sspace1);
        } else if (ConfHelper.getWallpaperSpace(this) == R.drawable.space2) {
            ivSpace.setImageResource(R.drawable.sspace2);
        } else if (ConfHelper.getWallpaperSpace(this) == R.drawable.space3) {
            ivSpace.setImageResource(R.drawable.sspace3);
        } else if (ConfHelper.getWallpaperSpace(this) == R.drawable.space4) {
            ivSpace.setImageResource(R.drawable.sspace4);
        } else if (ConfHelper.getWallpaperSpace(this) == R.drawable.space5) {
            ivSpace.setImageResource(R.drawable.sspace5);
        } else {
            ivSpace.setImageResource(R.drawable.sspace1);
        }

        // These three panels hold the choices. onClick shows and hides them, and onBackPressed
        // closes them.
        llEarthImg = findViewById(R.id.ll_earth_img);
        llLayerImg = findViewById(R.id.ll_layer_img);
        llSpaceImg = findViewById(R.id.ll_space_img);

        // Every choice image reports to this activity, and onClick maps it to a stored value and a
        // preview.
        ivEarth1 = findViewById(R.id.iv_earth1);
        ivEarth1.setOnClickListener(this);
        ivEarth2 = findViewById(R.id.iv_earth2);
        ivEarth2.setOnClickListener(this);
        ivEarth3 = findViewById(R.id.iv_earth3);
        ivEarth3.setOnClickListener(this);
        ivEarth4 = findViewById(R.id.iv_earth4);
        ivEarth4.setOnClickListener(this);
        ivEarth5 = findViewById(R.id.iv_earth5);
        ivEarth5.setOnClickListener(this);

        ivLayer0 = findViewById(R.id.iv_layer0);
        ivLayer0.setOnClickListener(this);
        ivLayer1 = findViewById(R.id.iv_layer1);
        ivLayer1.setOnClickListener(this);
        ivLayer2 = findViewById(R.id.iv_layer2);
        ivLayer2.setOnClickListener(this);
        ivLayer3 = findViewById(R.id.iv_layer3);
        ivLayer3.setOnClickListener(this);

        ivSpace1 = findViewById(R.id.iv_space1);
        ivSpace1.setOnClickListener(this);
        ivSpace2 = findViewById(R.id.iv_space2);
        ivSpace2.setOnClickListener(this);
        ivSpace3 = findViewById(R.id.iv_space3);
        ivSpace3.setOnClickListener(this);
        ivSpace4 = findViewById(R.id.iv_space4);
        ivSpace4.setOnClickListener(this);
        ivSpace5 = findViewById(R.id.iv_space5);
        ivSpace5.setOnClickListener(this);

        // Both branches on the R.string.lang resource set up the ad the same way.
        if ("KO".equals(getString(R.string.lang))) {
            ADHelper.settingAd(this);
        } else {
            ADHelper.settingAd(this);
        }
    }

    @Override
    public void onBackPressed() {
        // The panels are checked in the order earth, layer, space, and the first visible one is
        // hidden. The activity is only left through super when none of them is showing. Because
        // onClick opens just one panel at a time, a single back press normally closes it.
        if (llEarthImg.getVisibility() == View.VISIBLE) {
            llEarthImg.setVisibility(View.GONE);
        } else if (llLayerImg.getVisibility() == View.VISIBLE) {
            llLayerImg.setVisibility(View.GONE);
        } else if (llSpaceImg.getVisibility() == View.VISIBLE) {
            // 우주 레이어를 보여주는 뷰
            llSpaceImg.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Each toggle is saved at once, with no separate confirm step, and a change from any other
        // button is ignored.
        if (compoundButton.equals(cbRotation)) {
            ConfHelper.setWallpaperRotation(SetWallpaperAct.this, isChecked);
        } else if (compoundButton.equals(cbGrid)) {
            ConfHelper.setWallpaperGrid(SetWallpaperAct.this, isChecked);
        }
    }

    @Override
    public void onClick(View view) {
        // Opening one panel hides the other two, so at most one panel is open after any summary
        // tap.
        if (view.equals(ivEarth)) {
            // 지구를 그리는 방식을 선택하는 부분
            llEarthImg.setVisibility(View.VISIBLE);
            llLayerImg.setVisibility(View.GONE);
            llSpaceImg.setVisibility(View.GONE);
        } else if (view.equals(ivLayer)) {
            llEarthImg.setVisibility(View.GONE);
            llLayerImg.setVisibility(View.VISIBLE);
            llSpaceImg.setVisibility(View.GONE);
        } else if (view.equals(ivSpace)) {
            llEarthImg.setVisibility(View.GONE);
            llLayerImg.setVisibility(View.GONE);
            llSpaceImg.setVisibility(View.VISIBLE);
        } else if (view.equals(ivEarth1)) {
            // Each earth choice saves the full-size id, updates the summary preview to match and
            // closes the panel. For example, ivEarth2 stores earth2 and shows searth2.
            ConfHelper.setWallpaperEarth(this, R.drawable.earth1);
            ivEarth.setImageResource(R.drawable.searth1);
            llEarthImg.setVisibility(View.GONE);
        } else if (view.equals(ivEarth2)) {
            ConfHelper.setWallpaperEarth(this, R.drawable.earth2);
            ivEarth.setImageResource(R.drawable.searth2);
            llEarthImg.setVisibility(View.GONE);
        } else if (view.equals(ivEarth3)) {
            ConfHelper.setWallpaperEarth(this, R.drawable.earth3);
            ivEarth.setImageResource(R.drawable.searth3);
            llEarthImg.setVisibility(View.GONE);
        } else if (view.equals(ivEarth4)) {
            ConfHelper.setWallpaperEarth(this, R.drawable.earth4);
            ivEarth.setImageResource(R.drawable.searth4);
            llEarthImg.setVisibility(View.GONE);
        } else if (view.equals(ivEarth5)) {
            ConfHelper.setWallpaperEarth(this, R.drawable.earth5);
            ivEarth.setImageResource(R.drawable.searth5);
            llEarthImg.setVisibility(View.GONE);
        } else if (view.equals(ivLayer0)) {
            // The first layer choice saves -1 instead of a drawable id. onCreate maps that back to
            // the slayer0 preview because it matches none of layer1 to layer3.
            ConfHelper.setWallpaperLayer(this, -1);
            ivLayer.setImageResource(R.drawable.slayer0);
            llLayerImg.setVisibility(View.GONE);
        } else if (view.equals(ivLayer1)) {
            // The remaining layer choices follow the earth pattern: save layerN, show slayerN and
            // close the layer panel.
            ConfHelper.setWallpaperLayer(this, R.drawable.layer1);
            ivLayer.setImageResource(R.drawable.slayer1);
            llLayerImg.setVisibility(View.GONE);
        } else if (view.equals(ivLayer2)) {
            ConfHelper.setWallpaperLayer(this, R.drawable.layer2);
            ivLayer.setImageResource(R.drawable.slayer2);
            llLayerImg.setVisibility(View.GONE);
        } else if (view.equals(ivLayer3)) {
            ConfHelper.setWallpaperLayer(this, R.drawable.layer3);
            ivLayer.setImageResource(R.drawable.slayer3);
            llLayerImg.setVisibility(View.GONE);
        } else if (view.equals(ivSpace1)) {
            // Space choices work the same way: ivSpace1 stores space1, shows sspace1 and closes
            // the space panel.
            ConfHelper.setWallpaperSpace(this, R.drawable.space1);
            ivSpace.setImageResource(R.drawable.sspace1);
            llSpaceImg.setVisibility(View.GONE);
        } else if (view.equals(ivSpace2)) {
            ConfHelper.setWallpaperSpace(this, R.drawable.space2);
            ivSpace.setImageResource(R.drawable.sspace2);
            llSpaceImg.setVisibility(View.GONE);
        } else if (view.equals(ivSpace3)) {
            ConfHelper.setWallpaperSpace(this, R.drawable.space3);
            ivSpace.setImageResource(R.drawable.sspace3);
            llSpaceImg.setVisibility(View.GONE);
        } else if (view.equals(ivSpace4)) {
            ConfHelper.setWallpaperSpace(this, R.drawable.space4);
            ivSpace.setImageResource(R.drawable.sspace4);
            llSpaceImg.setVisibility(View.GONE);
        } else if (view.equals(ivSpace5)) {
            ConfHelper.setWallpaperSpace(this, R.drawable.space5);
            ivSpace.setImageResource(R.drawable.sspace5);
            llSpaceImg.setVisibility(View.GONE);
        }
    }
}
