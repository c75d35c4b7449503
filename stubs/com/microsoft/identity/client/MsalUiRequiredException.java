// Stand-in for MSAL 0.x (com.microsoft.identity.client.MsalUiRequiredException): a token that needs interactive sign-in.
package com.microsoft.identity.client;

public class MsalUiRequiredException extends MsalException {
    public MsalUiRequiredException(String errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
