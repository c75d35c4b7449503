package com.belreto.en.RallaVikToDo.ui;

import app.activity.model.Account;
import app.activity.model.ActivityRecord;
import app.activity.model.Course;
import app.activity.model.Lesson;
import app.license.manager.LicenseManager;

/** Test-only: adds enabled features to the stored licence, as the login answer's addon levels carry them. */
public final class AgendaGrants {

    private AgendaGrants() {
    }

    public static void grant(String... features) {
        ActivityRecord licence = LicenseManager.getInstance().getLicense();
        Course addon = new Course();
        Account level = addon.getAccount();
        for (String feature : features) {
            Lesson lesson = new Lesson();
            lesson.setContent(feature);
            lesson.setCompleted(true);
            level.getLessons().add(lesson);
        }
        licence.getRecurrence().getCourses().add(addon);
        LicenseManager.getInstance().saveLicense(licence);
    }
}
