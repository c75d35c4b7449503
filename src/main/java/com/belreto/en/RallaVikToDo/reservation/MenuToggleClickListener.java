package com.belreto.en.RallaVikToDo.reservation;

import android.view.View;

import com.belreto.en.RallaVikToDo.rallavik.events.MenuBackEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Back/toggle action: while a submenu is shown it restores the top-level menu, otherwise it posts
 * MenuBackEvent on the event bus.
 */
class MenuToggleClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    MenuToggleClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.loaded) {
            EventBus.getDefault().post(new MenuBackEvent());
        }else{
            // Clearing loaded marks that the top-level menu is showing again.
            fragment.setupAdapter(fragment.menuList);
            fragment.loaded = false;
        }
    }
}
