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

import com.rallevio.earth3d.databinding.ActivityQuizFlagBinding;
import com.rallevio.earth3d.helper.ADHelper;
import com.rallevio.earth3d.helper.ConfHelper;
import com.rallevio.earth3d.helper.DatabaseQuizScoreHelper;
import com.rallevio.earth3d.helper.NationFlagHelper;
import com.rallevio.earth3d.helper.QuizHelper;
import com.rallevio.earth3d.vo.Nation;
import com.rallevio.earth3d.vo.Quiz;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class QuizFlagActivity extends BaseActivity implements View.OnClickListener {

	ActivityQuizFlagBinding binding;

	// 사운드
	MediaPlayer mpFail;
	MediaPlayer mpGameOver;
	MediaPlayer mpGo;
	MediaPlayer mpReady;
	MediaPlayer mpResult;
	MediaPlayer mpSuccess;

	DecimalFormat timeFormat;
	DecimalFormat scoreFormat;
	Calendar timeScore;

	int score = 0;    // 현재 퀴즈 점수
	int quizIdx = -1; // 현재 퀴즈 번호
	ArrayList<Quiz> quizList = null; // 퀴즈 리스트
	boolean isInputWaiting = false; // 퀴즈 정답 입력 중인지 여부
	int resultScoreId = -1;  // 퀴즈 스코어 아이디
	String resultScore = ""; // 퀴즈 스코어
	String resultTime = ""; // 퀴즈 걸린시간

	boolean isRunReady = false;	// 초기설정 실행여부
	boolean isRunTimer = false;	// 타이머 실행여부
	boolean isRewardAd = false; // 보상형 광고 시청여부

	// 핸들러
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// [100] O, X 결과 화시 및 다음 퀴즈 설정
			if(msg.what == 100) {
				// O, X 결과 화면 숨기기
				binding.ivQuizOx.setVisibility(View.GONE);
				// 퀴즈 데이터 설정하기
				setQuiz();
			}// [100] O, X 결과 화시 및 다음 퀴즈 설정 ---------

			// [300] Ready
			else if(msg.what == 300) {
				// Ready 카운트 설정
				int ready = msg.getData().getInt("READY");
				// A ready value above 0 shows the count growing from scale 0. The value 0 resets
				// the scale, hides the ready panel and starts the timer.
				if(ready > 0) {
					binding.tvReady.setText(scoreFormat.format(ready));
					binding.tvReady.setScaleX(0.0f);
					binding.tvReady.setScaleY(0.0f);
					binding.tvReady.animate().scaleX(1.0f).scaleY(1.0f);
				}
				// Finish Ready & Start Timer
				else {
					binding.tvReady.setScaleX(1.0f);
					binding.tvReady.setScaleY(1.0f);
					binding.llReady.setVisibility(View.GONE);
					// 타이머 실행
					runTimer();
				}
			}// [300] Ready ---------
			// [400] Timer
			else if(msg.what == 400) {
				double time = msg.getData().getDouble("TIME");
				// 시간 설정
				setTime(time);
			}// [400] Timer ---------
			// [500] 끝났을 때 결과
			else if(msg.what == 500) {
				// Progress Bar 설정
				binding.pbProgress.setProgress(quizList.size());
				// 결과 점수
				resultScore = scoreFormat.format(score);
				binding.tvResultScore.setText(resultScore);
				// 결과 시간
				resultTime = "";
				String lang = getString(R.string.lang);
				// In AR and FA the time is shown in one view. Other languages join the five
				// single-character views, which gives the same "000.0" text.
				if("AR".equals(lang) || "FA".equals(lang)) {
					resultTime += binding.tvTimeArFa.getText();
				}else{
					resultTime += binding.tvTime1.getText();
					resultTime += binding.tvTime2.getText();
					resultTime += binding.tvTime3.getText();
					resultTime += binding.tvTime4.getText();
					resultTime += binding.tvTime5.getText();
				}
				binding.tvResultTime.setText(resultTime);
				// 사운드 플레이
				playSound(mpResult);
				// 결과 화면 보이기
				binding.rlResult.setVisibility(View.VISIBLE);
				// 데이터 베이스 저장
				try {
					// The score row has to be inserted first, because its id links the detail
					// rows. If saving fails, only a toast is shown and resultScoreId stays -1.
					resultScoreId = DatabaseQuizScoreHelper.insertQuizScore(
							DatabaseQuizScoreHelper.QUIZ_TYPE_FLAG, score, resultTime
					);
					DatabaseQuizScoreHelper.insertQuizScoreDetails(
							resultScoreId, DatabaseQuizScoreHelper.QUIZ_TYPE_FLAG, quizList
					);
				}catch(Exception e) {
					Toast.makeText(QuizFlagActivity.this, "Can't save the score result.", Toast.LENGTH_SHORT).show();
				}
			}// [500] 끝났을 때 결과 ---------
		}
	}; // 핸들러


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityQuizFlagBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		// 액션바 숨기기
		getSupportActionBar().hide();

		// 전체레이아웃 안전영역 설정
		setSafeArea(binding.llRoot);

		// 퀴즈 데이터 가져오기
		quizList = QuizHelper.getQuizList(this);

		// Time 포멧 및 시간설정
		timeFormat = new DecimalFormat("000.0");
		setTime(0);

		// Score 포멧 및 점수설정
		scoreFormat = new DecimalFormat("0");
		setScore(0);

		// 초기 설정 사운드
		mpReady = MediaPlayer.create(this, R.raw.ready);
		mpGo = MediaPlayer.create(this, R.raw.go);
		mpSuccess = MediaPlayer.create(this, R.raw.success_jingle);
		mpFail = MediaPlayer.create(this, R.raw.fail);
		mpResult = MediaPlayer.create(this, R.raw.bingo);
		mpGameOver = MediaPlayer.create(this, R.raw.game_over);

		// Progress Bar 설정
		binding.pbProgress.setProgress(0);
		// The progress bar counts quizzes. setQuiz sets it to quizIdx, and message 500 fills it
		// with the full size.
		binding.pbProgress.setMax(quizList.size());

		// 퀴즈 버튼 리스너
		binding.tvAnswer1.setOnClickListener(this);
		binding.tvAnswer2.setOnClickListener(this);
		binding.tvAnswer3.setOnClickListener(this);
		binding.tvAnswer4.setOnClickListener(this);

		// Ready 화면 설정
		binding.llReady.setVisibility(View.VISIBLE);

		// O, X 화면 설정
		binding.ivQuizOx.setVisibility(View.GONE);

		// Game Over화면 설정
		binding.llGameOver.setVisibility(View.GONE);
		binding.tvGameOverOk.setOnClickListener(this);

		// 결과화면 설정
		binding.rlResult.setVisibility(View.GONE);
		binding.tvResultOk.setOnClickListener(this);
		binding.tvResultDetail.setOnClickListener(this);
		binding.tvRetry.setOnClickListener(this);

		// 퀴즈 설정 및 레디 설정
		setQuiz();
		runReady();

		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				// The activity only closes while no score has been saved (resultScoreId == -1).
				// Once a result exists, back only stops the ready and timer loops.
				if(resultScoreId == -1) finish();
				isRunReady = false;
				isRunTimer = false;
			}
		});

	}


	@Override
    protected void onDestroy() {
        super.onDestroy();
		// These flags stop the background countdown and timer loops after the activity is
		// destroyed.
		isRunReady = false;
		isRunTimer = false;
		// The players are released and cleared, so a sound a worker thread asks for later is
		// skipped by playSound's null check.
		for(MediaPlayer mp : new MediaPlayer[] { mpReady, mpGo, mpSuccess, mpFail, mpResult, mpGameOver }) if(mp != null) mp.release();
		mpReady = mpGo = mpSuccess = mpFail = mpResult = mpGameOver = null;
    }


	/**
	 * The interstitial is requested before finishing. retry() loads a new one for the next exit.
	 */
	private void showAdNBack() {
		// 전면 광고 표시 후 종료
		ADHelper.displayInterstitial(this);
		finish();
	}// showAdNBack() ----------------------------------------------------------



	@Override
	public void onClick(View v) {
		boolean isOk = false;
		if (v.equals(binding.tvAnswer1)) {
			// Answers are ignored during the countdown, while a previous answer is being shown,
			// and on the game-over or result screens.
			if (isRunReady || isInputWaiting || binding.llGameOver.getVisibility()==View.VISIBLE||binding.rlResult.getVisibility()==View.VISIBLE) return;
			isOk = quizList.get(quizIdx).setOx(0);
		}
		else if (v.equals(binding.tvAnswer2)) {
			if (isRunReady || isInputWaiting || binding.llGameOver.getVisibility()==View.VISIBLE||binding.rlResult.getVisibility()==View.VISIBLE) return;
			isOk = quizList.get(quizIdx).setOx(1);
		}
		else if (v.equals(binding.tvAnswer3)) {
			if (isRunReady || isInputWaiting || binding.llGameOver.getVisibility()==View.VISIBLE||binding.rlResult.getVisibility()==View.VISIBLE) return;
			isOk = quizList.get(quizIdx).setOx(2);
		}
		else if(v.equals(binding.tvAnswer4)) {
			if (isRunReady || isInputWaiting || binding.llGameOver.getVisibility()==View.VISIBLE||binding.rlResult.getVisibility()==View.VISIBLE) return;
			isOk = quizList.get(quizIdx).setOx(3);
		}
		else if(v.equals(binding.tvGameOverOk)) {
			showAdNBack();
			return;
		}
		else if(v.equals(binding.tvResultOk)) {
			showAdNBack();
			return;
		}
		else if(v.equals(binding.tvResultDetail)) {
			Intent intent = new Intent(this, QuizScoreDetailActivity.class);
			intent.putExtra("ID", resultScoreId);
			intent.putExtra("SCORE", resultScore);
			intent.putExtra("TIME", resultTime);
			startActivity(intent);
			return;
		}
		else if(v.equals(binding.tvRetry)) {
			retry();
			return;
		}
		else {
			return; // 아무것도 안함
		}

		runResult(isOk);
	}// onClick() ----------------------------------------------------------



	private void retry() {
		// Ready 화면 설정
		binding.llReady.setVisibility(View.VISIBLE);
		// O, X 화면 설정
		binding.ivQuizOx.setVisibility(View.GONE);
		// Game Over화면 설정
		binding.llGameOver.setVisibility(View.GONE);
		// 결과화면 설정
		binding.rlResult.setVisibility(View.GONE);

		// 퀴즈 문제 새로 섞기
		ArrayList<Quiz> quizNewList = new ArrayList<>();
		// Each pass removes one random quiz from quizList and adds it to quizNewList, so after n
		// passes quizList is empty. addAll then refills it with the same quizzes in a new order.
		// mix() is called on each quiz.
		for(int i = quizList.size() - 1; i >= 0; i--) {
			Random rand = new Random();
			int ridx = rand.nextInt(quizList.size());
			Quiz quiz = quizList.get(ridx);
			quizList.remove(quiz);
			quiz.mix();
			quizNewList.add(quiz);
		}
		quizList.addAll(quizNewList);

		// 데이터베이스 초기화
		DatabaseQuizScoreHelper.deleteQuizScore(resultScoreId);
		DatabaseQuizScoreHelper.deleteQuizScoreDetails(resultScoreId);

		// 변수 초기화 및 설정
		quizIdx = -1;
		isInputWaiting = false;
		score = 0;
		resultScoreId = -1; // 퀴즈 스코어 아이디
		setScore(0);
		setQuiz();
		binding.tvReady.setText("");

		// 레디
		runReady();

		ADHelper.loadAdmobInterstitialAd(this);

	}// retry() ----------------------------------------------------------------------



	// 퀴즈 데이터 설정하기
	private void setQuiz() {
		// quizIdx starts at -1, so the first call shows quiz 0. Once past the end it returns
		// without changing the views.
		quizIdx++;
		if(quizIdx >= quizList.size()) return;

		// 현재 퀴즈 데이터 가져오기
		Quiz quiz = quizList.get(quizIdx);

		Nation answerNation = quiz.getAnswerNation();
		Nation nation1 = quiz.getNation(0);
		Nation nation2 = quiz.getNation(1);
		Nation nation3 = quiz.getNation(2);
		Nation nation4 = quiz.getNation(3);

		// Progress Bar 설정
		binding.pbProgress.setProgress(quizIdx);

		// 문제와 답변 설정하기
		binding.ivQuiz.setImageResource(NationFlagHelper.getNationFlagRes(answerNation.id));
		binding.tvAnswer1.setText(nation1.name);
		binding.tvAnswer2.setText(nation2.name);
		binding.tvAnswer3.setText(nation3.name);
		binding.tvAnswer4.setText(nation4.name);

	}// setQuiz() ------------------------------------------------------------



	// 결과화면 실행
	private void runResult(boolean isOk) {
		isInputWaiting = true;
		if(isOk) {
			// Each correct answer adds 5 points, and there is no penalty for a wrong one.
			score += 5;
			binding.ivQuizOx.setImageResource(R.drawable.o);
			binding.ivQuizOx.setVisibility(View.VISIBLE);
			playSound(mpSuccess);
		}
		else {
			binding.ivQuizOx.setImageResource(R.drawable.x);
			binding.ivQuizOx.setVisibility(View.VISIBLE);
			playSound(mpFail);
		}

		setScore(score);

		new Thread() {
			public void run() {
				try {
					// Only the worker thread's sleep differs by outcome: about 0.1 s after a right
					// answer and 1.5 s after a wrong one, so the X mark stays up longer.
					// isInputWaiting stays true for that whole pause, and until message 100 has
					// moved to the next quiz, so extra taps are dropped.
					if(isOk) Thread.sleep(100);
					else Thread.sleep(1500);
					// 다음 퀴즈 설정
					if(quizIdx >= quizList.size() - 1) {
						// 타이머 중지
						isRunTimer = false;
						// 결과화면 설정
						handler.sendEmptyMessage(100);
						// The short pause lets message 100 run first. That hides the O/X mark
						// before message 500 shows the result screen. On the last quiz, setQuiz()
						// only moves quizIdx past the end.
						Thread.sleep(100);
						handler.sendEmptyMessage(500);
					}
					else {
						handler.sendEmptyMessage(100);
						handler.post(() -> isInputWaiting = false);
					}
				}catch(Exception e) {}
			}
		}.start();

	}// runResult() --------------------------------------------------



	// Ready
	private void runReady() {
		isRunReady = true;

		new Thread() {
			public void run() {
				int startCnt = 3;
				// With startCnt 3 this sends READY values 3, 2, 1, 0, one per second, and each
				// step plays a sound. The value 0 plays the "go" sound and makes the handler start
				// the timer. Clearing isRunReady ends the countdown early.
				for(int ready = startCnt; isRunReady && ready >= 0; ready--) {
					try {
						Thread.sleep(1000);
						// 핸들러에 메시지 전달
						Bundle bd = new Bundle();
						bd.putInt("READY", ready);
						android.os.Message msg = handler.obtainMessage();
						msg.what = 300;
						msg.setData(bd);
						handler.sendMessage(msg);
						// Ready 사운드
						if(ready == 3 || ready == 2 || ready == 1) playSound(mpReady);
						else playSound(mpGo);
					}catch(Exception e) {}
				}
				// Timer는 핸들러에서 처리함
				isRunReady = false;
			}
		}.start();

	}// runReady() -------------------------------------------------------------



	// Timer
	private void runTimer() {
		isRunTimer = true;

		timeScore = Calendar.getInstance();

		new Thread() {
			public void run() {
				while(isRunTimer) {
					try {
						// The elapsed time is measured from timeScore, not added up per tick, so
						// late ticks do not drift. For example, a 12 345 ms difference gives
						// 12.345 s, and setTime shows it as "012.3".
						long timeDiff = (Calendar.getInstance().getTimeInMillis()
								- timeScore.getTimeInMillis());
						double time = timeDiff / 1000.0;
						// 핸들러에 메시지 전달
						Bundle bd = new Bundle();
						bd.putDouble("TIME", time);
						android.os.Message msg = handler.obtainMessage();
						msg.what = 400;
						msg.setData(bd);
						handler.sendMessage(msg);
						// The UI is refreshed about every 100 ms until isRunTimer is cleared by
						// the last answer, the 300 s limit, back, or onDestroy.
						Thread.sleep(100);
					}catch(Exception e) {
						Log.e("ERR", Log.getStackTraceString(e));
					}
				}
			}
		}.start();

	}// runTimer() ------------------------------------------------------



	// 사운드 플레이 하기
	private void playSound(MediaPlayer mp) {
		// A player that failed to create (null) or sound switched off means nothing plays.
		// Playback restarts from 0 so a sound that is already playing starts over.
		if(mp == null || !ConfHelper.getSoundOn(this)) return;

		// 사운드 재생하기
		new Thread() {
			public void run() {
				mp.seekTo(0);
				mp.start();
			}
		}.start();

	}// playSound() ---------------------------------------------------------



	// Score 설정
	private void setScore(double score) {
		String scoreString = scoreFormat.format(score);
		binding.tvScore.setText(scoreString);

	}// setScore() -----------------------------------------------------



	// Time 설정
	private void setTime(double time) {
		String lang = getString(R.string.lang);
		if("AR".equals(lang) || "FA".equals(lang)) {
			// Time View 설정
			binding.tvTime1.setVisibility(View.GONE);
			binding.tvTime2.setVisibility(View.GONE);
			binding.tvTime3.setVisibility(View.GONE);
			binding.tvTime4.setVisibility(View.GONE);
			binding.tvTime5.setVisibility(View.GONE);
			binding.tvTimeArFa.setVisibility(View.VISIBLE);

			// 시간 설정
			if(time < 300) {
				String timeString = timeFormat.format(time);
				binding.tvTimeArFa.setText(timeString);
				// 종료시간 10초 전은 빨간색으로 변경
				double intPart = (int) time;
				double timeDiff = time - intPart;
				if(time > 290.0 && timeDiff < 0.5) {
					binding.tvTimeArFa.setTextColor(Color.RED);
				}else {
					binding.tvTimeArFa.setTextColor(Color.WHITE);
				}
			}
			else {
				isRunTimer = false;
				String timeString = timeFormat.format(300);
				binding.tvTimeArFa.setText(timeString);
				playSound(mpGameOver);
				// 게임오버 표시
				binding.llGameOver.setVisibility(View.VISIBLE);
			}

		}else{
			// Time View 설정
			binding.tvTime1.setVisibility(View.VISIBLE);
			binding.tvTime2.setVisibility(View.VISIBLE);
			binding.tvTime3.setVisibility(View.VISIBLE);
			binding.tvTime4.setVisibility(View.VISIBLE);
			binding.tvTime5.setVisibility(View.VISIBLE);
			binding.tvTimeArFa.setVisibility(View.GONE);

			// 시간 설정
			if(time < 300) {
				String timeString = timeFormat.format(time);
				// timeFormat "000.0" always gives five characters, such as "042.7", so each of the
				// five views gets one character and the decimal point sits in tvTime4.
				binding.tvTime1.setText(String.valueOf(timeString.charAt(0)));
				binding.tvTime2.setText(String.valueOf(timeString.charAt(1)));
				binding.tvTime3.setText(String.valueOf(timeString.charAt(2)));
				binding.tvTime4.setText(String.valueOf(timeString.charAt(3)));
				binding.tvTime5.setText(String.valueOf(timeString.charAt(4)));
				// 종료시간 10초 전은 빨간색으로 변경
				double intPart = (int) time;
				double timeDiff = time - intPart;
				if(time > 290.0 && timeDiff < 0.5) {
					binding.tvTime1.setTextColor(Color.RED);
					binding.tvTime2.setTextColor(Color.RED);
					binding.tvTime3.setTextColor(Color.RED);
					binding.tvTime4.setTextColor(Color.RED);
					binding.tvTime5.setTextColor(Color.RED);
				}else {
					binding.tvTime1.setTextColor(Color.WHITE);
					binding.tvTime2.setTextColor(Color.WHITE);
					binding.tvTime3.setTextColor(Color.WHITE);
					binding.tvTime4.setTextColor(Color.WHITE);
					binding.tvTime5.setTextColor(Color.WHITE);
				}
			}
			else {
				isRunTimer = false;
				String timeString = timeFormat.format(300);
				binding.tvTime1.setText(String.valueOf(timeString.charAt(0)));
				binding.tvTime2.setText(String.valueOf(timeString.charAt(1)));
				binding.tvTime3.setText(String.valueOf(timeString.charAt(2)));
				binding.tvTime4.setText(String.valueOf(timeString.charAt(3)));
				binding.tvTime5.setText(String.valueOf(timeString.charAt(4)));
				playSound(mpGameOver);
				// 게임오버 표시
				binding.llGameOver.setVisibility(View.VISIBLE);
			}

		}

	}// setTime() -------------------------------------------------------------------------------



}
