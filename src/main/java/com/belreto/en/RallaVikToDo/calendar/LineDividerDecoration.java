/*
 * Draws the line_divider drawable beneath every child currently laid out. The line spans the
 * RecyclerView's width inside its left and right padding. onDrawOver paints after the children, so
 * the line sits on top of them.
 */
package com.belreto.en.RallaVikToDo.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.cams.R;

public class LineDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    public LineDividerDecoration(Context context) {
        // Loaded once in the constructor, so each draw pass reuses the same drawable.
        divider = context.getResources().getDrawable(R.drawable.line_divider);
    }

    // Draws the divider just below every visible child.
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The line starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height. For example, a child ending at 200 with a 4-pixel margin and a
            // 2-pixel drawable gets a line from 204 to 206.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
