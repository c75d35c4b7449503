/*
 * Shows or hides the password in RegisterActivity's passEt and switches the eye icon in passView.
 * It keeps the visibility state in the activity's showPass flag.
 */
package com.rallavik.license.ui.activity;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import app.resources.DrawableIds;

final class PasswordToggleClick implements View.OnClickListener {



    @Override public final void onClick(View view) {
        boolean shown;
        if(this.activity.showPass) {
            activity.passEt.setTransformationMethod(new PasswordTransformationMethod());
            // Changing the transformation method resets the cursor, so it is moved back to the end
            // of the text.
            activity.passEt.setSelection(this.activity.passEt.getText().toString().length());
            // The drawable is cleared before the new resource is set, so the image view drops the
            // previous icon.
            activity.passView.setImageDrawable(null);
            activity.passView.setImageResource(DrawableIds.ic_hide);
            shown = false;
        } else {
            activity.passEt.setTransformationMethod(null);
            activity.passEt.setSelection(this.activity.passEt.getText().toString().length());
            activity.passView.setImageDrawable(null);
            activity.passView.setImageResource(DrawableIds.ic_show);
            shown = true;
        }

        // showPass is the same flag ConfirmPasswordToggleClick reads and writes, so each toggle's
        // next action depends on whichever toggle was pressed last.
        this.activity.showPass = shown;
    }

    PasswordToggleClick(RegisterActivity activity) {
        this.activity = activity;
    }

    final  RegisterActivity activity;
}
