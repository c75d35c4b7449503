/*
 * Opens the list screen for the items assigned under one vault card when a view is clicked,
 * sending a localized title string and the card's activity id as extras.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.ListPurseActivity;
import com.belreto.en.RallaVikToDo.model.BovedaCard;
import com.belreto.qbitsapp.todo.cams.R;

final class AsignadasOpenClickListener implements View.OnClickListener {
   final Context context;
   final BovedaCard vault;

   AsignadasOpenClickListener(Context context, BovedaCard vault) {
      this.context = context;
      this.vault = vault;
   }

   @Override
   public final void onClick(View v) {
      Intent intent = new Intent(this.context, ListPurseActivity.class);
      intent.putExtra("title", this.context.getResources().getString(R.string.asignadas));
      // The id sent under bovedaId is the card's getActivityId value, so the list screen must read
      // that key to get it.
      intent.putExtra("bovedaId", this.vault.getActivityId());
      this.context.startActivity(intent);
   }
}
