package com.belreto.en.RallaVikToDo.chat;

import com.belreto.en.RallaVikToDo.model.DeliveryRecord;

public interface MessageListener2 {
    void onNewMessage(DeliveryRecord chatnMessage);
}
