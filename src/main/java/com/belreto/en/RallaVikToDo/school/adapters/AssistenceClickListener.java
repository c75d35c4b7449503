/*
 * Handles a tap on a group title. It dismisses the dialog held in a static field of
 * CategoriesActivity, then starts a screen chosen by the adapter's activityType. It passes the
 * group's id as a string and, for the second screen, also the adapter's categoryId. Any other
 * activityType value only dismisses the dialog.
 */
package com.belreto.en.RallaVikToDo.school.adapters;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.model.Group;
import com.belreto.en.RallaVikToDo.school.AssistenceGroups;
import com.belreto.en.RallaVikToDo.school.SchoolGradesActivity;
import com.belreto.en.RallaVikToDo.ui.CategoriesActivity;

class AssistenceClickListener implements View.OnClickListener
{

    final AdapterAssistence.AssistenceViewHolder holder;
    final Group group;
    final AdapterAssistence adapter;


    AssistenceClickListener(AdapterAssistence.AssistenceViewHolder holder, Group group, AdapterAssistence adapter)
    {
        this.holder = holder;
        this.group = group;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view){

        // Runs before either branch, so the dialog closes even when activityType matches neither
        // value.
        CategoriesActivity.dialog.dismiss();

        // 16: attendance screen, 17: grades screen
        if (adapter.activityType==16){
            Intent i = new Intent(adapter.mContext,AssistenceGroups.class );
            // getGroupId is converted with toString, so the receiving screen reads "groupId" as a
            // String extra.
            i.putExtra("groupId",group.getGroupId().toString());

            adapter.mContext.startActivity(i);

        }else if(adapter.activityType==17){
            Intent i = new Intent(adapter.mContext,SchoolGradesActivity.class );

            i.putExtra("groupId",group.getGroupId().toString());
            i.putExtra("categoryId",adapter.categoryId);

            adapter.mContext.startActivity(i);

        }

    }
}
