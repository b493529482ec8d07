/*
 * Tests the rush-buy page, page 4 of the DDQ tab. The first test checks the banner header, the
 * rush rows and their flag, and that pull-to-refresh reloads. The second test checks the error
 * view and reload with the server stopped. It then checks that leaving the page records a start
 * and end stat pair under the page's name.
 */
package com.jalretro.shoppingguide.ui.fragment;

import static org.junit.Assert.*;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.adapter.holder.SnapUpGoodsListLinearVH;
import com.jalretro.stub.host.AppHost;
import com.xckj.stat.sdk.core.StatAgent;

import org.junit.Test;

import java.util.Arrays;

/** Job 7: rush-buy list. */
public class RushBuyGoodsListFragmentTest extends DdqScreen {

    private View row(RecyclerView list, int position, int id) {
        // Returns a view from a laid-out holder; it throws when no holder exists at that position.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void showsBannerHeaderAndRushRowsAndPullToRefreshReloads() throws Exception {
        open(true);
        tapTab(4);
        RecyclerView list = list(4);
        // A banner header is followed by six rush rows.
        assertEquals(1 + 6, list.getAdapter().getItemCount());
        ViewGroup banner = (ViewGroup) row(list, 0, R.id.item_rush_buy_header_banner);
        // two banners: dots and looping
        assertEquals(2, ((ViewGroup) banner.getChildAt(1)).getChildCount());
        assertTrue(((ViewPager) banner.getChildAt(0)).getAdapter().getCount() > 2);
        assertTrue(list.findViewHolderForAdapterPosition(1) instanceof SnapUpGoodsListLinearVH);
        // is_tmall 0: flag before the name; 1: none
        assertEquals(View.VISIBLE, row(list, 1, R.id.item_snap_recycler_linear_new_flag).getVisibility());
        // Row 3 has is_tmall set, so its flag is gone while row 1's is visible.
        assertEquals(View.GONE, row(list, 3, R.id.item_snap_recycler_linear_new_flag).getVisibility());

        assertTrue(pullRefreshes(page(4)));
        // After the refresh the list shows different goods.
        assertTrue(shows(list, "防晒霜SPF50"));
    }

    @Test
    public void statPairsWithTabNameAndServerDownShowsErrorThenReloads() throws Exception {
        open(true);
        // Records the event count now so later checks only see events from this point on.
        int from = StatAgent.events().size();
        server.stop();
        tapTab(4);
        View page = page(4);
        assertTrue(shown(page, R.id.linear_error_reload));
        serverBack();
        page.findViewById(R.id.btn_error_reload).performClick();
        assertTrue(AppHost.settle(() -> shows(page, "男士牛仔裤"), 5000));
        tapTab(3);
        // The stat name joins the fragment's class name with the tab's title.
        String name = "RushBuyGoodsListFragment_抢购";
        // end page 0, start rush, end rush, start page 3
        assertEquals(Arrays.asList("start:" + name, "end:" + name), StatAgent.events().subList(from + 1, from + 3));
    }
}
