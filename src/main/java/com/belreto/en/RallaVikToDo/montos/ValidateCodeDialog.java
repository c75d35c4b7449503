/*
 * Runnable that handles a scan message. It logs the message and clears the activity's scanning
 * flag. Unless the message reports a stopped scan, it then opens a code dialog whose buttons use
 * DismissClickListener and ConfirmMountClickListener. ConfirmMountClickListener later uses the
 * kept message as the new Mount's jid and note.
 */
package com.belreto.en.RallaVikToDo.montos;

import android.app.Dialog;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.belreto.qbitsapp.todo.cams.R;

class ValidateCodeDialog implements Runnable {
    final AddMoneyToContact activity;
    final String message;

    ValidateCodeDialog(AddMoneyToContact activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        com.orhanobut.logger.Logger.d(this.message + "\n");
        this.activity.scanning = false;
        String cad = "Stopped scan successfully!";
        // The stop confirmation only resets the flag; any other message opens the dialog.
        if (this.message.equals(cad)) {
            return;
        }

        final Dialog dialog = new Dialog(this.activity);
        // 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.layout_validate_code);
        EditText input = (EditText) dialog.findViewById(com.belreto.bsdn900wallet.R.id.pin);
        input.requestFocus();

        Button yesBtn = (Button) dialog.findViewById(R.id.btn_yes);
        Button noBtn = (Button) dialog.findViewById(R.id.btn_no);

        noBtn.setOnClickListener(new DismissClickListener(this, dialog));

        yesBtn.setOnClickListener(new ConfirmMountClickListener(this, input, dialog));

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The window's current attributes are copied first so that only width and height change.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the dialog takes the full width, and its
        // height fits the content.
        layoutParams.width = -1;
        layoutParams.height = -2;

        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }
}
