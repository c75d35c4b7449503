package com.belreto.en.RallaVikToDo.rallavik.entity;

/**
 * Colour, font and size of a text entity. The size is a fraction of the canvas width.
 */
public class TextAppearance {
    private static final float MIN_SIZE = 0.01f;
    private int color;
    private String fontName;
    private float size;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void increaseSize(float step) {
        size = size + step;
    }

    /**
     * The size never drops below 0.01, so the text stays visible.
     */
    public void decreaseSize(float step) {
        size = Math.max(MIN_SIZE, size - step);
    }
}
