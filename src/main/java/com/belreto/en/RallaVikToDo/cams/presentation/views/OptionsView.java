/*
 * View contract that receives a non-null list of named items to show as options.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.views;

import app.feed.model.NamedItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface OptionsView {
    public abstract void showOptions(@NotNull List<NamedItem> options);
}
