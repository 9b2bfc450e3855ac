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

/**
 * View binding for the activity_quiz menu: the skybox container and the six quiz menu entries;
 * the root is a RelativeLayout.
 */
public final class ActivityQuizBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each binding searches only its own hierarchy, so other layouts may reuse the fl_banner id.
   */
  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final ImageView ivMenuBoundary;

  @NonNull
  public final ImageView ivMenuSound;

  @NonNull
  public final LinearLayout llMenuBingo;

  @NonNull
  public final LinearLayout llMenuBoundary;

  @NonNull
  public final LinearLayout llMenuCapital;

  @NonNull
  public final LinearLayout llMenuFlag;

  @NonNull
  public final LinearLayout llMenuScore;

  /**
   * The sound entry is split across llMenuSound, ivMenuSound and tvMenuSound, each bound and
   * required on its own.
   */
  @NonNull
  public final LinearLayout llMenuSound;

  /**
   * A child found by R.id.ll_root, distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSkybox;

  @NonNull
  public final TextView tvMenuSound;

  /**
   * Private: only bind creates instances, after all twelve child views were found non-null.
   */
  private ActivityQuizBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBanner,
      @NonNull ImageView ivMenuBoundary, @NonNull ImageView ivMenuSound,
      @NonNull LinearLayout llMenuBingo, @NonNull LinearLayout llMenuBoundary,
      @NonNull LinearLayout llMenuCapital, @NonNull LinearLayout llMenuFlag,
      @NonNull LinearLayout llMenuScore, @NonNull LinearLayout llMenuSound,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llSkybox, @NonNull TextView tvMenuSound) {
    this.rootView = rootView;
    this.flBanner = flBanner;
    this.ivMenuBoundary = ivMenuBoundary;
    this.ivMenuSound = ivMenuSound;
    this.llMenuBingo = llMenuBingo;
    this.llMenuBoundary = llMenuBoundary;
    this.llMenuCapital = llMenuCapital;
    this.llMenuFlag = llMenuFlag;
    this.llMenuScore = llMenuScore;
    this.llMenuSound = llMenuSound;
    this.llRoot = llRoot;
    this.llSkybox = llSkybox;
    this.tvMenuSound = tvMenuSound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams until a parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives this layout's root; it is attached below only on
    // request.
    View root = inflater.inflate(R.layout.activity_quiz, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      // Attaching before bind does not change the lookups, which search only under root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves the id of the first missing view.
    missingId: {
      // Lookups stop at the first missing view, so fixing one layout id can reveal the next.
      id = R.id.fl_banner;
      // The lookup returns the type the variable asks for; a view of another class under this id
      // throws ClassCastException here.
      FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.iv_menu_boundary;
      ImageView ivMenuBoundary = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuBoundary == null) {
        break missingId;
      }

      id = R.id.iv_menu_sound;
      ImageView ivMenuSound = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuSound == null) {
        break missingId;
      }

      id = R.id.ll_menu_bingo;
      LinearLayout llMenuBingo = ViewBindings.findChildViewById(rootView, id);
      if (llMenuBingo == null) {
        break missingId;
      }

      id = R.id.ll_menu_boundary;
      LinearLayout llMenuBoundary = ViewBindings.findChildViewById(rootView, id);
      if (llMenuBoundary == null) {
        break missingId;
      }

      id = R.id.ll_menu_capital;
      LinearLayout llMenuCapital = ViewBindings.findChildViewById(rootView, id);
      if (llMenuCapital == null) {
        break missingId;
      }

      id = R.id.ll_menu_flag;
      LinearLayout llMenuFlag = ViewBindings.findChildViewById(rootView, id);
      if (llMenuFlag == null) {
        break missingId;
      }

      id = R.id.ll_menu_score;
      LinearLayout llMenuScore = ViewBindings.findChildViewById(rootView, id);
      if (llMenuScore == null) {
        break missingId;
      }

      id = R.id.ll_menu_sound;
      LinearLayout llMenuSound = ViewBindings.findChildViewById(rootView, id);
      if (llMenuSound == null) {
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

      id = R.id.tv_menu_sound;
      TextView tvMenuSound = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuSound == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivityQuizBinding((RelativeLayout) rootView, flBanner, ivMenuBoundary,
          ivMenuSound, llMenuBingo, llMenuBoundary, llMenuCapital, llMenuFlag, llMenuScore,
          llMenuSound, llRoot, llSkybox, tvMenuSound);
    }
    // Reached only through a break; the message names the missing view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a missing view as a NullPointerException, never as a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
