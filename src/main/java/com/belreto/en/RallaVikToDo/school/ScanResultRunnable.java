package com.belreto.en.RallaVikToDo.school;

import com.belreto.en.RallaVikToDo.utils.UtilActivity;

import common.internal.logging.Logger2;

class ScanResultRunnable implements Runnable {
    final AssistenceGroups groups;
    final String result;

    ScanResultRunnable(AssistenceGroups groups, String result) {
        this.groups = groups;
        this.result = result;
    }

    @Override
    public void run() {
        Logger2.debug(result + "\n");
        // The flag is cleared before any check, so ignored and invalid results also end the
        // scanning state.
        groups.scanning = false;
        if (result.equals("Stopped scan successfully!"))
            return;
        if (result.contains("todo:")) {
            String[] elements;
            int code;
            try {
                elements = result.split("\\:")[1].split("\\|");
                code = Integer.parseInt(elements[0]);
            } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                // A result without a code or with a non-numeric one is ignored.
                return;
            }
            // Any other code, or 79 with no id field, changes nothing.
            if (code == 79 && elements.length > 1) {
                int x = 0;
                while (x < groups.attendanceItems.size()) {
                    Logger2.debug("Code: " + groups.attendanceItems.get(x).getStudentId() + " " + elements[1]);
                    if (groups.attendanceItems.get(x).getStudentId().equals(elements[1])) {
                        // Every matching row is updated, not just the first, because the loop
                        // keeps going after a match.
                        groups.adapter.updateStatus(x);
                    }
                    x = x + 1;
                }
            }
        } else {
            UtilActivity.INSTANCE.showDialog(groups, "QR no valido", 1);
        }
    }
}
