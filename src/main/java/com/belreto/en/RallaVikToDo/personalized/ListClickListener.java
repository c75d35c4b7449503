/*
 * Click handler for tiles of AdapterListPersonalizedAdapter. It fades the tapped thumbnail, then
 * starts one of four screens chosen by the item's priority: 0, 2, 4 or anything else. The item's
 * fields supply the extras, and the context comes from the holder's enclosing adapter.
 */
package com.belreto.en.RallaVikToDo.personalized;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.activity.WebViewCordovaActivity;
import com.belreto.en.RallaVikToDo.model.Activity6;
import com.belreto.en.RallaVikToDo.rallavik.PlacesActivity;
import com.belreto.en.RallaVikToDo.ui.Personalizado_Activity;

class ListClickListener implements View.OnClickListener {

    final AdapterListPersonalizedAdapter.ListViewHolder holder;
    final Activity6 item;

    ListClickListener(final AdapterListPersonalizedAdapter.ListViewHolder holder,
                      final Activity6 mTodo) {
        this.holder = holder;
        this.item = mTodo;
    }

    @Override
    public void onClick(View view) {
        // The animation starts before the launch and uses the adapter's shared fade-in instance.
        holder.thumbnail.startAnimation(holder.adapter.animFadein);

        if (item.getPriority() == 0) {
            // Priority 0 opens a nested grid. The item's title field is sent as CUSTOMVIEW_ID,
            // which PersonalizedFragment uses as the parent id for its query, and origin "0" makes
            // back simply close that screen.
            Intent intent = new Intent(holder.adapter.mContext, PersonalizedFragment.class);
            intent.putExtra("CUSTOMVIEW_ID", item.getTitle());
            intent.putExtra("INMOBILIARIA", "0");
            intent.putExtra("mTitleList", item.getBody());
            holder.adapter.mContext.startActivity(intent);
        } else if (item.getPriority() == 2) {
            Intent intent = new Intent(holder.adapter.mContext, WebViewCordovaActivity.class);
            intent.putExtra("TAB_ACTIVITY", 30);
            intent.putExtra("URI_PARAM", item.getLocation());
            intent.putExtra("title", item.getBody());
            holder.adapter.mContext.startActivity(intent);
        } else if (item.getPriority() == 4) {
            Intent intent = new Intent(holder.adapter.mContext, PlacesActivity.class);
            // location must hold a decimal integer here, or parseInt throws NumberFormatException
            // inside the click.
            intent.putExtra("categoryId", Integer.parseInt(item.getLocation()));
            intent.putExtra("location", "0,0");
            intent.putExtra("name", "Disponibilidad");
            intent.putExtra("type", "COLO");
            intent.putExtra("banner", "");
            intent.putExtra("favoritos", false);
            intent.putExtra("colonos", true);
            intent.putExtra("showFav", true);
            intent.putExtra("CUSTOMVIEW_ID", item.getTitle());
            // Only this listener passes placeidColonia; SquareClickListener's priority 4 branch
            // omits it.
            intent.putExtra("placeidColonia", item.getStatus());
            holder.adapter.mContext.startActivity(intent);
        } else {
            // Priorities other than 0, 2 and 4, such as 1 or 3, land here and open the location as
            // P_URL.
            Intent intent = new Intent(holder.adapter.mContext, Personalizado_Activity.class);
            intent.putExtra("P_URL", item.getLocation());
            intent.putExtra("P_TITLE", item.getBody());
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            holder.adapter.mContext.startActivity(intent);
        }
    }
}
