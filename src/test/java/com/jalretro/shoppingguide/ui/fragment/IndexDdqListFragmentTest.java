/*
 * Tests the DDQ round pages: the first round's list and refresh, lazy loading of later rounds with
 * their item counts, and the error view and failed refresh with the server stopped.
 */
package com.jalretro.shoppingguide.ui.fragment;

import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.adapter.holder.GoodsListLinearVH;
import com.jalretro.stub.host.AppHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 6: DDQ round list. */
public class IndexDdqListFragmentTest extends DdqScreen {

    @Test
    public void roundShowsServerGoodsWithBannerAndPullToRefreshReloads() throws Exception {
        open(true);
        RecyclerView list = list(0);
        // Six goods rows of type GoodsListLinearVH follow a banner header at position 0.
        assertEquals(1 + 6, list.getAdapter().getItemCount());
        assertNotNull(list.getChildAt(0).findViewById(R.id.item_ddq_header_banner));
        assertTrue(list.findViewHolderForAdapterPosition(1) instanceof GoodsListLinearVH);
        assertTrue(shows(list, "休闲短裤"));

        // After the refresh the list shows different goods from the first load.
        assertTrue(pullRefreshes(page(0)));
        assertTrue(shows(list, "碎花连衣裙"));
    }

    @Test
    public void loadsOnceShownAndBannerOnlyWhenRoundHasIt() throws Exception {
        open(true);
        // built beside page 0, loads only once shown
        assertNull(list(1).getAdapter());
        tapTab(1);
        // Round 1 gets a header plus five rows once its tab is tapped.
        assertEquals(1 + 5, list(1).getAdapter().getItemCount());
        tapTab(2);
        assertEquals(3, list(2).getAdapter().getItemCount());
        tapTab(3);
        // An empty round has no items and shows a toast instead.
        assertEquals(0, list(3).getAdapter().getItemCount());
        assertEquals("本场暂无商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverDownShowsErrorThenReloadsAndFailedRefreshKeepsRows() throws Exception {
        open(true);
        // The server stops after page 0 has loaded, so round 1's first load fails and shows the
        // error view.
        server.stop();
        tapTab(1);
        View page = page(1);
        assertTrue(shown(page, R.id.linear_error_reload));
        serverBack();
        page.findViewById(R.id.btn_error_reload).performClick();
        assertTrue(AppHost.settle(() -> shows(page, "商务衬衫"), 5000));
        assertFalse(shown(page, R.id.linear_error_reload));

        // A failing refresh still ends and shows a toast while keeping the rows already shown.
        server.stop();
        assertTrue(pullRefreshes(page));
        assertEquals("加载失败，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(page, "商务衬衫"));
    }
}
