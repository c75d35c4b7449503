/*
 * Opens the store-key dialog on the shared ReaderActivity instance. The adapter passed in reaches
 * back through this listener's activity field to store the entered key.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.view.View;

class StoreKeyClickListener
    implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        UiHelper.showStoreKeyDialog(ReaderActivity.instance, new StoreKeyListenerAdapter(this));
    }

    final ReaderActivity activity;



    StoreKeyClickListener(ReaderActivity readeractivity)
    {
        
        activity = readeractivity;
        
    }
}
