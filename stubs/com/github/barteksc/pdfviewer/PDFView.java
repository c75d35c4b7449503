// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer.PDFView; not served, and it renders through
// pdfium .so files). Pages are rendered with the platform PdfRenderer, one image per page at the view's
// width, in a vertical scrolling list; password-protected files are not supported by PdfRenderer and stay
// blank.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;
import java.io.IOException;

public class PDFView extends ScrollView {
    private final LinearLayout pages;
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    private void load(Configurator config) {
        pages.removeAllViews();
        pageCount = 0;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(config.file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, config.annotationRendering
                            ? PdfRenderer.Page.RENDER_MODE_FOR_PRINT : PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    pages.addView(image);
                }
            }
            pageCount = renderer.getPageCount();
        } catch (IOException | RuntimeException e) {
            Log.e("PDFView", "cannot render " + config.file, e);
            return;
        }
        int page = Math.min(config.defaultPage, pageCount - 1);
        if (page > 0) post(() -> scrollTo(0, pages.getChildAt(page).getTop()));
    }

    public class Configurator {
        private final File file;
        private boolean swipeEnabled = true, swipeHorizontal, doubletapEnabled = true, annotationRendering;
        private int defaultPage;
        private String password;
        private ScrollHandle scrollHandle;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enabled) { swipeEnabled = enabled; return this; }
        public Configurator swipeHorizontal(boolean horizontal) { swipeHorizontal = horizontal; return this; }
        public Configurator enableDoubletap(boolean enabled) { doubletapEnabled = enabled; return this; }
        public Configurator defaultPage(int page) { defaultPage = page; return this; }
        public Configurator enableAnnotationRendering(boolean enabled) { annotationRendering = enabled; return this; }
        public Configurator password(String password) { this.password = password; return this; }
        public Configurator scrollHandle(ScrollHandle handle) { scrollHandle = handle; return this; }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
