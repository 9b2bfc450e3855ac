/*
 * Binds the nine required views of the activity_globe_vr layout to typed final fields, so callers
 * reach them without their own lookups. Both inflate overloads inflate the layout detached and end
 * in bind, and a caller may also hand an already inflated tree to bind directly. bind looks each
 * id up in a fixed order and either builds the binding or throws, naming the first id it could not
 * find. An instance holds only these view references, each set once in the private constructor.
 */
package com.rallevio.earth3d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.earth3d.R;

import org.rajawali3d.view.SurfaceView;

public final class ActivityGlobeVrBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the passed view to LinearLayout, so
   * the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFlagLeft;

  @NonNull
  public final ImageView ivFlagRight;

  @NonNull
  public final FrameLayout lfRoot;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final SurfaceView rajawaliSurface;

  @NonNull
  public final TextView tvLatlngLeft;

  @NonNull
  public final TextView tvLatlngRight;

  @NonNull
  public final TextView tvNationLeft;

  @NonNull
  public final TextView tvNationRight;

  /**
   * Private so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityGlobeVrBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFlagLeft,
      @NonNull ImageView ivFlagRight, @NonNull FrameLayout lfRoot, @NonNull LinearLayout llLayout,
      @NonNull SurfaceView rajawaliSurface, @NonNull TextView tvLatlngLeft,
      @NonNull TextView tvLatlngRight, @NonNull TextView tvNationLeft,
      @NonNull TextView tvNationRight) {
    this.rootView = rootView;
    this.ivFlagLeft = ivFlagLeft;
    this.ivFlagRight = ivFlagRight;
    this.lfRoot = lfRoot;
    this.llLayout = llLayout;
    this.rajawaliSurface = rajawaliSurface;
    this.tvLatlngLeft = tvLatlngLeft;
    this.tvLatlngRight = tvLatlngRight;
    this.tvNationLeft = tvNationLeft;
    this.tvNationRight = tvNationRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlobeVrBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_* attributes have no container to build params
    // from, so whoever adds the root later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlobeVrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent while
    // still returning the inflated root; attaching here would return parent instead.
    View root = inflater.inflate(R.layout.activity_globe_vr, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlobeVrBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_flag_left;
      ImageView ivFlagLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivFlagLeft == null) {
        break missingId;
      }

      id = R.id.iv_flag_right;
      ImageView ivFlagRight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlagRight == null) {
        break missingId;
      }

      id = R.id.lfRoot;
      FrameLayout lfRoot = ViewBindings.findChildViewById(rootView, id);
      if (lfRoot == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.rajawali_surface;
      SurfaceView rajawaliSurface = ViewBindings.findChildViewById(rootView, id);
      if (rajawaliSurface == null) {
        break missingId;
      }

      id = R.id.tv_latlng_left;
      TextView tvLatlngLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLatlngLeft == null) {
        break missingId;
      }

      id = R.id.tv_latlng_right;
      TextView tvLatlngRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLatlngRight == null) {
        break missingId;
      }

      id = R.id.tv_nation_left;
      TextView tvNationLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvNationLeft == null) {
        break missingId;
      }

      id = R.id.tv_nation_right;
      TextView tvNationRight = ViewBindings.findChildViewById(rootView, id);
      if (tvNationRight == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityGlobeVrBinding((LinearLayout) rootView, ivFlagLeft, ivFlagRight, lfRoot,
          llLayout, rajawaliSurface, tvLatlngLeft, tvLatlngRight, tvNationLeft, tvNationRight);
    }
    // Turns the numeric id into its resource name so the error names the missing view, for example
    // "com.rallevio.earth3d:id/iv_flag_left".
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with iv_flag_left found but iv_flag_right absent, the block exits at the second
    // check with id still set to R.id.iv_flag_right, so that name is what this message carries.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
