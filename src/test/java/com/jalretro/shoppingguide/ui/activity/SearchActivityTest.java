/*
 * Tests SearchActivity on top of TodayTestBase. The search helper types a keyword, taps the search
 * button, waits 1500 ms and returns the header list. The tests check the titles in that list and
 * in the result list. One test follows a header row into GoodsDetailActivity and waits for its
 * picture. The other checks the toast for a blank keyword, a keyword that hides both the header
 * and the reminder, and a keyword with no results.
 */
package com.jalretro.shoppingguide.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.*;
import android.widget.*;
import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.ui.fragment.index.TodayTestBase;
import com.jalretro.stub.host.AppHost;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchActivityTest extends TodayTestBase {
  SearchActivity s;

  /**
   * Every search ends with the same header lookup, so callers can check matches right after the
   * 1500 ms settle that covers the request.
   */
  ViewGroup search(String k) throws Exception {
    ((EditText) s.findViewById(R.id.edit_today_search_keyword)).setText(k);
    s.findViewById(R.id.btn_today_search_go).performClick();
    AppHost.settle(1500);
    return s.findViewById(R.id.recycler_header_search);
  }

  @Test
  public void matchesAndDetail() throws Exception {
    s = Robolectric.setupActivity(SearchActivity.class);
    ViewGroup head = search("连衣裙");
    assertEquals("[碎花连衣裙, 雪纺连衣裙夏季]", titles(head).toString());
    assertEquals("针织开衫外套", titles(s.findViewById(R.id.recycler_today_search_result)).get(2));
    // Child 1 of the header is its second match. Its click starts an activity, and that recorded
    // intent is replayed to build the detail screen.
    head.getChildAt(1).performClick();
    GoodsDetailActivity d = Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
    assertEquals("[雪纺连衣裙夏季, ¥26, 优惠券 0 元, 销量 11726]", AppHost.visibleTexts(d.getWindow().getDecorView()).toString());
    ImageView pic = d.findViewById(R.id.img_goods_detail_pic);
    until(() -> pic.getDrawable() != null);
  }

  @Test
  public void headerRulesEmptyKeyword() throws Exception {
    serveWith("\"title\":\"", "\"title\":\"100%好物");
    s = Robolectric.setupActivity(SearchActivity.class);
    // A single space is handled as an empty keyword, so the prompt toast appears.
    search(" ");
    assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
    ViewGroup head = search("100%好物");
    View remind = s.findViewById(R.id.linear_heard_sear_remind);
    assertFalse(head.isShown() || remind.isShown());
    assertEquals("100%好物碎花连衣裙", titles(s.findViewById(R.id.recycler_today_search_result)).get(0));
    // A keyword with no matches shows the empty text and the reminder while the header stays
    // hidden.
    search("zzz");
    assertTrue(s.findViewById(R.id.tv_today_search_empty).isShown() && remind.isShown() && !head.isShown());
  }
}
