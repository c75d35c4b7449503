/*
 * Opens a delete confirmation dialog when a place row is tapped, passing itself to
 * ConfirmDeletePlaceListener. That listener reads the holder and visits fields to delete the place
 * and to close the adapter's dialog.
 */
package com.belreto.en.RallaVikToDo.adapter;

import android.content.Context;
import android.view.View;

import com.belreto.en.RallaVikToDo.utils.PolygonControlVisits;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

class DeletePlaceClickListener implements View.OnClickListener
{
    /**
     * Gives the confirm listener a path to the owning adapter and to its dialog.
     */
    final RemovePermissionAdapter.PermissionViewHolder holder;
    final Context context;
    final PolygonControlVisits visits;

    DeletePlaceClickListener(RemovePermissionAdapter.PermissionViewHolder holder, Context context, PolygonControlVisits visits)
    {
        this.holder = holder;
        this.context = context;
        this.visits = visits;
    }

    @Override
    public void onClick(View v)
    {
        AppUtils2.showConfirmDialog(context, context.getResources().getString(R.string.delete_location), new ConfirmDeletePlaceListener(this), true);
    }
}
