/*
 * On a click on the first option, checks that button, clears the other two and stores present code
 * 1 in the row's StudentAttendance. The adapter's bind reads that code back to pick the checked
 * button.
 */
package com.belreto.en.RallaVikToDo.school.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.school.model.StudentAttendance;

class OptionOneClickListener implements View.OnClickListener
{

    final AdapterAssistenceGroups.GroupsViewHolder holder;
    final StudentAttendance item;

    OptionOneClickListener(AdapterAssistenceGroups.GroupsViewHolder holder, StudentAttendance item)
    {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view)
    {
        // Sets all three buttons explicitly, so only this option appears checked.
        holder.optionOne.setChecked(true);
        holder.optionTwo.setChecked(false);
        holder.optionThree.setChecked(false);

        item.setPresent(1);
    }
}
