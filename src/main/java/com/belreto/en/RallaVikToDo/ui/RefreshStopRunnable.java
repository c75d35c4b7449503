package com.belreto.en.RallaVikToDo.ui;

/**
 * Stops the agenda's pull-to-refresh spinner once the delayed refresh has been posted.
 */
class RefreshStopRunnable implements Runnable {
    final TasksSwipeRefreshListener listener;

    RefreshStopRunnable(TasksSwipeRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.swipeRefresh.setRefreshing(false);
    }
}
