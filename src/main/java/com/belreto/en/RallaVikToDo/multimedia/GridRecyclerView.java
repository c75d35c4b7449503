/*
 * A RecyclerView that lays out its items in a grid. The column count is either fixed by the
 * columnNumber attribute or computed from the measured width divided by the columnWidth attribute.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.cams.R;

public class GridRecyclerView extends RecyclerView {


    private GridLayoutManager layoutManager;
    /**
     * -1 means no width was given; only a positive value drives the span count.
     */
    private int columnWidth = -1;
    /**
     * 0 means no fixed column count, which leaves the choice to columnWidth.
     */
    private int columnNumber = 0;

    public GridRecyclerView(Context context) {
        super(context);
        init(context, null);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // The array order fixes the indices read below: 0 for the width, 1 for the count.
            int[] attrsArray = { android.R.attr.columnWidth,
                    R.attr.columnNumber
            };
            TypedArray array = context.obtainStyledAttributes(attrs, attrsArray);
            columnWidth = array.getDimensionPixelSize(0, -1);
            columnNumber = array.getInteger(1, 0);
            // A TypedArray must be recycled after use, so it is released once both values are
            // copied.
            array.recycle();
        }

        // Starts with one span and only changes it in onMeasure. A view built without attributes
        // therefore stays a single column.
        layoutManager = new GridLayoutManager(getContext(), 1);
        setLayoutManager(layoutManager);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // A fixed column number wins; otherwise fit as many columns of columnWidth as possible
        if (columnNumber == 0) {
            if (columnWidth > 0) {
                // Example: a measured width of 1080 px with columnWidth 300 gives 3 spans, and a
                // width below 300 still gives 1.
                int spanCount = Math.max(1, getMeasuredWidth() / columnWidth);
                layoutManager.setSpanCount(spanCount);
            }
        } else {
            layoutManager.setSpanCount(columnNumber);
        }
    }
}
