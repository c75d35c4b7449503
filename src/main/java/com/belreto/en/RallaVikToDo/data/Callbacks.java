/*
 * Lifecycle and refresh hooks with empty bodies, so a subclass overrides only the ones it needs.
 */
package com.belreto.en.RallaVikToDo.data;

@SuppressWarnings("unused")
public class Callbacks {
    public void onStart() {
    }

    public void onStop() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void refresh() {
    }
}
