package com.jalretro.shoppingguide.presenter.fpresenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.ui.activity.IndexActivity;
import com.jalretro.stub.host.AppHost;
import com.jalretro.stub.server.GuideServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Scanner;

/** The personal tab's rules: cache size text and the version compare of check update, with its error path. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class PersonalPresenterImplTest {

    /**
     * checkUpdateAgainst stops and may replace this server, so tearDown stops whichever one is
     * current.
     */
    private GuideServer server;
    private IndexActivity a;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Clicks tab away and then tab 5, so the personal tab is shown afresh and its content is read
     * again; the bar needs at least six children.
     */
    private void showPersonal(int away) throws Exception {
        ViewGroup bar = (ViewGroup) a.findViewById(R.id.linear_index_tab_bar);
        bar.getChildAt(away).performClick();
        bar.getChildAt(5).performClick();
        AppHost.settle(100);
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private String cacheSizeAfterAdding(File dir, String name, int bytes) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
            // setLength gives the file exactly that many bytes without writing any content.
            r.setLength(bytes);
        }
        showPersonal(0); // the size is counted again each time the tab shows
        return text(R.id.tv_personal_cache_size);
    }

    @Test
    public void cacheSizeTextSumsBothCacheDirs() throws Exception {
        server.stop(); // no images load, so the caches hold only the files written here
        a = Robolectric.buildActivity(IndexActivity.class).setup().get();
        showPersonal(1);
        assertEquals("0 B", text(R.id.tv_personal_cache_size));
        assertEquals("512 B", cacheSizeAfterAdding(a.getCacheDir(), "a", 512));
        // 512 + 511 = 1023 bytes in total, from a file nested under d/e, and this is still shown
        // in bytes.
        assertEquals("1023 B", cacheSizeAfterAdding(a.getCacheDir(), "d/e/b", 511));
        // The one byte goes to the external cache dir: 1023 + 1 = 1024 gives 1.0 KB, which shows
        // both dirs are summed.
        assertEquals("1.0 KB", cacheSizeAfterAdding(a.getExternalCacheDir(), "c", 1));
        // 1024 + 1048576 - 1 - 1024 = 1048575 bytes, one byte below 1024 KB, and it is expected to
        // show as 1.0 MB.
        assertEquals("1.0 MB", cacheSizeAfterAdding(a.getCacheDir(), "big", 1024 * 1024 - 1 - 1024));
        // 1048575 + 524289 = 1572864 bytes, which is exactly 1.5 × 1048576.
        assertEquals("1.5 MB", cacheSizeAfterAdding(a.getCacheDir(), "big2", 512 * 1024 + 1));
        a.findViewById(R.id.linear_personal_clear_cache).performClick();
        // Clearing completes only after the looper runs, so this polls for up to 5 seconds.
        assertTrue(AppHost.settle(() -> "0 B".equals(text(R.id.tv_personal_cache_size)), 5000));
        // Also checks that the files are gone, not just that the text reads 0 B.
        assertEquals(0, a.getCacheDir().list().length + a.getExternalCacheDir().list().length);
    }

    /** Restarts the server with the given latest version, clicks check update, returns the toast (or null). */
    private String checkUpdateAgainst(String latest) throws Exception {
        server.stop();
        // With null the server stays stopped, so the update request fails.
        if (latest != null) {
            // The \A delimiter reads the whole resource as one string, and the version_name is
            // swapped for latest.
            String json = new Scanner(GuideServer.class.getResourceAsStream("/guide-data.json"), "UTF-8")
                    .useDelimiter("\\A").next().replace("\"version_name\":\"1.2.0\"", "\"version_name\":\"" + latest + "\"");
            File data = File.createTempFile("guide-data", ".json");
            Files.write(data.toPath(), json.getBytes("UTF-8"));
            // The property is set only while the server starts, so later starts are not affected
            // by it.
            System.setProperty("guide.data", data.getPath());
            server = AppHost.startServer();
            System.clearProperty("guide.data");
        }
        // The count is taken before the click so that only a new toast counts.
        final int toasts = ShadowToast.shownToastCount();
        a.findViewById(R.id.linear_personal_update).performClick();
        AppHost.settle(() -> ShadowToast.shownToastCount() > toasts
                || text(R.id.tv_personal_version_name_notification).length() > 0, 5000);
        return ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : null;
    }

    @Test
    public void checkUpdateComparesVersionsBySegment() throws Exception {
        a = Robolectric.buildActivity(IndexActivity.class).setup().get();
        showPersonal(1);
        // current version 1.0.0 (manifest): missing segments count as 0, each segment compares as a number
        assertEquals("已是最新版本", checkUpdateAgainst("1.0"));
        assertEquals("已是最新版本", checkUpdateAgainst("0.9.12"));
        // Stopping the server drives the error toast.
        assertEquals("检查更新失败", checkUpdateAgainst(null));
        // A failed check leaves the notification empty.
        assertEquals("", text(R.id.tv_personal_version_name_notification));
        // A newer version shows no toast and fills the notification instead.
        assertEquals(null, checkUpdateAgainst("1.0.0.1"));
        assertEquals("发现新版本 1.0.0.1", text(R.id.tv_personal_version_name_notification));
    }
}
