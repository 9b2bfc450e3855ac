/*
 * Title-less dialog on a transparent window showing the subscribe layout. After dismissal, isStart
 * tells a caller whether the start button closed it (true) or the close icon did (false).
 */
package com.rallevio.earth3d.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.rallevio.earth3d.databinding.DialogSubscribeBinding;

public class SubscribeDialog extends Dialog {
    private DialogSubscribeBinding binding;
    /**
     * Stays false until the start button is tapped; the close icon sets it back to false.
     */
    private boolean isStart = false;

    public SubscribeDialog(Context ctx) {
        super(ctx);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //Dialog 배경을 투명 처리
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding = DialogSubscribeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivClose.setOnClickListener(v -> {
            dismiss();
            isStart = false;
        });
        
        binding.tvStart.setOnClickListener(v -> {
            isStart = true;
            dismiss();
        });
    }

    public boolean isStart() {
        return isStart;
    }
}
