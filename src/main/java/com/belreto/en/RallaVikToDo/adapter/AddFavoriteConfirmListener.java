/*
 * Handles the answer to the add-favorite confirmation dialog. On success it marks the clicked item
 * completed, saves it through the device-control table and redraws only that row.
 */
package com.belreto.en.RallaVikToDo.adapter;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class AddFavoriteConfirmListener implements AppUtils2.ResultCallback
{
    final FavoriteClickListener clickHandler;

    AddFavoriteConfirmListener(FavoriteClickListener clickHandler)
    {
        this.clickHandler = clickHandler;
    }

    @Override
    public void resultDialog(boolean isSuccess, String contraseña)
    {
        if (isSuccess)
        {
            // Setting contador to 1 makes FavoriteClickListener refuse any further additions with
            // a toast until a delete lowers it back to 0.
            clickHandler.holder.adapter.contador = 1;
            clickHandler.favorite.setCompleted(true);
            DatabaseHelper.getDeviceControlTable().insert(clickHandler.favorite);
            clickHandler.holder.adapter.notifyItemChanged(clickHandler.position);
        }
    }
}
