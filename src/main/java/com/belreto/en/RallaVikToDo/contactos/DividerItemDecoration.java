/*
 * Draws a horizontal divider below each visible RecyclerView child, using either the theme's list
 * divider or a given drawable resource. The line is inset 78 dp from the left padding and stops 8
 * dp before the right padding.
 */
package com.belreto.en.RallaVikToDo.contactos;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = {android.R.attr.listDivider};

    private Drawable mDivider;

    /**
     * Default divider will be used
     */
    public DividerItemDecoration(Context context) {
        // Reads the theme's listDivider attribute; the TypedArray is recycled right after so that
        // it goes back to the system pool.
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        mDivider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    /**
     * Custom divider will be used
     */
    public DividerItemDecoration(Context context, int resId) {
        mDivider = ContextCompat.getDrawable(context, resId);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Left and right are the same for every row; only top and bottom change per child.
        int left = parent.getPaddingLeft() + AppUtils.dpToPx(78);
        int right = parent.getWidth() - parent.getPaddingRight() - AppUtils.dpToPx(8);

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider sits directly under the child, below its bottom margin, and is as tall
            // as the drawable's intrinsic height.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
