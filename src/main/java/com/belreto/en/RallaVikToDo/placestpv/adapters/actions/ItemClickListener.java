/*
 * Callback receiving a clicked item, which may be null, a long-press flag and the item's position.
 */
package com.belreto.en.RallaVikToDo.placestpv.adapters.actions;

import org.jetbrains.annotations.Nullable;

public interface ItemClickListener {
    void onClick( @Nullable Object item, boolean fromLongClick,
                  int position);
}
