package com.belreto.en.RallaVikToDo.school.model;

/**
 * Answer of the school lookup by jid. Nothing in the app reads its fields.
 */
public class SchoolResponse {
}
