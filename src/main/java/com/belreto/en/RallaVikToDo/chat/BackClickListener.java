/*
 * Click listener that makes a tap act like the back action by calling the chat activity's
 * onBackPressed.
 */
package com.belreto.en.RallaVikToDo.chat;

import android.view.View;

final class BackClickListener implements android.view.View.OnClickListener {

    BackClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v){
        activity.onBackPressed();
    }

    final ChatActivity activity;
}
