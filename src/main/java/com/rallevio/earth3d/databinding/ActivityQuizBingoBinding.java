package com.rallevio.earth3d.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.rallevio.earth3d.R;

/**
 * View binding for the flag bingo: the 5x5 grid, question flags, answers, timer, the bingo
 * animations and the ready and result overlays; the root is a RelativeLayout.
 */
public final class ActivityQuizBingoBinding implements ViewBinding {
  /**
   * Kept as RelativeLayout so getRoot can return that type without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gvBingo;

  /**
   * ivQuiz, ivQuiz2 and ivQuiz3 are three distinct ImageViews, each bound by its own id.
   */
  @NonNull
  public final ImageView ivQuiz;

  @NonNull
  public final ImageView ivQuiz2;

  @NonNull
  public final ImageView ivQuiz3;

  @NonNull
  public final ImageView ivQuizResult;

  /**
   * lavBingo and lavBingoChance require LottieAnimationView, or a subclass, for their ids in the
   * layout.
   */
  @NonNull
  public final LottieAnimationView lavBingo;

  @NonNull
  public final LottieAnimationView lavBingoChance;

  /**
   * llBingoChance and lavBingoChance are separate views under separate ids.
   */
  @NonNull
  public final LinearLayout llBingoChance;

  @NonNull
  public final LinearLayout llGameOver;

  @NonNull
  public final LinearLayout llReady;

  @NonNull
  public final LinearLayout llResult;

  /**
   * A child found by R.id.ll_root, distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  /**
   * A RelativeLayout nested inside the root, separate from rootView.
   */
  @NonNull
  public final RelativeLayout rlBingo;

  /**
   * Four answer views, each required; removing one from the layout makes bind throw and name it.
   */
  @NonNull
  public final TextView tvAnswer1;

  @NonNull
  public final TextView tvAnswer2;

  @NonNull
  public final TextView tvAnswer3;

  @NonNull
  public final TextView tvAnswer4;

  @NonNull
  public final TextView tvBingoOk;

  @NonNull
  public final TextView tvBingoScore;

