/*
 * Handles a choice in a task options dialog by checking out the visit through TasksFragment and
 * then dismissing the dialog.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.DialogInterface;

import com.belreto.en.RallaVikToDo.model.ActivityExtraData;

        class TaskOptionClickListener implements DialogInterface.OnClickListener {
        final TasksFragment fragment;
        final String[] roles;
        final String title;
        final String subtitle;
        final ActivityExtraData model;

        TaskOptionClickListener(TasksFragment fragment, String[] roles, String title, String subtitle, ActivityExtraData model) {
        this.fragment = fragment;
        this.roles = roles;
        this.title = title;
        this.subtitle = subtitle;
        this.model = model;
        }

@Override
public void onClick(DialogInterface dialog, int which) {

        // The flag passed to checkOutVisit is true only when the first role is exactly "Revisor",
        // and roles must hold at least one entry.
        if (roles[0].equals("Revisor")) {
        fragment.checkOutVisit(title, subtitle, model,true);
        dialog.dismiss();
        } else {
        fragment.checkOutVisit(title, subtitle, model, false);
        dialog.dismiss();
        }
        }
        }
