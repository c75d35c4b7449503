package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

/**
 * Add button of an AddContactView: opens its contact picker.
 */
class AddContactClickListener implements View.OnClickListener {
    final AddContactView view;

    AddContactClickListener(AddContactView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.openPicker();
    }
}
