package com.rallevio.earth3d;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rallevio.earth3d.databinding.ActivityVrBinding;
import com.rallevio.earth3d.helper.ADHelper;
import com.rallevio.earth3d.vr.GlobeVrActivity;

/** Chooses the earth image the VR globe shows. */
public class VrActivity extends BaseActivity implements View.OnClickListener {
    ActivityVrBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVrBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // getSupportActionBar returns null when the theme has no action bar, so this line requires
        // a theme that provides one.
        getSupportActionBar().hide();
        setSafeArea(binding.llRoot);

        binding.llEarth1.setOnClickListener(this);
        binding.llEarth2.setOnClickListener(this);
        binding.llEarth3.setOnClickListener(this);
        binding.llEarth4.setOnClickListener(this);
        ADHelper.settingAd(this);
    }

    @Override
    public void onClick(View view) {
        // earth1 is the fallback, so llEarth1, or any other view given this listener, opens the
        // first image.
        int earth = R.drawable.earth1;
        if(view.equals(binding.llEarth2)) earth = R.drawable.earth2;
        else if(view.equals(binding.llEarth3)) earth = R.drawable.earth3;
        else if(view.equals(binding.llEarth4)) earth = R.drawable.earth4;
        Intent intent = new Intent(this, GlobeVrActivity.class);
        intent.putExtra("EARTH_IMAGE_ID", earth);
        startActivity(intent);
    }
}
