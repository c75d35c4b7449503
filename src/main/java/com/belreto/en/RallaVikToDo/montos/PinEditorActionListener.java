/*
 * Editor action handler for the first-pin dialog opened by PinFirstDialogOpener. When the
 * keyboard's done action arrives, it checks the typed pin and stores it in the row's Mount. It
 * then draws the closed lock and blue mask the same way MontosAdapter does, and closes the dialog.
 */
package com.belreto.en.RallaVikToDo.montos;

import android.app.Dialog;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.belreto.qbitsapp.todo.cams.R;

class PinEditorActionListener implements TextView.OnEditorActionListener {
    final Dialog dialog;
    final EditText input;
    final PinFirstDialogOpener owner;

    PinEditorActionListener(PinFirstDialogOpener owner, EditText editText, Dialog dialog) {
        this.owner = owner;
        this.input = editText;
        this.dialog = dialog;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 6 is EditorInfo.IME_ACTION_DONE. Other actions return false so that their default
        // handling runs.
        if (actionId == 6) {
            if (this.input.getText().toString().isEmpty()) {
                this.input.setError(this.owner.holder.adapter.context.getResources().getString(R.string.require_field));
                this.input.requestFocus();
            } else if (this.input.getText().toString().length() < 4) {
                this.input.setError(this.owner.holder.adapter.context.getResources().getString(R.string.pinlength));
                this.input.requestFocus();
            } else {
                // The write uses owner.position, so it targets the Mount the row was bound to when
                // the dialog opened.
                this.owner.holder.adapter.contacts.get(this.owner.position).setPin(this.input.getText().toString());
                this.owner.holder.lockView.setBackgroundResource(R.drawable.ic_lock_black_24px);
                SpannableStringBuilder spanTxt = new SpannableStringBuilder();
                spanTxt.append("");
                int start = spanTxt.length();
                spanTxt.append("* * * *");
                int end = spanTxt.length();
                // 33 is Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, the same flag bind uses.
                spanTxt.setSpan(new ForegroundColorSpan(Color.BLUE), start, end, 33);
                this.owner.holder.pinView.setText(spanTxt);
                this.owner.holder.pinView.clearFocus();
                this.dialog.dismiss();
            }
            // True consumes the done action even when validation fails, so the dialog stays open
            // showing its error.
            return true;
        }
        return false;
    }
}
