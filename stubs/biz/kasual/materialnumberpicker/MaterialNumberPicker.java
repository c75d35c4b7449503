// Stand-in for MaterialNumberPicker (biz.kasual.materialnumberpicker.MaterialNumberPicker; obfuscated l.a.a in
// the tree, not served): a platform NumberPicker set up by a builder (range, value, wrap, text colour and
// size, formatter; a transparent separator colour removes the selection dividers).
package biz.kasual.materialnumberpicker;

import android.content.Context;
import android.graphics.Color;
import android.widget.NumberPicker;

public class MaterialNumberPicker extends NumberPicker {
    public MaterialNumberPicker(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private int minValue, maxValue, defaultValue, textColor = Color.BLACK, separatorColor = Color.TRANSPARENT;
        private float textSize;
        private boolean wrapSelectorWheel = true;
        private Formatter formatter;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder minValue(int value) { minValue = value; return this; }
        public Builder maxValue(int value) { maxValue = value; return this; }
        public Builder defaultValue(int value) { defaultValue = value; return this; }
        public Builder wrapSelectorWheel(boolean wrap) { wrapSelectorWheel = wrap; return this; }
        public Builder separatorColor(int color) { separatorColor = color; return this; }
        public Builder textColor(int color) { textColor = color; return this; }
        public Builder textSize(float size) { textSize = size; return this; }
        public Builder formatter(Formatter formatter) { this.formatter = formatter; return this; }

        public MaterialNumberPicker build() {
            MaterialNumberPicker picker = new MaterialNumberPicker(context);
            picker.setMinValue(minValue);
            picker.setMaxValue(maxValue);
            picker.setValue(defaultValue);
            picker.setWrapSelectorWheel(wrapSelectorWheel);
            picker.setFormatter(formatter);
            picker.setTextColor(textColor);
            if (textSize > 0) picker.setTextSize(textSize);
            if (Color.alpha(separatorColor) == 0) picker.setSelectionDividerHeight(0);
            picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            return picker;
        }
    }
}
