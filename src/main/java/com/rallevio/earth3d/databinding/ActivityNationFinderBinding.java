package com.rallevio.earth3d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.earth3d.R;

/**
 * View binding for the activity_nation_finder layout: the filter field, its clear button and
 * the nation list; the root is a RelativeLayout.
 */
public final class ActivityNationFinderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etFilter;

  @NonNull
  public final FrameLayout flBanner;

  /**
   * The layout element with this id must be a TextView or subclass, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final TextView ivClearFilter;

  /**
   * A child found by R.id.ll_root, not the root view itself, which getRoot returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ListView lvNation;

  /**
   * Private: instances come only from bind, after every view has been found non-null.
   */
  private ActivityNationFinderBinding(@NonNull RelativeLayout rootView, @NonNull EditText etFilter,
      @NonNull FrameLayout flBanner, @NonNull TextView ivClearFilter, @NonNull LinearLayout llRoot,
      @NonNull ListView lvNation) {
    this.rootView = rootView;
    this.etFilter = etFilter;
    this.flBanner = flBanner;
    this.ivClearFilter = ivClearFilter;
    this.llRoot = llRoot;
    this.lvNation = lvNation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNationFinderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams until a parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNationFinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives this layout's root; it is attached below only on
    // request.
    View root = inflater.inflate(R.layout.activity_nation_finder, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNationFinderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves the id of the first missing view.
    missingId: {
      // Later views are not checked once one is missing, so fixing one layout id can reveal the
      // next.
      id = R.id.et_filter;
      EditText etFilter = ViewBindings.findChildViewById(rootView, id);
      if (etFilter == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.iv_clear_filter;
      TextView ivClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivClearFilter == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.lv_nation;
      ListView lvNation = ViewBindings.findChildViewById(rootView, id);
      if (lvNation == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivityNationFinderBinding((RelativeLayout) rootView, etFilter, flBanner,
          ivClearFilter, llRoot, lvNation);
    }
    // Reached only through a break; the message names the missing view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a missing view as a NullPointerException, never as a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
