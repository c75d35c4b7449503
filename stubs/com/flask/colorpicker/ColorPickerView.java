// Stand-in for QuadFlask colorpicker 0.0.13 (com.flask.colorpicker.ColorPickerView; not served): a wheel of
// colour dots, `density` rings of hues from white at the centre to full saturation at the rim; a touch picks
// the nearest dot, which is ringed.
package com.flask.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private float selectedX = Float.NaN, selectedY = Float.NaN;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setInitialColor(int color, boolean updateViews) {
        selectedColor = color;
        selectedX = selectedY = Float.NaN;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private float ringStep() {
        return Math.min(getWidth(), getHeight()) / 2f / (density + 0.5f);
    }

    /** Calls visit(x, y, color, radius) for every dot of the wheel. */
    private void forEachDot(DotVisitor visit) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, step = ringStep();
        for (int ring = 0; ring < density; ring++) {
            float r = ring * step;
            int dots = ring == 0 ? 1 : (int) (2 * Math.PI * ring);
            for (int i = 0; i < dots; i++) {
                float angle = (float) (2 * Math.PI * i / dots);
                float hue = (float) Math.toDegrees(angle);
                int color = Color.HSVToColor(new float[]{hue, ring / (float) (density - 1), 1f});
                visit.dot(cx + r * (float) Math.cos(angle), cy + r * (float) Math.sin(angle), color, step * 0.4f);
            }
        }
    }

    private interface DotVisitor {
        void dot(float x, float y, int color, float radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        forEachDot((x, y, color, radius) -> {
            paint.setColor(color);
            canvas.drawCircle(x, y, radius, paint);
        });
        if (!Float.isNaN(selectedX)) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            paint.setColor(Color.BLACK);
            canvas.drawCircle(selectedX, selectedY, ringStep() * 0.5f, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float tx = event.getX(), ty = event.getY();
        final float[] best = {Float.MAX_VALUE, 0, 0};
        forEachDot((x, y, color, radius) -> {
            float d = (x - tx) * (x - tx) + (y - ty) * (y - ty);
            if (d < best[0]) {
                best[0] = d;
                best[1] = x;
                best[2] = y;
                selectedColor = color;
            }
        });
        selectedX = best[1];
        selectedY = best[2];
        invalidate();
        return true;
    }
}
