/*
 * Holds the given DirectoryEntry list by reference; the constructor stores it without copying.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

import com.belreto.en.RallaVikToDo.rallavik.model.DirectoryEntry;

import java.util.List;

public class GroupListHolder {
    public List<DirectoryEntry> groups;
    public GroupListHolder(List<DirectoryEntry> groups) {this.groups = groups;}
}
