// Stand-in for MSAL 0.x (com.microsoft.identity.client.MsalException): base of the sign-in errors.
package com.microsoft.identity.client;

public class MsalException extends Exception {
    private final String errorCode;

    public MsalException(String errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
