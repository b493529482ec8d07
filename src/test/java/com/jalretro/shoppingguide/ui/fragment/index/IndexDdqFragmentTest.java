/*
 * Tests of the DDQ tab, built on helpers inherited from DdqScreen. The first test opens with the
 * server up and checks the title, the five tabs taken from IndexDdqFragment's static tab list, and
 * that both a drag and a tab tap change the page. The second opens with open(false) and expects
 * the error layout and no pager adapter. After serverBack and a reload click, it expects the
 * loading layout and then five pages.
 */
package com.jalretro.shoppingguide.ui.fragment.index;

import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.ui.fragment.DdqScreen;
import com.jalretro.stub.host.AppHost;

import org.junit.Test;

/** Job 5: DDQ tab. */
public class IndexDdqFragmentTest extends DdqScreen {

    @Test
    public void showsServerRoundsAsTabsAndTapOrSwipeSwitchesPage() throws Exception {
        open(true);
        assertEquals("整点限时抢-咚咚抢", ((TextView) root.findViewById(R.id.tv_title_rush_buy)).getText().toString());
        assertEquals("rush1", IndexDdqFragment.tabItems.get(4).getId());
        // In the support TabLayout the first child is the strip holding one view per tab, hence
        // getChildAt(0).
        ViewGroup strip = (ViewGroup) IndexDdqFragment.getTabLayout().getChildAt(0);
        assertEquals(5, strip.getChildCount());
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("抢购\n正在疯抢", ((TextView) strip.getChildAt(4)).getText().toString());

        // A 250 px drag to the left moves the pager one page forward, from 0 to 1.
        drag(pager, -250, 0);
        assertEquals(1, pager.getCurrentItem());
        tapTab(4);
        assertEquals(4, pager.getCurrentItem());
        assertTrue(shows(page(4), "螺蛳粉三袋装"));
    }

    @Test
    public void serverDownShowsErrorAndReloadLoadsOnceBack() throws Exception {
        open(false);
        assertTrue(shown(root, R.id.linear_error_reload));
        assertNull(pager.getAdapter());

        serverBack();
        root.findViewById(R.id.btn_error_reload).performClick();
        assertTrue(shown(root, R.id.linear_loading));
        assertFalse(shown(root, R.id.linear_error_reload));
        assertTrue(AppHost.settle(() -> pager.getAdapter() != null, 5000));
        assertFalse(shown(root, R.id.linear_loading));
        assertEquals(5, pager.getAdapter().getCount());
    }
}
