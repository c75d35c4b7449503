/*
 * Starts PlayersPositionActivity the same way PlayerPositionClickListener does, for one
 * NewsContent item.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.tigres.PlayersPositionActivity;
import com.belreto.en.RallaVikToDo.tigres.model.NewsContent;

final class PlayerPositionSecondaryClickListener implements View.OnClickListener {
    final Context context;
    final NewsContent item;

    @Override public final void onClick(View view) {
        Intent intent = new Intent(context, PlayersPositionActivity.class);
        // Because intValue yields an int, the "parent" extra is a plain decimal string such as
        // "7"; "title" carries the header's toString text.
        intent.putExtra("parent", String.valueOf(item.getNewsId().intValue()));
        intent.putExtra("title", item.getHeader().toString());
        context.startActivity(intent);
    }

    PlayerPositionSecondaryClickListener(Context context, NewsContent item) {
        this.context = context;
        this.item = item;
    }
}
