/*
 * Holds typed references to the root RelativeLayout and seven required child views of the
 * activity_timezone_finder layout, so callers can reach them without their own id lookups. Both
 * inflate overloads build the view tree and pass it to bind. bind resolves every id and is the
 * only caller of the private constructor, and it can also wrap a tree inflated elsewhere. The
 * fields are final and all point into the same tree that getRoot returns.
 */
package com.rallevio.earth3d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.earth3d.R;

public final class ActivityTimezoneFinderBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type is narrowed from View to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etFilter;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final ImageView ivClearFilter;

  @NonNull
  public final ImageView ivNoAds;

  @NonNull
  public final LinearLayout llAd;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ListView lvNation;

  private ActivityTimezoneFinderBinding(@NonNull RelativeLayout rootView, @NonNull EditText etFilter,
      @NonNull FrameLayout flBanner, @NonNull ImageView ivClearFilter,
      @NonNull ImageView ivNoAds, @NonNull LinearLayout llAd, @NonNull LinearLayout llRoot,
      @NonNull ListView lvNation) {
    this.rootView = rootView;
    this.etFilter = etFilter;
    this.flBanner = flBanner;
    this.ivClearFilter = ivClearFilter;
    this.ivNoAds = ivNoAds;
    this.llAd = llAd;
    this.llRoot = llRoot;
    this.lvNation = lvNation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimezoneFinderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout's root gets LayoutParams from no container, and the caller
    // must attach getRoot() to the window or a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimezoneFinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent; parent still supplies LayoutParams. Passing attachToParent true with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_timezone_finder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimezoneFinderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the most recently looked-up resource id, so a break leaves the first missing
    // view's id for the message below. Lookups run in field order: if et_filter is found but
    // fl_banner is not, id is R.id.fl_banner and later ids are never checked.
    missingId: {
      id = R.id.et_filter;
      EditText etFilter = ViewBindings.findChildViewById(rootView, id);
      if (etFilter == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.iv_clear_filter;
      ImageView ivClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivClearFilter == null) {
        break missingId;
      }

      id = R.id.iv_no_ads;
      ImageView ivNoAds = ViewBindings.findChildViewById(rootView, id);
      if (ivNoAds == null) {
        break missingId;
      }

      id = R.id.ll_ad;
      LinearLayout llAd = ViewBindings.findChildViewById(rootView, id);
      if (llAd == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.lv_nation;
      ListView lvNation = ViewBindings.findChildViewById(rootView, id);
      if (lvNation == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a RelativeLayout, even if
      // every child id is found.
      return new ActivityTimezoneFinderBinding((RelativeLayout) rootView, etFilter, flBanner,
          ivClearFilter, ivNoAds, llAd, llRoot, lvNation);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, for example one ending in id/fl_banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
