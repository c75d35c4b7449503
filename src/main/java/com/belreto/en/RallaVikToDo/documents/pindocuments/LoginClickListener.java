/*
 * Checks the two PIN fields in a fixed order and starts DoInBack with the PIN only when every
 * check passes. On the first failing check it focuses that field, clears it and sets an error
 * message on it.
 */
package com.belreto.en.RallaVikToDo.documents.pindocuments;

import android.view.View;

import com.belreto.qbitsapp.todo.cams.R;

class LoginClickListener implements View.OnClickListener {

    final LockedCompatActivity activity;

    LoginClickListener(LockedCompatActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String pass = activity.passField.getText().toString();
        String repass = activity.repassField.getText().toString();

        // Empty checks come before length checks, so a pass of 123 with an empty repass reports
        // the empty repass, not the short pass.
        if (pass.isEmpty()){
            activity.passField.requestFocus();
            activity.passField.setText("");
            activity.passField.setError(activity.getResources().getString(R.string.require_field));
        } else if (repass.isEmpty()) {
            activity.repassField.requestFocus();
            activity.repassField.setText("");
            activity.repassField.setError(activity.getResources().getString(R.string.require_field));
        } else if (pass.length() < 4){
            activity.passField.requestFocus();
            activity.passField.setText("");
            activity.passField.setError(activity.getResources().getString(R.string.longitud));
        } else if (repass.length() < 4) {
            activity.repassField.requestFocus();
            activity.repassField.setText("");
            activity.repassField.setError(activity.getResources().getString(R.string.longitud));
        } else if (!pass.equals(repass)){
            activity.passField.requestFocus();
            activity.passField.setText("");
            activity.repassField.setText("");
            activity.passField.setError(activity.getResources().getString(R.string.campos));
        } else {
            // init async task
            activity.new DoInBack().execute(pass);
        }
    }
}
