/*
 * Stores the tapped dialog choice by copying items[item] into slot 0 of the shared selected array,
 * so the code that created both arrays can read the latest pick.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.DialogInterface;

class SelectItemClickListener implements DialogInterface.OnClickListener {
    final String[] items;
    final TasksFragment fragment;
    final String[] selected;

    SelectItemClickListener(TasksFragment fragment, String[] selected, String[] items) {
        this.fragment = fragment;
        this.selected = selected;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        this.selected[0] = this.items[item];
    }
}
