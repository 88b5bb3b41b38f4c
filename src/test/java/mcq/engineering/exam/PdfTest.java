/*
 * Tests the document screens: listing files, opening one online through a viewer link, saving it
 * into the app's files directory, opening and deleting that copy, and the notify mode of PdfView.
 * Each row shows some of its four buttons, and buttons reduces them to a string such as online
 * download, so a row's file state fits in one assertion. Saved copies live at
 * filesDir/folder/name.pdf, with folder and name cleaned, and the download, offline and delete
 * buttons must agree on that path. Downloads report through toasts, so the tests wait for SAVED
 * and check that BUSY is not shown.
 */
package mcq.engineering.exam;

import static mcq.engineering.exam.DocumentsTest.list;
import static mcq.engineering.exam.DocumentsTest.row;
import static mcq.engineering.exam.DocumentsTest.search;
import static mcq.engineering.exam.DocumentsTest.serve;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import mcq.engineering.exam.governmentexam.Pastpaper_1;
import mcq.engineering.exam.governmentexam.PdfView;
import mcq.engineering.exam.governmentexam.Topper_booklet_2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** Reading a document online, saving it for offline reading, reading and deleting the copy, and the notify mode. */
public class PdfTest extends AppTest {

    /**
     * The sample document's link on the local server; downloaded copies are compared with SAMPLE,
     * its source file on disk.
     */
    private static final String PDF = "http://127.0.0.1:8765/pdf/sample.pdf";
    private static final Path SAMPLE = Paths.get("stubs/server/content/pdf/sample.pdf");
    /**
     * Toast texts shown when a download succeeds and when another download is already running.
     */
    private static final String SAVED = "File Offline Saved!!!";
    private static final String BUSY = "Another Downloading in progress, Please Wait!!!";

    /** The row's buttons that show, e.g. "online download". */
    private static String buttons(View row) {
        String shown = "";
        String[] names = {"online", "download", "offline", "delete"};
        int[] ids = {R.id.online, R.id.download, R.id.offline, R.id.delete};
        for (int i = 0; i < ids.length; i++) {
            // isShown, unlike the view's own visibility, is also false when an ancestor is hidden.
            shown += row.findViewById(ids[i]).isShown() ? " " + names[i] : "";
        }
        return shown.trim();
    }

    private static String page(PdfView pdf) {
        return ((TextView) pdf.findViewById(R.id.pdfView)).getText().toString();
    }

