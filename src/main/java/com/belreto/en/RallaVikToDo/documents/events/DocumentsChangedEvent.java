/*
 * Empty event type; it is not final, so it can be subclassed.
 */
package com.belreto.en.RallaVikToDo.documents.events;

public class DocumentsChangedEvent {}
