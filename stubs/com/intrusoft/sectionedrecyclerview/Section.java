// Stand-in for intrusoft SectionedRecyclerView (com.intrusoft.sectionedrecyclerview.Section; not served): a
// section header with its child items.
package com.intrusoft.sectionedrecyclerview;

import java.util.List;

public interface Section<C> {
    List<C> getChildItems();
}
