/*
 * Tests the today tab's category pages with TodayTestBase helpers. On a category page it checks
 * price sorting, a refresh failure and reload. On page 0 it checks scroll paging, the position
 * counter and the to-top button, and the three banners with the links they open.
 */
package com.jalretro.shoppingguide.ui.fragment;

import static com.jalretro.stub.host.AppHost.settle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.ui.activity.IndexActivity;
import com.jalretro.shoppingguide.ui.fragment.index.TodayTestBase;
import com.jalretro.shoppingguide.ui.widget.GoodsListOrderByView;
import org.junit.Test;

public class IndexTodayCategoryFragmentTest extends TodayTestBase {

  @Test
  public void sortRefreshReload() throws Exception {
    IndexActivity a = start(null);
    // The fourth touchable of the category tab strip opens page 3.
    a.findViewById(R.id.tab).getTouchables().get(3).performClick();
    until(() -> !titles(page(3)).isEmpty());
    View p = page(3), err = p.findViewById(R.id.linear_error_reload);
    RecyclerView rv = p.findViewById(R.id.swipe_target);
    assertTrue(p.findViewById(R.id.image_category_list_header1).isShown());
    assertEquals("[坚果零食大礼包, 手撕面包早餐]", titles(rv).subList(0, 2).toString());
    // The third touchable of the list's second child works as the price sort control. The first
    // click sets order 2 and reorders the rows, and a second click reorders them again.
    View price = rv.getChildAt(1).getTouchables().get(2);
    price.performClick();
    until(() -> titles(rv).subList(0, 2).toString().equals("[麻辣牛肉干, 螺蛳粉三袋装]"));
    assertEquals(2, ((GoodsListOrderByView) p.findViewById(R.id.order_view_today_category)).getOrder());
    assertEquals("券后价", text(rv.getChildAt(4).findViewById(R.id.item_normal_recycler_tv_goods_price_tag)));
    price.performClick();
    until(() -> titles(rv).get(0).equals("海苔零食脆片"));
    server.stop();
    pull(p);
    // With the server stopped, the pull ends with the page's error view shown.
    until(err::isShown);
    serveWith("", "");
    err.findViewById(R.id.btn_error_reload).performClick();
    until(() -> !titles(p).isEmpty() && !err.isShown());
  }

  @Test
  public void scrollPagingToTop() throws Exception {
    IndexActivity a = start(null);
    RecyclerView rv = page(0).findViewById(R.id.swipe_target);
    View cur = a.findViewById(R.id.tv_float_btn_num_current), toTop = a.findViewById(R.id.linear_float_btn_to_top);
    drag(rv, 2000, 100, 0, 10);
    // After the drags, the number button is shown with a current position above 4.
    assertTrue(a.findViewById(R.id.linear_float_btn_num).isShown() && Integer.parseInt(text(cur)) > 4);
    drag(rv, 2000, 100, 11, 11);
    // Loading more brings the adapter to 43 items. The later pull-to-refresh brings it back to 23.
    until(() -> rv.getAdapter().getItemCount() == 43 && toTop.isShown());
    rv.scrollBy(0, 99999);
    settle(1000);
    // At the bottom, the counter reads 40 of 40.
    assertEquals("40/40", text(cur) + "/" + text(a.findViewById(R.id.tv_float_btn_num_total)));
    toTop.performClick();
    settle(500);
    // The to-top button brings adapter position 0 back as the first child.
    assertEquals(0, rv.getChildAdapterPosition(rv.getChildAt(0)));
    pull(page(0));
    until(() -> rv.getAdapter().getItemCount() == 23);
  }

  @Test
  public void bannersWhenSent() throws Exception {
    IndexActivity a = start(null);
    int[] ids = {R.id.banner_today_new, R.id.banner_today_ad, R.id.banner_today_eleven};
    String[] urls = {"page/banner-1", "page/ad-1", "page/eleven-1"};
    for (int i = 0; i < 3; i++) {
      ImageView img = page(0).findViewById(ids[i]).findViewById(R.id.img_new_banner);
      assertTrue(img.isShown() && img.getDrawable() != null);
      img.performClick();
      // Each banner click starts an activity whose data is the server's base URL plus that
      // banner's path.
      assertEquals(server.baseUrl() + urls[i], shadowOf(a).getNextStartedActivity().getDataString());
    }
    // After serveWith alters the served data and page 0 refreshes, the ad banner is no longer
    // shown.
    serveWith("\"ads\":", "\"x\":");
    pull(page(0));
    settle(2000);
    assertFalse(page(0).findViewById(R.id.banner_today_ad).isShown());
  }
}
