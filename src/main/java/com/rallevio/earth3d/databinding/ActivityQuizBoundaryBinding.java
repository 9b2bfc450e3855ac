package com.rallevio.earth3d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallevio.earth3d.R;

/**
 * View binding for the boundary quiz: the globe container, zoom buttons, four flag answers and
 * the ready, game-over and result overlays; the root is a RelativeLayout.
 */
public final class ActivityQuizBoundaryBinding implements ViewBinding {
  /**
   * Kept as RelativeLayout so getRoot can return that type without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * llAnswerN, ivAnswerN and tvAnswerN share a number; all twelve ids must exist in the layout.
   */
  @NonNull
  public final ImageView ivAnswer1;

  @NonNull
  public final ImageView ivAnswer2;

  @NonNull
  public final ImageView ivAnswer3;

  @NonNull
  public final ImageView ivAnswer4;

  @NonNull
  public final ImageView ivQuizOx;

  @NonNull
  public final ImageView ivZoomin;

  @NonNull
  public final ImageView ivZoomout;

  @NonNull
  public final LinearLayout llAnswer1;

  @NonNull
  public final LinearLayout llAnswer2;

  @NonNull
  public final LinearLayout llAnswer3;

  @NonNull
  public final LinearLayout llAnswer4;

  @NonNull
  public final LinearLayout llEarth;

  @NonNull
  public final LinearLayout llGameOver;

  @NonNull
  public final LinearLayout llReady;

  /**
   * A child found by R.id.ll_root, distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ProgressBar pbProgress;

  /**
   * A RelativeLayout nested inside the root, separate from rootView.
   */
  @NonNull
  public final RelativeLayout rlResult;

  @NonNull
  public final TextView tvAnswer1;

  @NonNull
  public final TextView tvAnswer2;

  @NonNull
  public final TextView tvAnswer3;

  @NonNull
  public final TextView tvAnswer4;

  @NonNull
  public final TextView tvGameOverOk;

  @NonNull
  public final TextView tvReady;

  /**
   * The result text views are each a required id; a layout without one fails in bind.
   */
  @NonNull
  public final TextView tvResultDetail;

  @NonNull
  public final TextView tvResultOk;

  @NonNull
  public final TextView tvResultScore;

  @NonNull
  public final TextView tvResultTime;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvScore;

  /**
   * tvTime1 to tvTime5 are five separate views; the layout must declare all five ids, or bind
   * throws.
   */
  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTime3;

  @NonNull
  public final TextView tvTime4;

  @NonNull
  public final TextView tvTime5;

  /**
   * Bound separately from tvTime1 to tvTime5, under its own id.
   */
  @NonNull
  public final TextView tvTimeArFa;

