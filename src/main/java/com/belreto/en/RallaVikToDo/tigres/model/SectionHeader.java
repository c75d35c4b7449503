/*
 * Groups a list of DatedRecord children under a heading text so it can serve as a Section in the
 * sectioned RecyclerView library. The library reads the children through getChildItems.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.intrusoft.sectionedrecyclerview.Section;

import java.util.List;

public class SectionHeader implements Section<DatedRecord> {

    List<DatedRecord> childList;
    String sectionText;

    /**
     * Both values are stored by reference, so later edits the caller makes to the list change this
     * section's children.
     */
    public SectionHeader(List<DatedRecord> childList, String sectionText) {
        this.childList = childList;
        this.sectionText = sectionText;
    }

    @Override
    public List<DatedRecord> getChildItems() {
        return childList;
    }

    public String getSectionText() {
        return sectionText;
    }
}
