/*
 * Binds the main globe screen layout to typed fields for its banner frame, menu grid, image views,
 * containers and text views. inflate creates the tree from R.layout.activity_globe and passes its
 * root to bind. bind finds the eighteen required children one by one in a fixed order and only
 * then calls the private constructor. The first child not found ends the lookup and raises an
 * exception naming its resource, so a built instance never holds a null view. The root itself must
 * be a RelativeLayout, which getRoot exposes.
 */
package com.rallevio.earth3d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.earth3d.R;

public final class ActivityGlobeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final GridView gvMenu;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivEditLocation;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivFlagFavorit;

  @NonNull
  public final ImageView ivTimeFavorit;

  @NonNull
  public final ImageView ivZoomin;

  @NonNull
  public final ImageView ivZoomout;

  @NonNull
  public final LinearLayout llGlobe;

  @NonNull
  public final LinearLayout llNation;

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
   * Private, so instances only come from bind, which has already checked every argument for null.
   */
  private ActivityGlobeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBanner,
      @NonNull GridView gvMenu, @NonNull ImageView ivDot, @NonNull ImageView ivEditLocation,
      @NonNull ImageView ivFlag, @NonNull ImageView ivFlagFavorit, @NonNull ImageView ivTimeFavorit,
      @NonNull ImageView ivZoomin, @NonNull ImageView ivZoomout, @NonNull LinearLayout llGlobe,
      @NonNull LinearLayout llNation, @NonNull LinearLayout llRoot, @NonNull LinearLayout llTimezone,
      @NonNull RelativeLayout rlLngLat, @NonNull TextView tvLngLat, @NonNull TextView tvNation,
      @NonNull TextView tvTime, @NonNull TextView tvTimezone) {
    this.rootView = rootView;
    this.flBanner = flBanner;
    this.gvMenu = gvMenu;
    this.ivDot = ivDot;
    this.ivEditLocation = ivEditLocation;
    this.ivFlag = ivFlag;
    this.ivFlagFavorit = ivFlagFavorit;
    this.ivTimeFavorit = ivTimeFavorit;
    this.ivZoomin = ivZoomin;
    this.ivZoomout = ivZoomout;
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
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind cast, typed narrower than the View the ViewBinding
    // interface declares.
    return rootView;
  }

  @NonNull
  public static ActivityGlobeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlobeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, while the parent still supplies
    // layout params; attaching is done below. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_globe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlobeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so when a lookup returns null and breaks out, id
    // names exactly that missing view for the error below. The order of the steps decides which
    // view is reported when several are absent; for example, if both iv_dot and tv_time are
    // missing, only iv_dot is named.
    missingId: {
      id = R.id.fl_banner;
      // findChildViewById searches the descendants of rootView, so these views may sit at any
      // depth below the root.
      FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.gv_menu;
      GridView gvMenu = ViewBindings.findChildViewById(rootView, id);
      if (gvMenu == null) {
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

      // The cast assumes the layout root is a RelativeLayout and throws ClassCastException
      // otherwise. The eighteen found views are passed in the order the fields are declared.
      return new ActivityGlobeBinding((RelativeLayout) rootView, flBanner, gvMenu, ivDot,
          ivEditLocation, ivFlag, ivFlagFavorit, ivTimeFavorit, ivZoomin, ivZoomout, llGlobe,
          llNation, llRoot, llTimezone, rlLngLat, tvLngLat, tvNation, tvTime, tvTimezone);
    }
    // Reached only through a break. getResourceName turns the numeric ID left in id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
