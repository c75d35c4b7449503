/*
 * Opens the write-card dialog on the shared ReaderActivity instance. The adapter passed in reaches
 * the activity through this listener to write the requested block.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.view.View;

class WriteCardClickListener
    implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        UiHelper.showWriteCardDialog(ReaderActivity.instance, new WriteCardListenerAdapter(this));
    }

    final ReaderActivity activity;



    WriteCardClickListener(ReaderActivity readeractivity)
    {
        
        activity = readeractivity;
        
    }
}
