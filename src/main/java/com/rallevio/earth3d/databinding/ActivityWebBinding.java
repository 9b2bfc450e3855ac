/*
 * Binds the activity_web layout, holding its RelativeLayout root and four required children, one
 * of them a WebView, as final fields. inflate creates the tree and calls bind; bind resolves each
 * id in turn and either builds the binding or throws naming the first missing id. The binding
 * stores references only and keeps no other state.
 */
package com.rallevio.earth3d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.earth3d.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final LinearLayout llAd;

  @NonNull
  public final LinearLayout llProgressLayout;

  @NonNull
  public final WebView wvWiki;

  private ActivityWebBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBanner,
      @NonNull LinearLayout llAd, @NonNull LinearLayout llProgressLayout, @NonNull WebView wvWiki) {
    this.rootView = rootView;
    this.flBanner = flBanner;
    this.llAd = llAd;
    this.llProgressLayout = llProgressLayout;
    this.wvWiki = wvWiki;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root even when a parent is given;
    // attaching is a separate step and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run fl_banner, ll_ad, ll_progress_layout, wv_wiki, and id keeps the last id tried.
    // If ll_progress_layout is absent, the break leaves that id and wv_wiki is never searched.
    missingId: {
      id = R.id.fl_banner;
      FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.ll_ad;
      LinearLayout llAd = ViewBindings.findChildViewById(rootView, id);
      if (llAd == null) {
        break missingId;
      }

      id = R.id.ll_progress_layout;
      LinearLayout llProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (llProgressLayout == null) {
        break missingId;
      }

      id = R.id.wv_wiki;
      WebView wvWiki = ViewBindings.findChildViewById(rootView, id);
      if (wvWiki == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a view that is not a RelativeLayout.
      return new ActivityWebBinding((RelativeLayout) rootView, flBanner, llAd, llProgressLayout,
          wvWiki);
    }
    // Only reached through a break; the full resource name of the failing id goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
