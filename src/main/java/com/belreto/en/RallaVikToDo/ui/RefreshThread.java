package com.belreto.en.RallaVikToDo.ui;

/**
 * Started on resume after at least one day away: asks the fragment's refresh handler, on the main
 * thread, to reload the tasks and store the new tracking time.
 */
class RefreshThread extends Thread {

    final TasksFragment fragment;

    RefreshThread(TasksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshHandler.sendEmptyMessage(0);
    }
}
