/*
 * Once the store-key dialog is shown, gives its positive button (getButton(-1)) a
 * WriteCardConfirmListener, which reads the block and key inputs held here. The handler is set
 * after show because the dialog's buttons are available from then on. Replacing the handler this
 * way also stops the button from dismissing the dialog on its own.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

final class StoreKeyDialogShowListener
    implements android.content.DialogInterface.OnShowListener
{

    public void onShow(DialogInterface dialoginterface)
    {
        ((AlertDialog)dialoginterface).getButton(-1).setOnClickListener(new WriteCardConfirmListener(this));
    }

    final Activity activity;
    final AlertDialog dialog;
    final EditText keyInput;
    final EditText blockInput;
    final UiHelper.KeyEntryListener listener;





    StoreKeyDialogShowListener(AlertDialog alertdialog, Activity activity1, EditText edittext, EditText edittext1, UiHelper.KeyEntryListener keyentrylistener)
    {
        
        dialog = alertdialog;
        activity = activity1;
        // The constructor's third argument is the block input and the fourth is the key input, the
        // reverse of the field order above.
        blockInput = edittext;
        keyInput = edittext1;
        listener = keyentrylistener;
        
    }
}
