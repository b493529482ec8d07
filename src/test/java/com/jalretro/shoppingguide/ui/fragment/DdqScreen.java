/*
 * Base class for tests of IndexActivity's DDQ tab. open starts a server, builds the activity,
 * optionally stops the server, clicks tab-bar child 1, and waits until the tab's ViewPager has an
 * adapter or its loading view is hidden. Subclasses then work with the pager's pages, their
 * swipe_target lists, and the text and visibility helpers. serverBack can restart the server on
 * its original port. drag synthesizes a touch gesture that pullRefreshes uses to start a
 * pull-to-refresh.
 */
package com.jalretro.shoppingguide.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.ui.activity.IndexActivity;
import com.jalretro.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.jalretro.stub.host.AppHost;
import com.jalretro.stub.server.GuideServer;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

/** IndexActivity on the stand-in server, DDQ tab opened. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public abstract class DdqScreen {
    protected GuideServer server;
    protected View root;
    protected ViewPager pager;
    /**
     * The port is kept so serverBack can start a new server on the same port after a stop.
     */
    private int port;

    protected void open(boolean serverUp) throws Exception {
        server = AppHost.startServer();
        port = server.port();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The 800 ms settle lets start-up work run against a live server before the server is
        // possibly stopped.
        AppHost.settle(800);
        if (!serverUp) {
            server.stop();
        }
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(1).performClick();
        root = activity.getSupportFragmentManager().findFragmentByTag("tab1").getView();
        pager = (ViewPager) root.findViewById(R.id.viewpager);
        // Either outcome ends the wait: a pager adapter, or the loading view hidden.
        AppHost.settle(() -> pager.getAdapter() != null || !shown(root, R.id.linear_loading), 5000);
        AppHost.settle(600);
    }

    @After
    public void stopServer() {
        // Stops whichever server is current, including one created by serverBack.
        server.stop();
    }

    protected void serverBack() {
        server = new GuideServer(port);
        server.start();
    }

    protected void tapTab(int i) throws Exception {
        ((ViewGroup) IndexDdqFragment.getTabLayout().getChildAt(0)).getChildAt(i).performClick();
        AppHost.settle(1500);
    }

    protected View page(int i) {
        // Gets page i's fragment through the adapter's instantiateItem and returns its root view.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
    }

    RecyclerView list(int i) {
        return (RecyclerView) page(i).findViewById(R.id.swipe_target);
    }

    protected static boolean shown(View v, int id) {
        return v.findViewById(id).isShown();
    }

    protected static boolean shows(View v, String text) {
        return AppHost.visibleTexts(v).stream().anyMatch(t -> t.contains(text));
    }

    static boolean pullRefreshes(View page) throws Exception {
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout);
        drag(swipe, 0, 400);
        // True only when the drag started a refresh and the refresh ended within 5000 ms.
        return swipe.isRefreshing() && AppHost.settle(() -> !swipe.isRefreshing(), 5000);
    }

    protected static void drag(View v, float dx, float dy) {
        // The gesture starts at the horizontal centre, one third of the way down the view.
        float x = v.getWidth() / 2f, y = v.getHeight() / 3f;
        // Sends 12 events 10 ms apart: action 0 (down) at i 0, action 2 (move) for i 1 to 10, and
        // action 1 (up) at i 11. f is capped at 1, so the up lands at the full offset (dx, dy).
        for (int i = 0; i <= 11; i++) {
            float f = Math.min(i, 10) / 10f; // down, moves, up
            v.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, i == 0 ? 0 : i == 11 ? 1 : 2, x + dx * f, y + dy * f, 0));
        }
    }
}
