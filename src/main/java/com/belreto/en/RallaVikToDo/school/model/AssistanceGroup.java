/*
 * A Gson model for one group's attendance: the group id, a date string and the list of per-student
 * attendance entries.
 */
package com.belreto.en.RallaVikToDo.school.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Esta clase modela la lista de alumnos y su respectiva asistencia.
 */
public class AssistanceGroup {

  /**
   * All three fields use the JSON names given here.
   */
  @SerializedName("groupID")
  @Expose
  private String groupId;
  @SerializedName("dateList")
  @Expose
  private String dateList;
  @SerializedName("members")
  @Expose
  private List<StudentAttendance> members;

  /**
   * The list reference is stored as given, and the class has no accessors. Its contents leave the
   * object only through reflection-based serialization such as Gson's.
   */
  public AssistanceGroup(String groupId, String dateList, List<StudentAttendance> members) {
    this.groupId = groupId;
    this.dateList = dateList;
    this.members = members;
  }
}
