/*
 * Carries a chosen SyncInfo student over EventBus from a list click to its subscribers.
 */
package com.belreto.en.RallaVikToDo.school.events;

import com.belreto.en.RallaVikToDo.model.SyncInfo;

/**
 * Evento cuando se escoge un estudiante
 */
public class StudentEvent {

  private SyncInfo student;

  public StudentEvent(SyncInfo student) {
    this.student = student;
  }

  public SyncInfo getStudent() {
    return student;
  }
}
