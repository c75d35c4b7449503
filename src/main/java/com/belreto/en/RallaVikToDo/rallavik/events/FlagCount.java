/*
 * Bundles a boolean flag and an int count in public fields.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

public class FlagCount {
    public boolean enabled;
    public int count;
    public FlagCount(boolean enabled, int count) {
        this.enabled = enabled;
        this.count = count;
    }
}
