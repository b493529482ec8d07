/*
 * Drives IndexActivity under Robolectric against a server started through AppHost. setUp builds
 * the activity and waits until the today tab's static pager has an adapter, and tearDown stops the
 * server. The first test checks that the today tab opens with one pager page more than the
 * server's categories. It then clicks each tab-bar child in turn and checks that the fragment
 * tagged with the same index shows while the one before it hides. The second test checks that back
 * first closes the today tab's popup and only finishes the activity once a tab that does not
 * consume back is showing.
 */
package com.jalretro.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.presenter.fpresenter.IndexTodayNewsPresenter;
import com.jalretro.shoppingguide.ui.fragment.every.EveryRushingFragment;
import com.jalretro.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.jalretro.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.jalretro.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.jalretro.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.jalretro.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.jalretro.stub.host.AppHost;
import com.jalretro.stub.server.GuideServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/** Job 1: the app opens on the today tab with the server's categories; the tab bar switches tabs; back goes to the tab's handler. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class IndexActivityTest {

    /**
     * Expected fragment class per tab, indexed like the tab-bar children and the "tab" + i
     * fragment tags. The switching loop checks indexes 1 through 5 against it.
     */
    private static final Class<?>[] TABS = {IndexTodayNewsFragment.class, IndexDdqFragment.class,
            IndexNineNineFragment.class, EveryRushingFragment.class, IndexEditorSayFragment.class, IndexPersonalFragment.class};

    private GuideServer server;
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Wrapping the wait in assertTrue fails setUp if the adapter is not set within 5000 ms, so
        // every test starts with the today pager populated.
        assertTrue(AppHost.settle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return IndexTodayNewsFragment.viewPager.getAdapter() != null;
            }
        }, 5000));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Fragment tab(int i) {
        // Tab fragments are found by the tag "tab" followed by their index, so tab(0) is the today
        // tab and tab(5) the last one; findFragmentByTag gives null when no fragment carries the
        // tag.
        return activity.getSupportFragmentManager().findFragmentByTag("tab" + i);
    }

    @Test
    public void opensOnTodayWithServerCategoriesAndTabBarSwitchesTabs() throws Exception {
        assertFalse(tab(0).isHidden());
        int categories = IndexTodayNewsPresenter.todayClassifyList.size();
        assertTrue(categories > 0);
        // The pager holds one page more than there are categories; with 8 categories the count
        // would be 9.
        assertEquals(categories + 1, IndexTodayNewsFragment.viewPager.getAdapter().getCount());
        assertTrue(AppHost.visibleTexts(activity.getWindow().getDecorView())
                .contains(IndexTodayNewsPresenter.todayClassifyList.get(0).getName()));

        ViewGroup tabBar = (ViewGroup) activity.findViewById(R.id.linear_index_tab_bar);
        // Starting at 1 means tab(i - 1) is always the tab shown just before the click, so the
        // hidden check applies to the right fragment.
        for (int i = 1; i < TABS.length; i++) {
            tabBar.getChildAt(i).performClick();
            // The 300 ms settle gives the tab switch time to run before its fragment is looked up.
            AppHost.settle(300);
            assertTrue(TABS[i].isInstance(tab(i)));
            assertFalse(tab(i).isHidden());
            assertTrue(tab(i - 1).isHidden());
        }
        // There is no settle here, so the switch back from tab 5 must take effect within the click
        // itself.
        tabBar.getChildAt(0).performClick();
        assertFalse(tab(0).isHidden());
        assertTrue(tab(5).isHidden());
    }

    @Test
    public void backKeyGoesToTheShowingTabsHandlerBeforeLeaving() throws Exception {
        View pop = activity.findViewById(R.id.layout_today_pop);
        // Opens the today popup so that back has something for the tab's handler to close.
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertEquals(View.VISIBLE, pop.getVisibility());
        // onKeyDown returns true because the today tab's handler consumes back; the popup then
        // hides after the settle and the activity keeps running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AppHost.settle(600);
        assertEquals(View.GONE, pop.getVisibility());
        assertFalse(activity.isFinishing());

        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(1).performClick();
        // the ddq handler does not consume back, so the activity handles it and leaves
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A full down and up pair goes through dispatchKeyEvent, so the activity's own back
        // handling runs and the activity ends up finishing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
