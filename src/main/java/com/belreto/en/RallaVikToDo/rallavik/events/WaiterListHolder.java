/*
 * Same shape as OrderHistoryListEvent: an OrderData ArrayList held by reference, readable through
 * the public field or getWaiters.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

import com.belreto.en.RallaVikToDo.waiter.model.OrderData;

import java.util.ArrayList;

public class WaiterListHolder {
    public ArrayList<OrderData> waiters;
    public WaiterListHolder(ArrayList<OrderData> waiters) {
        this.waiters = waiters;
    }

    public ArrayList<OrderData> getWaiters() {
        return waiters;
    }
}
