package com.belreto.en.RallaVikToDo.rallavik.entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import com.belreto.en.RallaVikToDo.interiordesign.model.IDProducts;
import com.belreto.en.RallaVikToDo.interiordesign.model.Table;

/**
 * A bitmap placed on a MotionView by its transform. The bitmap is first fitted into the box given
 * at creation, then scaled, flipped, rotated and centred as the transform says. It can carry the
 * product and table it stands for, a label and the time it was saved.
 */
public abstract class MotionEntity {
    protected final StickerTransform layer;
    protected Bitmap bitmap;
    protected final int boxWidth;
    protected final int boxHeight;
    private final Matrix matrix = new Matrix();
    private boolean selected;
    private IDProducts product;
    private Table table;
    private String label = "";
    private long timestamp;
    private String text = "";
    private long noTable;
    private String key = "";
    private String nombreMesa = "";
    private boolean updated;

    protected MotionEntity(StickerTransform layer, Bitmap bitmap, int boxWidth, int boxHeight) {
        this.layer = layer;
        this.bitmap = bitmap;
        this.boxWidth = boxWidth;
        this.boxHeight = boxHeight;
    }

    public StickerTransform getLayer() {
        return layer;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Scale that fits the bitmap into the creation box, keeping its proportions.
     */
    protected float baseScale() {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0 || boxWidth <= 0 || boxHeight <= 0) {
            return 1.0f;
        }
        return Math.min((float) boxWidth / bitmap.getWidth(), (float) boxHeight / bitmap.getHeight());
    }

    final Matrix updateMatrix() {
        matrix.reset();
        if (bitmap != null) {
            float scale = baseScale() * layer.getScale();
            matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
            matrix.postScale(layer.isFlipped() ? -scale : scale, scale);
            matrix.postRotate(layer.getAngle());
            matrix.postTranslate(layer.getPositionX(), layer.getPositionY());
        }
        return matrix;
    }

    /**
     * The nine values of the drawing matrix, in Matrix order.
     */
    public float[] getMatrixValues() {
        float[] values = new float[9];
        updateMatrix().getValues(values);
        return values;
    }

    /**
     * Centre of the entity in canvas pixels.
     */
    public PointF getPosition() {
        return new PointF(layer.getPositionX(), layer.getPositionY());
    }

    public void setPosition(PointF position) {
        layer.setPositionX(position.x);
        layer.setPositionY(position.y);
    }

    public boolean contains(float x, float y) {
        if (bitmap == null) {
            return false;
        }
        Matrix inverse = new Matrix();
        if (!updateMatrix().invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    /**
     * Draws the bitmap and, while selected, a border around it.
     */
    public void draw(Canvas canvas, Paint bitmapPaint, Paint borderPaint) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, updateMatrix(), bitmapPaint);
        if (selected) {
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            float[] corners = {0, 0, w, 0, w, h, 0, h};
            matrix.mapPoints(corners);
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(corners[i], corners[i + 1], corners[(i + 2) % 8], corners[(i + 3) % 8], borderPaint);
            }
        }
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public IDProducts getProduct() {
        return product;
    }

    public void setProduct(IDProducts product) {
        this.product = product;
    }

    public Table getTable() {
        return table;
    }

    public void setTable(Table table) {
        this.table = table;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getNoTable() {
        return noTable;
    }

    public void setNoTable(long noTable) {
        this.noTable = noTable;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getNombreMesa() {
        return nombreMesa;
    }

    public void setNombreMesa(String nombreMesa) {
        this.nombreMesa = nombreMesa;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Marks that the bitmap was replaced by a downloaded one.
     */
    public void setUpdated(boolean updated) {
        this.updated = updated;
    }
}
