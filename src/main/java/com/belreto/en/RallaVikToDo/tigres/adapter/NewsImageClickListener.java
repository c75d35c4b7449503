/*
 * Checks connectivity when a news image is tapped. If connected, it hands the News item to the
 * NoticiasAdapter click callback; otherwise it shows the no_internet string as a short toast.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.tigres.model.News;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.cams.R;

final class NewsImageClickListener implements View.OnClickListener {
    final NoticiasAdapter.ViewHolder holder;
    final Context context;
    final News item;

    @Override public final void onClick(View view) {
        // The check runs on each click, so a row bound while offline works once the network
        // returns.
        if (AppUtils.isNetworkConnected(context))
            holder.adapter.getClick().onItemSelected(item);

        else
            Toast.makeText(context, context.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
    }

    NewsImageClickListener(NoticiasAdapter.ViewHolder holder, Context context, News item) {
        this.holder = holder;
        this.context = context;
        this.item = item;
    }
}
