package com.belreto.en.RallaVikToDo.rallavik.entity;

import android.content.res.Resources;

import java.util.List;

/**
 * Fonts of the design screen: the names to choose from and the default one for new text.
 */
public class EntityFactory extends FontProvider {

    public EntityFactory(Resources resources) {
        super(resources);
    }

    /**
     * Name of the default font of new text entities.
     */
    public String getTypeface() {
        return getFontNames().get(0);
    }

    public List<String> getFonts() {
        return getFontNames();
    }
}
