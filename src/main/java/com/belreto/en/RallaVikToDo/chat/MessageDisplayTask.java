/*
 * Runnable that shows a message in the chat activity when run, but only if isSameChat accepts it;
 * other messages are skipped.
 */
package com.belreto.en.RallaVikToDo.chat;

import com.belreto.en.RallaVikToDo.model.DeliveryRecord;

final class MessageDisplayTask implements java.lang.Runnable {

    MessageDisplayTask(ChatActivity activity, DeliveryRecord message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run(){
        if (activity.isSameChat(message)) {
            activity.displayMessage(message);
        }
    }

    final ChatActivity activity;
    final DeliveryRecord message;
}
