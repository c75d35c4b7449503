package com.belreto.en.RallaVikToDo.lists;

import android.view.View;
import android.widget.ArrayAdapter;

/**
 * Adds the typed value to the screen's list, shows the list again and clears the field; an empty
 * value is ignored.
 */
class CodeListAddClickListener implements View.OnClickListener {
    final CodigoValidaListActivity activity;

    CodeListAddClickListener(CodigoValidaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String value = activity.valoredit.getText().toString().trim();
        if (value.isEmpty()) {
            return;
        }
        activity.mData.add(value);
        activity.listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, activity.mData));
        activity.valoredit.setText("");
    }
}
