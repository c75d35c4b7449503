/*
 * Callback that receives a new DeliveryRecord through onNewMessage.
 */
package com.belreto.en.RallaVikToDo.chat;

import com.belreto.en.RallaVikToDo.model.DeliveryRecord;

public interface NewMessageListener {
    void onNewMessage(DeliveryRecord chatnMessage);
}
