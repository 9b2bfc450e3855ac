/*
 * Binds the exit screen layout to typed fields. inflate builds the view tree from
 * R.layout.activity_exit and hands its root to bind, which looks up each required child by ID and
 * passes them to the private constructor. The root itself fills both rootView and exitRoot, so
 * both fields hold the same LinearLayout. A missing child stops binding with an exception naming
 * its resource, so a built instance never has a null field.
 */
package com.rallevio.earth3d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.rallevio.earth3d.R;

public final class ActivityExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton exitButton;

  @NonNull
  public final LinearLayout exitRoot;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final FrameLayout nativeAdContainer;

  private ActivityExitBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton exitButton, @NonNull LinearLayout exitRoot,
      @NonNull LinearLayout llRoot, @NonNull FrameLayout nativeAdContainer) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.exitButton = exitButton;
    this.exitRoot = exitRoot;
    this.llRoot = llRoot;
    this.nativeAdContainer = nativeAdContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which still
    // supplies layout params. Attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExitBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it naming the first view
    // that was not found.
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.exitButton;
      MaterialButton exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly, which throws ClassCastException if the layout
      // root is not a LinearLayout.
      LinearLayout exitRoot = (LinearLayout) rootView;

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.nativeAdContainer;
      FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      return new ActivityExitBinding((LinearLayout) rootView, cancelButton, exitButton, exitRoot,
          llRoot, nativeAdContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
