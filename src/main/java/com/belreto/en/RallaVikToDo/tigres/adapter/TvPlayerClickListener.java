/*
 * Starts TigrePlayerTvActivity for a tapped TV entry. It sends the title as "titulo", the link as
 * "postUrl" and the adapter's ads value as "ads".
 */
package com.belreto.en.RallaVikToDo.tigres.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.tigres.TigrePlayerTvActivity;
import com.belreto.en.RallaVikToDo.tigres.model.AuthorEntry;

final class TvPlayerClickListener implements View.OnClickListener {
    final TigreTvAdapter.TigreTvViewHolder holder;
    final Context context;
    final AuthorEntry item;

    @Override public final void onClick(View view) {
        Intent intent = new Intent(context, TigrePlayerTvActivity.class);
        intent.putExtra("titulo", item.getTitle());
        intent.putExtra("postUrl", item.getLink());
        // The ads value is read from the adapter at click time, so a change made after binding
        // still reaches the player screen.
        intent.putExtra("ads", holder.adapter.getAds());
        context.startActivity(intent);
    }

    TvPlayerClickListener(TigreTvAdapter.TigreTvViewHolder holder, Context context, AuthorEntry item) {
        this.holder = holder;
        this.context = context;
        this.item = item;
    }
}
