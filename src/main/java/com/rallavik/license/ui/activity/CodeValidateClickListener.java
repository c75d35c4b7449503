/*
 * On each click, reads the activity's code field and passes its text, even when empty, to the
 * presenter's validateCode.
 */
package com.rallavik.license.ui.activity;

import android.view.View;

final class CodeValidateClickListener implements View.OnClickListener {
    final CodeActivity activity;

    @Override
    public final void onClick(View view) {
        activity.getMPresenter().validateCode(activity.editTextCode.getText().toString());
    }

    CodeValidateClickListener(CodeActivity activity) {
        super();
        this.activity = activity;
    }
}
