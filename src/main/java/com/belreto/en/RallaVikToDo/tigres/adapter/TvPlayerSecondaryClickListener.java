/*
 * Builds the same TigrePlayerTvActivity launch as TvPlayerClickListener: the entry title under
 * "titulo", the link under "postUrl" and the adapter's ads value under "ads".
 */
package com.belreto.en.RallaVikToDo.tigres.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.tigres.TigrePlayerTvActivity;
import com.belreto.en.RallaVikToDo.tigres.model.AuthorEntry;

final class TvPlayerSecondaryClickListener implements View.OnClickListener {
    final TigreTvAdapter.TigreTvViewHolder holder;
    final Context context;
    final AuthorEntry item;

    @Override public final void onClick(View view) {
        // The context comes from construction rather than from the clicked view, so the activity
        // starts from whatever context was given when the listener was built.
        Intent intent = new Intent(context, TigrePlayerTvActivity.class);
        intent.putExtra("titulo", item.getTitle());
        intent.putExtra("postUrl", item.getLink());
        intent.putExtra("ads", holder.adapter.getAds());
        context.startActivity(intent);
    }

    TvPlayerSecondaryClickListener(TigreTvAdapter.TigreTvViewHolder holder, Context context, AuthorEntry item) {
        this.holder = holder;
        this.context = context;
        this.item = item;
    }
}
