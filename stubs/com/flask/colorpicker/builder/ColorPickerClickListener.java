// Stand-in for QuadFlask colorpicker 0.0.13 (builder.ColorPickerClickListener; not served): the picked colour.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
