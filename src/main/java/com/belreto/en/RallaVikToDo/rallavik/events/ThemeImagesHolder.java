/*
 * Keeps one ThemeImagesResponse in a private field that can be read only through getResponse and
 * has no setter.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

import com.belreto.en.RallaVikToDo.temas.events.ThemeImagesResponse;

public class ThemeImagesHolder {
    private ThemeImagesResponse response;
    public ThemeImagesHolder(ThemeImagesResponse response) {
        this.response = response;
    }

    public ThemeImagesResponse getResponse() {
        return response;
    }
}
