package com.belreto.en.RallaVikToDo.rallavik.entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Text entity: the style's text drawn into a bitmap in its font, colour and size. The size is a
 * fraction of the canvas width; refresh draws it again after a change of the style.
 */
public class DecorationItem extends MotionEntity {
    private final EntityFactory entityFactory;

    public DecorationItem(DecorationStyle style, int canvasWidth, int canvasHeight, EntityFactory entityFactory) {
        super(style, null, canvasWidth, canvasHeight);
        this.entityFactory = entityFactory;
        refresh();
    }

    /**
     * A saved design passes its stored matrix too; the placement is rebuilt from the style.
     */
    public DecorationItem(DecorationStyle style, int canvasWidth, int canvasHeight, EntityFactory entityFactory, float[] matrixValues) {
        this(style, canvasWidth, canvasHeight, entityFactory);
    }

    @Override
    public DecorationStyle getLayer() {
        return (DecorationStyle) layer;
    }

    @Override
    protected float baseScale() {
        return 1.0f;
    }

    public void refresh() {
        DecorationStyle style = getLayer();
        TextAppearance appearance = style.getAppearance();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(appearance.getColor());
        paint.setTypeface(entityFactory.getTypeface(appearance.getFontName()));
        paint.setTextSize(Math.max(1f, appearance.getSize() * Math.max(1, boxWidth)));
        String[] lines = (style.getText() == null ? "" : style.getText()).split("\n", -1);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float width = 1;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        Bitmap text = Bitmap.createBitmap((int) Math.ceil(width), (int) Math.ceil(Math.max(1, lineHeight * lines.length)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(text);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 0, i * lineHeight - metrics.ascent, paint);
        }
        setBitmap(text);
    }
}
