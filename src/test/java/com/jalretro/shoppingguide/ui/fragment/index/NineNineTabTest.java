/*
 * Tests the nine-nine bottom tab (tab-bar child 2, fragment "tab2"), whose pages are named by the
 * nine_nine_tab_name string array. assertServed fetches a page's goods from the server by tab name
 * and compares them with that page's list. count counts GUIDE log lines that equal "STAT_LOG_TAG-"
 * plus the given text exactly; the first test uses it to check that each START line gets its END.
 * The second test starts with the server stopped, expects the failure text, then restarts the
 * server and expects the list once the tab is reopened.
 */
package com.jalretro.shoppingguide.ui.fragment.index;

import static org.junit.Assert.*;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.TextView;
import com.dataoke.shoppingguide.app165578.R;
import com.google.gson.*;
import com.jalretro.shoppingguide.ui.activity.IndexActivity;
import com.jalretro.stub.host.AppHost;
import com.jalretro.stub.server.GuideServer;
import java.io.InputStreamReader;
import java.net.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class NineNineTabTest {
  GuideServer server;
  org.robolectric.android.controller.ActivityController<IndexActivity> ctl;
  String[] names;

  @Before
  public void setUp() throws Exception {
    server = AppHost.startServer();
    ctl = Robolectric.buildActivity(IndexActivity.class).setup();
    names = ctl.get().getResources().getStringArray(R.array.nine_nine_tab_name);
  }

  @After
  public void tearDown() {
    // The activity is destroyed before the server stops, so it is torn down while the server can
    // still answer.
    ctl.destroy();
    server.stop();
  }

  void tab(int i) throws Exception {
    ((ViewGroup) ctl.get().findViewById(R.id.linear_index_tab_bar)).getChildAt(i).performClick();
    // Gives the newly shown tab 300 ms to run its work before the test goes on.
    AppHost.settle(300);
  }

  <T extends View> T find(int id) {
    return (T) ctl.get().getSupportFragmentManager().findFragmentByTag("tab2").getView().findViewById(id);
  }

  <T extends View> T page(int i, int id) {
    // Uses the i-th child of the ViewPager, which is not necessarily adapter position i.
    return (T) this.<ViewPager>find(R.id.viewpager).getChildAt(i).findViewById(id);
  }

  void assertServed(int i) throws Exception {
    RecyclerView list = page(i, R.id.nine_list_recycler);
    assertTrue(AppHost.settle(() -> list.getAdapter().getItemCount() > 0, 5000));
    // The tab name is URL-encoded as UTF-8 for the query, since it is not plain ASCII.
    JsonArray goods = new JsonParser().parse(new InputStreamReader(new URL(server.baseUrl()
        + "nine/goods?tab=" + URLEncoder.encode(names[i], "UTF-8")).openStream(), "UTF-8"))
        .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("goods");
    // The counts must match exactly, so the list holds only goods rows, with no header or footer.
    assertEquals(goods.size(), list.getAdapter().getItemCount());
    String title = goods.get(0).getAsJsonObject().get("title").getAsString();
    // Passes when any visible text ends with the first title, so an item may show extra text
    // before the title.
    assertTrue(AppHost.visibleTexts(list).stream().anyMatch(t -> t.endsWith(title)));
  }

  long count(String line) {
    return ShadowLog.getLogsForTag("GUIDE").stream().filter(l -> l.msg.equals("STAT_LOG_TAG-" + line)).count();
  }

  @Test
  public void tabsListTheirOwnGoodsAndStatLinesPair() throws Exception {
    tab(2);
    assertServed(0);
    ViewGroup strip = (ViewGroup) this.<ViewGroup>find(R.id.custom_smart_text_tab).getChildAt(0);
    assertEquals(names[1], ((TextView) strip.getChildAt(1)).getText().toString());
    strip.getChildAt(1).performClick();
    assertEquals(1, this.<ViewPager>find(R.id.viewpager).getCurrentItem());
    assertServed(1);
    this.<ViewPager>find(R.id.viewpager).setCurrentItem(0);
    tab(3);
    tab(2);
    tab(0);
    // shown, swiped back, parent resumed
    assertEquals(3, count("START->" + names[0]));
    // After switching to tab 0, every START must have a matching END, for the tab itself
    // ("tab_nine") and for both pages. The tab name serves as the failure message.
    for (String n : new String[]{"tab_nine", names[0], names[1]}) {
      assertEquals(n, count("START->" + n), count("END->" + n));
    }
  }

  @Test
  public void serverDownShowsFailureThenRetries() throws Exception {
    server.stop();
    tab(2);
    TextView empty = page(0, R.id.nine_list_empty);
    assertTrue(AppHost.settle(empty::isShown, 5000));
    assertEquals("加载失败，请稍后重试", empty.getText().toString());
    server = AppHost.startServer();
    // The tab has no retry button here: leaving it and opening it again is what triggers the new
    // load.
    tab(0);
    tab(2);
    assertServed(0);
    assertFalse(empty.isShown());
  }
}
