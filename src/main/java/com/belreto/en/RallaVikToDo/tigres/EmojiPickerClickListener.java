/*
 * Opens the emoji list screen for a result when clicked, so the chosen item comes back to
 * TigreFanActivity's result handling under the activity's own request code.
 */
package com.belreto.en.RallaVikToDo.tigres;

import android.content.Intent;
import android.view.View;

final class EmojiPickerClickListener implements View.OnClickListener {
    final TigreFanActivity activity;

    @Override public final void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, ListAssetEmojiActivity.class), activity.getREQUETS_SELECT_IMAGE());
    }

    EmojiPickerClickListener(TigreFanActivity activity) {
        this.activity = activity;
    }
}
