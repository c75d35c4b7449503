package com.belreto.en.RallaVikToDo.utils;

/**
 * Class for indicating that client is already logged in
 */
public class ClientLoginException extends Exception {
  /**
   * Package-private with a fixed message, so only this package can create these exceptions.
   */
  ClientLoginException() {
        super("Client is already logged in");
    }

  /**
   * Class for indicating DuplicateLogin
   */
  public static class DuplicateLoginException extends ClientLoginException {
        private static final long serialVersionUID = 5011416918049935231L;
    }
}
