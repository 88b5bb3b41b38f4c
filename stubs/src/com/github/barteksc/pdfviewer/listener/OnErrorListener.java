// Stand-in for AndroidPdfViewer (its served build needs native pdfium, which cannot load here):
// called when a document cannot be opened.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
