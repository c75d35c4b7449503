/*
 * Holds the one view a presenter reports to, set by attachView and cleared by detachView.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.presenters

abstract class BasePresenter<T> {
    var view: T? = null
        private set

    fun attachView(view: T) {
        this.view = view
    }

    fun detachView() {
        this.view = null
    }

    val isViewAttached: Boolean
        get() = this.view != null
}
