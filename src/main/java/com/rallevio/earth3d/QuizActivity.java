/*
 * Shows the quiz menu over a touch-rotatable skybox and opens the chosen quiz screen. onCreate
 * places a Rajawali SurfaceView driven by SkyboxRenderer into the skybox layout and passes
 * one-finger touches to the renderer's gesture listener. It also registers this activity as the
 * click listener for six menu items. The renderer is kept in step with the activity through
 * onPause, onResume and onDestroy. The sound item flips a stored preference, and setSoundOnOff
 * redraws its icon and label from that stored value.
 */
package com.rallevio.earth3d;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.rallevio.earth3d.databinding.ActivityQuizBinding;
import com.rallevio.earth3d.helper.ADHelper;
import com.rallevio.earth3d.helper.ConfHelper;

import java.util.Random;

import org.rajawali3d.view.ISurface;
import org.rajawali3d.view.SurfaceView;

public class QuizActivity extends BaseActivity  implements View.OnClickListener {
    ActivityQuizBinding binding;
    SkyboxRenderer renderer;
    /**
     * Five globe images; each time the screen is created, one is picked at random for the boundary
     * quiz item.
     */
    int[] menuGlobeIdArr = { R.drawable.menu_globe_africa, R.drawable.menu_globe_americas, R.drawable.menu_globe_asia, R.drawable.menu_globe_europe, R.drawable.menu_globe_oceania };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQuizBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().hide();
        setSafeArea(binding.llRoot);

        // Skybox가 보일 화면(SurfaceView)를 만든다.
        renderer = new SkyboxRenderer(this, R.drawable.skybox3);
        // Gesture events are handed to the listener supplied by the renderer, which reacts to
        // drags on the skybox.
        final GestureDetector gestureDetector = new GestureDetector(this, renderer.getGestureListener());
        SurfaceView sv = new SurfaceView(this);
        sv.setFrameRate(60.0);
        // Draws frames only when the view is marked dirty rather than continuously.
        sv.setRenderMode(ISurface.RENDERMODE_WHEN_DIRTY);
        sv.setSurfaceRenderer(renderer);
        binding.llSkybox.addView(sv);
        binding.llSkybox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 손가락 하나로 Touch하고 있을 때만 해당 Gesture의 상태를 체크한다.
                if(event.getPointerCount() == 1) {
                    gestureDetector.onTouchEvent(event);
                }
                // Returns true for every event, including ignored multi-finger ones, so touches on
                // the skybox never reach other handlers.
                return true;
            }
        });

        binding.llMenuFlag.setOnClickListener(this);
        binding.llMenuBoundary.setOnClickListener(this);
        binding.llMenuCapital.setOnClickListener(this);
        binding.llMenuBingo.setOnClickListener(this);
        binding.llMenuScore.setOnClickListener(this);
        binding.llMenuSound.setOnClickListener(this);
        // nextInt(length) yields 0 to 4, which is always a valid index into the array.
        int idx = new Random().nextInt(menuGlobeIdArr.length);
        binding.ivMenuBoundary.setImageResource(menuGlobeIdArr[idx]);
        // The initial icon and label come from the stored sound setting.
        setSoundOnOff();
        ADHelper.settingAd(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the renderer together with the activity; onResume resumes it the same way.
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
        // Recycling the renderer is its last use, after the activity itself has been torn down.
        renderer.recycle();
    }

    @Override
    public void onClick(View view) {
        // Menu items are matched by identity against the binding; five of them open a quiz screen
        // on top of this menu, which stays in the back stack.
        if(view.equals(binding.llMenuFlag)) {
            Intent intent = new Intent(this, QuizFlagActivity.class);
            startActivity(intent);
        }
        else if(view.equals(binding.llMenuBoundary)) {
            Intent intent = new Intent(this, QuizBoundaryActivity.class);
            startActivity(intent);
        }
        else if(view.equals(binding.llMenuCapital)) {
            Intent intent = new Intent(this, QuizCapitalActivity.class);
            startActivity(intent);
        }
        else if(view.equals(binding.llMenuBingo)) {
            Intent intent = new Intent(this, QuizBingoActivity.class);
            startActivity(intent);
        }
        else if(view.equals(binding.llMenuScore)) {
            Intent intent = new Intent(this, QuizScoreActivity.class);
            startActivity(intent);
        }
        else if(view.equals(binding.llMenuSound)) {
            // The negated value is saved first, so setSoundOnOff reads back the new state.
            ConfHelper.saveSoundOn(this, !ConfHelper.getSoundOn(this));
            setSoundOnOff();
        }

    }

    private void setSoundOnOff() {
        // The same stored flag drives both the icon and the text, so the two always agree.
        if(ConfHelper.getSoundOn(QuizActivity.this)) {
            binding.ivMenuSound.setImageResource(R.drawable.menu_quiz_sound_on);
            binding.tvMenuSound.setText("SOUND ON");
        } else {
            binding.ivMenuSound.setImageResource(R.drawable.menu_quiz_sound_off);
            binding.tvMenuSound.setText("SOUND OFF");
        }
    }

}
