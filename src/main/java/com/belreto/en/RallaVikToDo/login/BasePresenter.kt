/*
 * Holds an optional view of type T for subclasses to update; it is null before attachView and
 * after detachView.
 */
package com.belreto.en.RallaVikToDo.login

/**
 * Base Presenter
 */
abstract class BasePresenter<T>
{
    var view:T? = null
        private set

    fun attachView(view:T)
    {
        this.view = view
    }

    fun detachView()
    {
        this.view = null
    }

    fun isViewAttached():Boolean
    {
        return view != null
    }
}
