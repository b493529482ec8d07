/*
 * Tests the personal bottom tab of IndexActivity with a GuideServer started before and stopped
 * after the test. The test first writes a 2048-byte file into the cache directory so the shown
 * cache size cannot be zero, then opens tab-bar child 5. It checks the size format, the version
 * name and the logo. Next it clicks each row and checks the intent it starts: a share chooser, the
 * cache being emptied, and an update hint read from the server.
 */
package com.jalretro.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 13: the personal tab shows logo, cache size and version; every row does its action. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class IndexPersonalFragmentTest {

    private GuideServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void personalTabShowsInfoAndRowsDoTheirActions() throws Exception {
        final IndexActivity a = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // try-with-resources closes the stream, so the file's full 2048 bytes are on disk before
        // the size is computed.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(a.getCacheDir(), "page.tmp"))) {
            out.write(new byte[2048]);
        }
        ((ViewGroup) a.findViewById(R.id.linear_index_tab_bar)).getChildAt(5).performClick();
        AppHost.settle(200);
        final TextView size = (TextView) a.findViewById(R.id.tv_personal_cache_size);
        // The size must read as a number, a space and a unit: "2.0 KB" matches, "2KB" does not.
        assertTrue(size.getText().toString().matches("[0-9.]+ (B|KB|MB)"));
        assertNotEquals("0 B", size.getText().toString());
        assertEquals("1.0.0", ((TextView) a.findViewById(R.id.tv_personal_version_name)).getText().toString());
        ImageView logo = (ImageView) a.findViewById(R.id.image_personal_top_logo);
        assertEquals(R.drawable.icon_personal_logo, shadowOf(logo.getDrawable()).getCreatedFromResId());

        // rows and pages are parallel arrays. Row i must open baseUrl + "page/" + pages[i], for
        // example linear_to_mycar opens page/cart, so both arrays must keep the same length and
        // order.
        int[] rows = {R.id.linear_personal_foot, R.id.linear_personal_suggestion, R.id.linear_personal_service,
                R.id.linear_personal_about_us, R.id.linear_to_myorder, R.id.linear_to_mycar,
                R.id.linear_to_logistics, R.id.linear_to_after_sale};
        String[] pages = {"footprint", "suggestion", "service", "about_us", "order", "cart", "logistics", "after_sale"};
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent from the queue, so each click is checked
            // against its own intent. A row that starts nothing gives null here.
            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(server.baseUrl() + "page/" + pages[i], page.getDataString());
        }

        a.findViewById(R.id.linear_personal_share).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(a.getString(R.string.personal_share_text), send.getStringExtra(Intent.EXTRA_TEXT));

        a.findViewById(R.id.linear_personal_clear_cache).performClick();
        assertTrue(AppHost.settle(() -> "0 B".equals(size.getText().toString()), 5000));
        // Clearing must also delete the file written above, leaving the directory empty.
        assertEquals(0, a.getCacheDir().list().length);

        a.findViewById(R.id.linear_personal_update).performClick();
        final TextView hint = (TextView) a.findViewById(R.id.tv_personal_version_name_notification);
        assertTrue(AppHost.settle(() -> "发现新版本 1.2.0".equals(hint.getText().toString()), 5000));
    }
}
