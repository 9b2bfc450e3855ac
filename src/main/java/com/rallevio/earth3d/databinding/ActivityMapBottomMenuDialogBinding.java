/*
 * Binds the four menu images of the activity_map_bottom_menu_dialog layout, whose root is a
 * LinearLayout, to typed fields. Both inflate overloads inflate the layout detached and hand its
 * root to bind. bind looks up iv_menu1 through iv_menu4 in order and throws, naming the first id
 * it cannot find.
 */
package com.rallevio.earth3d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.earth3d.R;

public final class ActivityMapBottomMenuDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMenu1;

  @NonNull
  public final ImageView ivMenu2;

  @NonNull
  public final ImageView ivMenu3;

  @NonNull
  public final ImageView ivMenu4;

  /**
   * Only bind reaches this, after all four lookups returned views, so every field is non-null.
   */
  private ActivityMapBottomMenuDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMenu1, @NonNull ImageView ivMenu2, @NonNull ImageView ivMenu3,
      @NonNull ImageView ivMenu4) {
    this.rootView = rootView;
    this.ivMenu1 = ivMenu1;
    this.ivMenu2 = ivMenu2;
    this.ivMenu3 = ivMenu3;
    this.ivMenu4 = ivMenu4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBottomMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBottomMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand makes the method return the inflated root even when
    // attaching; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_map_bottom_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBottomMenuDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If iv_menu3 is absent, the third check breaks with id set to R.id.iv_menu3, and iv_menu4 is
    // never looked up.
    missingId: {
      id = R.id.iv_menu1;
      ImageView ivMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu1 == null) {
        break missingId;
      }

      id = R.id.iv_menu2;
      ImageView ivMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu2 == null) {
        break missingId;
      }

      id = R.id.iv_menu3;
      ImageView ivMenu3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu3 == null) {
        break missingId;
      }

      id = R.id.iv_menu4;
      ImageView ivMenu4 = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu4 == null) {
        break missingId;
      }

      return new ActivityMapBottomMenuDialogBinding((LinearLayout) rootView, ivMenu1, ivMenu2,
          ivMenu3, ivMenu4);
    }
    // getResourceName turns the numeric id into text such as "com.rallevio.earth3d:id/iv_menu3"
    // for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
