/*
 * Dialog option that opens FlowersCardActivity for a result under the activity's imageRequestCode
 * and then closes the dialog. The result goes back to the activity's onActivityResult.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class CardOptionListener implements View.OnClickListener {
    final ListaPlatilloActivity activity;
    final Dialog dialog;

    CardOptionListener(ListaPlatilloActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent pictureProduct = new Intent(this.activity, FlowersCardActivity.class);
        this.activity.startActivityForResult(pictureProduct, this.activity.imageRequestCode);
        dialog.dismiss();
    }
}
