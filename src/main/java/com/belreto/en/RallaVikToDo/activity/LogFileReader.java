/*
 * Reads a log file into the activity's shared builder and then posts LogTextUpdater to the UI
 * thread to display it. The file name comes from the launching intent's extra and is resolved
 * under the app's external files directory; every line is appended followed by a newline.
 */
package com.belreto.en.RallaVikToDo.activity;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import common.internal.logging.Logger2;

class LogFileReader implements Runnable {
    final LogActivity activity;

    LogFileReader(LogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A new builder on each run, so reading again replaces earlier text instead of adding to
        // it.
        activity.logBuilder = new StringBuilder();
        String fileName = activity.getIntent().getStringExtra(LogListActivity.EXTRA_FILEPATH_KEY);
        File externalFilesDir = ApplicationSingleton.getInstance().getExternalFilesDir(null);
        System.out.println("fileName: " + fileName);
        File logFile = new File(externalFilesDir, fileName);
        // logContent receives the file's path, not its text.
        activity.logContent = logFile.getPath();
        try {
            BufferedReader br = new BufferedReader(new FileReader(logFile));
            String line;
            while ((line = br.readLine()) != null) {
                activity.logBuilder.append(line);
                activity.logBuilder.append('\n');
            }
            br.close();
        } catch (IOException e) {
            Logger2.error(e.getMessage());
        }
        activity.runOnUiThread(new LogTextUpdater(this));
    }
}
