/*
 * Handles the outcome of the interactive sign-in started by LoginOutlook.acquireToken. On success
 * it stores the result in LoginOutlook's static authResult, saves the access token as the main
 * token, fetches calendar events and shows the signed-in controls. On cancel it clears only the
 * token. On error it clears the token and turns the outlook preference off.
 */
package com.belreto.en.RallaVikToDo.calendar.outlook;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.microsoft.identity.client.MsalClientException;
import com.microsoft.identity.client.MsalException;
import com.microsoft.identity.client.MsalServiceException;
import com.microsoft.identity.client.AuthenticationResult;

import common.internal.logging.Logger2;

class InteractiveLoginCallback implements com.microsoft.identity.client.AuthenticationCallback {
    final LoginOutlook outlook;
    InteractiveLoginCallback(LoginOutlook outlook) {
        this.outlook = outlook;
    }

    @Override
    public void onSuccess( AuthenticationResult authenticationResult) {

        /* Successfully got a token, call graph now */
        Logger2.info("Successfully authenticated");
        Logger2.info("ID Token received");

        /* Store the authResult */
        LoginOutlook.authResult = authenticationResult;

        /* call graph */
        if( LoginOutlook.authResult != null ) {
            AppPreferences.setMainToken( LoginOutlook.authResult.getAccessToken( ) );
        }
        // Must come after setMainToken, because fetchCalendarEvents returns at once while the
        // stored token is empty.
        LoginOutlook.fetchCalendarEvents( LoginOutlook.appContext );
        LoginOutlook.showButtons();
    }

    @Override
    public void onCancel() {
        /* User canceled the authentication */
        Logger2.info("User cancelled login.");
        // Unlike onError, this leaves the outlook preference as it is, and
        // LoginOutlook.onBackPressed turns it off later if the token is still empty.
        AppPreferences.setMainToken( "" );
    }

    @Override
    public void onError(MsalException exception) {
        /* Failed to acquireToken */
        Logger2.error( LoginOutlook.TAG, "Authentication failed: " + exception.getMessage());
        AppPreferences.setMainToken( "" );
        AppPreferences.setOutlook( false );

        if (exception instanceof MsalClientException) {
        } else if (exception instanceof MsalServiceException) {
        }
    }
}
