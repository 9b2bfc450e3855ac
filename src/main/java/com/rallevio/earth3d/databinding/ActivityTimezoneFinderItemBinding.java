/*
 * Wraps an inflated activity_timezone_finder_item tree, exposing its LinearLayout root and three
 * required children as final fields. inflate creates the tree and delegates to bind, which finds
 * each child by id and fails fast if one is absent. Because bind also accepts an existing view, it
 * can wrap a row view that was inflated earlier.
 */
package com.rallevio.earth3d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.earth3d.R;

public final class ActivityTimezoneFinderItemBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFavorit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubname;

  private ActivityTimezoneFinderItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFavorit, @NonNull TextView tvName, @NonNull TextView tvSubname) {
    this.rootView = rootView;
    this.ivFavorit = ivFavorit;
    this.tvName = tvName;
    this.tvSubname = tvSubname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimezoneFinderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimezoneFinderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the row's own root; attaching is done afterwards only
    // when requested, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_timezone_finder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimezoneFinderItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run iv_favorit, tv_name, tv_subname; id keeps the last one tried, so if tv_name is
    // absent the exception names tv_name and tv_subname is never searched.
    missingId: {
      id = R.id.iv_favorit;
      ImageView ivFavorit = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_subname;
      TextView tvSubname = ViewBindings.findChildViewById(rootView, id);
      if (tvSubname == null) {
        break missingId;
      }

      // A root that is not a LinearLayout causes a ClassCastException here after all three
      // children were found.
      return new ActivityTimezoneFinderItemBinding((LinearLayout) rootView, ivFavorit, tvName,
          tvSubname);
    }
    // The message carries the full resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
