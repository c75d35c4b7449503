/*
 * Holder for one Group in a public mutable field, with no behaviour.
 */
package com.belreto.en.RallaVikToDo.groups;

import com.belreto.en.RallaVikToDo.model.Group;

public class SelectedGroup {

    public Group group;
}
