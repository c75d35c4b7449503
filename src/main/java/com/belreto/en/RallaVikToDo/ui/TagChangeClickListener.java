/*
 * Makes the clicked tag active and redraws two rows in the adapter: the one at positionAux and
 * this one. It then posts a "changedTag" change carrying the tag's label on the event bus.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

import com.belreto.en.RallaVikToDo.model.Item;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

class TagChangeClickListener implements View.OnClickListener {
   final HorizontalAdapter.ItemViewHolder holder;
   final Item tag;

   TagChangeClickListener(HorizontalAdapter.ItemViewHolder h, Item t) {
      holder = h;
      tag = t;
   }

   @Override public void onClick(View view) {
      // The row at positionAux is redrawn first, and this code doesn't change positionAux.
      holder.horizontalAdapter.notifyItemChanged(holder.horizontalAdapter.positionAux);
      tag.setActive(true);
      holder.horizontalAdapter.notifyItemChanged(holder.getAdapterPosition());
      JSONArray change = new JSONArray();
      change.put("changedTag");
      change.put(tag.getLabel());
      EventBus.getDefault().post(new ActionChangedEvent(change.toString()));
   }
}
