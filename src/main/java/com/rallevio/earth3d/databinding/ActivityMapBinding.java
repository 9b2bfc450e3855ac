/*
 * Binds the twenty-six required views of the activity_map layout, whose root is a LinearLayout, to
 * typed final fields. Callers inflate through either inflate overload or pass an existing tree to
 * bind, and every path ends in bind. bind walks the ids in a fixed sequence, stops at the first
 * lookup that returns null and throws with that id's resource name. A binding therefore exists
 * only when all twenty-six views were found. Instances hold no state beyond these references, each
 * assigned once in the private constructor.
 */
package com.rallevio.earth3d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.earth3d.R;

public final class ActivityMapBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns it, and every public field below
   * is a view found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivEditLocation;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivFlagFavorit;

  @NonNull
  public final ImageView ivMapFlagTimezone;

  @NonNull
  public final ImageView ivMenuDownload;

  @NonNull
  public final ImageView ivMenuFlag;

  @NonNull
  public final ImageView ivMenuMap;

  @NonNull
  public final ImageView ivMenuZoomIn;

  @NonNull
  public final ImageView ivMenuZoomOut;

  @NonNull
  public final ImageView ivNoAds;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivTimeFavorit;

  /**
   * Looked up by iv_zoomin, a different id from the iv_menu_zoom_in behind ivMenuZoomIn, so the
   * two fields refer to two separate views.
   */
  @NonNull
  public final ImageView ivZoomin;

  @NonNull
  public final ImageView ivZoomout;

  @NonNull
  public final LinearLayout llAd;

  @NonNull
  public final LinearLayout llGlobe;

  @NonNull
  public final LinearLayout llNation;

  /**
   * Found by the id ll_root; rootView is the view passed to bind and is reached only through
   * getRoot.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llTimezone;

  @NonNull
  public final RelativeLayout rlLngLat;

  @NonNull
  public final TextView tvLngLat;

  @NonNull
  public final TextView tvNation;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimezone;

  /**
   * Takes the root plus the twenty-six views in the same order as the fields; only bind calls it,
   * so no argument here is ever null.
   */
  private ActivityMapBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBanner,
      @NonNull ImageView ivDot, @NonNull ImageView ivEditLocation, @NonNull ImageView ivFlag,
      @NonNull ImageView ivFlagFavorit, @NonNull ImageView ivMapFlagTimezone,
      @NonNull ImageView ivMenuDownload, @NonNull ImageView ivMenuFlag,
      @NonNull ImageView ivMenuMap, @NonNull ImageView ivMenuZoomIn,
      @NonNull ImageView ivMenuZoomOut, @NonNull ImageView ivNoAds, @NonNull ImageView ivSearch,
      @NonNull ImageView ivTimeFavorit, @NonNull ImageView ivZoomin, @NonNull ImageView ivZoomout,
      @NonNull LinearLayout llAd, @NonNull LinearLayout llGlobe, @NonNull LinearLayout llNation,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llTimezone,
      @NonNull RelativeLayout rlLngLat, @NonNull TextView tvLngLat, @NonNull TextView tvNation,
      @NonNull TextView tvTime, @NonNull TextView tvTimezone) {
    this.rootView = rootView;
    this.flBanner = flBanner;
    this.ivDot = ivDot;
    this.ivEditLocation = ivEditLocation;
    this.ivFlag = ivFlag;
    this.ivFlagFavorit = ivFlagFavorit;
    this.ivMapFlagTimezone = ivMapFlagTimezone;
    this.ivMenuDownload = ivMenuDownload;
    this.ivMenuFlag = ivMenuFlag;
    this.ivMenuMap = ivMenuMap;
    this.ivMenuZoomIn = ivMenuZoomIn;
    this.ivMenuZoomOut = ivMenuZoomOut;
    this.ivNoAds = ivNoAds;
    this.ivSearch = ivSearch;
    this.ivTimeFavorit = ivTimeFavorit;
    this.ivZoomin = ivZoomin;
    this.ivZoomout = ivZoomout;
    this.llAd = llAd;
    this.llGlobe = llGlobe;
    this.llNation = llNation;
    this.llRoot = llRoot;
    this.llTimezone = llTimezone;
    this.rlLngLat = rlLngLat;
    this.tvLngLat = tvLngLat;
    this.tvNation = tvNation;
    this.tvTime = tvTime;
    this.tvTimezone = tvTimezone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, narrowing ViewBinding's View return type.
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attach false, so the root comes back detached and its own
    // layout_* attributes have no parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view below means the returned object is always
    // the inflated root; the inflater would return parent if asked to attach.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For instance, if iv_search is the only id absent, the first twelve lookups succeed, the
    // thirteenth breaks with id equal to R.id.iv_search, and the remaining thirteen are never
    // tried.
    missingId: {
      id = R.id.fl_banner;
      // findChildViewById returns a generic type, so a view with this id but of another type fails
      // with ClassCastException at this assignment rather than at first use.
      FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.iv_edit_location;
      ImageView ivEditLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivEditLocation == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.iv_flag_favorit;
      ImageView ivFlagFavorit = ViewBindings.findChildViewById(rootView, id);
      if (ivFlagFavorit == null) {
        break missingId;
      }

      id = R.id.iv_map_flag_timezone;
      ImageView ivMapFlagTimezone = ViewBindings.findChildViewById(rootView, id);
      if (ivMapFlagTimezone == null) {
        break missingId;
      }

      id = R.id.iv_menu_download;
      ImageView ivMenuDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuDownload == null) {
        break missingId;
      }

      id = R.id.iv_menu_flag;
      ImageView ivMenuFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuFlag == null) {
        break missingId;
      }

      id = R.id.iv_menu_map;
      ImageView ivMenuMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuMap == null) {
        break missingId;
      }

      id = R.id.iv_menu_zoom_in;
      ImageView ivMenuZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuZoomIn == null) {
        break missingId;
      }

      id = R.id.iv_menu_zoom_out;
      ImageView ivMenuZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuZoomOut == null) {
        break missingId;
      }

      id = R.id.iv_no_ads;
      ImageView ivNoAds = ViewBindings.findChildViewById(rootView, id);
      if (ivNoAds == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_time_favorit;
      ImageView ivTimeFavorit = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeFavorit == null) {
        break missingId;
      }

      id = R.id.iv_zoomin;
      ImageView ivZoomin = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomin == null) {
        break missingId;
      }

      id = R.id.iv_zoomout;
      ImageView ivZoomout = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomout == null) {
        break missingId;
      }

      id = R.id.ll_ad;
      LinearLayout llAd = ViewBindings.findChildViewById(rootView, id);
      if (llAd == null) {
        break missingId;
      }

      id = R.id.ll_globe;
      LinearLayout llGlobe = ViewBindings.findChildViewById(rootView, id);
      if (llGlobe == null) {
        break missingId;
      }

      id = R.id.ll_nation;
      LinearLayout llNation = ViewBindings.findChildViewById(rootView, id);
      if (llNation == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_timezone;
      LinearLayout llTimezone = ViewBindings.findChildViewById(rootView, id);
      if (llTimezone == null) {
        break missingId;
      }

      id = R.id.rl_lng_lat;
      RelativeLayout rlLngLat = ViewBindings.findChildViewById(rootView, id);
      if (rlLngLat == null) {
        break missingId;
      }

      id = R.id.tv_lng_lat;
      TextView tvLngLat = ViewBindings.findChildViewById(rootView, id);
      if (tvLngLat == null) {
        break missingId;
      }

      id = R.id.tv_nation;
      TextView tvNation = ViewBindings.findChildViewById(rootView, id);
      if (tvNation == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_timezone;
      TextView tvTimezone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimezone == null) {
        break missingId;
      }

      // Runs only after all twenty-six checks pass; the root cast throws ClassCastException when
      // the layout's root is not a LinearLayout.
      return new ActivityMapBinding((LinearLayout) rootView, flBanner, ivDot, ivEditLocation, ivFlag,
          ivFlagFavorit, ivMapFlagTimezone, ivMenuDownload, ivMenuFlag, ivMenuMap, ivMenuZoomIn,
          ivMenuZoomOut, ivNoAds, ivSearch, ivTimeFavorit, ivZoomin, ivZoomout, llAd, llGlobe,
          llNation, llRoot, llTimezone, rlLngLat, tvLngLat, tvNation, tvTime, tvTimezone);
    }
    // The id is turned into its resource name so the error names the view, for example
    // "com.rallevio.earth3d:id/tv_timezone" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned in this case, so code holding an ActivityMapBinding can read any
    // field without a null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
