/*
 * Binds the globe_map_popup_menu layout, exposing its LinearLayout root and two required
 * ImageViews. inflate creates the tree and hands it to bind, which finds both children or throws
 * naming the first missing id. bind can also wrap an already inflated view with the same ids.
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

public final class GlobeMapPopupMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMarker;

  @NonNull
  public final ImageView ivWiki;

  private GlobeMapPopupMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMarker,
      @NonNull ImageView ivWiki) {
    this.rootView = rootView;
    this.ivMarker = ivMarker;
    this.ivWiki = ivWiki;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobeMapPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobeMapPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the popup layout's root; parent only supplies LayoutParams, and
    // adding to it happens just below when requested.
    View root = inflater.inflate(R.layout.globe_map_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobeMapPopupMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // iv_marker is checked before iv_wiki, and id keeps the last id tried, so when both are absent
    // the exception names iv_marker.
    missingId: {
      id = R.id.iv_marker;
      ImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = R.id.iv_wiki;
      ImageView ivWiki = ViewBindings.findChildViewById(rootView, id);
      if (ivWiki == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new GlobeMapPopupMenuBinding((LinearLayout) rootView, ivMarker, ivWiki);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
