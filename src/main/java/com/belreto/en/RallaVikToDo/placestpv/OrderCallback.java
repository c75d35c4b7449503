/*
 * Handles the server reply to the group cancel request sent by SendOrderClickListener. Both
 * outcomes show a toast and dismiss that listener's dialog. Only success also updates the order
 * service with the cancelled phone list and the listener's position, then shares a reservation
 * update for the fragment's reservation id.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.network.CloudApi;

import java.util.List;

class OrderCallback
        implements CloudApi.ResultCallback
{
    final SendOrderClickListener clickListener;
    final List items;

    OrderCallback(SendOrderClickListener clickListener, List items)
    {
        this.clickListener = clickListener;
        this.items = items;
    }

    @Override
    public void onFailed(String reason)
    {
        Toast.makeText(clickListener.land.getContext(), reason, Toast.LENGTH_SHORT).show();
        clickListener.dialog.dismiss();
    }

    @Override
    public void onFinished(Object result)
    {
        // Success must carry a String message; the cast fails for any other result type.
        String msg = (String) result;
        Toast.makeText(clickListener.land.getContext(), msg, Toast.LENGTH_SHORT).show();
        clickListener.land.groupAdapter.updateOrder(items, clickListener.position);
        ToDoSharing.shareAccountReservationUpdate(clickListener.land.activityId);
        clickListener.dialog.dismiss();
    }
}