  @NonNull
  public final TextView tvGameOverOk;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvReady;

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

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: bind creates instances only after all 29 child views are found non-null.
   */
  private ActivityQuizBingoBinding(@NonNull RelativeLayout rootView, @NonNull GridView gvBingo,
      @NonNull ImageView ivQuiz, @NonNull ImageView ivQuiz2, @NonNull ImageView ivQuiz3,
      @NonNull ImageView ivQuizResult, @NonNull LottieAnimationView lavBingo,
      @NonNull LottieAnimationView lavBingoChance, @NonNull LinearLayout llBingoChance,
      @NonNull LinearLayout llGameOver, @NonNull LinearLayout llReady,
      @NonNull LinearLayout llResult, @NonNull LinearLayout llRoot, @NonNull RelativeLayout rlBingo,
      @NonNull TextView tvAnswer1, @NonNull TextView tvAnswer2, @NonNull TextView tvAnswer3,
      @NonNull TextView tvAnswer4, @NonNull TextView tvBingoOk, @NonNull TextView tvBingoScore,
      @NonNull TextView tvGameOverOk, @NonNull TextView tvNext, @NonNull TextView tvReady,
      @NonNull TextView tvTime1, @NonNull TextView tvTime2, @NonNull TextView tvTime3,
      @NonNull TextView tvTime4, @NonNull TextView tvTime5, @NonNull TextView tvTimeArFa,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.gvBingo = gvBingo;
    this.ivQuiz = ivQuiz;
    this.ivQuiz2 = ivQuiz2;
    this.ivQuiz3 = ivQuiz3;
    this.ivQuizResult = ivQuizResult;
    this.lavBingo = lavBingo;
    this.lavBingoChance = lavBingoChance;
    this.llBingoChance = llBingoChance;
    this.llGameOver = llGameOver;
    this.llReady = llReady;
    this.llResult = llResult;
    this.llRoot = llRoot;
    this.rlBingo = rlBingo;
    this.tvAnswer1 = tvAnswer1;
    this.tvAnswer2 = tvAnswer2;
    this.tvAnswer3 = tvAnswer3;
    this.tvAnswer4 = tvAnswer4;
    this.tvBingoOk = tvBingoOk;
    this.tvBingoScore = tvBingoScore;
    this.tvGameOverOk = tvGameOverOk;
    this.tvNext = tvNext;
    this.tvReady = tvReady;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
    this.tvTime4 = tvTime4;
    this.tvTime5 = tvTime5;
    this.tvTimeArFa = tvTimeArFa;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizBingoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams until a parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizBingoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives this layout's root; it is attached below only on
    // request.
    View root = inflater.inflate(R.layout.activity_quiz_bingo, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      // Attaching before bind does not change the lookups, which search only under root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated from activity_quiz_bingo by any means; it must contain all 29 ids.
   */
  @NonNull
  public static ActivityQuizBingoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves the id of the first missing view.
    missingId: {
      // The 29 lookups run in this order; the first missing one ends the search and is the only
      // one reported.
      id = R.id.gv_bingo;
      GridView gvBingo = ViewBindings.findChildViewById(rootView, id);
      // Each null check is needed because the lookup returns null for an absent id instead of
      // throwing.
      if (gvBingo == null) {
        break missingId;
      }

      id = R.id.iv_quiz;
      ImageView ivQuiz = ViewBindings.findChildViewById(rootView, id);
      if (ivQuiz == null) {
        break missingId;
      }

      id = R.id.iv_quiz2;
      ImageView ivQuiz2 = ViewBindings.findChildViewById(rootView, id);
      if (ivQuiz2 == null) {
        break missingId;
      }

      id = R.id.iv_quiz3;
      ImageView ivQuiz3 = ViewBindings.findChildViewById(rootView, id);
      if (ivQuiz3 == null) {
        break missingId;
      }

      id = R.id.iv_quiz_result;
      ImageView ivQuizResult = ViewBindings.findChildViewById(rootView, id);
      if (ivQuizResult == null) {
        break missingId;
      }

      id = R.id.lav_bingo;
      // The generic lookup casts to LottieAnimationView here; another class under lav_bingo throws
      // ClassCastException.
      LottieAnimationView lavBingo = ViewBindings.findChildViewById(rootView, id);
      if (lavBingo == null) {
        break missingId;
      }

      id = R.id.lav_bingo_chance;
      LottieAnimationView lavBingoChance = ViewBindings.findChildViewById(rootView, id);
      if (lavBingoChance == null) {
        break missingId;
      }

      id = R.id.ll_bingo_chance;
      LinearLayout llBingoChance = ViewBindings.findChildViewById(rootView, id);
      if (llBingoChance == null) {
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

      id = R.id.ll_result;
      LinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.rl_bingo;
      RelativeLayout rlBingo = ViewBindings.findChildViewById(rootView, id);
      if (rlBingo == null) {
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

      id = R.id.tv_bingo_ok;
      TextView tvBingoOk = ViewBindings.findChildViewById(rootView, id);
      if (tvBingoOk == null) {
        break missingId;
      }

      id = R.id.tv_bingo_score;
      TextView tvBingoScore = ViewBindings.findChildViewById(rootView, id);
      if (tvBingoScore == null) {
        break missingId;
      }

      id = R.id.tv_game_over_ok;
      TextView tvGameOverOk = ViewBindings.findChildViewById(rootView, id);
      if (tvGameOverOk == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_ready;
      TextView tvReady = ViewBindings.findChildViewById(rootView, id);
      if (tvReady == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivityQuizBingoBinding((RelativeLayout) rootView, gvBingo, ivQuiz, ivQuiz2,
          ivQuiz3, ivQuizResult, lavBingo, lavBingoChance, llBingoChance, llGameOver, llReady,
          llResult, llRoot, rlBingo, tvAnswer1, tvAnswer2, tvAnswer3, tvAnswer4, tvBingoOk,
          tvBingoScore, tvGameOverOk, tvNext, tvReady, tvTime1, tvTime2, tvTime3, tvTime4, tvTime5,
          tvTimeArFa, tvTitle);
    }
    // Reached only through a break; the message names the missing view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a missing view as a NullPointerException, never as a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
