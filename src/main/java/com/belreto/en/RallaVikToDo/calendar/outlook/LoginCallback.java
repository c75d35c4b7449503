/*
 * Callback for the silent token request made in LoginOutlook.initAuthClient. Its success path
 * matches the interactive one: it stores the result, saves the access token, fetches events and
 * shows the controls. Cancel and error here both clear the main token and turn the outlook
 * preference off, so the app treats the account as signed out.
 */
package com.belreto.en.RallaVikToDo.calendar.outlook;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.microsoft.identity.client.MsalClientException;
import com.microsoft.identity.client.MsalException;
import com.microsoft.identity.client.MsalServiceException;
import com.microsoft.identity.client.MsalUiRequiredException;
import com.microsoft.identity.client.AuthenticationResult;

import common.internal.logging.Logger2;

final class LoginCallback implements com.microsoft.identity.client.AuthenticationCallback {
    @Override
    public void onSuccess(AuthenticationResult authenticationResult) {
        /* Successfully got a token, call graph now */
        Logger2.info( "Successfully authenticated" );
        /* Store the authResult */
        LoginOutlook.authResult = authenticationResult;
        /* call graph */
        if( LoginOutlook.authResult != null ) {
            // The access token, not the ID token, is what AuthorizedJsonRequest later sends in its
            // bearer header.
            AppPreferences.setMainToken( LoginOutlook.authResult.getAccessToken( ) );
        }
        LoginOutlook.fetchCalendarEvents( LoginOutlook.appContext );
        // Sets the outlook preference to true, and it changes the static views only while
        // buttonsVisible is true.
        LoginOutlook.showButtons();
    }

    @Override
    public void onCancel() {
        /* User cancelled the authentication */
        AppPreferences.setMainToken( "" );
        AppPreferences.setOutlook( false );
        Logger2.info("User cancelled login.");
    }

    @Override
    public void onError(MsalException exception) {
        /* Failed to acquireToken */
        Logger2.error("Authentication failed: " + exception.getMessage());
        AppPreferences.setMainToken( "" );
        AppPreferences.setOutlook( false );

        if (exception instanceof MsalClientException) {
        } else if (exception instanceof MsalServiceException){
        } else if (exception instanceof MsalUiRequiredException){
        }
    }
}
