/*
 * Click handler that forwards each click on its view to changePass on the held
 * UpdatePasswordActivity.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.view.View;

final class UpdatePasswordClickListener implements View.OnClickListener {
   final UpdatePasswordActivity activity;
    @Override
    public final void onClick(View it){
         activity.changePass();
    }
    UpdatePasswordClickListener(UpdatePasswordActivity activity){
        this.activity = activity;
    }
}
