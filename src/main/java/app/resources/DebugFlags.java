package app.resources;

/**
 * Build switches read by the license screens. Like the other classes here, each value is a
 * compile-time constant copied into its callers.
 */
public final class DebugFlags {

    /**
     * RegisterActivity posts sign-ups to the todo/signup endpoint when this is true, else to
     * signup. This build is the ToDo app (package com.belreto.qbitsapp.todo.cams).
     */
    public static final boolean signUpTodo = true;

    private DebugFlags() {
    }
}
