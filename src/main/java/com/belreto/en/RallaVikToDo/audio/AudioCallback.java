package com.belreto.en.RallaVikToDo.audio;

import java.io.File;

/**
 * Outcome of an audio recording: the recorded file, or the error that stopped it.
 */
public interface AudioCallback {

    void onSuccess(File result);

    void onFailure(Exception e);
}
