/*
 * Binds the dialog_subscribe layout: a RelativeLayout root plus five required children (two
 * ImageViews, a LinearLayout and two TextViews). inflate produces the tree and calls bind, which
 * resolves each id in turn and then builds the binding through the private constructor, or throws
 * naming the first absent id. All fields are final and point into the tree that getRoot returns.
 */
package com.rallevio.earth3d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.earth3d.R;

public final class DialogSubscribeBinding implements ViewBinding {
  /**
   * Read through getRoot, which is typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRemovedAds;

  @NonNull
  public final LinearLayout llRemovedAds;

  @NonNull
  public final TextView tvMenuRemovedAds;

  @NonNull
  public final TextView tvStart;

  private DialogSubscribeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivRemovedAds, @NonNull LinearLayout llRemovedAds,
      @NonNull TextView tvMenuRemovedAds, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivRemovedAds = ivRemovedAds;
    this.llRemovedAds = llRemovedAds;
    this.tvMenuRemovedAds = tvMenuRemovedAds;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root receives no container-generated LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; attaching is a separate
    // step below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscribeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup in the order iv_close, iv_removed_ads, ll_removed_ads,
    // tv_menu_removed_ads, tv_start. For example, if the first two are found but ll_removed_ads is
    // not, id is R.id.ll_removed_ads and the two TextViews are never searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_removed_ads;
      ImageView ivRemovedAds = ViewBindings.findChildViewById(rootView, id);
      if (ivRemovedAds == null) {
        break missingId;
      }

      id = R.id.ll_removed_ads;
      LinearLayout llRemovedAds = ViewBindings.findChildViewById(rootView, id);
      if (llRemovedAds == null) {
        break missingId;
      }

      id = R.id.tv_menu_removed_ads;
      TextView tvMenuRemovedAds = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuRemovedAds == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // Built only when all five children exist; a root that is not a RelativeLayout throws
      // ClassCastException at the cast.
      return new DialogSubscribeBinding((RelativeLayout) rootView, ivClose, ivRemovedAds,
          llRemovedAds, tvMenuRemovedAds, tvStart);
    }
    // The failing id is turned into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
