package com.belreto.en.RallaVikToDo.lists;

/**
 * Event with no data: the lists or attachments of an activity changed.
 */
public class ListPlaceholder {
}
