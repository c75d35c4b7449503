/*
 * Callback that reports, separately, whether a top list and a bottom list are empty.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter;

public interface EmptyListListener {
    void setEmptyListTop(boolean emptyTop);
    void setEmptyListBottom(boolean emptyBottom);
}
