package com.belreto.en.RallaVikToDo.documents.pindocuments;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 unlock pattern grid. A drag over the dots builds the pattern in the order the dots are
 * reached (each dot once); the listener hears when drawing starts, each dot added, and the whole
 * pattern when the finger lifts. setDisplayMode(Wrong) draws the last pattern in red until the
 * next drag. A saved pattern is a string of cell numbers, row * 3 + column, e.g. "0124".
 */
public class LockPatternView extends View {

    public enum DisplayMode { Correct, Wrong }

    public interface LockPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<PatternCell> pattern);

        void onPatternDetected(List<PatternCell> pattern);
    }

    public static final class PatternCell {
        final int row;
        final int column;

        PatternCell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof PatternCell && ((PatternCell) o).row == row && ((PatternCell) o).column == column;
        }

        @Override
        public int hashCode() {
            return row * 3 + column;
        }
    }

    public static List<PatternCell> stringToPattern(String string) {
        List<PatternCell> pattern = new ArrayList<>();
        for (char c : string.toCharArray()) {
            pattern.add(new PatternCell((c - '0') / 3, (c - '0') % 3));
        }
        return pattern;
    }

    /** The inverse of stringToPattern: each cell as its number row * 3 + column. */
    public static String patternToString(List<PatternCell> pattern) {
        StringBuilder string = new StringBuilder();
        for (PatternCell cell : pattern) {
            string.append(cell.row * 3 + cell.column);
        }
        return string.toString();
    }

    private final List<PatternCell> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DisplayMode displayMode = DisplayMode.Correct;
    private LockPatternListener listener;

    public LockPatternView(Context context) {
        super(context);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternListener(LockPatternListener listener) {
        this.listener = listener;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    private float centerX(int column) {
        return getWidth() * (column * 2 + 1) / 6f;
    }

    private float centerY(int row) {
        return getHeight() * (row * 2 + 1) / 6f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            if (!pattern.isEmpty()) {
                pattern.clear();
                if (listener != null) listener.onPatternCleared();
            }
            displayMode = DisplayMode.Correct;
            if (listener != null) listener.onPatternStart();
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // A dot is reached within a third of a cell from its centre.
            float radius = Math.min(getWidth(), getHeight()) / 9f;
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 3; column++) {
                    PatternCell cell = new PatternCell(row, column);
                    if (Math.hypot(event.getX() - centerX(column), event.getY() - centerY(row)) < radius
                            && !pattern.contains(cell)) {
                        pattern.add(cell);
                        if (listener != null) listener.onPatternCellAdded(new ArrayList<>(pattern));
                    }
                }
            }
        } else if (action == MotionEvent.ACTION_UP && !pattern.isEmpty() && listener != null) {
            listener.onPatternDetected(new ArrayList<>(pattern));
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 18f;
        int color = displayMode == DisplayMode.Wrong ? Color.RED : Color.GRAY;
        paint.setStrokeWidth(radius / 2);
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                paint.setColor(pattern.contains(new PatternCell(row, column)) ? color : Color.LTGRAY);
                canvas.drawCircle(centerX(column), centerY(row), radius, paint);
            }
        }
        paint.setColor(color);
        for (int i = 1; i < pattern.size(); i++) {
            PatternCell from = pattern.get(i - 1);
            PatternCell to = pattern.get(i);
            canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), paint);
        }
    }
}
