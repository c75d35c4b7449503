/*
 * Builds one-line display labels for activities. Every method except formatActivityAuthorTitle
 * joins the current user's full name, emoji markers, the activity title and a day marker. For that
 * day marker, each of those methods formats the start date with DateHelper, parses back its
 * leading year-month-day, and lets DateUtils.isToday choose between the literal Hoy and a calendar
 * marker. Five methods first look the activity up by id in DatabaseHelper's activity table. The
 * other markers depend on note type, direction, ownership or state, and formatActivityAuthorTitle
 * uses the license and a delivery record instead. No state is kept between calls.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.text.format.DateUtils;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.DeliveryRecord;
import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;

import app.activity.model.ActivityRecord;
import app.license.manager.LicenseManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class ActivityLabelFormatter {
  public static String formatTypedActivityLabel(String activityId, Note note) {
    Activity activity = DatabaseHelper.getActivityTable().get(activityId);

    // A fresh SimpleDateFormat is made on every call because that class is not thread-safe.
    SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
    String startDate = DateHelper.formatDate(activity.getStartDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    String startDateplus = "";
    try {
      // parse(String) reads from the start and ignores any trailing text, so only the
      // year-month-day prefix counts and the time of day is dropped before isToday compares it
      // with the device's current day.
      long startTime = formatDate.parse(startDate).getTime();
      if (DateUtils.isToday(startTime) ){
        startDateplus = "Hoy";
      }else {
        startDateplus = "\uD83D\uDCC6";
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }

    String tipoPlus = "";
    // A null type id makes this String switch throw NullPointerException. An id that matches no
    // case leaves tipoPlus empty, so the label then shows two spaces in a row between the clip and
    // folder markers.
    switch (note.getNoteTypeId()) {
      case "TODO_LIST":
        tipoPlus = "\uD83D\uDDCA"; break; // CARD_INDEX_DIVIDERS
      case "INSTANT_MESSAGING":
        tipoPlus = "\uD83D\uDCAC"; break; // SPEECH_BALLOON
      case "38ABA34C-91CF-4A6F-90B0-D25DA036EA36":
        tipoPlus = "\uD83D\uDDBC"; break; // FRAME_WITH_PICTURE
      case "E58E6CAB-1C81-4574-8A63-F3C6812BA869":
        tipoPlus = "\uD83C\uDFB6"; break; // MUSICAL_NOTES
      case "D7D7F652-F550-46BE-9644-4C686AE2C3EF":
        tipoPlus = "\uD83D\uDDD2"; break; // SPIRAL_NOTE_PAD
      case "787B16D1-A009-4A54-8938-AF3224845C1D":
        tipoPlus = "\uD83C\uDF9E"; break; // FILM_FRAMES
    }

    // Order: user name, clip marker, note-type marker, folder marker, title, then the day marker.
    String label = ProfileManager.getInstance().getUser().getFullName() + " \uD83D\uDCCE " + tipoPlus + " \uD83D\uDCC2 " + activity.getTitle() + " " + startDateplus;
    return label;
  }

  public static String formatActivityDirection(String activityId, int direction) {
    Activity activity = DatabaseHelper.getActivityTable().get(activityId);

    SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
    String startDate = DateHelper.formatDate(activity.getStartDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    String startDateplus = "";
    try {
      long startTime = formatDate.parse(startDate).getTime();
      if (DateUtils.isToday(startTime) ){
        startDateplus = "Hoy";
      }else {
        startDateplus = "\uD83D\uDCC6";
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }

    String sym = "";
    // Only 1 and 2 have markers. Any other value leaves sym empty and gives a double space after
    // the name.
    switch (direction) {
      case 1: sym = "\uD83D\uDCE5"; break; // INBOX_TRAY
      case 2: sym = "\uD83D\uDCE4"; break; // OUTBOX_TRAY
    }

    String label = ProfileManager.getInstance().getUser().getFullName() + " " + sym + " \uD83D\uDCC2 " + activity.getTitle() + " " + startDateplus;
    return label;
  }

  public static String formatActivityStatus(Activity activity, boolean owner) {
    SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
    String startDate = DateHelper.formatDate(activity.getStartDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    String startDateplus = "";
    try {
      long startTime = formatDate.parse(startDate).getTime();
      if (DateUtils.isToday(startTime) ){
        startDateplus = "Hoy";
      }else {
        startDateplus = "\uD83D\uDCC6";
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }

    // Starts from the disabled marker and only ever overrides it. Completed wins first. Otherwise
    // a not-disabled activity gets the outer marker when not owner, or the author marker when
    // owner. A disabled, uncompleted activity keeps the default. Example: owner=true,
    // completed=false, disabled=false gives the author marker.
    String codeSym = "\u274C  \uD83D\uDCC2"; // disabled
    if (!owner) { // if is not owner
      if (activity.isCompleted()) codeSym = "\uD83D\uDD1A  \uD83D\uDCC2"; // finished
      else if (!activity.isDisabled()) codeSym = "\uD83C\uDF10  \uD83D\uDCC2"; // outter
    } else { // is owner
      if (activity.isCompleted()) codeSym = "\uD83D\uDD1A  \uD83D\uDCC2"; // finished
      else if (!activity.isDisabled()) {
        codeSym = "\u2795" + "  " + "\uD83D\uDC71\uD83C\uDFFB  \uD83D\uDCC2"; // author
      }
    }
    String label = codeSym + " " + ProfileManager.getInstance().getUser().getFullName() + " " + activity.getTitle() + " " + startDateplus;
    return label;
  }

  /**
   * Gives the same label as formatActivityStatus, after first fetching the activity by id.
   */
  public static String formatActivityStatusById(String activityId, boolean owner) {
    Activity activity = DatabaseHelper.getActivityTable().get(activityId);

    SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
    String startDate = DateHelper.formatDate(activity.getStartDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    String startDateplus = "";
    try {
      long startTime = formatDate.parse(startDate).getTime();
      if (DateUtils.isToday(startTime) ){
        startDateplus = "Hoy";
      }else {
        startDateplus = "\uD83D\uDCC6";
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }

    String codeSym = "\u274C  \uD83D\uDCC2"; // disabled
    if (!owner) { // if is not owner
      if (activity.isCompleted()) codeSym = "\uD83D\uDD1A  \uD83D\uDCC2"; // finished
      else if (!activity.isDisabled()) codeSym = "\uD83C\uDF10  \uD83D\uDCC2"; // outter
    } else { // is owner
      if (activity.isCompleted()) codeSym = "\uD83D\uDD1A  \uD83D\uDCC2"; // finished
      else if (!activity.isDisabled()) {
        codeSym = "\u2795" + "  " + "\uD83D\uDC71\uD83C\uDFFB  \uD83D\uDCC2"; // author
      }
    }
    String label = codeSym + " " + ProfileManager.getInstance().getUser().getFullName() + " " + activity.getTitle() + " " + startDateplus;
    return label;
  }

  public static String formatActivityAttachment(String activityId) {
    Activity activity = DatabaseHelper.getActivityTable().get(activityId);

    SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
    String startDate = DateHelper.formatDate(activity.getStartDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    String startDateplus = "";
    try {
      long startTime = formatDate.parse(startDate).getTime();
      if (DateUtils.isToday(startTime) ){
        startDateplus = "Hoy";
      }else {
        startDateplus = "\uD83D\uDCC6";
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }

    // A fixed marker pair is used for attachments, with no state or ownership check.
    String sym = "\uD83D\uDCC3 \uD83D\uDCC2 "; // PAGE_WITH_CURL OPEN_FILE_FOLDER
    String label = ProfileManager.getInstance().getUser().getFullName() + " \uD83D\uDCCE " + sym + " " + activity.getTitle() + " " + startDateplus;
    return label;
  }

  /**
   * The activity fetched by id supplies the title and day marker. The passed activity is used only
   * to pick the state marker.
   */
  public static String formatActivityWithState(String activityId, Activity activity, boolean added) {
    Activity rootActivity = DatabaseHelper.getActivityTable().get(activityId);

    SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
    String startDate = DateHelper.formatDate(rootActivity.getStartDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    String startDateplus = "";
    try {
      long startTime = formatDate.parse(startDate).getTime();
      if (DateUtils.isToday(startTime) ){
        startDateplus = "Hoy";
      }else {
        startDateplus = "\uD83D\uDCC6";
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }

    // Checked in priority order: added, then completed, then disabled. If none applies, the
    // enabled marker stays. Example: added=true on a completed activity still gets the new-item
    // marker, because the else-if chain stops at the first match.
    String codeSym = "\uD83D\uDD32" + "\u2611\uFE0F" + "\uD83D\uDCC3" + "\uD83D\uDCC2"; // enabled
    if (added) codeSym = "\u2795" + "\u2611\uFE0F" + "\uD83D\uDCC3" + "\uD83D\uDCC2"; // if is new
    else if (activity.isCompleted()) codeSym = "\uD83D\uDD33" + "\u2611\uFE0F" + "\uD83D\uDCC3" + "\uD83D\uDCC2"; // completed
    else if (activity.isDisabled()) codeSym = "\u274C" + "\u2611\uFE0F" + "\uD83D\uDCC3" + "\uD83D\uDCC2"; // disabled

    return ProfileManager.getInstance().getUser().getFullName() + " \uD83D\uDCCE " + codeSym + " " + rootActivity.getTitle() + " " + startDateplus;
  }

  public static String formatActivityAuthorTitle(Activity activity, DeliveryRecord delivery) {
    // Placeholder 1 is the license display text wrapped in single quotes, 2 is the trimmed
    // delivery address, and 3 is the activity title. With no license record the quotes enclose an
    // empty name.
    String base = "'%1$s' \uD83D\uDC65 %2$s  \uD83D\uDCC2  %3$s";
    ActivityRecord activityRecord = LicenseManager.getInstance().getLicense();
    String groupName = activityRecord == null ? "" : activityRecord.getDisplayText();
    String label = String.format(base, groupName, delivery.getAddress().trim(), activity.getTitle());
    return label;
  }
}
