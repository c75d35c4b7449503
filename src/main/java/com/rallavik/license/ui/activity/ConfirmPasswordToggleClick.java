/*
 * Shows or hides the text in RegisterActivity's confirmPassEt and switches the icon in
 * confirmPassView. It reads and flips the activity's showPass flag, the same flag
 * PasswordToggleClick uses for the main password field.
 */
package com.rallavik.license.ui.activity;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import app.resources.DrawableIds;

final class ConfirmPasswordToggleClick implements View.OnClickListener {


    @Override public final void onClick(View view) {
        boolean shown;
        if(this.activity.showPass) {
            activity.confirmPassEt.setTransformationMethod(new PasswordTransformationMethod());
            // Replacing the transformation method moves the cursor, so it is put back after the
            // last character.
            activity.confirmPassEt.setSelection(this.activity.confirmPassEt.getText().toString().length());
            activity.confirmPassView.setImageDrawable(null);
            activity.confirmPassView.setImageResource(DrawableIds.ic_hide);
            shown = false;
        } else {
            activity.confirmPassEt.setTransformationMethod(null);
            activity.confirmPassEt.setSelection(this.activity.confirmPassEt.getText().toString().length());
            activity.confirmPassView.setImageDrawable(null);
            activity.confirmPassView.setImageResource(DrawableIds.ic_show);
            shown = true;
        }

        // The stored state is the opposite of what was read, so two presses in a row bring the
        // field back to where it started.
        this.activity.showPass = shown;
    }

    ConfirmPasswordToggleClick(RegisterActivity activity) {
        this.activity = activity;
    }

    final RegisterActivity activity;
}
