/*
 * Wraps one bingo_grid_item tree, exposing its LinearLayout root and the single required ImageView
 * iv_flag. inflate creates the tree and delegates to bind, which either finds iv_flag and builds
 * the binding or throws naming that id.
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

public final class BingoGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFlag;

  /**
   * Private, so bind is the only way to build an instance, and only after iv_flag has been found.
   */
  private BingoGridItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFlag) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BingoGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingoGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value; a parent, when given, only supplies
    // LayoutParams unless attachToParent is true.
    View root = inflater.inflate(R.layout.bingo_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingoGridItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only one lookup, so a break always means iv_flag was missing.
    missingId: {
      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      return new BingoGridItemBinding((LinearLayout) rootView, ivFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
