/*
 * Opens CurpActivity for one CURP record when its row is tapped, identifying the record to that
 * screen by its UUID in the intent extras.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.CurpActivity;
import com.belreto.en.RallaVikToDo.documents.model.Curp;

final class CurpDetailClickListener implements View.OnClickListener {
    final Context context;

    final Curp curp;

    CurpDetailClickListener(Context context, Curp curp) {
        this.context = context;
        this.curp = curp;
    }

    @Override
    public final void onClick(View item) {

        Intent intent = new Intent(this.context, CurpActivity.class);
        // The receiving activity finds these values only under these exact key strings, so
        // renaming a key here breaks the lookup there.
        intent.putExtra("origenCurp", 1);
        intent.putExtra("curpid", this.curp.getUuidCurp());
        this.context.startActivity(intent);
    }
}
