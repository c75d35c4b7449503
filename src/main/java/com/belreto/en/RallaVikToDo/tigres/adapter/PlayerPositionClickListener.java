/*
 * Opens PlayersPositionActivity for one NewsContent item, passing its id and header as text
 * extras.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.tigres.PlayersPositionActivity;
import com.belreto.en.RallaVikToDo.tigres.model.NewsContent;

final class PlayerPositionClickListener implements View.OnClickListener {
    final Context context;
    final NewsContent item;

    @Override public final void onClick(View view) {
        Intent intent = new Intent(context, PlayersPositionActivity.class);
        // The id is sent as a decimal string, so id 12 arrives as "12". A null id or header throws
        // NullPointerException here, before the activity starts.
        intent.putExtra("parent", String.valueOf(item.getNewsId().intValue()));
        intent.putExtra("title", item.getHeader().toString());
        context.startActivity(intent);
    }

    PlayerPositionClickListener(Context context, NewsContent item) {
        this.context = context;
        this.item = item;
    }
}
