/*
 * Hands the saved signature path to the task's owning SignActivity, which delivers the file
 * according to its source.
 */
package com.belreto.en.RallaVikToDo.activity;

class SaveSignatureRunnable implements Runnable{
    final SignActivity.DoInBackSing task;
    final String path;

    SaveSignatureRunnable(SignActivity.DoInBackSing task, String path) {
        this.task = task;
        this.path = path;
    }

    @Override
    public void run() {
        task.signActivity.processSignedFile(path);
    }
}
