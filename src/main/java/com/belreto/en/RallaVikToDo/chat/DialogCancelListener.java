/*
 * Button listener that cancels its dialog; the shared INSTANCE suits any dialog, since each click
 * supplies the dialog.
 */
package com.belreto.en.RallaVikToDo.chat;

import android.content.DialogInterface;

final class DialogCancelListener implements android.content.DialogInterface.OnClickListener {

    DialogCancelListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which){
        dialog.cancel();
    }

    public static final DialogCancelListener INSTANCE = new DialogCancelListener();
}
