package com.rallevio.earth3d;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.rallevio.earth3d.helper.DatabaseQuizScoreHelper;
import com.rallevio.earth3d.helper.NationFlagHelper;
import com.rallevio.earth3d.vo.QuizScoreDetail;

/**
 * One saved game: the score and time passed as extras, then each question's country with its
 * flag and an O or X.
 */
public class QuizScoreDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the ranking screen's layout and row builder.
        setContentView(R.layout.activity_quiz_score);
        getSupportActionBar().hide();
        LinearLayout llList = findViewById(R.id.ll_list);
        setSafeArea(llList);

        // A missing extra shows as "null" through string concatenation.
        QuizScoreActivity.addRow(this, llList, 0, "SCORE  " + getIntent().getStringExtra("SCORE"), 0);
        QuizScoreActivity.addRow(this, llList, 0, "TIME  " + getIntent().getStringExtra("TIME"), 0);
        // -1 stands when no ID was passed.
        for (QuizScoreDetail detail : DatabaseQuizScoreHelper.selectQuizScoreDetailList(getIntent().getIntExtra("ID", -1))) {
            // O for a right answer, X for a wrong one.
            QuizScoreActivity.addRow(this, llList, NationFlagHelper.getNationFlagRes(detail.id), detail.name,
                    detail.isOk ? R.drawable.o : R.drawable.x);
        }
    }
}
