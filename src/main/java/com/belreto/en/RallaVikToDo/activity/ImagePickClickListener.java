/*
 * Opens the image picker with the MIP theme, passing the sign screen as the pick listener so that
 * chosen images come back to its onPickedSuccessfully method.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.view.View;

import com.belreto.qbitsapp.todo.cams.R;

import net.yazeed44.imagepicker.util.Picker;

class ImagePickClickListener implements View.OnClickListener {

    final SignActivity activity;

    ImagePickClickListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new Picker.Builder(activity.activity, activity, R.style.MIP_theme)
                .build()
                .startActivity();
    }
}
