/*
 * Declares callbacks for showing dialogs and toasts, replacing input, and hiding progress.
 */
package com.belreto.en.RallaVikToDo.login;

import org.jetbrains.annotations.NotNull;

public interface LoginView {

    void showDialog();

    void replaceInput();

    void showToast(@NotNull String message);

    void showSuccessDialog();

    void hideProgressBar();
}
