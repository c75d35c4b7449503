/*
 * Once the write-card dialog is shown, gives its positive button (getButton(-1)) a
 * WriteCardListener built from this object. This object's fields hold the activity, the dialog,
 * the block and message inputs, and the UiHelper.WriteCardListener to report to. Setting the
 * handler after show replaces the button's default click handling.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

final class WriteCardDialogShowListener
    implements android.content.DialogInterface.OnShowListener
{

    public void onShow(DialogInterface dialoginterface)
    {
        ((AlertDialog)dialoginterface).getButton(-1).setOnClickListener(new WriteCardListener(this));
    }

    final Activity activity;
    final AlertDialog dialog;
    final EditText messageInput;
    final EditText blockInput;
    final UiHelper.WriteCardListener listener;





    WriteCardDialogShowListener(Activity activity1, EditText edittext, EditText edittext1, UiHelper.WriteCardListener writecardlistener, AlertDialog alertdialog)
    {
        
        activity = activity1;
        // The constructor's second argument is the block input and the third is the message input.
        blockInput = edittext;
        messageInput = edittext1;
        listener = writecardlistener;
        dialog = alertdialog;
        
    }
}
