// Stand-in for MSAL 0.x (com.microsoft.identity.client.MsalClientException): an error on the device side (no browser, no network, bad config).
package com.microsoft.identity.client;

public class MsalClientException extends MsalException {
    public MsalClientException(String errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
