/*
 * On click, starts TigreVoteActivity and passes the activity's current vote list and description
 * as the "list" and "desc" extras. Both are read when the tap happens, not when the listener is
 * built.
 */
package com.belreto.en.RallaVikToDo.tigres;

import android.content.Intent;
import android.view.View;

final class VoteClickListener implements View.OnClickListener {
    final TigreFanActivity activity;

    @Override public final void onClick(View view) {
        Intent intent = new Intent(activity, TigreVoteActivity.class);
        intent.putExtra("list", activity.getListVote());
        intent.putExtra("desc", activity.getDesc());
        activity.startActivity(intent);
    }

    VoteClickListener(TigreFanActivity activity) {
        this.activity = activity;
    }
}
