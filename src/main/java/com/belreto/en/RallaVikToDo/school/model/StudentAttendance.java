/*
 * The attendance record for one student: an id, a display name, a present state and a note. It is
 * Serializable and mapped by Gson. The adapter listeners change it in place, with setPresent(2)
 * from the third option and setNotes from the note dialog.
 */
package com.belreto.en.RallaVikToDo.school.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentAttendance implements Serializable {

  @SerializedName("jid")
  @Expose
  private String studentId;
  private String studentName;
  @SerializedName("isPresent")
  @Expose
  private int present = 1;
  @SerializedName("notes")
  @Expose
  private String notes;

  public StudentAttendance(String studentId, String studentName, int present, String notes) {
    this.studentId = studentId;
    this.studentName = studentName;
    this.present = present;
    this.notes = notes;
  }

  public void setPresent(int present) {
    this.present = present;
  }

  public String getStudentId() {
    return studentId;
  }

  public String getStudentName() {
    return studentName;
  }

  public String getNotes() {
    return notes;
  }

  public int getPresent() {
    return present;
  }

  public void setNotes(String notes) {
    this.notes = notes;
  }
}
