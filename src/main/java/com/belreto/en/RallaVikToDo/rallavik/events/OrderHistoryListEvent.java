/*
 * Holds an ArrayList of OrderData by reference, readable both through the public field and through
 * getWaiters.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

import com.belreto.en.RallaVikToDo.waiter.model.OrderData;

import java.util.ArrayList;

public class OrderHistoryListEvent {
    public ArrayList<OrderData> waiters;
    public OrderHistoryListEvent(ArrayList<OrderData> waiters) {
        this.waiters = waiters;
    }

    public ArrayList<OrderData> getWaiters() {
        return waiters;
    }
}
