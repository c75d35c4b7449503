/*
 * Write-button handler for the card write dialog. It hides the keyboard, parses the block number
 * and message from the dialog's inputs, and reports them to the listener if one is set. It
 * dismisses the dialog at the end.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.view.View;

class WriteCardListener implements View.OnClickListener {

    final WriteCardDialogShowListener state;

    WriteCardListener(WriteCardDialogShowListener state) {
        this.state = state;
    }

    @Override
    public void onClick(View view) {
        UiHelper.hideKeyboard(view, this.state.activity);

        try {
            // An empty or non-numeric block field throws NumberFormatException, which the catch
            // turns into onInvalidInput; "12 " parses as 12 after trim.
            int block = Integer.parseInt(this.state.blockInput.getText().toString().trim());
            String message = this.state.messageInput.getText().toString().trim();

            if (this.state.listener != null) {
                this.state.listener.onWriteRequested(block, message);
            }
        } catch (Exception e) {
            if (this.state.listener != null) {
                this.state.listener.onInvalidInput();
            }

            com.orhanobut.logger.Logger.e("showWriteCardDialog: " + e.getMessage());
        }

        // Reached after both the success path and the invalid-input path, so the dialog closes
        // either way.
        this.state.dialog.dismiss();
    }
}
