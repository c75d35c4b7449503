/*
 * An immutable summary of a group: a code, a title, a count and a label. The getters read these
 * values back.
 */
package com.belreto.en.RallaVikToDo.school.model;

public class GroupSummary {

  private String code, title, label;
  private int count;

  public GroupSummary(String code, String title, int count, String date) {
    this.code = code;
    this.title = title;
    this.count = count;
    // The constructor's date argument becomes the label, so getLabel returns that date string.
    this.label = date;
  }

  public int getCount() {
    return count;
  }

  public String getLabel() {
    return label;
  }

  public String getCode() {
    return code;
  }

  public String getTitle() {
    return title;
  }
}
