/*
 * Handles the answer to the remove-favorite confirmation. On success it lowers the adapter's
 * contador, clears the completed flag, saves the item through the device-control table and redraws
 * its row.
 */
package com.belreto.en.RallaVikToDo.adapter;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class DeleteFavoriteConfirmListener implements AppUtils2.ResultCallback
{
    final FavoriteClickListener clickHandler;

    DeleteFavoriteConfirmListener(FavoriteClickListener clickHandler)
    {
        this.clickHandler = clickHandler;
    }

    @Override
    public void resultDialog(boolean isSuccess, String contraseña)
    {
        if (isSuccess)
        {
            // Adding a favorite sets contador to 1, so this decrement brings it back to 0, and
            // FavoriteClickListener then allows a new favorite again.
            clickHandler.holder.adapter.contador--;
            clickHandler.favorite.setCompleted(false);
            DatabaseHelper.getDeviceControlTable().insert(clickHandler.favorite);
            clickHandler.holder.adapter.notifyItemChanged(clickHandler.position);
        }
    }
}
