/*
 * Click listener that opens the end-point settings dialog through UiHelper, passing the static
 * CardActivity.instance rather than the stored activity.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.view.View;

class FileDialogs implements View.OnClickListener {

    final CardActivity activity;

    FileDialogs(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UiHelper.showEndPointDialog(CardActivity.instance);
    }
}
