// Stand-in for bignerdranch expandablerecyclerview 3.0 (model.Parent; the AAR needs the old support library):
// an item with a list of children.
package com.bignerdranch.expandablerecyclerview.model;

import java.util.List;

public interface Parent<C> {
    List<C> getChildList();

    boolean isInitiallyExpanded();
}
