package app.tasks.ui;

/**
 * Marks the host that TaskAdapter is given for dragging its rows.
 */
public interface DragStartListener {
}
