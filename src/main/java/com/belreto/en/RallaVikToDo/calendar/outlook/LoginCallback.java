package com.belreto.en.RallaVikToDo.calendar.outlook;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.microsoft.identity.client.F;
import com.microsoft.identity.client.G;
import com.microsoft.identity.client.H;
import com.microsoft.identity.client.I;
import com.microsoft.identity.client.f_2;

import common.util.logging.Logger2;

/**
 * Callback for the silent token request. A success stores the token and starts a calendar fetch. A
 * cancel or a failure clears the token and turns Outlook off.
 */
final class LoginCallback implements com.microsoft.identity.client.d_2 {
    @Override
    public void a(f_2 authenticationResult) {
        /* Successfully got a token, call graph now */
        Logger2.info( "Successfully authenticated" );
        /* Store the authResult */
        LoginOutlook.authResult = authenticationResult;
        /* call graph */
        if( LoginOutlook.authResult != null ) {
            // The token must be stored before fetchCalendarEvents runs, because that method
            // returns early when the stored token is empty.
            AppPreferences.setMainToken( LoginOutlook.authResult.a( ) );
        }
        LoginOutlook.fetchCalendarEvents( LoginOutlook.appContext );
        LoginOutlook.showButtons();
    }

    @Override
    public void onCancel() {
        /* User cancelled the authentication */
        AppPreferences.setMainToken( "" );
        // Unlike the interactive callback, a cancel here also turns Outlook off.
        AppPreferences.setOutlook( false );
        Logger2.info("User cancelled login.");
    }

    @Override
    public void a(G exception) {
        /* Failed to acquireToken */
        Logger2.error("Authentication failed: " + exception.getMessage());
        AppPreferences.setMainToken( "" );
        AppPreferences.setOutlook( false );

        if (exception instanceof F) {
        } else if (exception instanceof H){
        } else if (exception instanceof I){
        }
    }
}
