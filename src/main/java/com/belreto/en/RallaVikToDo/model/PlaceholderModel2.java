package com.belreto.en.RallaVikToDo.model;

/**
 * Event with no data: the web view's document is ready.
 */
public class PlaceholderModel2 {
}
