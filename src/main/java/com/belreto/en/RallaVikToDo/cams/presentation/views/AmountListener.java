/*
 * Callback interface that receives an amount as a non-null string.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.views;

import org.jetbrains.annotations.NotNull;

public interface AmountListener {
    public abstract void getAmount(@NotNull String amount);
}
