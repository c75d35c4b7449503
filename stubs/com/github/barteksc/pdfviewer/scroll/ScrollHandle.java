// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer.scroll.ScrollHandle; not served): a scroll
// handle drawn beside the pages.
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
    void setScroll(float position);
}
