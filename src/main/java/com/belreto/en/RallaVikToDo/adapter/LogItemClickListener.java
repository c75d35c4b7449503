/*
 * Opens LogActivity for a tapped log row. It passes the row's displayed text under
 * LogListActivity.EXTRA_FILEPATH_KEY and starts the new screen from the adapter's context.
 */
package com.belreto.en.RallaVikToDo.adapter;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.activity.LogActivity;
import com.belreto.en.RallaVikToDo.activity.LogListActivity;

class LogItemClickListener implements View.OnClickListener
{
    final LoglistAdapter adapter;
    final LoglistAdapter.LogViewHolder holder;

    LogItemClickListener(LoglistAdapter adapter, LoglistAdapter.LogViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        System.out.println("onClickListItem: " + holder.position);
        System.out.println("onClickListItem: " + holder.text.getText());
        Intent intent = new Intent(adapter.context, LogActivity.class);
        // The row's visible text, passed as a CharSequence, is the only value handed to the new
        // screen, so the row must show exactly the value that belongs under this key.
        intent.putExtra(LogListActivity.EXTRA_FILEPATH_KEY, holder.text.getText());
        adapter.context.startActivity(intent);

    }
}
