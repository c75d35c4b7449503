package com.belreto.en.RallaVikToDo.calendar.outlook;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.microsoft.identity.client.F;
import com.microsoft.identity.client.G;
import com.microsoft.identity.client.H;
import com.microsoft.identity.client.f_2;

import common.util.logging.Logger2;

/**
 * Callback for the interactive sign-in. Its success path matches LoginCallback's: store the token,
 * fetch events, then show the buttons.
 */
class InteractiveLoginCallback implements com.microsoft.identity.client.d_2 {
    final LoginOutlook outlook;
    InteractiveLoginCallback(LoginOutlook outlook) {
        this.outlook = outlook;
    }

    @Override
    public void a( f_2 authenticationResult) {

        /* Successfully got a token, call graph now */
        Logger2.info("Successfully authenticated");
        Logger2.info("ID Token received");

        /* Store the authResult */
        LoginOutlook.authResult = authenticationResult;

        /* call graph */
        if( LoginOutlook.authResult != null ) {
            // Stored before the fetch, since fetchCalendarEvents returns at once when the token is
            // empty.
            AppPreferences.setMainToken( LoginOutlook.authResult.a( ) );
        }
        LoginOutlook.fetchCalendarEvents( LoginOutlook.appContext );
        LoginOutlook.showButtons();
    }

    @Override
    public void onCancel() {
        /* User canceled the authentication */
        Logger2.info("User cancelled login.");
        // A cancel clears only the token. The Outlook preference is left unchanged, but
        // onBackPressed turns it off when no token remains.
        AppPreferences.setMainToken( "" );
    }

    @Override
    public void a(G exception) {
        /* Failed to acquireToken */
        Logger2.error( LoginOutlook.TAG, "Authentication failed: " + exception.getMessage());
        AppPreferences.setMainToken( "" );
        AppPreferences.setOutlook( false );

        if (exception instanceof F) {
        } else if (exception instanceof H) {
        }
    }
}
