/*
 * Starts IndexActivity as if opened from a push with category "5" and expects the today page's
 * pager on item 5. It then checks the tab titles, the hot-search hint and the floating ad. Next it
 * drives the deploy pop-up grid: picking item 3 switches the pager to 3, two clicks open and close
 * it, and Back closes it while open. After that, the fragment's static back handler declines the
 * key, and the search entry logs a stat event and starts a search activity.
 */
package com.jalretro.shoppingguide.ui.fragment.index;

import static com.jalretro.shoppingguide.ui.fragment.index.IndexTodayNewsFragment.viewPager;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.*;
import android.widget.*;
import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.ui.activity.IndexActivity;
import com.jalretro.stub.host.AppHost;
import com.xckj.stat.sdk.core.StatAgent;
import org.junit.Test;

public class IndexTodayNewsFragmentTest extends TodayTestBase {

  @Test
  public void pushPageTabsGridAdBackSearch() throws Exception {
    IndexActivity a = start(new Intent().putExtra(IndexActivity.EXTRA_FROM_PUSH, true).putExtra(IndexActivity.EXTRA_CATEGORY_ID, "5"));
    assertEquals(5, viewPager.getCurrentItem());
    assertEquals("[全部, 女装, 男装, 美食, 美妆, 居家, 数码]", AppHost.visibleTexts(a.findViewById(R.id.tab)).toString());
    assertEquals("连衣裙", text(a.findViewById(R.id.tv_title_today_hot_search_desc)));
    ImageView ad = a.findViewById(R.id.image_float_index_ad);
    until(() -> ad.isShown() && ad.getDrawable() != null);
    View pop = a.findViewById(R.id.layout_today_pop), deploy = a.findViewById(R.id.linear_today_deploy);
    GridView grid = a.findViewById(R.id.grid_today_deploy_pop);
    deploy.performClick();
    assertTrue(pop.isShown() && grid.getAnimation() != null);
    grid.performItemClick(null, 3, 3);
    until(() -> !pop.isShown());
    assertEquals(3, viewPager.getCurrentItem());
    deploy.performClick();
    deploy.performClick();
    until(() -> !pop.isShown());
    // KeyEvent(0, 4) is ACTION_DOWN with KEYCODE_BACK.
    KeyEvent back = new KeyEvent(0, 4);
    deploy.performClick();
    // The activity consumes Back (returns true) because the pop-up is open. Once it has closed,
    // onBackKeyPressed returns false.
    assertTrue(a.onKeyDown(4, back));
    until(() -> !pop.isShown());
    assertFalse(IndexTodayNewsFragment.onBackKeyPressed(4, back));
    a.findViewById(R.id.linear_title_search_rec).performClick();
    assertTrue(StatAgent.events().contains("event:linear_click_index_to_search:index_to_search"));
    assertTrue((shadowOf(a).getNextStartedActivity() + "").contains("Search"));
  }
}
