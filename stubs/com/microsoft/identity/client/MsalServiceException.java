// Stand-in for MSAL 0.x (com.microsoft.identity.client.MsalServiceException): an error returned by the Microsoft identity service.
package com.microsoft.identity.client;

public class MsalServiceException extends MsalException {
    public MsalServiceException(String errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
