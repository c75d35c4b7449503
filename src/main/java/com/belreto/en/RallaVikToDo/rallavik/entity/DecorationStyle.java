package com.belreto.en.RallaVikToDo.rallavik.entity;

/**
 * Placement of a text entity together with its text and appearance.
 */
public class DecorationStyle extends StickerTransform {
    private String text = "";
    private TextAppearance appearance = new TextAppearance();

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public TextAppearance getAppearance() {
        return appearance;
    }

    public void setAppearance(TextAppearance appearance) {
        this.appearance = appearance;
    }
}
