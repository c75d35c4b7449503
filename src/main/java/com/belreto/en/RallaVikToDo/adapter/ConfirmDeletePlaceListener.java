/*
 * Runs after the delete-location confirmation. On success it removes the place's category record
 * and then the place itself from the database, closes the dialog held by the owning adapter, and
 * posts a LoadEvent so that subscribers reload.
 */
package com.belreto.en.RallaVikToDo.adapter;

import com.belreto.en.RallaVikToDo.events.LoadEvent;
import com.belreto.en.RallaVikToDo.model.CategoryPlace;
import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import org.greenrobot.eventbus.EventBus;

class ConfirmDeletePlaceListener implements AppUtils2.ResultCallback
{
    final DeletePlaceClickListener clickListener;

    ConfirmDeletePlaceListener(DeletePlaceClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public void resultDialog(boolean isSuccess, String contraseña)
    {
        if (isSuccess)
        {
            // The record handed to delete is built from the polygon id alone, with an empty string
            // and 0L filling the other constructor arguments.
            CategoryPlace categoryPlace = new CategoryPlace("",clickListener.visits.getPolygonUuid(), 0L);
            DatabaseHelper.getCategoryPickUpTable().delete(categoryPlace);
            Place place = DatabaseHelper.getPlaceTable().get(clickListener.visits.getPolygonUuid());
            DatabaseHelper.getPlaceTable().delete(place);
            clickListener.holder.adapter.dialog.dismiss();
            // Posted last, after both deletes and the dismiss, so that any reload it triggers
            // reads the database once the place is already gone.
            EventBus.getDefault().post(new LoadEvent());
        }
    }
}
