// Stand-in for the Places SDK (com.google.android.libraries.places.api.model.AutocompletePrediction).
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public abstract class AutocompletePrediction {
    public abstract String getPlaceId();

    public abstract String getPrimaryTextString();

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return new SpannableString(getPrimaryTextString());
    }
}
