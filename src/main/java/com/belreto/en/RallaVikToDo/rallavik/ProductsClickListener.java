package com.belreto.en.RallaVikToDo.rallavik;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.interiordesign.ListAssetImageActivity;

/**
 * Opens the image list of the selected entity's product with "change" set, so the chosen image
 * replaces the entity's bitmap in onActivityResult.
 */
class ProductsClickListener implements View.OnClickListener {
    final DecorationCardActivity activity;

    ProductsClickListener(DecorationCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ListAssetImageActivity.class);
        intent.putExtra("itemSelect", activity.motionView.getSelectedEntity().getProduct());
        intent.putExtra("change", true);
        activity.startActivityForResult(intent, activity.productRequestCode);
    }
}
