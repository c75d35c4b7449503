package com.belreto.en.RallaVikToDo.model;

/**
 * The key entry of the custom view dictionary: the same record as SyncEntry.
 */
public class SyncItem extends SyncEntry {
}
