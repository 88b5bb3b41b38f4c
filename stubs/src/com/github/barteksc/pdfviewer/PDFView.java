// Stand-in for AndroidPdfViewer (its served build needs native pdfium, which cannot load here):
// the PDF view. It renders no pages; it checks that the file is a PDF ("%PDF-" header) and shows
// the file's name and the current page, or reports the error to the OnErrorListener.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PDFView extends TextView {
    private File file;
    private int page;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public void jumpTo(int page) {
        this.page = page;
        if (file != null) {
            setText(file.getName() + " \u2014 page " + (page + 1));
        }
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private boolean antialiasing;
        private OnErrorListener onErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /**
         * Ignored in this stub, unlike the library, which uses it when drawing pages.
         */
        public Configurator enableAntialiasing(boolean antialiasing) {
            this.antialiasing = antialiasing;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        /**
         * Unlike the library, which opens the file with pdfium in the background and renders
         * pages, this stub only checks the "%PDF-" header at once and shows the name and page as
         * text.
         */
        public void load() {
            try {
                if (!file.exists()) {
                    throw new IOException("File not found: " + file);
                }
                byte[] header = new byte[5];
                int read;
                try (InputStream in = new FileInputStream(file)) {
                    read = in.read(header);
                }
                if (read != 5 || !new String(header, "US-ASCII").equals("%PDF-")) {
                    throw new IOException("Not a PDF file: " + file);
                }
            } catch (IOException e) {
                PDFView.this.file = null;
                setText("");
                if (onErrorListener != null) {
                    onErrorListener.onError(e);
                }
                return;
            }
            PDFView.this.file = file;
            jumpTo(defaultPage);
        }
    }
}
