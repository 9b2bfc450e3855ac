package com.rallevio.earth3d;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rallevio.earth3d.helper.QuizHelper;

import java.util.ArrayList;

public class QuizAct_Lyout extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_quiz);

		// Replaces the shared static list on every create, so any earlier quiz entries are dropped.
		QuizHelper.quizList = new ArrayList<>();
		QuizHelper.quizList.add(QuizHelper.getQuiz(this));
		QuizHelper.quizList.add(QuizHelper.getQuiz(this));
		QuizHelper.quizList.add(QuizHelper.getQuiz(this));

		// Runs after the three entries are added.
		startActivity(new Intent(this, QuizScoreActivity.class));
	}
}
