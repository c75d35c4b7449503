package com.belreto.en.RallaVikToDo.rallavik.entity;

import android.content.res.Resources;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Typefaces offered for text entities, by name: the system families in their styles.
 */
public class FontProvider {
    private final Map<String, Typeface> typefaces = new LinkedHashMap<>();

    public FontProvider(Resources resources) {
        String[] families = {"sans-serif", "serif", "monospace", "sans-serif-condensed", "casual", "cursive"};
        for (String family : families) {
            typefaces.put(family, Typeface.create(family, Typeface.NORMAL));
            typefaces.put(family + " bold", Typeface.create(family, Typeface.BOLD));
            typefaces.put(family + " italic", Typeface.create(family, Typeface.ITALIC));
        }
    }

    /**
     * An unknown name gives the default typeface.
     */
    public Typeface getTypeface(String name) {
        Typeface typeface = name == null ? null : typefaces.get(name);
        return typeface != null ? typeface : Typeface.DEFAULT;
    }

    List<String> getFontNames() {
        return new ArrayList<>(typefaces.keySet());
    }
}
