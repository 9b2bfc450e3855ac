/*
 * Runs a timed flag bingo quiz on a 5x5 grid of 25 random flags. The centre card is asked first,
 * and the other 24 follow in shuffled order from a queue, each question offering four country
 * names. Worker threads for the countdown, the 0.1 s clock, the result delays and the bingo-chance
 * flash only post numbered messages to the main-thread handler, which changes the views and moves
 * the queue on through next. A right answer marks its card, while a wrong or skipped card goes to
 * the back of the queue. When the current card would complete a line, answering it right wins and
 * saves the time as the score; reaching 300 seconds ends the game instead.
 */
package com.rallevio.earth3d;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import com.rallevio.earth3d.databinding.ActivityQuizBingoBinding;
import com.rallevio.earth3d.helper.ADHelper;
import com.rallevio.earth3d.helper.ConfHelper;
import com.rallevio.earth3d.helper.DatabaseHelper;
import com.rallevio.earth3d.helper.DatabaseQuizScoreHelper;
import com.rallevio.earth3d.vo.FlagVo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

/**
 * Screen for the bingo quiz, and also the click listener for the answer, skip and overlay views.
 */
public class QuizBingoActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

    ActivityQuizBingoBinding binding;
    /**
     * Each player is created once in onCreate and replayed from the start by playSound.
     */
    MediaPlayer mpReady, mpGo, mpSuccess, mpFail, mpBingo, mpGameOver, mpButton;
    /**
     * timeFormat both draws and parses the clock, so a display like "045.3" reads back as 45.3;
     * readyFormat draws the countdown digit.
     */
    DecimalFormat timeFormat, readyFormat;
    /**
     * Moment the clock started, set by runTimer when the countdown reaches zero.
     */
    Calendar timeScore;
    /**
     * srcFlagList holds the 25 grid cards in row order (index = row * 5 + col) and backs the
     * adapter; answerFlagList is the question queue with the current card at index 0;
     * bingoChanceList holds the marked cards that would finish a line with the current card.
     */
    ArrayList<FlagVo> srcFlagList, bingoChanceList, answerFlagList;
    FlagVo answerVo;
    /**
     * Position 0 to 3 of the right name, matching tvAnswer1 to tvAnswer4.
     */
    int answerIdx;
    private ColorMatrixColorFilter grayFilter;
    /**
     * True when the current card, answered right, would finish at least one line and win.
     */
    boolean isBingoChance;
    int readyCount = 3;
    /**
     * Loop flags read by the countdown and clock threads; clearing them ends those loops.
     */
    boolean isRunReady = true;
    boolean isRunTimer = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQuizBingoBinding.inflate(getLayoutInflater());
        View v = binding.getRoot();
        setContentView(v);
        getSupportActionBar().hide();
        setSafeArea(binding.llRoot);

        // Lets the volume keys adjust the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        bingoChanceList = new ArrayList<>();

        mpReady = MediaPlayer.create(QuizBingoActivity.this, R.raw.ready);
        mpGo = MediaPlayer.create(QuizBingoActivity.this, R.raw.go);
        mpSuccess = MediaPlayer.create(QuizBingoActivity.this, R.raw.success_jingle);
        mpFail = MediaPlayer.create(QuizBingoActivity.this, R.raw.fail);
        mpBingo = MediaPlayer.create(QuizBingoActivity.this, R.raw.bingo);
        mpGameOver = MediaPlayer.create(QuizBingoActivity.this, R.raw.game_over);
        mpButton = MediaPlayer.create(QuizBingoActivity.this, R.raw.button);

        timeFormat = new DecimalFormat("000.0");
        setTime(0);

        readyFormat = new DecimalFormat("0");

        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 turns an image gray; used for the two preview flags and for unselected grid
        // cards.
        colorMatrix.setSaturation(0);
        grayFilter = new ColorMatrixColorFilter(colorMatrix);

        // 25 cards fill the 5x5 grid exactly, which the index arithmetic in getBingoChance relies
        // on.
        srcFlagList = DatabaseHelper.getRandomFlagList(QuizBingoActivity.this, 25);
        binding.tvTitle.setSelected(true);
        FlagAdapter adapter = new FlagAdapter(this,0, srcFlagList);
        binding.gvBingo.setAdapter(adapter);

        // Only the current question's flag stays in colour; the next two are shown gray as
        // previews.
        binding.ivQuiz2.setColorFilter(grayFilter);
        binding.ivQuiz3.setColorFilter(grayFilter);

        binding.tvAnswer1.setOnClickListener(this);
        binding.tvAnswer2.setOnClickListener(this);
        binding.tvAnswer3.setOnClickListener(this);
        binding.tvAnswer4.setOnClickListener(this);
        binding.tvNext.setOnClickListener(this);

        // The ready overlay covers the screen until the countdown reaches zero.
        binding.llReady.setVisibility(View.VISIBLE);
        binding.llReady.setOnClickListener(this);

        binding.ivQuizResult.setVisibility(View.GONE);
        binding.llResult.setVisibility(View.GONE);

        binding.rlBingo.setVisibility(View.GONE);
        binding.rlBingo.setOnClickListener(this);
        binding.tvBingoOk.setOnClickListener(this);

        binding.llBingoChance.setVisibility(View.GONE);

        binding.llGameOver.setVisibility(View.GONE);
        binding.llGameOver.setOnClickListener(this);
        binding.tvGameOverOk.setOnClickListener(this);

        // The first question is set up behind the ready overlay, and the countdown then starts the
        // clock.
        loadQuiz();
        runReady();

        // Back presses, and the two OK buttons through onBackPressed, stop both loops and the
        // players before finishing.
        getOnBackPressedDispatcher().addCallback(QuizBingoActivity.this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                isRunReady = false;
                isRunTimer = false;

                mpReady.stop();
                mpGo.stop();
                mpSuccess.stop();
                mpFail.stop();
                mpBingo.stop();
                mpGameOver.stop();

                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isRunReady = false;
        isRunTimer = false;
        // The players are released and cleared, so a sound a worker thread asks for later is
        // skipped in playSound.
        for(MediaPlayer mp : new MediaPlayer[]{ mpReady, mpGo, mpSuccess, mpFail, mpBingo, mpGameOver, mpButton }) if(mp != null) mp.release();
        mpReady = mpGo = mpSuccess = mpFail = mpBingo = mpGameOver = mpButton = null;
    }

    @Override
    public void onClick(View v) {
        // While the O or X mark is shown, clicks are ignored, so a question can't be answered or
        // skipped twice during the delay.
        if(binding.ivQuizResult.getVisibility() == View.VISIBLE) return;

        // Skipping calls next(false), which puts the current card at the back of the queue.
        if(v.equals(binding.tvNext)){
            next(false);
            playSound(mpButton);
        }
        else if(v.equals(binding.tvAnswer1)){
            // Button order matches answerIdx, so tvAnswer1 is right only when setQuiz put the
            // answer at index 0.
            if(answerIdx == 0) runResult(true);
            else runResult(false);
        }
        else if(v.equals(binding.tvAnswer2)){
            if(answerIdx == 1) runResult(true);
            else runResult(false);
        }
        else if(v.equals(binding.tvAnswer3)){
            if(answerIdx == 2) runResult(true);
            else runResult(false);
        }
        else if(v.equals(binding.tvAnswer4)){
            if(answerIdx == 3) runResult(true);
            else runResult(false);
        }
        else if(v.equals(binding.tvBingoOk) || v.equals(binding.tvGameOverOk)){
            // Both end screens share this path: an interstitial, then the same shutdown as a back
            // press.
            ADHelper.displayInterstitial(this);
            getOnBackPressedDispatcher().onBackPressed();
        }
        else if(v.equals(binding.llReady)){

        }
        else if(v.equals(binding.rlBingo)){

        }
        else if(v.equals(binding.llGameOver)){

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Builds the first question and the queue; it must run after srcFlagList is loaded.
     */
    private void loadQuiz(){
        // Index 12 is the centre of the grid (row 2, col 2), so the centre card is always asked
        // first.
        answerVo = srcFlagList.get(12);
        answerVo.isSelected = true;
        answerIdx = setQuiz(answerVo);

        answerFlagList = new ArrayList<>();
        for(int i = 0; i < srcFlagList.size(); i++){
            FlagVo flagVo = srcFlagList.get(i);
            if(!answerVo.id.equals(flagVo.id)){
                // The first card is appended directly; each later one goes in at any position,
                // the end included.
                if(answerFlagList.size() == 0){
                    answerFlagList.add(flagVo);
                }
                else {
                    // Inserting each card at a random index from 0 to the current size, end
                    // included, leaves the 24 other cards in shuffled order.
                    int idx = new Random().nextInt(answerFlagList.size() + 1);
                    answerFlagList.add(idx, flagVo);
                }
            }

        }
        // The centre card goes in front so it is the first question.
        answerFlagList.add(0, answerVo);

        // The three images show the current card and the next two in the queue.
        binding.ivQuiz.setImageBitmap(answerFlagList.get(0).getFlag(QuizBingoActivity.this));
        binding.ivQuiz2.setImageBitmap(answerFlagList.get(1).getFlag(QuizBingoActivity.this));
        binding.ivQuiz3.setImageBitmap(answerFlagList.get(2).getFlag(QuizBingoActivity.this));
    }

    /**
     * Moves the queue on: isAnswer true drops the current card for good, false sends it to the
     * back. It then sets the next question, redraws the grid and checks for a bingo chance.
     */
    private void next(boolean isAnswer){
        FlagVo first = answerFlagList.get(0);
        first.isSelected = false;
        answerFlagList.remove(first);
        if(!isAnswer){
            answerFlagList.add(first);
        }

        // With fewer than three cards queued the method returns here, leaving the question and
        // previews as they were.
        if(answerFlagList.size() < 3){
            return;
        }

        answerVo = answerFlagList.get(0);
        answerVo.isSelected = true;
        answerIdx = setQuiz(answerVo);

        ((FlagAdapter)binding.gvBingo.getAdapter()).notifyDataSetChanged();

        binding.ivQuiz.setImageBitmap(answerFlagList.get(0).getFlag(QuizBingoActivity.this));
        binding.ivQuiz2.setImageBitmap(answerFlagList.get(1).getFlag(QuizBingoActivity.this));
        binding.ivQuiz3.setImageBitmap(answerFlagList.get(2).getFlag(QuizBingoActivity.this));

        // The check runs for each new card, so the bingo-chance banner reflects the card just
        // shown.
        bingoChanceList = getBingoChance(answerVo);
        isBingoChance = bingoChanceList.size() > 0;
        if(isBingoChance){
            // Cancelling a running fade and resetting alpha restarts the fade-in from fully
            // transparent.
            binding.llBingoChance.animate().cancel();
            binding.llBingoChance.setAlpha(0.0f);
            binding.llBingoChance.setVisibility(View.VISIBLE);
            binding.llBingoChance.animate()
                    .setDuration(3000)
                    .alpha(1.0f)
            ;

            // After 300 ms, message 500 replaces the fade-in with a 3 second fade-out, so the
            // banner flashes.
            new Thread(){
                @Override
                public void run() {
                    try{
                        Thread.sleep(300);
                        handler.sendEmptyMessage(500);
                    }
                    catch (Exception e){
                        String msg = Log.getStackTraceString(e);
                        Log.e("ERR", msg);
                    }
                }
            }.start();
        }
        else{
            binding.llBingoChance.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the row, the column and, where the card lies on one, each diagonal through the
     * answer's grid position. For each line with exactly four marked cards, those four are added
     * to the result. For example, index 13 gives row 2 (cells 10 to 14) and col 3 (cells 3, 8, 13,
     * 18, 23), and no diagonal.
     */
    private ArrayList<FlagVo> getBingoChance(FlagVo answer){
        ArrayList<FlagVo> bingoList = new ArrayList<>();

        ArrayList<FlagVo> bingo = new ArrayList<>();
        int idx  = srcFlagList.indexOf(answer);
        int row  = idx / 5;
        int col  = idx % 5;

        int startIdx = 0;
        int doneCnt = 0;

        // check row
        startIdx = row * 5;
        bingo.clear();
        doneCnt = 0;
        for(int i = 0; i < 5; i++){
            FlagVo vo = srcFlagList.get(startIdx + i);
            if(vo.isBingo){
                bingo.add(vo);
                doneCnt++;
            }
        }
        // Four of five marked means the line is one card short; those four cards are kept for
        // highlighting.
        if(doneCnt == 4){
            bingoList.addAll(bingo);
        }

        // check col
        bingo.clear();
        doneCnt = 0;
        for(int i = 0; i < 5; i++){
            // Steps down the column in strides of 5, for col 3 giving 3, 8, 13, 18, 23.
            FlagVo vo = srcFlagList.get(col + (i * 5));
            if(vo.isBingo){
                bingo.add(vo);
                doneCnt++;
            }
        }
        if(doneCnt == 4) bingoList.addAll(bingo);

        // check nw - se
        if(idx == 0 || idx == 6 || idx == 12 || idx == 18 || idx == 24){
            bingo.clear();
            doneCnt = 0;
            for(int i = 0; i < 5; i++){
                FlagVo vo = srcFlagList.get(i * 6);
                if(vo.isBingo){
                    bingo.add(vo);
                    doneCnt++;
                }
            }
            if(doneCnt == 4) bingoList.addAll(bingo);
        }

        // check ne - sw
        if(idx == 4 || idx == 8 || idx == 12 || idx == 16 || idx == 20){
            bingo.clear();
            doneCnt = 0;
            for(int i = 0; i < 5; i++){
                FlagVo vo = srcFlagList.get(4 + (i * 4));
                if(vo.isBingo){
                    bingo.add(vo);
                    doneCnt++;
                }
            }
            if(doneCnt == 4) bingoList.addAll(bingo);
        }

        return bingoList;
    }

    /**
     * Fills the four answer buttons with the answer's name at a random position among the names
     * from getQuizList, and returns that position for onClick to check.
     */
    private int setQuiz(FlagVo answer){
        int idx = 0;
        ArrayList<FlagVo> list = DatabaseHelper.getQuizList(QuizBingoActivity.this, answer.id);

        // With no stored choices, four random flags are used instead.
        if(list.size() == 0){
            list = DatabaseHelper.getRandomFlagList(QuizBingoActivity.this, 4);

            FlagVo delVo = null;
            for(FlagVo vo : list){
                if(answer.id.equals(vo.id)){
                    delVo = vo;
                    break;
                }
            }
            // Removing the answer if it was drawn keeps its name from appearing twice.
            if(delVo != null) list.remove(delVo);

            // nextInt(4) gives 0 to 3, so the right name always lands on one of the four buttons.
            idx = new Random().nextInt(4);
            list.add(idx, answer);
        }
        else{
            idx = new Random().nextInt(4);
            list.add(idx, answer);
        }

        // Only the first four names are shown; any further entries get no button.
        for(int i = 0; i < list.size(); i++){
            FlagVo vo = list.get(i);
            if(i == 0) binding.tvAnswer1.setText(vo.name);
            if(i == 1) binding.tvAnswer2.setText(vo.name);
            if(i == 2) binding.tvAnswer3.setText(vo.name);
            if(i == 3) binding.tvAnswer4.setText(vo.name);
        }

        return idx;
    }

    /**
     * Posts 3, 2, 1 and then 0, one per second, as message 300, with the ready sound for 3 to 1
     * and the go sound for 0. The loop ends after 0 or when isRunReady is cleared.
     */
    private void runReady() {
        new Thread(){
            @Override
            public void run() {
                int cnt = 3;

                while (isRunReady){
                    if(cnt < 0) break;

                    try{
                        Thread.sleep(1000);

                        Bundle bundle = new Bundle();
                        bundle.putInt("READY", cnt);

                        Message msg = handler.obtainMessage();
                        msg.what = 300;
                        msg.setData(bundle);
                        handler.sendMessage(msg);

                        if(cnt == 3 || cnt == 2 || cnt == 1){
                            playSound(mpReady);
                        }
                        else{
                            playSound(mpGo);
                        }
                    }
                    catch (Exception e){

                    }
                    finally {
                        // Decrementing in finally moves the count on even when a step throws.
                        cnt--;
                    }
                }
            }
        }.start();
    }

    /**
     * timeScore is set on the calling thread before the loop starts, so the first tick already has
     * a start time.
     */
    private void runTimer() {
        timeScore = Calendar.getInstance();

        new Thread(){
            @Override
            public void run() {
                while (isRunTimer){
                    try{
                        Calendar endScore = Calendar.getInstance();
                        // Elapsed seconds, for example 45270 ms giving 45.27.
                        double time = (double)(endScore.getTimeInMillis() - timeScore.getTimeInMillis()) / (double)1000;

                        Bundle bundle = new Bundle();
                        bundle.putDouble("TIME", time);

                        Message msg = handler.obtainMessage();
                        msg.what = 400;
                        msg.setData(bundle);
                        handler.sendMessage(msg);

                        // About ten clock updates a second.
                        Thread.sleep(100);
                    }
                    catch (Exception e){
                        String msg = Log.getStackTraceString(e);
                        Log.e("ERR", msg);
                    }
                }
            }
        }.start();
    }

    /**
     * Reads the score back from the clock: the five digit views, or in AR and FA the single view
     * that setTime fills instead. If parsing fails it returns 300, the time limit.
     */
    private double getScore(){
        String score = "";
        score = score + binding.tvTime1.getText();
        score = score + binding.tvTime2.getText();
        score = score + binding.tvTime3.getText();
        score = score + binding.tvTime4.getText();
        score = score + binding.tvTime5.getText();
        String lang = getString(R.string.lang);
        if("AR".equals(lang) || "FA".equals(lang)) score = binding.tvTimeArFa.getText().toString();

        try{
            // "045.3" parses back to 45.3.
            return timeFormat.parse(score).doubleValue();
        }
        catch (Exception e){
            return 300;
        }
    }

    /**
     * Shows the result of one answer. A right answer on a bingo chance wins and saves the score.
     * Otherwise the card's o or x count goes up, the O or X mark is shown, and after a delay the
     * handler moves to the next question.
     */
    private void runResult(boolean isAnswer){
        // On a winning answer the bingo sound plays instead of the success sound.
        if(!isAnswer) playSound(mpFail);
        else if(!isBingoChance) playSound(mpSuccess);

        // Marks the card as part of the player's lines only when answered right.
        answerVo.isBingo = isAnswer;

        if(isBingoChance && isAnswer){
            // The winning card counts as right, so the saved details include it.
            answerVo.o++;
            // Stopping the clock first keeps the displayed time, which getScore reads, from
            // changing.
            isRunTimer = false;
            binding.lavBingoChance.setVisibility(View.GONE);
            binding.lavBingoChance.pauseAnimation();
            double score = getScore();

            binding.tvBingoScore.setText(timeFormat.format(score));

            binding.llResult.setVisibility(View.VISIBLE);
            binding.rlBingo.setVisibility(View.VISIBLE);
            binding.lavBingo.playAnimation();
            playSound(mpBingo);

            try{
                DecimalFormat scoreFormat = new DecimalFormat("000.0");
                // Orders the cards for the saved details, most wrong first; see QuizResultSorter.
                Collections.sort(srcFlagList, new QuizResultSorter());
                String scoreToDraw = scoreFormat.format(score);
                // The score is stored both as a whole number and as drawn text, so 45.3 becomes 45
                // and "045.3".
                int scoreId = DatabaseQuizScoreHelper.insertQuizScore(DatabaseQuizScoreHelper.QUIZ_TYPE_BINGO, (int)score, scoreToDraw);
                DatabaseQuizScoreHelper.insertQuizScoreDetails_Bingo(scoreId, DatabaseQuizScoreHelper.QUIZ_TYPE_BINGO, srcFlagList);
            }
            catch (Exception e){
                Toast.makeText(QuizBingoActivity.this, "Can't save the score result.", Toast.LENGTH_SHORT).show();
            }

            // Returning here skips the O or X mark and the queue advance, so play ends on the
            // bingo screen.
            return;
        }

        if(isAnswer){
            answerVo.o++;
            binding.ivQuizResult.setImageResource(R.drawable.o);
        }
        else{
            answerVo.x++;
            binding.ivQuizResult.setImageResource(R.drawable.x);
        }

        binding.ivQuizResult.setVisibility(View.VISIBLE);

        // A right answer moves on after 100 ms; a wrong one leaves the X visible for 1.5 s.
        new Thread(){
            @Override
            public void run() {
                try{
                    if(isAnswer){
                        Thread.sleep(100);
                        handler.sendEmptyMessage(100);
                    }
                    else{
                        Thread.sleep(1500);
                        handler.sendEmptyMessage(200);
                    }
                }
                catch (Exception e){

                }
            }
        }.start();
    }

    /**
     * Runs on the main thread and takes the worker threads' messages: 100 and 200 advance after a
     * right or wrong answer, 300 is a countdown step, 400 a clock tick, and 500 fades out the
     * bingo-chance banner.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 100){
                binding.ivQuizResult.setVisibility(View.GONE);
                next(true);
            }
            else if(msg.what == 200){
                binding.ivQuizResult.setVisibility(View.GONE);
                next(false);
            }
            else if(msg.what == 300){
                int cnt = msg.getData().getInt("READY");
                // A count above zero zooms its digit in; zero hides the ready overlay and starts
                // the clock.
                if(cnt > 0){
                    binding.tvReady.setText(readyFormat.format(cnt));
                    binding.tvReady.setScaleX(0);
                    binding.tvReady.setScaleY(0);
                    binding.tvReady.animate()
                            .scaleX(1)
                            .scaleY(1)
                    ;
                }
                else{
                    binding.tvReady.setScaleX(1);
                    binding.tvReady.setScaleY(1);
                    binding.llReady.setVisibility(View.GONE);

                    runTimer();
                }
            }
            else if(msg.what == 400){
                double time = msg.getData().getDouble("TIME");
                setTime(time);
            }
            else if(msg.what == 500){
                binding.llBingoChance.animate().cancel();
                binding.llBingoChance.setAlpha(1.0f);
                binding.llBingoChance.setVisibility(View.VISIBLE);
                binding.llBingoChance.animate()
                        .setDuration(3000)
                        .alpha(0.0f)
                ;
            }
        }
    };

    /**
     * Rewinds and starts the player on a new thread each time, so repeated sounds restart from the
     * beginning. Does nothing when sound is turned off in settings or the player is released.
     */
    private void playSound(MediaPlayer mp){
        if(mp == null || !ConfHelper.getSoundOn(QuizBingoActivity.this)) return;

        new Thread(){
            @Override
            public void run() {
                mp.seekTo(0);
                mp.start();
            }
        }.start();
    }

    /**
     * Draws the clock from elapsed seconds, as five single-character views or, for AR and FA, one
     * view. From 290 s on the digits blink; at 300 s the clock stops at 300.0 and the game-over
     * overlay appears.
     */
    private void setTime(double time){
        String[] arfa = { "AR", "FA" };
        String lang = getString(R.string.lang);
        boolean isArFa = false;
        for(String s : arfa){
            if(s.equals(lang)){
                isArFa = true;
                break;
            }
        }

        if(isArFa){
            binding.tvTime1.setVisibility(View.GONE);
            binding.tvTime2.setVisibility(View.GONE);
            binding.tvTime3.setVisibility(View.GONE);
            binding.tvTime4.setVisibility(View.GONE);
            binding.tvTime5.setVisibility(View.GONE);
            binding.tvTimeArFa.setVisibility(View.VISIBLE);

            if(time < 300){
                String result = timeFormat.format(time);
                binding.tvTimeArFa.setText(result);

                if(time > 290){
                    // True in the first half of each second, so 291.3 shows red and 291.7 white,
                    // blinking once a second.
                    boolean blinking = time - ((int)time) < 0.5;
                    if(blinking) binding.tvTimeArFa.setTextColor(Color.RED);
                    else binding.tvTimeArFa.setTextColor(Color.WHITE);
                }
            }
            else{
                // Clearing isRunTimer ends the clock thread's loop, and 300 is drawn in place of
                // the real time.
                isRunTimer = false;
                String result = timeFormat.format(300);
                binding.tvTimeArFa.setText(result);

                playSound(mpGameOver);
                binding.llResult.setVisibility(View.VISIBLE);
                binding.llGameOver.setVisibility(View.VISIBLE);
            }
        }
        else{
            binding.tvTime1.setVisibility(View.VISIBLE);
            binding.tvTime2.setVisibility(View.VISIBLE);
            binding.tvTime3.setVisibility(View.VISIBLE);
            binding.tvTime4.setVisibility(View.VISIBLE);
            binding.tvTime5.setVisibility(View.VISIBLE);
            binding.tvTimeArFa.setVisibility(View.GONE);

            if(time < 300){
                String result = timeFormat.format(time);
                // timeFormat gives five characters below 1000 s, for example 45.27 giving "045.3",
                // one per view.
                binding.tvTime1.setText(String.valueOf(result.charAt(0)));
                binding.tvTime2.setText(String.valueOf(result.charAt(1)));
                binding.tvTime3.setText(String.valueOf(result.charAt(2)));
                binding.tvTime4.setText(String.valueOf(result.charAt(3)));
                binding.tvTime5.setText(String.valueOf(result.charAt(4)));

                if(time > 290){
                    boolean blinking = time - ((int)time) < 0.5;
                    if(blinking){
                        binding.tvTime1.setTextColor(Color.RED);
                        binding.tvTime2.setTextColor(Color.RED);
                        binding.tvTime3.setTextColor(Color.RED);
                        binding.tvTime4.setTextColor(Color.RED);
                        binding.tvTime5.setTextColor(Color.RED);
                    }
                    else{
                        binding.tvTime1.setTextColor(Color.WHITE);
                        binding.tvTime2.setTextColor(Color.WHITE);
                        binding.tvTime3.setTextColor(Color.WHITE);
                        binding.tvTime4.setTextColor(Color.WHITE);
                        binding.tvTime5.setTextColor(Color.WHITE);
                    }
                }
            }
            else{
                isRunTimer = false;
                String result = timeFormat.format(300);
                binding.tvTime1.setText(String.valueOf(result.charAt(0)));
                binding.tvTime2.setText(String.valueOf(result.charAt(1)));
                binding.tvTime3.setText(String.valueOf(result.charAt(2)));
                binding.tvTime4.setText(String.valueOf(result.charAt(3)));
                binding.tvTime5.setText(String.valueOf(result.charAt(4)));

                playSound(mpGameOver);
                binding.llResult.setVisibility(View.VISIBLE);
                binding.llGameOver.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Draws each grid card: the current question in colour and spinning, marked cards in colour,
     * and the rest gray and faded. Cards in bingoChanceList get a separate background.
     */
    private class FlagAdapter extends ArrayAdapter<FlagVo> {

        private ArrayList<FlagVo> items;

        public FlagAdapter(Context context, int textViewResourceId, ArrayList<FlagVo> items) {
            super(context, textViewResourceId, items);
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled view when offered one and only inflates a new item otherwise.
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.bingo_grid_item, null);
            } 
            FlagVo o = items.get(position); 
            ImageView iv_flag = v.findViewById(R.id.iv_flag);
            iv_flag.setImageBitmap(o.getFlagIcon(getContext()));

            if(o.isSelected){
                iv_flag.setBackgroundResource(R.drawable.shape_flag_card_sel);
                iv_flag.setColorFilter(null);
                iv_flag.setAlpha(1.0f);
                // Spins to 360 degrees; the else branch resets rotation to 0, so a card spins
                // again each time it becomes current.
                iv_flag.animate()
                        .rotationY(360)
                ;
            }
            else{
                iv_flag.setBackgroundResource(R.drawable.shape_flag_card);
                iv_flag.setColorFilter(grayFilter);
                iv_flag.setAlpha(0.3f);
                iv_flag.setRotationY(0);
            }

            // Marked cards stay in full colour even when not selected.
            if(o.isBingo){
                iv_flag.setColorFilter(null);
                iv_flag.setAlpha(1.0f);
            }

            // Applied last, so this background takes the place of the selected or normal one.
            if(bingoChanceList != null && bingoChanceList.contains(o)){
                iv_flag.setBackgroundResource(R.drawable.shape_flag_card_bingo);
            }
            return v; 
        }
    }

    /**
     * Orders by x count descending, then o count descending, then name ascending; for example x 2
     * comes before x 1, and at equal x an o of 3 comes before an o of 1.
     */
    private class QuizResultSorter implements Comparator<FlagVo> {
        @Override
        public int compare(FlagVo vo1, FlagVo vo2) {
            int ret1 = vo1.x > vo2.x ? -1 : vo1.x < vo2.x ? 1 : 0;
            if(ret1 != 0) return ret1;

            int ret2 = vo1.o > vo2.o ? -1 : vo1.o < vo2.o ? 1 : 0;
            if(ret2 != 0) return ret2;

            return vo1.name.compareTo(vo2.name);
        }
    }
}
