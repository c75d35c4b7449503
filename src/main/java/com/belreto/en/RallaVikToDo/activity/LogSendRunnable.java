/*
 * Delivers a log line to the web page by calling its onSendLog JavaScript function through a
 * javascript: URL on the Cordova activity.
 */
package com.belreto.en.RallaVikToDo.activity;

class LogSendRunnable implements Runnable {
    final WebViewCordovaActivity webActivity;
    final String logText;

    LogSendRunnable(WebViewCordovaActivity webActivity, String logText) {
        this.webActivity = webActivity;
        this.logText = logText;
    }

    @Override
    public void run() {
        // Escape the text so it stays inside the single-quoted JavaScript string
        String escapedText = String.valueOf(logText)
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
        // Example: a'b\c becomes onSendLog('a\'b\\c'). Backslashes are doubled first so that the
        // ones added later are not doubled again. A null logText is sent as the text null.
        String javascript = "javascript:" + "onSendLog" + "('" + escapedText + "')";

        webActivity.loadUrl(javascript);
    }
}
