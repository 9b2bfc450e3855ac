/*
 * Binds the activity_vr layout: a RelativeLayout root plus nine required child views held in
 * public final fields. inflate builds the tree and calls bind; bind looks up each id in a fixed
 * order, constructs the binding through the private constructor, or throws naming the first id it
 * could not find. Every field refers to a view inside the tree returned by getRoot.
 */
package com.rallevio.earth3d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.earth3d.R;

public final class ActivityVrBinding implements ViewBinding {
  /**
   * Private so the root is read only through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final ImageView ivEarth3;

  @NonNull
  public final LinearLayout llAd;

  @NonNull
  public final LinearLayout llEarth1;

  @NonNull
  public final LinearLayout llEarth2;

  @NonNull
  public final LinearLayout llEarth3;

  @NonNull
  public final LinearLayout llEarth4;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSkybox;

  private ActivityVrBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBanner,
      @NonNull ImageView ivEarth3, @NonNull LinearLayout llAd, @NonNull LinearLayout llEarth1,
      @NonNull LinearLayout llEarth2, @NonNull LinearLayout llEarth3, @NonNull LinearLayout llEarth4,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llSkybox) {
    this.rootView = rootView;
    this.flBanner = flBanner;
    this.ivEarth3 = ivEarth3;
    this.llAd = llAd;
    this.llEarth1 = llEarth1;
    this.llEarth2 = llEarth2;
    this.llEarth3 = llEarth3;
    this.llEarth4 = llEarth4;
    this.llRoot = llRoot;
    this.llSkybox = llSkybox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVrBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so the root's LayoutParams come from no container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; parent is used
    // only to build LayoutParams. Attaching happens afterwards, and a true attachToParent with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_vr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so on a break it names the view that failed. The order
    // is fl_banner, iv_earth3, ll_ad, ll_earth1 to ll_earth4, ll_root, ll_skybox; for example, if
    // ll_earth2 is found but ll_earth3 is not, id is R.id.ll_earth3 and ll_earth4, ll_root and
    // ll_skybox are skipped.
    missingId: {
      id = R.id.fl_banner;
      FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.iv_earth3;
      ImageView ivEarth3 = ViewBindings.findChildViewById(rootView, id);
      if (ivEarth3 == null) {
        break missingId;
      }

      id = R.id.ll_ad;
      LinearLayout llAd = ViewBindings.findChildViewById(rootView, id);
      if (llAd == null) {
        break missingId;
      }

      id = R.id.ll_earth1;
      LinearLayout llEarth1 = ViewBindings.findChildViewById(rootView, id);
      if (llEarth1 == null) {
        break missingId;
      }

      id = R.id.ll_earth2;
      LinearLayout llEarth2 = ViewBindings.findChildViewById(rootView, id);
      if (llEarth2 == null) {
        break missingId;
      }

      id = R.id.ll_earth3;
      LinearLayout llEarth3 = ViewBindings.findChildViewById(rootView, id);
      if (llEarth3 == null) {
        break missingId;
      }

      id = R.id.ll_earth4;
      LinearLayout llEarth4 = ViewBindings.findChildViewById(rootView, id);
      if (llEarth4 == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_skybox;
      LinearLayout llSkybox = ViewBindings.findChildViewById(rootView, id);
      if (llSkybox == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // passed to bind is not a RelativeLayout.
      return new ActivityVrBinding((RelativeLayout) rootView, flBanner, ivEarth3, llAd, llEarth1,
          llEarth2, llEarth3, llEarth4, llRoot, llSkybox);
    }
    // Converts the failing numeric id into its full resource name so the exception text identifies
    // the view, for example one ending in id/ll_earth3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
