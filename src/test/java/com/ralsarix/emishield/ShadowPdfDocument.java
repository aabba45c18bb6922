package com.ralsarix.emishield;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Robolectric has no PDF writer (PdfDocument's natives are absent): here each page is drawn on a
 * bitmap and the document is written as a bare PDF header, one comment line per page.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    private final StringBuilder pages = new StringBuilder();

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        // A bitmap of the page's size lets the drawing code run on a real canvas with real bounds.
        Canvas canvas = new Canvas(Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888));
        // Page has no public constructor, so it is built by reflection.
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class, from(Canvas.class, canvas),
                from(PdfDocument.PageInfo.class, info));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        // A 595×842 page, for example, adds the line "% page 595x842".
        pages.append("% page ").append(page.getInfo().getPageWidth()).append('x').append(page.getInfo().getPageHeight()).append('\n');
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        // The result starts "%PDF-1.4\n% page ", which the agreement test checks in the downloaded
        // file.
        out.write(("%PDF-1.4\n" + pages + "%%EOF\n").getBytes(StandardCharsets.US_ASCII));
    }

    @Implementation
    protected void close() {
    }
}
