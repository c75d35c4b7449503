/*
 * Converts between the player's milliseconds, display text and the 0-100 scale used by the seek
 * bar.
 */
package com.belreto.en.RallaVikToDo.mediaplayer;

public class TimeFormatter {

    /**
     * Hours appear only when nonzero, and only seconds are zero-padded: 3725000 ms gives "1:2:05",
     * and 65000 ms gives "1:05".
     */
    public String formatTime(long milliseconds) {
        StringBuilder finalTimerString = new StringBuilder();
        String secondsString = "";
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        if (hours > 0) {
            finalTimerString.append(hours).append(":");
        }

        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        finalTimerString.append(minutes).append(":").append(secondsString);
        return finalTimerString.toString();
    }

    /**
     * Both values are cut to whole seconds first, so 30500 of 120900 ms gives 30/120 = 25. A total
     * under one second makes the divisor 0; if the current value is also 0, the result is NaN and
     * intValue returns 0.
     */
    public int calculateProgress(long currentDuration, long totalDuration) {
        Double percentage = 0.0;
        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);
        percentage = (((double) currentSeconds) / totalSeconds) * 100;
        return percentage.intValue();
    }

    public int percentToPosition(int progress, int totalDuration) {
        int currentDuration = (int) ((((double) progress) / 100) * (totalDuration / 1000));
        return currentDuration * 1000;
    }
}
