/*
 * Starts the activity's RF card read whenever the bound view is clicked. The listener holds no
 * other state.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.view.View;

class ReadCardClickListener
    implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        activity.readRFCard();
    }

    final ReaderActivity activity;



    ReadCardClickListener(ReaderActivity readeractivity)
    {
        
        activity = readeractivity;
        
       
    }
}
