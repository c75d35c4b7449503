package com.belreto.en.RallaVikToDo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

/**
 * Draws the theme's list divider under each child of a vertical LinearLayoutManager list.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private static final int[] LIST_DIVIDER_ATTRS = {16843284};
    private Drawable divider;

    public ListDividerDecoration(Context context) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(LIST_DIVIDER_ATTRS);
        this.divider = obtainStyledAttributes.getDrawable(0);
        obtainStyledAttributes.recycle();
    }

    /**
     * Only used for non-vertical layouts; every divider gets the same zero-width bounds at one
     * third of the width, and the last child gets none.
     */
    public void drawDividers(Canvas canvas, RecyclerView recyclerView) {
        int paddingTop = recyclerView.getPaddingTop();
        int height = recyclerView.getHeight() - recyclerView.getPaddingBottom();
        int width = recyclerView.getWidth() / 3;
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) recyclerView.getChildAt(i).getLayoutParams();
            this.divider.getIntrinsicHeight();
            this.divider.setBounds(width, paddingTop, width, height);
            this.divider.draw(canvas);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        // Dividers are inset 16 dp from the left padding and 8 dp from the right padding.
        int paddingLeft = AppUtils.dpToPx(16.0f) + recyclerView.getPaddingLeft();
        int width = (recyclerView.getWidth() - recyclerView.getPaddingRight()) - AppUtils.dpToPx(8.0f);
        // Nothing is drawn unless the layout manager is a LinearLayoutManager.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            // Orientation 1 is vertical in LinearLayoutManager.
            if (((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation() == 1) {
                int childCount = recyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = recyclerView.getChildAt(i);
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
                    int bottom = childAt.getBottom() + layoutParams.bottomMargin;
                    // Each divider starts below the child's bottom margin and spans the drawable's
                    // intrinsic height.
                    int intrinsicHeight = this.divider.getIntrinsicHeight() + bottom;
                    this.divider.setBounds(paddingLeft, bottom, width, intrinsicHeight);
                    this.divider.draw(canvas);
                }
                return;
            }
            drawDividers(canvas, recyclerView);
        }
    }
}
