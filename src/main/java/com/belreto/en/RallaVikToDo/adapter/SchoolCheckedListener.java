/*
 * Copies a checkbox's checked state into the bound Group's flag and logs the change together with
 * the group's title.
 */
package com.belreto.en.RallaVikToDo.adapter;

import android.widget.CompoundButton;

import com.belreto.en.RallaVikToDo.model.Group;

class SchoolCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SchoolsListAdapter.SchoolViewHolder holder;
    final Group school;


    SchoolCheckedListener(SchoolsListAdapter.SchoolViewHolder holder, Group school)
    {
        this.holder = holder;
        this.school = school;

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        // Both branches set the flag to the value of b; they differ only in the text they log.
        if(b) {
            school.setFlagged(true);
            com.orhanobut.logger.Logger.d("Checked: " + b + " " +  school.getTitle());

        } else{
            school.setFlagged(false);
            com.orhanobut.logger.Logger.d("No Checked: " + b +  " " +  school.getTitle());
        }



    }
}