    private static String url(PdfView pdf) {
        // The WebView shadow reports the last URL loaded, which is how the online mode shows a
        // document.
        return shadowOf((WebView) pdf.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    private static String link(HttpServer stand, String file) {
        // Builds a link on whatever port this server bound, which need not be the fixed 8765.
        return "http://127.0.0.1:" + stand.getAddress().getPort() + "/" + file;
    }

    @Test
    public void onlineGivesTheViewerTheLink() throws Exception {
        Pastpaper_1 papers = DocumentsTest.tile(home, "Past Papers", Pastpaper_1.class);
        RecyclerView list = list(papers, 2);
        // Searching TWO narrows the two papers to Paper Two, so row 0 is that paper.
        search(papers, list, "TWO", 1);
        row(list, 0).findViewById(R.id.online).performClick();
        PdfView pdf = next(papers, PdfView.class);
        assertEquals("Paper Two", pdf.getTitle().toString());
        // The online link is the viewer address with the document URL form-encoded as its url
        // parameter.
        assertEquals("https://docs.google.com/viewer?url=" + URLEncoder.encode(PDF, "UTF-8"), url(pdf));
    }

    @Test
    public void downloadOfflineAndDeleteAgreeOnTheCleanedNames() throws Exception {
        // names with every character the naming rule drops or changes
        HttpServer stand = serve("odd.json", "{\"tutorialname\": [\"Q/A: Set-1 (Part \\\"B\\\"?)*<|>\\\\\"],"
                + " \"tutorialtopiclink\": [\"" + PDF + "\"], \"tutorialimagelink\": [\"\"]}");
        try {
            // The folder name also carries characters to be cleaned, and it comes from the result
            // extra.
            Pastpaper_1 papers = start(Pastpaper_1.class, new Intent()
                    .putExtra("type", link(stand, "odd.json")).putExtra("result", "Notes-(2024): A/B"));
            RecyclerView list = list(papers, 1);
            assertEquals("online download", buttons(row(list, 0)));
            row(list, 0).findViewById(R.id.download).performClick();
            waitUntil(() -> SAVED.equals(ShadowToast.getTextOfLatestToast()));
            // Cleaning as traced here: hyphens become underscores, while slashes, colons,
            // parentheses, quotes, question marks, stars, angle brackets, bars and backslashes are
            // dropped. So Notes-(2024): A/B becomes Notes_2024 AB, and the title becomes QA Set_1
            // Part B.
            File saved = new File(papers.getFilesDir(), "Notes_2024 AB/QA Set_1 Part B.pdf");
            // The copy must match its source byte for byte.
            assertArrayEquals(Files.readAllBytes(SAMPLE), Files.readAllBytes(saved.toPath()));
            assertEquals("offline delete", buttons(row(list, 0)));

            row(list, 0).findViewById(R.id.offline).performClick();
            // The offline viewer shows the file name and page 1, which proves it opened the copy
            // under its cleaned name.
            assertEquals("QA Set_1 Part B.pdf \u2014 page 1", page(next(papers, PdfView.class)));

            row(list, 0).findViewById(R.id.delete).performClick();
            // Delete removes the file and returns the row to online download.
            assertFalse(saved.exists());
            assertEquals("online download", buttons(row(list, 0)));
        } finally {
            stand.stop(0);
        }
    }

    @Test
    public void notifyOpensTheSavedCopyElseReadsOnline() throws Exception {
        // In notify mode the folder comes from pdffolder, the file name from type and the link
        // from result.
        Intent notify = new Intent().putExtra("status", "notify").putExtra("pdffolder", "Past Papers")
                .putExtra("type", "Paper One").putExtra("result", PDF);
        // Without a saved copy the screen reads online: the web view loads the viewer link and the
        // page text view stays hidden.
        PdfView online = start(PdfView.class, notify);
        assertEquals("https://docs.google.com/viewer?url=" + URLEncoder.encode(PDF, "UTF-8"), url(online));
        assertEquals(View.GONE, online.findViewById(R.id.pdfView).getVisibility());

        // The copy is placed where a download would save it, so the second start finds it and
        // reads offline.
        File saved = new File(online.getFilesDir(), "Past Papers/Paper One.pdf");
        saved.getParentFile().mkdirs();
        Files.copy(SAMPLE, saved.toPath());
        PdfView offline = start(PdfView.class, notify);
        assertEquals("Paper One.pdf \u2014 page 1", page(offline));
        assertEquals(View.GONE, offline.findViewById(R.id.web_view).getVisibility());
    }

    @Test
    public void aFailedDownloadLeavesTheNextTapFree() throws Exception {
        // The links sit in tutorialimagelink with tutorialtopiclink empty, and the first points at
        // a file the server lacks.
        HttpServer stand = serve("booklet.json", "{\"tutorialname\": [\"Lost Paper\", \"Paper One\"],"
                + " \"tutorialtopiclink\": [\"\", \"\"], \"tutorialimagelink\": [\"http://127.0.0.1:8765/pdf/none.pdf\", \"" + PDF + "\"]}");
        try {
            Topper_booklet_2 booklet = start(Topper_booklet_2.class, new Intent()
                    .putExtra("result", link(stand, "booklet.json")).putExtra("type", "Booklets"));
            RecyclerView list = list(booklet, 2);
            row(list, 0).findViewById(R.id.download).performClick();
            // DocumentsTest.background lets the failing download finish before the checks that
            // follow.
            DocumentsTest.background();
            // the failed file is gone, the user is told and the row offers the download again
            assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
            assertFalse(new File(booklet.getFilesDir(), "Booklets/Lost Paper.pdf").exists());
            assertFalse(buttons(row(list, 0)).contains("offline"));
            row(list, 1).findViewById(R.id.download).performClick();
            // The failed download must have cleared the busy state, so the next tap starts at once
            // instead of showing BUSY.
            assertNotEquals(BUSY, ShadowToast.getTextOfLatestToast());
            waitUntil(() -> SAVED.equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(new File(booklet.getFilesDir(), "Booklets/Paper One.pdf").length() > 0);
        } finally {
            stand.stop(0);
        }
    }

    @Test
    public void aDownloadWorksOnceTheAskedPermissionIsGranted() {
        Pastpaper_1 papers = start(Pastpaper_1.class, new Intent().putExtra("type", "docs_pdf.json").putExtra("result", "Past Papers"));
        RecyclerView list = list(papers, 2);
        // the second row first: hiding a focused button moves the focus to the search box, which fails under SDK 28
        View first = row(list, 1).findViewById(R.id.download);
        View second = row(list, 0).findViewById(R.id.download);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // With write permission denied and SDK_INT set to 28, the first download tap has to ask
        // for the permission.
        app.denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field that later tests also see, which is why finally restores it.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            first.performClick();
            // The first tap only requests the permission; the requested list must start with the
            // write permission.
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(papers).getLastRequestedPermission().requestedPermissions[0]);
            app.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Once the permission is granted, the second tap must start a download rather than
            // report one still running.
            second.performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertNotEquals(BUSY, ShadowToast.getTextOfLatestToast());
        waitUntil(() -> SAVED.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(papers.getFilesDir(), "Past Papers/Paper One.pdf").length() > 0);
    }

    /** Binds the row's view to another position, as scrolling does with a recycled view. */
    @SuppressWarnings("unchecked")
    private static void rebind(RecyclerView list, View row, int position) {
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(list.getChildViewHolder(row), position);
    }

    /** A row's buttons follow its own file, whatever its view showed before. */
    @Test
    public void aBoundRowShowsItsOwnFile() throws Exception {
        Pastpaper_1 papers = start(Pastpaper_1.class, new Intent().putExtra("type", "docs_pdf.json").putExtra("result", "Past Papers"));
        RecyclerView list = list(papers, 2);
        View first = row(list, 0), second = row(list, 1);
        // the view of the row being saved is reused for a row without a file
        first.findViewById(R.id.download).performClick();
        // Binding the downloading view to row 1, which has no file, must show only online download
        // and hide the progress indicator.
        rebind(list, first, 1);
        assertEquals("online download", buttons(first));
        assertFalse(first.findViewById(R.id.downloading).isShown());
        // Bound back to row 0, the view lets the download it started finish and show its toast.
        rebind(list, first, 0);
        waitUntil(() -> SAVED.equals(ShadowToast.getTextOfLatestToast()));

        // both saved, the first deleted, and the second row bound before the first
        Files.copy(SAMPLE, new File(papers.getFilesDir(), "Past Papers/Paper Two.pdf").toPath());
        // Row 0's delete followed by binding the other view to row 1 checks that deleting changes
        // only its own row's buttons.
        row(list, 0).findViewById(R.id.delete).performClick();
        rebind(list, second, 1);
        assertEquals("offline delete", buttons(second));
        assertEquals("online download", buttons(row(list, 0)));
    }
}
