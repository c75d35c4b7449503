/*
 * On a click on the second option, checks that button, clears the other two and stores present
 * code 3, not 2, in the row's StudentAttendance.
 */
package com.belreto.en.RallaVikToDo.school.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.school.model.StudentAttendance;

class OptionTwoClickListener implements View.OnClickListener
{

    final AdapterAssistenceGroups.GroupsViewHolder holder;
    final StudentAttendance item;

    OptionTwoClickListener(AdapterAssistenceGroups.GroupsViewHolder holder, StudentAttendance item)
    {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view){

        holder.optionTwo.setChecked(true);
        holder.optionOne.setChecked(false);
        holder.optionThree.setChecked(false);

        // Code 3 pairs with optionTwo in the adapter's bind switch, so the stored code and the
        // checked button agree after a rebind.
        item.setPresent(3);
    }
}
