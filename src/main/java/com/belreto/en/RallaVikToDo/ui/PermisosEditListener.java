/*
 * Opens PermisosTemporalesActivity with the screen's tempContacts under the "list" extra. It
 * starts it for a result with request code 1, so the answer returns to PermisosActivity's result
 * handler under that code.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.Intent;
import android.view.View;

class PermisosEditListener implements View.OnClickListener {

    final PermisosActivity activity;

    PermisosEditListener(PermisosActivity permisosActivity) {
        this.activity = permisosActivity;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PermisosTemporalesActivity.class);
        intent.putExtra("list", activity.tempContacts);
        activity.startActivityForResult(intent, 1);
    }
}
