package com.belreto.en.RallaVikToDo.multiselectedialog.model;

/**
 * Basic entity of a selectable object
 */
public class SelectableItem {
    /**
     * Boxed fields; selected stays null until setSelected is called.
     */
    private Integer itemId;
    private String label;
    private Boolean selected;

    /**
     * Constructor
     * @param itemId The item's identifier
     * @param label The item's description
     */
    public SelectableItem(Integer itemId, String label){
        this.itemId = itemId;
        this.label = label;
    }

    /**
     * Getter for item ID
     *
     * @return ID of the item object
     */
    public int getItemId() {
        // Unboxes itemId, so a null id passed to the constructor throws here.
        return itemId;
    }

    /**
     * Getter for item label
     *
     * @return Label of item object
     */
    public String getLabel() {
        return label;
    }

    /**
     * Check if the Item is selected or not
     * @return boolean value
     */
    public Boolean getSelected() {
        // Returns null, not false, for an item never marked, so unboxing the result needs a null
        // check.
        return selected;
    }

    /**
     * Set if the item is selected or not
     *
     * @param selected boolean
     */
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
