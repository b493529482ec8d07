/*
 * Abstract base for today-tab tests: each test gets its own GuideServer, started before and
 * stopped after it. Static helpers start IndexActivity with an intent and then settle for 3000 ms,
 * and assert that a condition comes true. They also reach pager pages through
 * IndexTodayNewsFragment's static viewPager, dispatch synthetic drags and collect visible goods
 * titles. serveWith restarts the server on an edited copy of the data file.
 */
package com.jalretro.shoppingguide.ui.fragment.index;

import static com.jalretro.shoppingguide.ui.fragment.index.IndexTodayNewsFragment.viewPager;
import static com.jalretro.stub.host.AppHost.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.*;
import android.widget.TextView;
import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.ui.activity.IndexActivity;
import com.jalretro.stub.server.GuideServer;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.Callable;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public abstract class TodayTestBase {
  protected GuideServer server;
  @Before public void up() throws Exception { server = startServer(); }
  @After public void down() { server.stop(); }

  public static IndexActivity start(Intent i) throws Exception {
    IndexActivity a = Robolectric.buildActivity(IndexActivity.class, i).setup().get();
    settle(3000);
    return a;
  }

  public static void until(Callable<Boolean> c) throws Exception {
    // Fails the test unless settle reports the condition met within 5000.
    assertTrue(settle(c, 5000));
  }

  public static View page(int i) {
    return ((FragmentPagerAdapter) viewPager.getAdapter()).getItem(i).getView();
  }

  public static void drag(View v, float y0, float y1, int from, int to) {
    // Sends events for i from `from` to `to`, 10 ms apart at x 9. Action 0 (DOWN) is sent at i =
    // 0, 2 (MOVE) for 1..10 and 1 (UP) past 10. y moves linearly from y0 and reaches y1 at i = 10.
    // The pull below sends DOWN at 100, MOVEs at 160, 220, … 700, then UP at 700. A `from` above 0
    // sends no DOWN.
    for (int i = from; i <= to; i++) v.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, i == 0 ? 0 : i > 10 ? 1 : 2, 9, y0 + (y1 - y0) * Math.min(i, 10) / 10, 0));
  }

  public static void pull(View page) {
    drag(page.findViewById(R.id.swipeToLoadLayout), 100, 700, 0, 11);
  }

  public static List<String> titles(View v) {
    List<String> out = new ArrayList<>();
    // Collects only shown goods-name views and strips ideographic spaces and tabs from their text.
    if (v.isShown() && v.getId() == R.id.item_recycler_goods_name) out.add(text(v).replaceAll("[\u3000\t]", ""));
    // The loop condition also checks isShown, so a hidden view's children are never visited.
    for (int i = 0; v.isShown() && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.addAll(titles(((ViewGroup) v).getChildAt(i)));
    return out;
  }

  public static String text(View v) {
    return ((TextView) v).getText().toString();
  }

  /**
   * Every literal occurrence of `from` in the data file is replaced with `to`; the data path is
   * resolved against the working directory.
   */
  public void serveWith(String from, String to) throws Exception {
    server.stop();
    Path f = Files.createTempFile("g", "");
    Files.write(f, new String(Files.readAllBytes(Paths.get("stubs/server/data/guide-data.json")), "UTF-8").replace(from, to).getBytes("UTF-8"));
    // The property is set only while startServer runs and is cleared right after, so later server
    // starts do not see the edited file.
    System.setProperty("guide.data", f.toString());
    server = startServer();
    System.clearProperty("guide.data");
  }
}
