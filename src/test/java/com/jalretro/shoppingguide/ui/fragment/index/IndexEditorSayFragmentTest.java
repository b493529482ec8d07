/*
 * Tests of the editor bottom tab (tab-bar child 4, fragment "tab4"), whose WebView is the static
 * field IndexEditorSayFragment.webView and is inspected through Robolectric's ShadowWebView.
 * openTab waits for either a loaded URL or the error layout, so both tests share it. The first
 * test calls the web clients' callbacks directly to check the progress bar, refresh completion,
 * back-key handling and pause/resume when switching tabs. The second stops the server before the
 * tab opens and then brings it back on the same port.
 */
package com.jalretro.shoppingguide.ui.fragment.index;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.*;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.ui.activity.IndexActivity;
import com.jalretro.shoppingguide.ui.activity.XbtjActivity;
import com.jalretro.stub.host.AppHost;
import com.jalretro.stub.server.GuideServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class IndexEditorSayFragmentTest {

    private GuideServer server;
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ShadowWebView openTab() throws Exception {
        tab(4);
        ShadowWebView web = shadowOf(IndexEditorSayFragment.webView);
        // The settle result is not asserted, because either outcome is valid here; each caller
        // checks which one happened.
        AppHost.settle(() -> web.getLastLoadedUrl() != null || find(R.id.linear_error_reload).isShown(), 5000);
        return web;
    }

    private void tab(int i) {
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(i).performClick();
    }

    /** Views of the editor tab (other tabs use the same ids). */
    private View find(int id) {
        // findFragmentByTag gives null until the tab has been opened, so this must only be called
        // after openTab.
        return activity.getSupportFragmentManager().findFragmentByTag("tab4").getView().findViewById(id);
    }

    private void back() {
        // Both DOWN and UP are dispatched, as a real key press sends them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void editorPageLoadsRefreshesGoesBackAndPauses() throws Exception {
        ShadowWebView web = openTab();
        assertTrue(AppHost.visibleTexts(activity.getWindow().getDecorView()).contains("小编说"));
        assertEquals(server.baseUrl() + "editor.html", web.getLastLoadedUrl());
        find(R.id.index_editor_tv_xbtj).performClick();
        assertEquals(XbtjActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        View progress = find(R.id.progress_webview_editor_say);
        // Progress below 100 must show the bar; 100 must hide it.
        web.getWebChromeClient().onProgressChanged(IndexEditorSayFragment.webView, 40);
        assertTrue(progress.isShown());
        web.getWebChromeClient().onProgressChanged(IndexEditorSayFragment.webView, 100);
        assertFalse(progress.isShown());

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) find(R.id.swipeToLoadLayout);
        // In the shown SwipeToLoadLayout, setRefreshing(true) calls the refresh listener once, so
        // the fragment's listener must reload the WebView exactly once.
        swipe.setRefreshing(true);
        assertEquals(1, web.getReloadInvocations());
        // A finished page load is what ends the refresh.
        web.getWebViewClient().onPageFinished(IndexEditorSayFragment.webView, web.getLastLoadedUrl());
        assertFalse(swipe.isRefreshing());

        // With history to go back to, Back goes back in the WebView and the activity stays open.
        // With canGoBack false (below), the same key finishes the activity.
        web.setCanGoBack(true);
        back();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        assertFalse(web.wasOnPauseCalled());
        // Leaving the tab must pause the WebView, and coming back must resume it.
        tab(0);
        assertTrue(web.wasOnPauseCalled());
        tab(4);
        assertTrue(web.wasOnResumeCalled());
        web.setCanGoBack(false);
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverDownShowsErrorAndReloadRecovers() throws Exception {
        // The port is kept so the restarted server answers at the same base URL the app already
        // uses.
        int port = server.port();
        server.stop();
        ShadowWebView web = openTab();
        View error = find(R.id.linear_error_reload);
        assertTrue(find(R.id.btn_error_reload).isShown() && web.getLastLoadedUrl() == null);
        // The progress bar must be GONE, not merely invisible, when the first load fails.
        assertEquals(View.GONE, find(R.id.progress_webview_editor_say).getVisibility());

        server = new GuideServer(port);
        server.start();
        find(R.id.btn_error_reload).performClick();
        AppHost.settle(() -> web.getLastLoadedUrl() != null, 5000);
        assertEquals(server.baseUrl() + "editor.html", web.getLastLoadedUrl());
        assertFalse(error.isShown());
    }
}
