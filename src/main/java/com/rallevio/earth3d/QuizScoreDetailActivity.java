package com.rallevio.earth3d;

import android.os.Bundle;

public class QuizScoreDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        throw new UnsupportedOperationException("issue 7");
    }
}
