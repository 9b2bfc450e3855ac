/*
 * Runs a timed quiz where each question draws one nation's border on a 3D globe and offers four
 * flag-and-name choices. A countdown thread sends message 300 ticks to the main-thread handler.
 * Its last tick hides the ready overlay and starts a timer thread, which posts the elapsed seconds
 * as message 400 about every 100 ms. setTime ends the game at 300 seconds. An answer tap goes
 * through runResult, which adds 5 for a right pick and, after a pause on a worker thread, sends
 * message 100 to load the next question; after the last question it sends 100 and then 500, which
 * shows and stores the result. The flags isRunReady, isRunTimer and isInputWaiting are shared
 * between the UI thread and these workers, and they gate input and end the worker loops.
 */
package com.rallevio.earth3d;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import com.rallevio.earth3d.contour.Contour;
import com.rallevio.earth3d.contour.Point;
import com.rallevio.earth3d.databinding.ActivityQuizBoundaryBinding;
import com.rallevio.earth3d.helper.ADHelper;
import com.rallevio.earth3d.helper.ConfHelper;
import com.rallevio.earth3d.helper.DatabaseHelper;
import com.rallevio.earth3d.helper.DatabaseQuizScoreHelper;
import com.rallevio.earth3d.helper.NationFlagHelper;
import com.rallevio.earth3d.helper.QuizHelper;
import com.rallevio.earth3d.vo.Nation;
import com.rallevio.earth3d.vo.Quiz;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import org.rajawali3d.Object3D;
import org.rajawali3d.view.ISurface;
import org.rajawali3d.view.SurfaceView;

public class QuizBoundaryActivity extends BaseActivity implements View.OnClickListener {
    ActivityQuizBoundaryBinding binding;
    GlobeRenderer renderer;
    /**
     * Running total; runResult adds 5 per right answer and retry resets it to 0.
     */
    int score = 0;
    DecimalFormat timeFormat;
    DecimalFormat scoreFormat;
    /**
     * Starts at -1 so the first setQuiz call moves it to 0, the first question.
     */
    int quizIdx = -1;
    ArrayList<Quiz> quizList = null;
    /**
     * Set by runResult as soon as an answer is tapped; while true, onClick ignores all four answer
     * buttons.
     */
    boolean isInputWaiting = false;
    /**
     * The first question's globe target; setQuiz stores it at index 0, and the countdown applies
     * it only on its final tick.
     */
    double startLat;
    double startLng;
    Object3D startBorder;

    MediaPlayer mpReady;
    MediaPlayer mpGo;
    MediaPlayer mpSuccess;
    MediaPlayer mpFail;
    MediaPlayer mpResult;
    MediaPlayer mpGameOver;

    /**
     * Stays -1 until message 500 stores a result row. The back handler finishes only while it is
     * -1, and retry deletes the rows with this id.
     */
    int resultScoreId = -1;
    String resultScore = "";
    String resultTime = "";
    boolean isRunReady = false;
    boolean isRunTimer = false;
    Calendar timeScore;
    boolean isRewardAd = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityQuizBoundaryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().hide();
        setSafeArea(binding.llRoot);

        // ================================================================
        // Quiz data
        // ================================================================
        quizList = QuizHelper.getQuizBoundaryList(this);

        // ================================================================
        // Time and score format
        // ================================================================
        timeFormat = new DecimalFormat("000.0");
        // Must follow the timeFormat assignment because setTime formats with it; 0.0 renders as
        // "000.0", five characters for the five digit views.
        setTime(0.0);
        // The "0" pattern shows whole numbers only, so a score of 15 prints "15".
        scoreFormat = new DecimalFormat("0");
        setScore(0.0);

        // ================================================================
        // Sound effects
        // ================================================================
        mpReady = MediaPlayer.create(this, R.raw.ready);
        mpGo = MediaPlayer.create(this, R.raw.go);
        mpSuccess = MediaPlayer.create(this, R.raw.success_jingle);
        mpFail = MediaPlayer.create(this, R.raw.fail);
        mpResult = MediaPlayer.create(this, R.raw.bingo);
        mpGameOver = MediaPlayer.create(this, R.raw.game_over);

