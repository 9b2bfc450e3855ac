package com.rallevio.earth3d;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallevio.earth3d.helper.DatabaseQuizScoreHelper;
import com.rallevio.earth3d.helper.NationFlagHelper;
import com.rallevio.earth3d.vo.QuizScoreDetail;
import com.rallevio.earth3d.vo.QuizScoreRank;

/**
 * The rankings of each quiz type, then the most-missed countries. A ranking row opens its
 * details with the same extras the games pass.
 */
public class QuizScoreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_score);
        getSupportActionBar().hide();
        LinearLayout llList = findViewById(R.id.ll_list);
        setSafeArea(llList);

        // This order is the order of the sections on screen.
        String[] types = { DatabaseQuizScoreHelper.QUIZ_TYPE_FLAG, DatabaseQuizScoreHelper.QUIZ_TYPE_BOUNDARY,
                DatabaseQuizScoreHelper.QUIZ_TYPE_CAPITAL, DatabaseQuizScoreHelper.QUIZ_TYPE_BINGO };
        for (String type : types) {
            // A section header: the type name, with no flag and no mark.
            addRow(this, llList, 0, type, 0);
            for (QuizScoreRank rank : DatabaseQuizScoreHelper.selectQuizScoreList(type)) {
                // Rank, score, time and created, joined by spaces.
                View row = addRow(this, llList, 0, rank.rank + ".  " + rank.score + "  " + rank.time + "  " + rank.created, 0);
                // Each pass of the loop has its own rank, so each row opens its own game.
                row.setOnClickListener(v -> {
                    Intent intent = new Intent(this, QuizScoreDetailActivity.class);
                    intent.putExtra("ID", rank.id);
                    // Sent as a String, since the detail screen reads it with getStringExtra.
                    intent.putExtra("SCORE", String.valueOf(rank.score));
                    intent.putExtra("TIME", rank.time);
                    startActivity(intent);
                });
            }
        }

        addRow(this, llList, 0, "WRONG", 0);
        for (QuizScoreDetail wrong : DatabaseQuizScoreHelper.selectWrongQuizScoreDetailList()) {
            // The flag, the total of misses, then the misses per quiz type.
            addRow(this, llList, NationFlagHelper.getNationFlagRes(wrong.id), wrong.name + "  " + wrong.wrongCnt
                    + "  (FLAG " + wrong.flagWrongCnt + ", BOUNDARY " + wrong.boundaryWrongCnt
                    + ", CAPITAL " + wrong.capitalWrongCnt + ", BINGO " + wrong.bingoWrongCnt + ")", 0);
        }
    }

    /** Adds one quiz_score_item row; a resource id of 0 leaves that image out. */
    static View addRow(Activity act, LinearLayout list, int flagRes, String text, int oxRes) {
        // Inflated against the list for its layout params but not attached; it is added below.
        View row = act.getLayoutInflater().inflate(R.layout.quiz_score_item, list, false);
        ImageView ivFlag = row.findViewById(R.id.iv_flag);
        ImageView ivOx = row.findViewById(R.id.iv_ox);
        // GONE takes no room, so the text moves into the image's place.
        if (flagRes == 0) ivFlag.setVisibility(View.GONE);
        else ivFlag.setImageResource(flagRes);
        if (oxRes == 0) ivOx.setVisibility(View.GONE);
        else ivOx.setImageResource(oxRes);
        ((TextView) row.findViewById(R.id.tv_text)).setText(text);
        list.addView(row);
        return row;
    }
}
