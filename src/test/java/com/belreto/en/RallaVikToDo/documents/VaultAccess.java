package com.belreto.en.RallaVikToDo.documents;

import com.google.gson.Gson;

import app.activity.model.ActivityRecord;
import app.activity.model.Course;
import app.license.manager.LicenseManager;

import testsupport.LicensedState;

/** Test-only: the signed-in licensed user of LicensedState, whose licence also grants the given vault features. */
final class VaultAccess {

    private VaultAccess() {
    }

    static void grant(String... features) throws Exception {
        LicensedState.apply();
        StringBuilder lessons = new StringBuilder();
        for (String feature : features) {
            lessons.append(lessons.length() == 0 ? "" : ",").append("{\"content\":\"").append(feature).append("\",\"completed\":true}");
        }
        ActivityRecord licence = LicenseManager.getInstance().getLicense();
        licence.getRecurrence().getCourses().add(new Gson().fromJson("{\"account\":{\"lessons\":[" + lessons + "]}}", Course.class));
        LicenseManager.getInstance().saveLicense(licence);
    }
}
