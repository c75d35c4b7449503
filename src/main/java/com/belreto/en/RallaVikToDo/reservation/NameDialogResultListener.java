package com.belreto.en.RallaVikToDo.reservation;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

/**
 * Adds the confirmed, trimmed name to the cart names.
 */
class NameDialogResultListener implements AppUtils.ResultDialogListener {
    final MenuFragment fragment;
    final String fallbackName;

    NameDialogResultListener(MenuFragment fragment, String fallbackName) {
        this.fragment = fragment;
        this.fallbackName = fallbackName;
    }

    @Override
    public void resultDialog(boolean confirmed, String name) {
        if (!confirmed) return;
        // Empty input, or input of spaces only, asks again.
        if (!name.trim().isEmpty()) {
            name = name.trim();
            fragment.cartNames.add(name);
        } else {
            // Ask again until a name is entered
            fragment.showPlaceDialog(fallbackName);
        }
    }
}
