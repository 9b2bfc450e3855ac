/*
 * Runs a timed quiz in which each question shows a nation's name and flag and four capital names
 * to pick from. A countdown thread and a timer thread post numbered messages to a handler that
 * changes the views on the UI thread. Answers go through runResult, whose thread moves to the next
 * question or, after the last one, shows and stores the result. The flags isRunReady, isRunTimer
 * and isInputWaiting, together with the visibility of the game-over and result layers, decide
 * whether a tap on an answer counts. The clock ends the game at 300 seconds, and retry reorders
 * the questions and starts again from the countdown.
 */
package com.rallevio.earth3d;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import com.rallevio.earth3d.databinding.ActivityQuizCapitalBinding;
import com.rallevio.earth3d.helper.ADHelper;
import com.rallevio.earth3d.helper.ConfHelper;
import com.rallevio.earth3d.helper.DatabaseQuizScoreHelper;
import com.rallevio.earth3d.helper.NationFlagHelper;
import com.rallevio.earth3d.helper.QuizHelper;
import com.rallevio.earth3d.vo.Capital;
import com.rallevio.earth3d.vo.QuizCapital;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class QuizCapitalActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Running total, raised by five for each correct answer and saved with the result.
     */
    int score = 0;
    /**
     * Starts at -1 because setQuiz increments before reading, so the first call shows question 0;
     * after the last answer it reaches quizList.size() and setQuiz returns early.
     */
    int quizIdx = -1;
    ArrayList<QuizCapital> quizList = null;
    /**
     * True from an answer until the next question is on screen, so taps during the o/x pause are
     * ignored.
     */
    boolean isInputWaiting = false;
    /**
     * Row id of the saved score, or -1 while nothing is saved; the back handler, the detail screen
     * and retry all read it.
     */
    int resultScoreId = -1;
    String resultScore = "";
    String resultTime = "";
    DecimalFormat scoreFormat;
    DecimalFormat timeFormat;
    /**
     * Start moment set by runTimer; elapsed seconds are measured from it.
     */
    Calendar timeScore;
    MediaPlayer mpReady;
    MediaPlayer mpGo;
    MediaPlayer mpSuccess;
    MediaPlayer mpFail;
    MediaPlayer mpResult;
    MediaPlayer mpGameOver;
    ActivityQuizCapitalBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityQuizCapitalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().hide();
        setSafeArea(binding.llRoot);

        // Loaded once; retry reorders this same list instead of loading it again.
        quizList = QuizHelper.getQuizCapitalList(this);

        // Three integer digits, a separator and one decimal make five characters, one for each
        // digit view setTime fills outside Arabic and Farsi.
        timeFormat = new DecimalFormat("000.0");
        setTime(0);

        scoreFormat = new DecimalFormat("0");
        setScore(0);

        mpReady = MediaPlayer.create(this, R.raw.ready);
        mpGo = MediaPlayer.create(this, R.raw.go);
        mpSuccess = MediaPlayer.create(this, R.raw.success_jingle);
        mpFail = MediaPlayer.create(this, R.raw.fail);
        mpResult = MediaPlayer.create(this, R.raw.bingo);
        mpGameOver = MediaPlayer.create(this, R.raw.game_over);

        // ready <-> go
        binding.pbProgress.setProgress(0);
        // setQuiz sets progress to the current index, and the result message fills it to the list
        // size.
        binding.pbProgress.setMax(quizList.size());
        binding.tvAnswer1.setOnClickListener(this);
        binding.tvAnswer2.setOnClickListener(this);
        binding.tvAnswer3.setOnClickListener(this);
        binding.tvAnswer4.setOnClickListener(this);
        binding.llReady.setVisibility(View.VISIBLE);
        binding.ivQuizOx.setVisibility(View.GONE);

        // game over
        binding.llGameOver.setVisibility(View.GONE);
        binding.tvGameOverOk.setOnClickListener(this);
        // result
        binding.rlResult.setVisibility(View.GONE);
        binding.tvResultOk.setOnClickListener(this);
        binding.tvResultDetail.setOnClickListener(this);
        binding.tvRetry.setOnClickListener(this);

        // Question 0 is filled in behind the ready layer before the countdown starts.
        setQuiz();
        runReady();

        // Back closes the activity only while no score is saved; after that it only clears the
        // countdown and timer flags so their threads stop, and the result screen stays.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (resultScoreId == -1) { // Not calculated yet.
                    finish();
                }
                isRunReady = false;
                isRunTimer = false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isRunReady = false;
        isRunTimer = false;
        // The players are released and cleared, so a sound a worker thread asks for later is
        // skipped by playSound's null check.
        for (MediaPlayer mp : new MediaPlayer[] { mpReady, mpGo, mpSuccess, mpFail, mpResult, mpGameOver }) if (mp != null) mp.release();
        mpReady = mpGo = mpSuccess = mpFail = mpResult = mpGameOver = null;
    }


    private void showAdNBack() {
        // show an ad and finish() automatically.
        ADHelper.displayInterstitial(this);
        finish();
    }


    @Override
    public void onClick(View view) {
        // Each answer button is ignored during the countdown, while the last answer is still
        // shown, and once the game-over or result layer is up; otherwise setOx gets the button's
        // index 0 to 3 and its return value tells runResult whether the choice was right.
        if(view.equals(binding.tvAnswer1)) {
            if (isRunReady == true || isInputWaiting == true || binding.llGameOver.getVisibility() == View.VISIBLE || binding.rlResult.getVisibility() == View.VISIBLE) {
            }
            else runResult(quizList.get(quizIdx).setOx(0));

        } else if(view.equals(binding.tvAnswer2)) {
            if (isRunReady == true || isInputWaiting == true || binding.llGameOver.getVisibility() == View.VISIBLE || binding.rlResult.getVisibility() == View.VISIBLE) {
            }
            else runResult(quizList.get(quizIdx).setOx(1));

        } else if(view.equals(binding.tvAnswer3)) {
            if (isRunReady == true || isInputWaiting == true || binding.llGameOver.getVisibility() == View.VISIBLE || binding.rlResult.getVisibility() == View.VISIBLE) {
            }
            else runResult(quizList.get(quizIdx).setOx(2));

        } else if(view.equals(binding.tvAnswer4)) {
            if (isRunReady == true || isInputWaiting == true || binding.llGameOver.getVisibility() == View.VISIBLE || binding.rlResult.getVisibility() == View.VISIBLE) {
            }
            else runResult(quizList.get(quizIdx).setOx(3));

        } else if(view.equals(binding.tvGameOverOk)) {
            showAdNBack();

        } else if(view.equals(binding.tvResultOk)) {
            showAdNBack();

        } else if(view.equals(binding.tvResultDetail)) {
            // If the score insert failed, the id passed here is still -1.
            Intent intent = new Intent(this, QuizScoreDetailActivity.class);
            intent.putExtra("ID", resultScoreId);
            intent.putExtra("SCORE", resultScore);
            intent.putExtra("TIME", resultTime);
            startActivity(intent);

        } else if(view.equals(binding.tvRetry)) {
            retry();
        }
    }


    /**
     * Brings views and state back to where onCreate left them and restarts the countdown; the
     * clock views keep their old text until the new countdown ends and fresh ticks arrive.
     */
    private void retry() {
        binding.llReady.setVisibility(View.VISIBLE);
        binding.ivQuizOx.setVisibility(View.GONE);
        binding.llGameOver.setVisibility(View.GONE);
        binding.rlResult.setVisibility(View.GONE);

        // Each pass removes a random remaining question, calls mix on it and appends it to
        // shuffledList; after size passes quizList is empty and addAll refills it in the new
        // order. The bound shrinks with the list, so three questions use nextInt(3), nextInt(2),
        // nextInt(1).
        ArrayList<QuizCapital> shuffledList = new ArrayList<>();
        for(int i = quizList.size() - 1; i >= 0; i--){
            int randomIndex = new Random().nextInt(quizList.size());
            QuizCapital shuffled = quizList.get(randomIndex);
            quizList.remove(shuffled);
            shuffled.mix();
            shuffledList.add(shuffled);
        }
        quizList.addAll(shuffledList);

        // The previous run's rows are deleted by resultScoreId, so this has to come before it is
        // reset to -1 below.
        DatabaseQuizScoreHelper.deleteQuizScore(resultScoreId);
        DatabaseQuizScoreHelper.deleteQuizScoreDetails(resultScoreId);

        quizIdx = -1;
        isInputWaiting = false;
        score = 0;
        resultScoreId = -1;

        setScore(0);
        setQuiz();
        // Clears the last count left by the previous countdown, since a count of 0 hides the layer
        // without changing this text.
        binding.tvReady.setText("");
        runReady();

        ADHelper.loadAdmobInterstitialAd(this);
    }


    /**
     * Returns without touching the views when the index passes the end, as happens after the last
     * answer. Progress is set to the index, so it shows how many questions came before this one.
     */
    private void setQuiz() {
        quizIdx++;
        if (quizIdx >= quizList.size()) return;

        QuizCapital quiz = quizList.get(quizIdx);
        Capital answer = quiz.getAnswer();
        Capital q1 = quiz.getCapital(0);
        Capital q2 = quiz.getCapital(1);
        Capital q3 = quiz.getCapital(2);
        Capital q4 = quiz.getCapital(3);

        binding.pbProgress.setProgress(quizIdx);
        binding.tvQuiz.setText(answer.nationName);
        binding.ivQuiz.setImageResource(NationFlagHelper.getNationFlagRes(answer.id));
        binding.tvAnswer1.setText(q1.name);
        binding.tvAnswer2.setText(q2.name);
        binding.tvAnswer3.setText(q3.name);
        binding.tvAnswer4.setText(q4.name);
    }


    /**
     * After the o or x mark and its sound, a worker thread waits 100 ms for a right answer or 1500
     * ms for a wrong one, so mistakes stay visible longer.
     */
    private void runResult(boolean isOk) {
        isInputWaiting = true;

        if (isOk == true) {
            score += 5;
            binding.ivQuizOx.setImageResource(R.drawable.o);
            binding.ivQuizOx.setVisibility(View.VISIBLE);
            playSound(mpSuccess);

        } else {
            binding.ivQuizOx.setImageResource(R.drawable.x);
            binding.ivQuizOx.setVisibility(View.VISIBLE);
            playSound(mpFail);
        }
        setScore(score);

        new Thread() {
            public void run() {
                try {
                    if (isOk == true) Thread.sleep(100);
                    else Thread.sleep(1500);

                    // a final question
                    if (quizIdx >= quizList.size() - 1) {
                        // The timer stops first; message 100 hides the mark while setQuiz runs
                        // past the end, and 100 ms later message 500 shows and saves the result.
                        // isInputWaiting stays true, so answers remain blocked alongside the
                        // result layer.
                        isRunTimer = false;
                        handler.sendEmptyMessage(100);

                        Thread.sleep(100);
                        handler.sendEmptyMessage(500);

                    } else {
                        // other questions; answers stay blocked until message 100 has moved on
                        handler.sendEmptyMessage(100);
                        handler.post(() -> isInputWaiting = false);
                    }

                } catch (Exception e) {
                }
            }
        }.start();
    }

    /**
     * Built with the no-argument constructor while the activity is created, so it uses the main
     * looper and every view change from the worker threads happens here. Codes: 100 next question,
     * 300 countdown step, 400 timer tick, 500 final result.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // next question
            if (msg.what == 100) {
                binding.ivQuizOx.setVisibility(View.GONE);
                setQuiz();

            // ready <-> go
            } else if(msg.what == 300) {
                // Counts 3, 2 and 1 pop in from scale 0; 0 restores full scale, hides the ready
                // layer and starts the clock, so timing begins only after the countdown.
                int count = msg.getData().getInt("READY");

                if (count > 0) {
                    binding.tvReady.setText(scoreFormat.format(count));
                    binding.tvReady.setScaleX(0);
                    binding.tvReady.setScaleY(0);
                    binding.tvReady.animate().scaleX(1).scaleY(1);
                } else {
                    binding.tvReady.setScaleX(1);
                    binding.tvReady.setScaleY(1);
                    binding.llReady.setVisibility(View.GONE);
                    runTimer();
                }
            }
            // timer
            else if(msg.what == 400) {
                double time = msg.getData().getDouble("TIME");
                setTime(time);

            // last question
            } else if(msg.what == 500) {
                binding.pbProgress.setProgress(quizList.size());

                resultScore = scoreFormat.format(score);
                binding.tvResultScore.setText(resultScore);

                // Rebuilt from the text already on the time views, so it is the string the player
                // saw; the five views join back into, for example, 045.6.
                resultTime = "";
                String lang = getString(R.string.lang);
                if ("AR".equals(lang) || "FA".equals(lang)) {
                    resultTime += binding.tvTimeArFa.getText();
                } else {
                    resultTime += binding.tvTime1.getText();
                    resultTime += binding.tvTime2.getText();
                    resultTime += binding.tvTime3.getText();
                    resultTime += binding.tvTime4.getText();
                    resultTime += binding.tvTime5.getText();
                }
                binding.tvResultTime.setText(resultTime);

                playSound(mpResult);
                binding.rlResult.setVisibility(View.VISIBLE);

                try {
                    // The score row goes in first and its id links the per-question details; if
                    // either insert throws, a toast reports it and the result screen stays. If the
                    // first insert fails, resultScoreId keeps -1.
                    resultScoreId = DatabaseQuizScoreHelper.insertQuizScore(DatabaseQuizScoreHelper.QUIZ_TYPE_CAPITAL, score, resultTime);
                    DatabaseQuizScoreHelper.insertQuizScoreDetails_ForCapital(resultScoreId, DatabaseQuizScoreHelper.QUIZ_TYPE_CAPITAL, quizList);
                } catch (Exception e) {
                    Toast.makeText(QuizCapitalActivity.this, "Can't save the score result.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };


    /**
     * While true, answers are ignored and the countdown loop goes on; cleared when that thread
     * ends, on back and in onDestroy.
     */
    boolean isRunReady = false;


    private void runReady() {
        isRunReady = true;

        new Thread() {
            public void run() {
                // Each step sleeps one second first, so 3 appears after one second and 0 after
                // four; clearing isRunReady stops the loop before the next step.
                for(int i = 3; isRunReady == true && i >= 0; i--) {
                    try {
                        Thread.sleep(1000);

                        Bundle bundle = new Bundle();
                        bundle.putInt("READY", i);
                        Message msg = handler.obtainMessage();
                        msg.what = 300;
                        msg.setData(bundle);
                        handler.sendMessage(msg);

                        if (i == 3 || i == 2 || i == 1) playSound(mpReady);
                        else playSound(mpGo);

                    } catch (Exception e) {
                    }
                }
                isRunReady = false;
            }
        }.start();
    }


    /**
     * Keeps the timer thread looping; cleared on the last answer, at 300 seconds, on back and in
     * onDestroy.
     */
    boolean isRunTimer = false;


    private void runTimer() {
        isRunTimer = true;
        // Each tick measures against this start instead of counting ticks, so late ticks do not
        // make the clock drift.
        timeScore = Calendar.getInstance();

        new Thread() {
            public void run() {
                while (isRunTimer == true) {
                    try {
                        Calendar c = Calendar.getInstance();
                        // Milliseconds over 1000.0 give seconds with a fraction, e.g. 45600 ms is
                        // 45.6 s; a tick is sent about every 100 ms.
                        double time = (c.getTimeInMillis() - timeScore.getTimeInMillis()) / 1000.0D;

                        Bundle bundle = new Bundle();
                        bundle.putDouble("TIME", time);
                        Message msg = handler.obtainMessage();
                        msg.what = 400;
                        msg.setData(bundle);
                        handler.sendMessage(msg);

                        Thread.sleep(100);

                    } catch (Exception e) {
                        Log.e("ERR", Log.getStackTraceString(e));
                    }
                }
            }
        }.start();
    }


    /**
     * Skips players released in onDestroy and returns when the sound setting is off. seekTo(0)
     * before start makes a sound that is still playing, such as the ready beep, begin again from
     * the start.
     */
    private void playSound(final MediaPlayer mp) {
        if (mp == null) return;
        if (ConfHelper.getSoundOn(this) == false) return;

        new Thread() {
            public void run() {
                mp.seekTo(0);
                mp.start();
            }
        }.start();
    }


    /**
     * scoreFormat has no decimal places, so the total shows as a whole number.
     */
    private void setScore(final double score) {
        String rtn = scoreFormat.format(score);
        binding.tvScore.setText(rtn);
    }


    /**
     * Arabic and Farsi put the whole formatted time in one view; other languages put each of its
     * five characters in its own view. The language is read from R.string.lang on every call.
     */
    private void setTime(final double time) {

        String lang = getString(R.string.lang);

        // Arabic, Farsi
        if ("AR".equals(lang) || "FA".equals(lang)) {
            binding.tvTime1.setVisibility(View.GONE);
            binding.tvTime2.setVisibility(View.GONE);
            binding.tvTime3.setVisibility(View.GONE);
            binding.tvTime4.setVisibility(View.GONE);
            binding.tvTime5.setVisibility(View.GONE);
            binding.tvTimeArFa.setVisibility(View.VISIBLE);

            // From 300 on, the clock is frozen at 300.0, the timer flag is cleared and the
            // game-over layer appears with its sound, which blocks further answers.
            if (time < 300) {
                String rtn = timeFormat.format(time);
                binding.tvTimeArFa.setText(rtn);

                // Same half-second red blink over the last ten seconds as in the five-view branch.
                if (time > 290 && (time - (int) time) < 0.5) binding.tvTimeArFa.setTextColor(Color.RED);
                else binding.tvTimeArFa.setTextColor(Color.WHITE);
            } else {
                isRunTimer = false;

                String rtn = timeFormat.format(300);
                binding.tvTimeArFa.setText(rtn);
                playSound(mpGameOver);
                binding.llGameOver.setVisibility(View.VISIBLE);
            }

        // Other languages
        } else {
            binding.tvTime1.setVisibility(View.VISIBLE);
            binding.tvTime2.setVisibility(View.VISIBLE);
            binding.tvTime3.setVisibility(View.VISIBLE);
            binding.tvTime4.setVisibility(View.VISIBLE);
            binding.tvTime5.setVisibility(View.VISIBLE);
            binding.tvTimeArFa.setVisibility(View.GONE);

            if (time < 300) {
                // For 45.6 the string is 045.6, giving 0, 4, 5, the separator and 6 across the
                // five views.
                String rtn = timeFormat.format(time);
                binding.tvTime1.setText(String.valueOf(rtn.charAt(0)));
                binding.tvTime2.setText(String.valueOf(rtn.charAt(1)));
                binding.tvTime3.setText(String.valueOf(rtn.charAt(2)));
                binding.tvTime4.setText(String.valueOf(rtn.charAt(3)));
                binding.tvTime5.setText(String.valueOf(rtn.charAt(4)));

                // In the last ten seconds the digits turn red for the first half of each second
                // and white for the second half, so they blink about once a second. The fractional
                // part is tested, so 291.2 is red and 291.7 is white. Before that they are white,
                // also after a retry that follows a run ended while red.
                if (time > 290 && (time - (int) time) < 0.5) {
                    binding.tvTime1.setTextColor(Color.RED);
                    binding.tvTime2.setTextColor(Color.RED);
                    binding.tvTime3.setTextColor(Color.RED);
                    binding.tvTime4.setTextColor(Color.RED);
                    binding.tvTime5.setTextColor(Color.RED);
                } else {
                    binding.tvTime1.setTextColor(Color.WHITE);
                    binding.tvTime2.setTextColor(Color.WHITE);
                    binding.tvTime3.setTextColor(Color.WHITE);
                    binding.tvTime4.setTextColor(Color.WHITE);
                    binding.tvTime5.setTextColor(Color.WHITE);
                }
            } else {
                // Same ending as the Arabic and Farsi branch, with 300.0 split across the five
                // views.
                isRunTimer = false;

                String rtn = timeFormat.format(300);
                binding.tvTime1.setText(String.valueOf(rtn.charAt(0)));
                binding.tvTime2.setText(String.valueOf(rtn.charAt(1)));
                binding.tvTime3.setText(String.valueOf(rtn.charAt(2)));
                binding.tvTime4.setText(String.valueOf(rtn.charAt(3)));
                binding.tvTime5.setText(String.valueOf(rtn.charAt(4)));
                playSound(mpGameOver);
                binding.llGameOver.setVisibility(View.VISIBLE);
            }
        }
    }
}
