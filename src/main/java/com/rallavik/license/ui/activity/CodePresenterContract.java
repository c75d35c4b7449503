/*
 * Contract for the code-screen presenter: it takes the view to report to and the code strings to
 * validate.
 */
package com.rallavik.license.ui.activity;

import org.jetbrains.annotations.NotNull;

public interface CodePresenterContract extends BasePresenter {
  void attachView(@NotNull CodeContract.View view);

  void validateCode(@NotNull String code);
}
