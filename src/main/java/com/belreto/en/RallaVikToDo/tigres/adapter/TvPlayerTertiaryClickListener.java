/*
 * Launches TigrePlayerTvActivity exactly as TvPlayerClickListener and
 * TvPlayerSecondaryClickListener do, so the three behave alike only while their extras match.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.tigres.TigrePlayerTvActivity;
import com.belreto.en.RallaVikToDo.tigres.model.AuthorEntry;

final class TvPlayerTertiaryClickListener implements View.OnClickListener {
    final TigreTvAdapter.TigreTvViewHolder holder;
    final Context context;
    final AuthorEntry item;

    @Override public final void onClick(View view) {
        Intent intent = new Intent(context, TigrePlayerTvActivity.class);
        // The receiving activity finds these values only under these exact keys. Changing
        // "titulo", "postUrl" or "ads" in this copy alone makes it differ from the other two.
        intent.putExtra("titulo", item.getTitle());
        intent.putExtra("postUrl", item.getLink());
        intent.putExtra("ads", holder.adapter.getAds());
        context.startActivity(intent);
    }

    TvPlayerTertiaryClickListener(TigreTvAdapter.TigreTvViewHolder holder, Context context, AuthorEntry item) {
        this.holder = holder;
        this.context = context;
        this.item = item;
    }
}
