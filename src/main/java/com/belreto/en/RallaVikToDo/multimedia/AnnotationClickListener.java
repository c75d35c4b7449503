/*
 * Handles a tap on the annotation option of a MultimediaGridAdapter dialog. It always closes the
 * adapter's dialog first, then, only when the adapter holds a path, opens SignActivity in edit
 * mode with that path as the background image.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.activity.SignActivity;

class AnnotationClickListener implements View.OnClickListener {
    final MultimediaGridAdapter adapter;

    AnnotationClickListener(MultimediaGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.dialog.cancel();
        if (this.adapter.path != null) {
            Intent intent;

            intent = new Intent(this.adapter.context, SignActivity.class);
            intent.putExtra("FROM", "EDIT");

            intent.putExtra("imgBackground", this.adapter.path);

            this.adapter.context.startActivity(intent);
        }
    }
}
