package com.rallevio.earth3d;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rallevio.earth3d.databinding.ActivityWebBinding;
import com.rallevio.earth3d.helper.ADHelper;

/** Shows the page in the "WIKIURL" extra when no browser could; the progress shows until it has loaded. */
public class WebActivity extends BaseActivity {
    ActivityWebBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Requires a theme with an action bar, or getSupportActionBar returns null and hide
        // throws.
        getSupportActionBar().hide();
        setSafeArea(binding.getRoot());

        binding.wvWiki.getSettings().setJavaScriptEnabled(true);
        binding.wvWiki.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished can fire more than once, for example on redirects; setting GONE
                // again changes nothing.
                binding.llProgressLayout.setVisibility(View.GONE);
            }
        });
        // The URL comes only from the WIKIURL extra, so the starting intent must supply it.
        binding.wvWiki.loadUrl(getIntent().getStringExtra("WIKIURL"));
        ADHelper.settingAd(this);
    }
}
