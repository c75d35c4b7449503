/*
 * View contract for showing the details of a single non-null Tag.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.views;

import app.feed.model.Tag;

import org.jetbrains.annotations.NotNull;

public interface DetailsView {
    public abstract void showDetails(@NotNull Tag tag);
}
