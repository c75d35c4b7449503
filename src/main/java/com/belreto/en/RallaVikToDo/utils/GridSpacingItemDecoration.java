package com.belreto.en.RallaVikToDo.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives equal gaps between grid cells by splitting the spacing across columns.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
  private int spanCount;
  private int spacing;
  private boolean includeEdge;

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view); // item position
    // Assumes items fill columns left to right, with every item one span wide.
    int column = position % spanCount; // item column

    if (includeEdge) {
      // Example with spacing 10 and 3 columns: the left insets are 10, 7, 4 and the right insets
      // are 3, 6, 10, so each gap between cells is about 10.
      outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
      outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

      if (position < spanCount) { // top edge
        outRect.top = spacing;
      }
      outRect.bottom = spacing; // item bottom
    } else {
      // Without edges, spacing 10 and 3 columns gives left insets of 0, 3, 6 and right insets of
      // 10, 7, 4; the outer edges get close to nothing.
      outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
      outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
      // Only rows after the first get top spacing, so the first row stays flush.
      if (position >= spanCount) {
        outRect.top = spacing; // item top
      }
    }
  }

  public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
    super();
    this.spanCount = spanCount;
    this.spacing = spacing;
    this.includeEdge = includeEdge;
  }
}
