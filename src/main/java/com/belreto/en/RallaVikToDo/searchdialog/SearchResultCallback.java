package com.belreto.en.RallaVikToDo.searchdialog;

import com.belreto.en.RallaVikToDo.searchdialog.model.SearchItem;

/**
 * Delivers a user's choice from the search dialog.
 */
public interface SearchResultCallback {

    /**
     * Callback para almacenar el resultado del usuario
     */
    void addListener(int resultCode, SearchItem detailBanner);

}
