/*
 * Cycles the pad's minimum stroke width through 1x, 2x and 3x the base scale on each click, using
 * the size label text as the current state. For example, with scale 1 the label "1x" sets a 2 dp
 * width and changes the label to "2x". Any other label text leaves both unchanged.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.view.View;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class StrokeWidthClickListener implements View.OnClickListener {

    final SignActivity signActivity;

    StrokeWidthClickListener(SignActivity signActivity) {
        this.signActivity = signActivity;
    }

    @Override
    public void onClick(View v) {
        switch (signActivity.strokeSizeText.getText().toString()){
            case "1x": signActivity.signaturePad.setMinWidth(AppUtils2.dpToPx(2f*signActivity.scale,signActivity.activity)); signActivity.strokeSizeText.setText("2x"); break;
            case "2x": signActivity.signaturePad.setMinWidth(AppUtils2.dpToPx(3f*signActivity.scale,signActivity.activity)); signActivity.strokeSizeText.setText("3x"); break;
            // From 3x it wraps back to a single scale.
            case "3x": signActivity.signaturePad.setMinWidth(AppUtils2.dpToPx(signActivity.scale,signActivity.activity)); signActivity.strokeSizeText.setText("1x"); break;
        }
    }
}
