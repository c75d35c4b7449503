package com.belreto.en.RallaVikToDo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider decoration that always uses the non-vertical drawing path, whatever the layout manager.
 */
public class ListDividerDecorationCompat extends RecyclerView.ItemDecoration {
    private static final int[] LIST_DIVIDER_ATTRS = {16843284};
    private Drawable divider;

    public ListDividerDecorationCompat(Context context) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(LIST_DIVIDER_ATTRS);
        this.divider = obtainStyledAttributes.getDrawable(0);
        obtainStyledAttributes.recycle();
    }

    /**
     * Every divider gets the same zero-width bounds at one third of the view width, spanning the
     * padded height.
     */
    public void drawDividers(Canvas canvas, RecyclerView recyclerView) {
        int paddingTop = recyclerView.getPaddingTop();
        int height = recyclerView.getHeight() - recyclerView.getPaddingBottom();
        int width = recyclerView.getWidth() / 3;
        int childCount = recyclerView.getChildCount();
        // Stops one short of the child count, so the last child gets no divider and fewer than two
        // children draw nothing.
        for (int i = 0; i < childCount - 1; i++) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) recyclerView.getChildAt(i).getLayoutParams();
            this.divider.getIntrinsicHeight();
            this.divider.setBounds(width, paddingTop, width, height);
            this.divider.draw(canvas);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        drawDividers(canvas, recyclerView);
    }
}
