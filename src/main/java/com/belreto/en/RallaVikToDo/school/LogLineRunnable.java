/*
 * When run, writes one line to the debug log with a newline appended.
 */
package com.belreto.en.RallaVikToDo.school;

import common.internal.logging.Logger2;

class LogLineRunnable implements Runnable {
    final AssistenceGroups groups;
    final String line;

    LogLineRunnable(AssistenceGroups groups, String line) {
        this.groups = groups;
        this.line = line;
    }

    @Override
    public void run() {
        Logger2.debug(line + "\n");
    }
}
