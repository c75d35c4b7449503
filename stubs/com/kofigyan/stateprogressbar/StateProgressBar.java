// Stand-in for kofigyan StateProgressBar (com.kofigyan.stateprogressbar.StateProgressBar; not served): a row
// of numbered state circles joined by lines, filled up to the current state (4 states, as the app's flows).
package com.kofigyan.stateprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StateProgressBar extends View {
    public enum StateNumber {
        ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5);

        private final int value;

        StateNumber(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private StateNumber maxStateNumber = StateNumber.FOUR;
    private StateNumber currentStateNumber = StateNumber.ONE;

    public StateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateNumber getCurrentStateNumber() {
        return currentStateNumber;
    }

    public void setCurrentStateNumber(StateNumber state) {
        if (state.getValue() > maxStateNumber.getValue()) throw new IllegalStateException("state above the maximum");
        currentStateNumber = state;
        invalidate();
    }

    public void setMaxStateNumber(StateNumber max) {
        maxStateNumber = max;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(height, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = maxStateNumber.getValue();
        float cell = getWidth() / (float) n, cy = getHeight() / 2f, r = Math.min(cell, getHeight()) / 3f;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(r);
        for (int i = 0; i < n; i++) {
            float cx = cell * (i + 0.5f);
            boolean done = i < currentStateNumber.getValue();
            paint.setColor(done ? Color.rgb(0x4A, 0x90, 0xE2) : Color.LTGRAY);
            if (i > 0) {
                paint.setStrokeWidth(r / 4);
                canvas.drawLine(cx - cell, cy, cx, cy, paint);
            }
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(i + 1), cx, cy + r / 3, paint);
        }
    }
}
