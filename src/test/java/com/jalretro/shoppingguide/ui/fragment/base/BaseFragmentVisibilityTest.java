/*
 * Tests BaseFragment's visibility hooks on the today tab of IndexActivity. Pages in its pager load
 * only once shown, and paging records an end stat for the old page and a start for the new one.
 * Switching bottom tabs runs the tabs' start and end hooks, which are read from System.out, and
 * also ends and restarts the stat for the page showing in the today pager.
 */
package com.jalretro.shoppingguide.ui.fragment.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.presenter.fpresenter.IndexTodayNewsPresenter;
import com.jalretro.shoppingguide.ui.activity.IndexActivity;
import com.jalretro.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.jalretro.stub.host.AppHost;
import com.jalretro.stub.server.GuideServer;
import com.xckj.stat.sdk.core.StatAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.Callable;

/** Job 15: visible and invisible hooks in a pager and as a tab; lazy loads once bound; stat start/end pairs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class BaseFragmentVisibilityTest {

    private GuideServer server;
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Unlike a plain assert, this wait's result is not checked, so setUp goes on even if the
        // adapter never appears.
        AppHost.settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return IndexTodayNewsFragment.viewPager.getAdapter() != null;
            }
        }, 5000);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RecyclerView pageList(int page) {
        // The pager's adapter returns page fragments as BaseFragment, and their lists sit under
        // swipe_target.
        BaseFragment fragment = (BaseFragment) IndexTodayNewsFragment.viewPager.getAdapter()
                .instantiateItem(IndexTodayNewsFragment.viewPager, page);
        return (RecyclerView) fragment.getView().findViewById(R.id.swipe_target);
    }

    @Test
    public void pagerPagesLoadWhenShownAndPairStatStartWithEnd() throws Exception {
        // The 1500 ms settle lets page 0 load and record its stat before events are counted.
        AppHost.settle(1500);
        String cid = IndexTodayNewsPresenter.todayClassifyList.get(0).getCid();
        // page 1 is built beside page 0 but loads only once it is shown
        assertNotNull(pageList(0).getAdapter());
        // Page 1 has a view but no adapter until it is shown.
        assertNull(pageList(1).getAdapter());
        int from = StatAgent.events().size();

        IndexTodayNewsFragment.viewPager.setCurrentItem(1, false);
        assertTrue(AppHost.settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pageList(1).getAdapter().getItemCount() > 0;
            }
        }, 5000));
        List<String> events = StatAgent.events().subList(from, StatAgent.events().size());
        // Page 0 ends with an empty cid, and page 1 starts with the first category's cid, so
        // category 0 sits on pager page 1.
        assertEquals("end:IndexTodayCategoryFragment_cid=", events.get(0));
        assertEquals("start:IndexTodayCategoryFragment_cid=" + cid, events.get(1));
    }

    @Test
    public void tabHooksRunWhenATabIsShownAndHidden() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.out is swapped for a buffer to capture the hook log lines, and the finally block
        // restores it even when a click throws.
        System.setOut(new PrintStream(log, true));
        int from = StatAgent.events().size();
        try {
            ViewGroup tabBar = (ViewGroup) activity.findViewById(R.id.linear_index_tab_bar);
            // Child 2 is the tab whose hooks log under the tab_nine name.
            tabBar.getChildAt(2).performClick();
            AppHost.settle(300);
            tabBar.getChildAt(0).performClick();
            AppHost.settle(300);
        } finally {
            System.setOut(out);
        }
        String text = log.toString();
        int todayEnd = text.indexOf("STAT_LOG_TAG-END->tab_today");
        int nineStart = text.indexOf("STAT_LOG_TAG-START->tab_nine");
        int nineEnd = text.indexOf("STAT_LOG_TAG-END->tab_nine");
        int todayStart = text.indexOf("STAT_LOG_TAG-START->tab_today");
        // The order must be today end, nine start, nine end, then today start. indexOf gives -1
        // for a missing line, which fails either the >= 0 check or the ordering.
        assertTrue(text, todayEnd >= 0 && todayEnd < nineStart && nineStart < nineEnd && nineEnd < todayStart);
        // the page showing in the today tab's pager hides and shows with its tab
        assertEquals("[end:IndexTodayCategoryFragment_cid=, start:IndexTodayCategoryFragment_cid=]",
                StatAgent.events().subList(from, StatAgent.events().size()).toString());
    }
}
