/*
 * Binds the seventeen required views of the activity_main layout, whose root is a RelativeLayout,
 * to typed final fields. Both inflate overloads inflate the layout detached and then pass the root
 * to bind. bind looks each id up in a fixed order and either returns a new binding or throws for
 * the first id it misses. A binding never changes once created; callers read the public fields and
 * getRoot.
 */
package com.rallevio.earth3d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.earth3d.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The view handed to bind, kept private and exposed through getRoot, whose return type is
   * narrowed from View to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final ImageView ivMenuGlobe;

  @NonNull
  public final ImageView ivNation;

  @NonNull
  public final ImageView ivNoAds;

  @NonNull
  public final ImageView ivRemovedAds;

  @NonNull
  public final LinearLayout llAd;

  @NonNull
  public final LinearLayout llGlobe;

  @NonNull
  public final LinearLayout llMap;

  @NonNull
  public final LinearLayout llNation;

  @NonNull
  public final LinearLayout llQuiz;

  @NonNull
  public final LinearLayout llRemovedAds;

  @NonNull
  public final LinearLayout llSkybox;

  @NonNull
  public final LinearLayout llVr;

  /**
   * Found by the id rl_root under the root view; bind fails if the layout lacks it, as with every
   * other field here.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvLang;

  @NonNull
  public final TextView tvMenuNation;

  @NonNull
  public final TextView tvMenuRemovedAds;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBanner,
      @NonNull ImageView ivMenuGlobe, @NonNull ImageView ivNation, @NonNull ImageView ivNoAds,
      @NonNull ImageView ivRemovedAds, @NonNull LinearLayout llAd, @NonNull LinearLayout llGlobe,
      @NonNull LinearLayout llMap, @NonNull LinearLayout llNation, @NonNull LinearLayout llQuiz,
      @NonNull LinearLayout llRemovedAds, @NonNull LinearLayout llSkybox,
      @NonNull LinearLayout llVr, @NonNull RelativeLayout rlRoot, @NonNull TextView tvLang,
      @NonNull TextView tvMenuNation, @NonNull TextView tvMenuRemovedAds) {
    this.rootView = rootView;
    this.flBanner = flBanner;
    this.ivMenuGlobe = ivMenuGlobe;
    this.ivNation = ivNation;
    this.ivNoAds = ivNoAds;
    this.ivRemovedAds = ivRemovedAds;
    this.llAd = llAd;
    this.llGlobe = llGlobe;
    this.llMap = llMap;
    this.llNation = llNation;
    this.llQuiz = llQuiz;
    this.llRemovedAds = llRemovedAds;
    this.llSkybox = llSkybox;
    this.llVr = llVr;
    this.rlRoot = rlRoot;
    this.tvLang = tvLang;
    this.tvMenuNation = tvMenuNation;
    this.tvMenuRemovedAds = tvMenuRemovedAds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind was given; every public field points at a view inside this
    // tree.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes get no container to build params from, so
    // whoever adds the root later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached; attaching is done below by hand so the method returns
    // the inflated root rather than parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so when a break fires id names exactly the view that
    // failed, and later ids are never queried.
    missingId: {
      // A layout missing both fl_banner and tv_lang reports fl_banner, because it is checked
      // first.
      id = R.id.fl_banner;
      FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.iv_menu_globe;
      ImageView ivMenuGlobe = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuGlobe == null) {
        break missingId;
      }

      id = R.id.iv_nation;
      ImageView ivNation = ViewBindings.findChildViewById(rootView, id);
      if (ivNation == null) {
        break missingId;
      }

      id = R.id.iv_no_ads;
      ImageView ivNoAds = ViewBindings.findChildViewById(rootView, id);
      if (ivNoAds == null) {
        break missingId;
      }

      id = R.id.iv_removed_ads;
      ImageView ivRemovedAds = ViewBindings.findChildViewById(rootView, id);
      if (ivRemovedAds == null) {
        break missingId;
      }

      id = R.id.ll_ad;
      LinearLayout llAd = ViewBindings.findChildViewById(rootView, id);
      if (llAd == null) {
        break missingId;
      }

      id = R.id.ll_globe;
      LinearLayout llGlobe = ViewBindings.findChildViewById(rootView, id);
      if (llGlobe == null) {
        break missingId;
      }

      id = R.id.ll_map;
      LinearLayout llMap = ViewBindings.findChildViewById(rootView, id);
      if (llMap == null) {
        break missingId;
      }

      id = R.id.ll_nation;
      LinearLayout llNation = ViewBindings.findChildViewById(rootView, id);
      if (llNation == null) {
        break missingId;
      }

      id = R.id.ll_quiz;
      LinearLayout llQuiz = ViewBindings.findChildViewById(rootView, id);
      if (llQuiz == null) {
        break missingId;
      }

      id = R.id.ll_removed_ads;
      LinearLayout llRemovedAds = ViewBindings.findChildViewById(rootView, id);
      if (llRemovedAds == null) {
        break missingId;
      }

      id = R.id.ll_skybox;
      LinearLayout llSkybox = ViewBindings.findChildViewById(rootView, id);
      if (llSkybox == null) {
        break missingId;
      }

      id = R.id.ll_vr;
      LinearLayout llVr = ViewBindings.findChildViewById(rootView, id);
      if (llVr == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tv_lang;
      TextView tvLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLang == null) {
        break missingId;
      }

      id = R.id.tv_menu_nation;
      TextView tvMenuNation = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuNation == null) {
        break missingId;
      }

      id = R.id.tv_menu_removed_ads;
      TextView tvMenuRemovedAds = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuRemovedAds == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the cast assumes the layout root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ActivityMainBinding((RelativeLayout) rootView, flBanner, ivMenuGlobe, ivNation,
          ivNoAds, ivRemovedAds, llAd, llGlobe, llMap, llNation, llQuiz, llRemovedAds, llSkybox,
          llVr, rlRoot, tvLang, tvMenuNation, tvMenuRemovedAds);
    }
    // getResourceName gives "package:type/name", so the message reads like "Missing required view
    // with ID: com.rallevio.earth3d:id/tv_lang".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the rule that all seventeen public fields are non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
