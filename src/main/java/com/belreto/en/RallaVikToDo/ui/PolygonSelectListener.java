/*
 * Applies the polygon chosen in the incident activity's dialog. It stores the polygon and shows
 * the formatted address of its first place. It then gathers the distinct incidence types linked to
 * the polygon and passes them to inflateList, then closes the dialog and calls init. The chosen
 * index is read from a one-element int array that other code updates, so the value used is
 * whatever was stored last.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.Dialog;
import android.view.View;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.TaskItem;
import com.belreto.en.RallaVikToDo.model.Lookup;
import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.en.RallaVikToDo.utils.PolygonControlVisits;

import java.util.ArrayList;
import java.util.List;

class PolygonSelectListener implements View.OnClickListener {
   /**
    * Constructor.
    * @param activity The activity.
    * @param position The selected position from list.
    * @param dialog The dialog.
    */
   PolygonSelectListener(final IncidentActivity activity, final int[] position, final Dialog dialog) {
      this.activity = activity;
      this.selected = position;
      this.dialog = dialog;
   }

   /**
    * Sets the selected polygon value and fills the visiting reason list.
    * @param vw The clicked view.
    */
   @Override
   public void onClick(final View vw) {
      // An index below zero is ignored and the dialog stays open.
      if (selected[0] > -1) {
         final IncidentActivity incident = activity;
         activity.selectedPolygon = (PolygonControlVisits) activity.polygons.get(selected[0]);
         // The polygon's place list must contain at least one entry or get(0) throws.
         activity.locationText.setText(((Place) activity.selectedPolygon.getPlaceList().get(0)).getFormattedAddress());
         final List<Lookup> places = DatabaseHelper.getPlaceIncidenceTypeTable().getAllByPlaceID(activity.selectedPolygon.getPolygonUuid());
         final List<TaskItem> reasonList = new ArrayList<>();
         incident.polygonUuid = incident.selectedPolygon.getPolygonUuid();
         // Each lookup's code yields one incidence type, and contains relies on TaskItem.equals to
         // skip repeats: lookups giving types A, A and B produce the list [A, B].
         for (final Lookup place : places) {
            final TaskItem incidenceType = DatabaseHelper.getIncidenceTypeTable().getAllByPlaceId(place.getCode());
            if (!reasonList.contains(incidenceType)) {
               reasonList.add(incidenceType);
            }
         }

         // The list is inflated before dismiss and init, so init runs with selectedPolygon and
         // polygonUuid already set.
         activity.inflateList(reasonList);
         dialog.dismiss();
         activity.init();
      }

   }

   final IncidentActivity activity;
   final Dialog dialog;
   final int[] selected;
}
