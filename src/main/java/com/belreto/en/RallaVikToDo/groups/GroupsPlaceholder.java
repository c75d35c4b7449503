/*
 * Declares an empty public class with no fields or methods.
 */
package com.belreto.en.RallaVikToDo.groups;

public class GroupsPlaceholder {
}
