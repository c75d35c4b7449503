/*
 * When a vote completes, asks the adapter behind the NewsShareListener's holder to rebind just the
 * row at that listener's position.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter;

import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs;

public final class UpdateNotifyListener implements TigresDialogs.VoteListener {
    final NewsShareListener listener;

    UpdateNotifyListener(NewsShareListener listener) {
        this.listener = listener;
    }

    @Override
    public void onVoted() {
        listener.getHolder().adapter.notifyItemChanged(listener.getPosition());

    }
}
