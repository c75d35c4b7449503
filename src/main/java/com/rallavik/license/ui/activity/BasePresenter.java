/*
 * Marker interface with no methods, extended by presenter contracts such as CodePresenterContract.
 */
package com.rallavik.license.ui.activity;

public interface BasePresenter {

}
