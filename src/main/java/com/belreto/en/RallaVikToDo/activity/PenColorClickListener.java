/*
 * Toggles the signature pen between its default colour and the alpha colour resource, and swaps
 * the reset button icon between its white and black variants. colorResetActive records the current
 * state: true means the pen uses the alpha colour and the button shows the black icon, and the
 * next click restores defaultPenColorRes.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.belreto.qbitsapp.todo.cams.R;

class PenColorClickListener implements View.OnClickListener {

    final SignActivity signActivity;

    PenColorClickListener(SignActivity signActivity) {
        this.signActivity = signActivity;
    }

    @Override
    public void onClick(View v) {
        if(signActivity.colorResetActive){
            signActivity.clearColorButton.setBackground(ContextCompat.getDrawable(signActivity.activity, R.drawable.ic_format_color_reset_white_24dp));
            signActivity.signaturePad.setPenColorRes(signActivity.defaultPenColorRes);
            signActivity.colorResetActive = false;
        }else{
            signActivity.clearColorButton.setBackground(ContextCompat.getDrawable(signActivity.activity, R.drawable.ic_format_color_reset_black_24dp));
            signActivity.signaturePad.setPenColorRes(R.color.alpha);
            signActivity.colorResetActive = true;
        }
    }
}