        // Create Earth
        renderer = new GlobeRenderer(this, R.drawable.skybox1, 1.5);
        final GestureDetector gestureDetector = new GestureDetector(this, renderer.getGestureListener());
        final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(this, renderer.getScaleListener());

        SurfaceView surface = new SurfaceView(this);
        surface.setEGLContextClientVersion(2);
        // Asks for 5/6/5 red-green-blue bits, no alpha, a 16-bit depth buffer and no stencil.
        surface.setEGLConfigChooser(5, 6, 5, 0, 16, 0);
        surface.setFrameRate(60.0);
        // Frames are drawn only when the renderer requests one, not continuously.
        surface.setRenderMode(ISurface.RENDERMODE_WHEN_DIRTY);
        surface.setSurfaceRenderer(renderer);

        binding.llEarth.addView(surface);
        binding.llEarth.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                // Single-finger events drive rotation gestures and two-finger events drive pinch
                // zoom; events with three or more pointers are still consumed but ignored.
                if (event.getPointerCount() == 1) {
                    gestureDetector.onTouchEvent(event);
                }
                if (event.getPointerCount() == 2) {
                    scaleDetector.onTouchEvent(event);
                }
                return true;
            }
        });

        // ================================================================
        // Setup button click event
        // ================================================================
        binding.pbProgress.setProgress(0);
        // Progress counts answered questions: setQuiz sets it to quizIdx, and message 500 sets it
        // to the full size.
        binding.pbProgress.setMax(quizList.size());

        binding.ivZoomin.setOnClickListener(this);
        binding.ivZoomout.setOnClickListener(this);
        binding.llAnswer1.setOnClickListener(this);
        binding.llAnswer2.setOnClickListener(this);
        binding.llAnswer3.setOnClickListener(this);
        binding.llAnswer4.setOnClickListener(this);
        binding.llReady.setVisibility(View.VISIBLE);
        binding.ivQuizOx.setVisibility(View.GONE);
        binding.llGameOver.setVisibility(View.GONE);
        binding.tvGameOverOk.setOnClickListener(this);
        binding.rlResult.setVisibility(View.GONE);
        binding.tvResultOk.setOnClickListener(this);
        binding.tvResultDetail.setOnClickListener(this);
        binding.tvRetry.setOnClickListener(this);

        // ================================================================
        // Play quiz
        // ================================================================
        setQuiz();
        runReady();

        // Once a result is stored (id not -1), back leaves the activity open on the result panel.
        // In both cases the countdown and timer loops are told to stop.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (resultScoreId == -1) {
                    finish();
                }
                isRunReady = false;
                isRunTimer = false;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes the GL renderer together with the activity.
        renderer.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        renderer.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        renderer.recycle();
        // Clearing these flags lets the countdown and timer threads leave their loops at their
        // next check.
        isRunReady = false;
        isRunTimer = false;
        // The players are released and cleared, so a sound a worker thread asks for later is
        // skipped by playSound's null check.
        for (MediaPlayer mp : new MediaPlayer[] { mpReady, mpGo, mpSuccess, mpFail, mpResult, mpGameOver }) if (mp != null) mp.release();
        mpReady = mpGo = mpSuccess = mpFail = mpResult = mpGameOver = null;
    }

    private void showAdNBack() {
        try {
            // Pauses rendering, then waits 100 ms; the finally block shows the interstitial and
            // finishes even if the pause or the sleep throws.
            renderer.onPause();
            Thread.sleep(100);
        } catch (Exception e) {
            Log.e("ERR", Log.getStackTraceString(e));
        } finally {
            ADHelper.displayInterstitial(this);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(binding.llAnswer1)) {
            // Answer taps are ignored during the countdown, while a previous answer is being
            // resolved, and once the game-over or result panel is visible. Indices 0 to 3 match
            // the four buttons, and runResult treats setOx's return value as whether the pick was
            // right.
            if (isRunReady || isInputWaiting || binding.llGameOver.getVisibility() == View.VISIBLE || binding.rlResult.getVisibility() == View.VISIBLE) {
                return;
            }
            boolean isOx = quizList.get(quizIdx).setOx(0);
            runResult(isOx);
        } else if (v.equals(binding.llAnswer2)) {
            if (isRunReady || isInputWaiting || binding.llGameOver.getVisibility() == View.VISIBLE || binding.rlResult.getVisibility() == View.VISIBLE) {
                return;
            }
            boolean isOx = quizList.get(quizIdx).setOx(1);
            runResult(isOx);
        } else if (v.equals(binding.llAnswer3)) {
            if (isRunReady || isInputWaiting || binding.llGameOver.getVisibility() == View.VISIBLE || binding.rlResult.getVisibility() == View.VISIBLE) {
                return;
            }
            boolean isOx = quizList.get(quizIdx).setOx(2);
            runResult(isOx);
        } else if (v.equals(binding.llAnswer4)) {
            if (isRunReady || isInputWaiting || binding.llGameOver.getVisibility() == View.VISIBLE || binding.rlResult.getVisibility() == View.VISIBLE) {
                return;
            }
            boolean isOx = quizList.get(quizIdx).setOx(3);
            runResult(isOx);
        } else if (v.equals(binding.tvGameOverOk)) {
            showAdNBack();
        } else if (v.equals(binding.tvResultOk)) {
            showAdNBack();
        } else if (v.equals(binding.tvResultDetail)) {
            // Passes the stored row id together with the score and time strings that message 500
            // built.
            Intent intent = new Intent(this, QuizScoreDetailActivity.class);
            intent.putExtra("ID", resultScoreId);
            intent.putExtra("SCORE", resultScore);
            intent.putExtra("TIME", resultTime);
            startActivity(intent);
        } else if (v.equals(binding.ivZoomin)) {
            // Each tap changes the globe scale by 0.2 in either direction.
            renderer.addScale(0.2);
        } else if (v.equals(binding.ivZoomout)) {
            renderer.addScale(-0.2);
        } else if (v.equals(binding.tvRetry)) {
            retry();
        }
    }


    private void retry() {
        // Restores the overlays to their state at start-up: the ready countdown is shown and every
        // result panel is hidden.
        binding.llReady.setVisibility(View.VISIBLE);
        binding.ivQuizOx.setVisibility(View.GONE);
        binding.llGameOver.setVisibility(View.GONE);
        binding.rlResult.setVisibility(View.GONE);

        ArrayList<Quiz> mixquizList = new ArrayList<>();
        // Runs once per question. Each pass removes a random remaining item from quizList, calls
        // mix on it and appends it to mixquizList. With 3 items the picks come from 3, then 2,
        // then 1 remaining; the list ends empty and addAll refills it in the new order.
        for (int i = quizList.size() - 1; i >= 0; --i) {
            int idx = new Random().nextInt(quizList.size());
            Quiz q = quizList.get(idx);
            quizList.remove(q);
            q.mix();
            mixquizList.add(q);
        }
        quizList.addAll(mixquizList);

        // Removes the finished run's stored score and details before resultScoreId is reset below.
        DatabaseQuizScoreHelper.deleteQuizScore(resultScoreId);
        DatabaseQuizScoreHelper.deleteQuizScoreDetails(resultScoreId);

        // quizIdx returns to -1 so setQuiz shows the first question again and records a fresh
        // startBorder and start point.
        quizIdx = -1;
        isInputWaiting = false;
        score = 0;
        resultScoreId = -1;
        setScore(0);
        setQuiz();
        // Clears the digit left from the previous countdown so it doesn't show during the first
        // second.
        binding.tvReady.setText("");
        // Message 500 paused the renderer, so it has to resume before the new countdown rotates
        // the globe.
        renderer.onResume();
        runReady();

        ADHelper.loadAdmobInterstitialAd(this);
    }

    /**
     * Created while the activity is being constructed, so it runs on the main thread. All view
     * changes asked for by the worker threads go through it: 100 next question, 300 countdown
     * tick, 400 elapsed time, 500 final result.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                binding.ivQuizOx.setVisibility(View.GONE);
                setQuiz();
            } else if (msg.what == 300) {
                int readyIdx = msg.getData().getInt("READY");
                // Ticks 3, 2 and 1 each grow the digit from zero to full size. Tick 0 restores the
                // scale, hides the overlay and starts the clock.
                if (readyIdx > 0) {
                    binding.tvReady.setText(scoreFormat.format(readyIdx));
                    binding.tvReady.setScaleX(0f);
                    binding.tvReady.setScaleY(0f);
                    binding.tvReady.animate().scaleX(1f).scaleY(1f);
                } else {
                    binding.tvReady.setScaleX(1f);
                    binding.tvReady.setScaleY(1f);
                    binding.llReady.setVisibility(View.GONE);
                    runTimer();
                }
            } else if (msg.what == 400) {
                double time = msg.getData().getDouble("TIME");
                setTime(time);
            } else if (msg.what == 500) {
                // After the last answer, setQuiz has run past the end without touching progress,
                // so the bar is filled here.
                binding.pbProgress.setProgress(quizList.size());
                resultScore = scoreFormat.format(score);
                binding.tvResultScore.setText(resultScore);
                // The result time is copied from the clock views as they show it, for example
                // "042.3", so it matches the last 400 update.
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

                // The globe stops rendering while the result panel covers it; retry resumes it.
                renderer.onPause();

                try {
                    // If insertQuizScore throws, resultScoreId stays -1, so the back button still
                    // finishes the activity.
                    resultScoreId = DatabaseQuizScoreHelper.insertQuizScore(DatabaseQuizScoreHelper.QUIZ_TYPE_BOUNDARY, score, resultTime);
                    DatabaseQuizScoreHelper.insertQuizScoreDetails(resultScoreId, DatabaseQuizScoreHelper.QUIZ_TYPE_BOUNDARY, quizList);
                } catch (Exception e) {
                    Toast.makeText(QuizBoundaryActivity.this, "Can't save the score result.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };


    private void setQuiz() {
        // After the last answer this moves quizIdx to the list size, and nothing else happens.
        quizIdx++;
        if (quizIdx < quizList.size()) {
            Quiz quiz = quizList.get(quizIdx);
            quiz.getAnswerNation();
            Nation n1 = quiz.getNation(0);
            Nation n2 = quiz.getNation(1);
            Nation n3 = quiz.getNation(2);
            Nation n4 = quiz.getNation(3);

            binding.pbProgress.setProgress(quizIdx);

            binding.ivAnswer1.setImageResource(NationFlagHelper.getNationFlagRes(n1.id));
            binding.tvAnswer1.setText(n1.name);
            binding.ivAnswer2.setImageResource(NationFlagHelper.getNationFlagRes(n2.id));
            binding.tvAnswer2.setText(n2.name);
            binding.ivAnswer3.setImageResource(NationFlagHelper.getNationFlagRes(n3.id));
            binding.tvAnswer3.setText(n3.name);
            binding.ivAnswer4.setImageResource(NationFlagHelper.getNationFlagRes(n4.id));
            binding.tvAnswer4.setText(n4.name);

            // The answer nation is reloaded from the database, and its border strings both place
            // the camera target and build the 3D outline.
            Nation n = DatabaseHelper.selectNationOne(this, quiz.getAnswerNation().id);
            ArrayList<String> nationBorders = DatabaseHelper.selectBorder(n.id);
            Nation nationCenter = generateNationCenterPoint(n.id, n.name, n.wikiUrl, n.lon, n.lat, nationBorders);
            Object3D nationBorder = renderer.createNationBorder(nationBorders);
            // The first question's border and center are held for the countdown's final tick;
            // every later question swaps the border and animates the rotation at once.
            if (quizIdx == 0) {
                startBorder = nationBorder;
            } else {
                renderer.setNationBorder(nationBorder);
                renderer.setAniRotate(nationCenter.lat, nationCenter.lon);
            }
            if (quizIdx == 0) {
                startLat = nationCenter.lat;
                startLng = nationCenter.lon;
            }
        }
    }

    private void runResult(boolean isOx) {
        // 입력값 O
        isInputWaiting = true;
        if (isOx) {
            score += 5;
            binding.ivQuizOx.setImageResource(R.drawable.o);
            binding.ivQuizOx.setVisibility(View.VISIBLE);
            playSound(mpSuccess);
        }
        // 입력값 X
        else {
            binding.ivQuizOx.setImageResource(R.drawable.x);
            binding.ivQuizOx.setVisibility(View.VISIBLE);
            playSound(mpFail);
        }
        // The score view is refreshed right after the score changes, before the worker thread
        // moves to the next question.
        binding.tvScore.setText(scoreFormat.format(score));

        // Start Thread
        new Thread() {
            public void run() {
                try {
                    // A wrong answer pauses 1.5 s, so its X mark stays visible longer than the 100
                    // ms pause after a right one.
                    if (isOx) {
                        Thread.sleep(100);
                    } else {
                        Thread.sleep(1500);
                    }
                    // True once the last question has been answered. The timer stops, message 100
                    // hides the mark, and message 500 follows 100 ms later. isInputWaiting stays
                    // true, so answers remain blocked until retry.
                    if (quizIdx >= quizList.size() - 1) {
                        // Game Clear
                        isRunTimer = false;
                        handler.sendEmptyMessage(100);
                        Thread.sleep(100);
                        handler.sendEmptyMessage(500);
                    } else {
                        // Next question; answers stay blocked until message 100 has moved to it
                        handler.sendEmptyMessage(100);
                        handler.post(() -> isInputWaiting = false);
                    }
                } catch (Exception e) {
                }
            }
        }.start();
    }

    private void runReady() {
        isRunReady = true;

        new Thread() {
            public void run() {
                // Sends ticks 3, 2, 1 and 0, one second apart, so "go" comes about 4 s after the
                // start. Clearing isRunReady from back or onDestroy ends the loop early.
                for (int i = 3; isRunReady && i >= 0; --i) {
                    try {
                        Thread.sleep(1000);
                        Bundle bundle = new Bundle();
                        bundle.putInt("READY", i);
                        Message msg = handler.obtainMessage();
                        msg.what = 300;
                        msg.setData(bundle);
                        handler.sendMessage(msg);

                        if (i == 3 || i == 2 || i == 1) {
                            playSound(mpReady);
                        } else {
                            // Tick 0 reveals the first question's border and turns the globe to
                            // it, at the same moment the overlay is hidden.
                            renderer.setNationBorder(startBorder);
                            renderer.setAniRotate(startLat, startLng);
                            playSound(mpGo);
                        }
                    } catch (Exception e) {
                    }
                }
                // Answer taps unlock only here, after the loop ends, not when tick 0 is handled.
                isRunReady = false;
            }
        }.start();
    }

    private void runTimer() {
        isRunTimer = true;

        // The clock's zero point; every tick measures from it.
        timeScore = Calendar.getInstance();
        new Thread() {
            public void run() {
                // Loops until isRunTimer is cleared by the last answer, by setTime reaching 300,
                // by back, or by onDestroy.
                while (isRunTimer) {
                    try {
                        Calendar cal = Calendar.getInstance();
                        // Elapsed seconds as a fraction: 12,345 ms gives 12.345, which the "000.0"
                        // pattern displays as "012.3".
                        double timeGap = (cal.getTimeInMillis() - timeScore.getTimeInMillis()) / 1000.0;
                        Bundle bundle = new Bundle();
                        bundle.putDouble("TIME", timeGap);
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

    private void playSound(MediaPlayer mp) {
        // Skips the sound when the players have been released or when sound is turned off in the
        // settings.
        if (mp == null) {
            return;
        }

        if (ConfHelper.getSoundOn(this) == false) {
            return;
        }

        new Thread() {
            public void run() {
                // Rewinds before starting, so a repeated sound such as the ready beep plays again
                // from the beginning.
                mp.seekTo(0);
                mp.start();
            }
        }.start();

    }

    private Nation generateNationCenterPoint(
        String id, String name, String wikiUrl, double lon, double lat,
        ArrayList<String> nationBorders
    ) {
        // 화면 중심 위치 계산 (지도 폴리곤들의 센터포인트)
        Nation nationA = new Nation(id, name, wikiUrl, lon, lat, -1.0, false);
        // Only when the stored lon and lat are both 0 does the loop pick a center. It then keeps
        // the center of the contour with the largest area: for areas 4, 10 and 7, the 10 contour
        // wins. Otherwise, or with no contours, the stored coordinates are returned unchanged.
        for (String surfaceStr : nationBorders) {
            Contour contour = new Contour(surfaceStr);
            if (lon == 0 && lat == 0 && nationA.area < contour.area()) {
                nationA.area = contour.area();
                Point pCenter = contour.getCenter();
                nationA.lon = pCenter.x;
                nationA.lat = pCenter.y;
            }
        }
        return nationA;
    }

    private void setScore(double score) {
        // Rounds to a whole number through the "0" pattern.
        String strScore = scoreFormat.format(score);
        binding.tvScore.setText(strScore);
    }

    private void setTime(double time) {
        String lang = getString(R.string.lang);

        // Arabic and Farsi use one combined clock view; the other languages spread the formatted
        // time over five one-character views.
        if ("AR".equals(lang) || "FA".equals(lang)) {
            binding.tvTime1.setVisibility(View.GONE);
            binding.tvTime2.setVisibility(View.GONE);
            binding.tvTime3.setVisibility(View.GONE);
            binding.tvTime4.setVisibility(View.GONE);
            binding.tvTime5.setVisibility(View.GONE);
            binding.tvTimeArFa.setVisibility(View.VISIBLE);

            if (time < 300) {
                String strTime = timeFormat.format(time);
                binding.tvTimeArFa.setText(strTime);
                // In the last ten seconds the clock blinks: red for the first half of each second,
                // white for the second half, so 295.2 is red and 295.7 is white; before that it is
                // white.
                if (time > 290 && time - (int)time < 0.5) {
                    binding.tvTimeArFa.setTextColor(Color.RED);
                } else {
                    binding.tvTimeArFa.setTextColor(Color.WHITE);
                }
            }
            else {
                // Reaching 300 s stops the timer, pins the display at 300.0, plays the game-over
                // sound and shows the panel that blocks answers.
                isRunTimer = false;
                String strTime = timeFormat.format(300);
                binding.tvTimeArFa.setText(strTime);
                playSound(mpGameOver);
                binding.llGameOver.setVisibility(View.VISIBLE);
            }
        }
        else {
            binding.tvTime1.setVisibility(View.VISIBLE);
            binding.tvTime2.setVisibility(View.VISIBLE);
            binding.tvTime3.setVisibility(View.VISIBLE);
            binding.tvTime4.setVisibility(View.VISIBLE);
            binding.tvTime5.setVisibility(View.VISIBLE);
            binding.tvTimeArFa.setVisibility(View.GONE);

            if (time < 300) {
                String strTime = timeFormat.format(time);
                // Below 1000 the "000.0" pattern always yields exactly five characters: 7.26
                // becomes "007.3", split as 0, 0, 7, '.' and 3.
                binding.tvTime1.setText(String.valueOf(strTime.charAt(0)));
                binding.tvTime2.setText(String.valueOf(strTime.charAt(1)));
                binding.tvTime3.setText(String.valueOf(strTime.charAt(2)));
                binding.tvTime4.setText(String.valueOf(strTime.charAt(3)));
                binding.tvTime5.setText(String.valueOf(strTime.charAt(4)));
                if (time > 290 && time - (int)time < 0.5) {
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
            }
            else {
                isRunTimer = false;
                String strTime = timeFormat.format(300);
                binding.tvTime1.setText(String.valueOf(strTime.charAt(0)));
                binding.tvTime2.setText(String.valueOf(strTime.charAt(1)));
                binding.tvTime3.setText(String.valueOf(strTime.charAt(2)));
                binding.tvTime4.setText(String.valueOf(strTime.charAt(3)));
                binding.tvTime5.setText(String.valueOf(strTime.charAt(4)));
                playSound(mpGameOver);
                binding.llGameOver.setVisibility(View.VISIBLE);
            }
        }
    }
}
