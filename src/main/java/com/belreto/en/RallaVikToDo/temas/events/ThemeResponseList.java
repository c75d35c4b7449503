/*
 * Wraps a list of ThemeResponse items in one object. The field is public, and the getter and
 * setter store and return it without copying.
 */
package com.belreto.en.RallaVikToDo.temas.events;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ThemeResponseList {
    public List<ThemeResponse> temas;

    public ThemeResponseList(List<ThemeResponse> temas) {
        this.temas = temas;
    }

    public List<ThemeResponse> getTemas() {
        return temas;
    }

    public void setTemas(List<ThemeResponse> temas) {
        this.temas = temas;
    }
}
