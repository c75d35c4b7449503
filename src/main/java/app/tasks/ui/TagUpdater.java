package app.tasks.ui;

/**
 * Sets the tag of the list item at a position.
 */
public interface TagUpdater {

    void updatetag(int position, String tag);
}