  /**
   * Private: bind creates instances only after all 35 child views are found non-null.
   */
  private ActivityQuizBoundaryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAnswer1, @NonNull ImageView ivAnswer2, @NonNull ImageView ivAnswer3,
      @NonNull ImageView ivAnswer4, @NonNull ImageView ivQuizOx, @NonNull ImageView ivZoomin,
      @NonNull ImageView ivZoomout, @NonNull LinearLayout llAnswer1,
      @NonNull LinearLayout llAnswer2, @NonNull LinearLayout llAnswer3,
      @NonNull LinearLayout llAnswer4, @NonNull LinearLayout llEarth,
      @NonNull LinearLayout llGameOver, @NonNull LinearLayout llReady, @NonNull LinearLayout llRoot,
      @NonNull ProgressBar pbProgress, @NonNull RelativeLayout rlResult,
      @NonNull TextView tvAnswer1, @NonNull TextView tvAnswer2, @NonNull TextView tvAnswer3,
      @NonNull TextView tvAnswer4, @NonNull TextView tvGameOverOk, @NonNull TextView tvReady,
      @NonNull TextView tvResultDetail, @NonNull TextView tvResultOk,
      @NonNull TextView tvResultScore, @NonNull TextView tvResultTime, @NonNull TextView tvRetry,
      @NonNull TextView tvScore, @NonNull TextView tvTime1, @NonNull TextView tvTime2,
      @NonNull TextView tvTime3, @NonNull TextView tvTime4, @NonNull TextView tvTime5,
      @NonNull TextView tvTimeArFa) {
    this.rootView = rootView;
    this.ivAnswer1 = ivAnswer1;
    this.ivAnswer2 = ivAnswer2;
    this.ivAnswer3 = ivAnswer3;
    this.ivAnswer4 = ivAnswer4;
    this.ivQuizOx = ivQuizOx;
    this.ivZoomin = ivZoomin;
    this.ivZoomout = ivZoomout;
    this.llAnswer1 = llAnswer1;
    this.llAnswer2 = llAnswer2;
    this.llAnswer3 = llAnswer3;
    this.llAnswer4 = llAnswer4;
    this.llEarth = llEarth;
    this.llGameOver = llGameOver;
    this.llReady = llReady;
    this.llRoot = llRoot;
    this.pbProgress = pbProgress;
    this.rlResult = rlResult;
    this.tvAnswer1 = tvAnswer1;
    this.tvAnswer2 = tvAnswer2;
    this.tvAnswer3 = tvAnswer3;
    this.tvAnswer4 = tvAnswer4;
    this.tvGameOverOk = tvGameOverOk;
    this.tvReady = tvReady;
    this.tvResultDetail = tvResultDetail;
    this.tvResultOk = tvResultOk;
    this.tvResultScore = tvResultScore;
    this.tvResultTime = tvResultTime;
    this.tvRetry = tvRetry;
    this.tvScore = tvScore;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
    this.tvTime4 = tvTime4;
    this.tvTime5 = tvTime5;
    this.tvTimeArFa = tvTimeArFa;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizBoundaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams until a parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizBoundaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives this layout's root; it is attached below only on
    // request.
    View root = inflater.inflate(R.layout.activity_quiz_boundary, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      // Attaching before bind does not change the lookups, which search only under root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated from activity_quiz_boundary by any means; it must contain all 35 ids.
   */
  @NonNull
  public static ActivityQuizBoundaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves the id of the first missing view.
    missingId: {
      // The 35 lookups run in this order; the first missing one ends the search and is the only
      // one reported.
      id = R.id.iv_answer1;
      // Each null check is needed because the lookup returns null for an absent id instead of
      // throwing.
      ImageView ivAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer1 == null) {
        break missingId;
      }

      id = R.id.iv_answer2;
      ImageView ivAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer2 == null) {
        break missingId;
      }

      id = R.id.iv_answer3;
      ImageView ivAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer3 == null) {
        break missingId;
      }

      id = R.id.iv_answer4;
      ImageView ivAnswer4 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer4 == null) {
        break missingId;
      }

      id = R.id.iv_quiz_ox;
      ImageView ivQuizOx = ViewBindings.findChildViewById(rootView, id);
      if (ivQuizOx == null) {
        break missingId;
      }

      id = R.id.iv_zoomin;
      ImageView ivZoomin = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomin == null) {
        break missingId;
      }

      id = R.id.iv_zoomout;
      ImageView ivZoomout = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomout == null) {
        break missingId;
      }

      id = R.id.ll_answer1;
      LinearLayout llAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer1 == null) {
        break missingId;
      }

      id = R.id.ll_answer2;
      LinearLayout llAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer2 == null) {
        break missingId;
      }

      id = R.id.ll_answer3;
      LinearLayout llAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer3 == null) {
        break missingId;
      }

      id = R.id.ll_answer4;
      LinearLayout llAnswer4 = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer4 == null) {
        break missingId;
      }

      id = R.id.ll_earth;
      LinearLayout llEarth = ViewBindings.findChildViewById(rootView, id);
      if (llEarth == null) {
        break missingId;
      }

      id = R.id.ll_game_over;
      LinearLayout llGameOver = ViewBindings.findChildViewById(rootView, id);
      if (llGameOver == null) {
        break missingId;
      }

      id = R.id.ll_ready;
      LinearLayout llReady = ViewBindings.findChildViewById(rootView, id);
      if (llReady == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      // The element under pb_progress must be a ProgressBar or subclass, or this assignment throws
      // ClassCastException.
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rl_result;
      // This nested RelativeLayout is separate from the cast of rootView below, which is its own
      // requirement.
      RelativeLayout rlResult = ViewBindings.findChildViewById(rootView, id);
      if (rlResult == null) {
        break missingId;
      }

      id = R.id.tv_answer1;
      TextView tvAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer1 == null) {
        break missingId;
      }

      id = R.id.tv_answer2;
      TextView tvAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer2 == null) {
        break missingId;
      }

      id = R.id.tv_answer3;
      TextView tvAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer3 == null) {
        break missingId;
      }

      id = R.id.tv_answer4;
      TextView tvAnswer4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer4 == null) {
        break missingId;
      }

      id = R.id.tv_game_over_ok;
      TextView tvGameOverOk = ViewBindings.findChildViewById(rootView, id);
      if (tvGameOverOk == null) {
        break missingId;
      }

      id = R.id.tv_ready;
      TextView tvReady = ViewBindings.findChildViewById(rootView, id);
      if (tvReady == null) {
        break missingId;
      }

      id = R.id.tv_result_detail;
      TextView tvResultDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvResultDetail == null) {
        break missingId;
      }

      id = R.id.tv_result_ok;
      TextView tvResultOk = ViewBindings.findChildViewById(rootView, id);
      if (tvResultOk == null) {
        break missingId;
      }

      id = R.id.tv_result_score;
      TextView tvResultScore = ViewBindings.findChildViewById(rootView, id);
      if (tvResultScore == null) {
        break missingId;
      }

      id = R.id.tv_result_time;
      TextView tvResultTime = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTime == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_time1;
      TextView tvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.tv_time3;
      TextView tvTime3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime3 == null) {
        break missingId;
      }

      id = R.id.tv_time4;
      TextView tvTime4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime4 == null) {
        break missingId;
      }

      id = R.id.tv_time5;
      TextView tvTime5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime5 == null) {
        break missingId;
      }

      id = R.id.tv_time_ar_fa;
      TextView tvTimeArFa = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeArFa == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivityQuizBoundaryBinding((RelativeLayout) rootView, ivAnswer1, ivAnswer2,
          ivAnswer3, ivAnswer4, ivQuizOx, ivZoomin, ivZoomout, llAnswer1, llAnswer2, llAnswer3,
          llAnswer4, llEarth, llGameOver, llReady, llRoot, pbProgress, rlResult, tvAnswer1,
          tvAnswer2, tvAnswer3, tvAnswer4, tvGameOverOk, tvReady, tvResultDetail, tvResultOk,
          tvResultScore, tvResultTime, tvRetry, tvScore, tvTime1, tvTime2, tvTime3, tvTime4,
          tvTime5, tvTimeArFa);
    }
    // Reached only through a break; the message names the missing view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a missing view as a NullPointerException, never as a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
