/*
 * Robolectric tests of IndexActivity's fourth bottom tab, whose fragment is tagged "tab3", run
 * against a GuideServer started before each test and stopped after it. setUp builds and sets up
 * the activity and clicks tab-bar child 3, so every helper here can look views up inside that
 * fragment. The helpers read the two rush lists from the ViewPager pages and turn a row's minute
 * and second texts into seconds. One test covers the banner, the styling of the two page headers
 * and a pull that refreshes the countdown. The other compares rows with the server's JSON and
 * checks the scroll-to-top button, a row's click intent, a round starting, and countdowns freezing
 * once the activity is destroyed.
 */
package com.jalretro.shoppingguide.ui.fragment.every;

import static org.junit.Assert.*;
import static com.dataoke.shoppingguide.app165578.R.drawable.*;
import static com.dataoke.shoppingguide.app165578.R.id.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.*;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;
import com.dataoke.shoppingguide.app165578.R;
import com.google.gson.*;
import com.jalretro.shoppingguide.adapter.RecEveryRushReadyListAdapterTest;
import com.jalretro.shoppingguide.model.EveryRushGoodsBean;
import com.jalretro.shoppingguide.ui.activity.IndexActivity;
import com.jalretro.stub.host.AppHost;
import com.jalretro.stub.server.GuideServer;
import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class EveryRushListTest {
  GuideServer server;
  IndexActivity act;
  org.robolectric.android.controller.ActivityController<IndexActivity> ctl;

  @Before
  public void setUp() throws Exception {
    // frames advance the clock; keep them from outrunning the 10 ms ticks
    org.robolectric.shadows.ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
    server = AppHost.startServer();
    ctl = Robolectric.buildActivity(IndexActivity.class).setup();
    // The activity must be fully set up before its tab bar can be clicked, so the tab click
    // follows ctl.get().
    act = ctl.get();
    ((ViewGroup) act.findViewById(linear_index_tab_bar)).getChildAt(3).performClick();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  <T extends View> T find(int id) {
    // Looks up the "tab3" fragment on each call, so this throws a NullPointerException if that tab
    // was never opened. The cast to T is unchecked, so a wrong view type fails only where the
    // caller uses the result.
    return (T) act.getSupportFragmentManager().findFragmentByTag("tab3").getView().findViewById(id);
  }

  ViewPager pager() {
    return find(vp_every_rushing);
  }

  RecyclerView list(int i) throws Exception {
    // Takes the i-th child of the pager, not the adapter position. It then waits until the list
    // holds more than one item, because one item is always the footer (the second test sees data
    // rows + 1).
    RecyclerView l = pager().getChildAt(i).findViewById(swipe_target);
    assertTrue(AppHost.settle(() -> l.getAdapter().getItemCount() > 1, 5000));
    return l;
  }

  View row(RecyclerView l, int i) {
    // findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
    // only works for rows currently bound on screen.
    return l.findViewHolderForAdapterPosition(i).itemView;
  }

  String text(View v, int id) {
    return ((TextView) v.findViewById(id)).getText().toString();
  }

  boolean shown(View v, int id) {
    return v.findViewById(id).isShown();
  }

  int secs(View v) {
    // Minutes times 60 plus seconds, for example "04" and "35" give 275. The hour field is not
    // counted, so this only gives the full remaining time for rows whose hour block is hidden.
    return Integer.parseInt(text(v, item_countdown_view_tv_minute)) * 60 + Integer.parseInt(text(v, item_countdown_view_tv_second));
  }

  void tick(long s) {
    // In Robolectric's paused looper mode, idleFor moves the main looper clock forward by s
    // seconds and runs every task due within that time, which drives the countdown ticks.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
  }

  void assertTab(int sel) {
    assertEquals(sel, pager().getCurrentItem());
    // One row per page: base layout, title, icon, icon drawable when selected, icon drawable when
    // not. Column 3 or 4 is chosen by whether that page is the current one.
    int[][] ids = {{linear_rushing_base, tv_rushing_title, iv_rushing_icon, icon_every_tab_top_hot_selected, icon_every_tab_top_hot_normal},
        {linear_to_rush_base, tv_to_rush_title, iv_to_rush_icon, icon_every_tab_top_watch_selected, icon_every_tab_top_watch_normal}};
    for (int i = 0; i < 2; i++) {
      boolean on = i == sel;
      View base = find(ids[i][0]);
      // The selected header is 40 dp tall and the other 35 dp, converted to pixels and rounded. At
      // density 2 that is 80 px against 70 px.
      assertEquals(Math.round((on ? 40 : 35) * act.getResources().getDisplayMetrics().density), base.getLayoutParams().height);
      assertEquals(on ? shape_radius_top_right_left_selected : shape_radius_top_right_left_normal,
          shadowOf(base.getBackground()).getCreatedFromResId());
      assertEquals(act.getResources().getColor(on ? R.color.color_tab_every_top_selected : R.color.color_tab_every_top_normal),
          this.<TextView>find(ids[i][1]).getCurrentTextColor());
      assertEquals(ids[i][on ? 3 : 4], shadowOf(find(ids[i][2]).getBackground()).getCreatedFromResId());
    }
  }

  @Test
  public void bannerTabsAndPullRefreshOfShownList() throws Exception {
    // Waits for the banner image to get its drawable, so the tab checks run on a loaded screen.
    assertTrue(AppHost.settle(() -> this.<ImageView>find(iv_every_rushing_banner).getDrawable() != null, 5000));
    assertTab(0);
    find(linear_to_rush_base).performClick();
    assertTab(1);
    // Checks both directions of the sync: a header click moves the pager, and moving the pager
    // restyles the headers.
    pager().setCurrentItem(0);
    assertTab(0);
    pager().setCurrentItem(1);
    RecyclerView ready = list(1);
    int before = secs(row(ready, 0));
    tick(30);
    // After 30 ticked seconds the first row's countdown must have dropped by 30, with 1 second of
    // tolerance.
    assertEquals(before - 30, secs(row(ready, 0)), 1);
    // Each pair is {action, y}: DOWN at 300, MOVE to 330, MOVE to 700, UP at 700. That is a 400 px
    // drag, which the SwipeToLoadLayout shown here halves to a 200 px offset; the offset must
    // reach its 64 dp threshold for the UP to start a refresh.
    for (float[] e : new float[][]{{0, 300}, {2, 330}, {2, 700}, {1, 700}}) {
      find(swipeToLoadLayout).dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) e[0], 180, e[1], 0));
    }
    // The 30-second tick left the row at about before − 30. The row only climbs back above before
    // − 20 if the refresh reloaded it.
    assertTrue(AppHost.settle(() -> secs(row(ready, 0)) > before - 20, 5000));
  }

  @Test
  public void rowsFollowServerRoundsCountDownAndOpenTheirUrl() throws Exception {
    RecyclerView rush = list(0), ready = list(1);
    // Fetches the same endpoint directly, so the expected rows come from the server's own "data"
    // array.
    JsonArray started = new JsonParser().parse(new InputStreamReader(new URL(server.baseUrl() + "ddq/every?=1").openStream(), "UTF-8"))
        .getAsJsonObject().getAsJsonArray("data");
    assertEquals(started.size() + 1, rush.getAdapter().getItemCount());
    View r = row(rush, 0);
    JsonObject g = started.get(0).getAsJsonObject();
    // For a start_time shaped like yyyy-MM-dd HH:mm:ss, characters 11 to 15 are the HH:mm shown as
    // the round tag.
    assertEquals(g.get("start_time").getAsString().substring(11, 16), text(r, item_tv_round_tag));
    assertEquals("现在抢", text(r, item_tv_every_rush_goods_status));
    assertTrue(shown(r, item_img_every_rush_goods_tag1));
    assertEquals(g.get("yijuhua").getAsString(), text(r, item_tv_every_rush_goods_tag2));
    assertFalse(shown(row(rush, 2), item_relative_every_rush_progress_base));

    View toTop = find(linear_float_rush_to_top);
    // Scrolling far down both shows the floating to-top button and binds the footer row, so
    // row(rush, started.size()) is not null.
    rush.scrollBy(0, 3000);
    assertTrue(toTop.isShown());
    assertEquals("没有更多了", text(row(rush, started.size()), footer_load_text));
    toTop.performClick();
    // Gives the scroll back to the top time to finish before the button is expected to hide.
    AppHost.settle(200);
    assertFalse(toTop.isShown());

    row(rush, 0).performClick();
    Intent[] opened = new Intent[1];
    // A lambda can only capture effectively final locals, so the started intent is stored in a
    // one-element array while polling.
    assertTrue(AppHost.settle(() -> (opened[0] = shadowOf(act.getApplication()).getNextStartedActivity()) != null, 5000));
    assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
    assertEquals(server.baseUrl() + "page/goods-" + g.get("id").getAsString(), opened[0].getDataString());

    pager().setCurrentItem(1);
    AppHost.settle(200);
    r = row(ready, 0);
    assertEquals("即将开始", text(r, item_tv_every_rush_goods_status));
    assertFalse(shown(r, item_linear_countdown_hour));
    // Row 2 still shows an hour value while row 0's hour block is hidden, so row 0 is under an
    // hour away and secs(r) is its full remaining time.
    assertEquals("01", text(row(ready, 2), item_countdown_view_tv_hour));
    // Ticking one second past row 0's remaining time starts its round. The row is fetched again
    // because its holder may have been rebound.
    tick(secs(r) + 1);
    r = row(ready, 0);
    assertEquals("现在抢", text(r, item_tv_every_rush_goods_status));
    assertFalse(shown(r, item_linear_countdown_base));

    // leaving the app stops the countdowns
    EveryRushGoodsBean later = ((RecEveryRushReadyListAdapterTest) ready.getAdapter()).getGoodsAt(2);
    // The bean is read before the activity is destroyed, so its count time can still be checked
    // after the views are gone. If counting went on, the 5 ticked seconds would change
    // getCountTime.
    ctl.pause().stop().destroy();
    long left = later.getCountTime();
    tick(5);
    assertEquals(left, later.getCountTime());
  }
}
