/*
 * Runs on the UI thread to attach the new image adapter, jump to the page parsed from the
 * activity's dialogId, and register the activity for page changes. It does nothing if viewPager is
 * null.
 */
package com.belreto.en.RallaVikToDo.multimedia;

class ShowViewAdapterRunnable implements Runnable {
    final LoadMediaNotesRunnable outer;

    ShowViewAdapterRunnable(LoadMediaNotesRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (outer.activity.viewPager != null) {
            outer.activity.viewPager.setAdapter(outer.activity.mediaSource);
            outer.activity.viewPager.setCurrentItem(outer.activity.mediaSource.getItemPosition(outer.activity.dialogId));
            outer.activity.viewPager.addOnPageChangeListener(outer.activity);
        }
    }
}
