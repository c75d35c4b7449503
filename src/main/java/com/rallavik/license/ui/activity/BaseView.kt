/*
 * Lets a view receive its presenter, whose type is T.
 */
package com.rallavik.license.ui.activity

interface BaseView<T> {

    fun setPresenter(presenter: T);

}
