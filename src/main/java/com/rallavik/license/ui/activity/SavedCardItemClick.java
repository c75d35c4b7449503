/*
 * Returns the tapped saved card to the activity that started SavedCardActivity, then closes the
 * list.
 */
package com.rallavik.license.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rallavik.license.ui.model.swaggerModels.PaymentCard;

class SavedCardItemClick implements AdapterView.OnItemClickListener {

    final SavedCardActivity activity;

    SavedCardItemClick(SavedCardActivity activity) {
        this.activity = activity;
    }

    /**
     * Callback method to be invoked when an item in this AdapterView has
     * been clicked.
     * <p>
     * Implementers can call getItemAtPosition(position) if they need
     * to access the data associated with the selected item.
     *
     * @param parent   The AdapterView where the click happened.
     * @param view     The view within the AdapterView that was clicked (this
     *                 will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id       The row id of the item that was clicked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes cardAdapter, which wraps savedCards, so it matches the list row the
        // user tapped.
        PaymentCard card = this.activity.cardAdapter.getItem(position);
        Intent result = new Intent();

        // This putExtra overload accepts the card only because PaymentCard is Parcelable or
        // Serializable. The caller reads it under the key savedCard.
        result.putExtra("savedCard", card);
        this.activity.setResult(Activity.RESULT_OK, result);
        // finish follows setResult, so the caller's result handler receives the card with
        // RESULT_OK.
        this.activity.finish();
    }
}
