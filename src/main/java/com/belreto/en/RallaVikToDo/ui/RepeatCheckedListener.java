/*
 * Maps the alarm's repeat radio choice to a display label on AlarmActivity and a numeric repeat
 * type in DateHelper, setting the two together in every case.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.widget.RadioGroup;

import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.qbitsapp.todo.cams.R;

class RepeatCheckedListener implements RadioGroup.OnCheckedChangeListener{
    final AlarmActivity activity;

    RepeatCheckedListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Codes run from 1 for R.id.sinrepet to 5 for R.id.anual, in the order of the cases.
        switch (checkedId){
            case R.id.sinrepet:
                activity.repeatText = activity.getString(R.string.sinrepeticion);
                // repeatType is a static field, so the value is shared across the process rather
                // than held per activity.
                DateHelper.repeatType = 1;
                break;
            case R.id.diario:
                activity.repeatText = activity.getString(R.string.diario);
                DateHelper.repeatType = 2;
                break;
            case R.id.semanal:
                activity.repeatText = activity.getString(R.string.semanal);
                DateHelper.repeatType = 3;
                break;
            case R.id.mensual:
                activity.repeatText = activity.getString(R.string.mensual);
                DateHelper.repeatType = 4;
                break;
            case R.id.anual:
                activity.repeatText = activity.getString(R.string.anual);
                DateHelper.repeatType = 5;
                break;
            // An unknown id, such as -1 when the group's check is cleared, falls back to code 1,
            // the same as sinrepet.
            default:
                activity.repeatText = activity.getString(R.string.sinrepeticion);
                DateHelper.repeatType = 1;
                break;
        }
    }
}
