/*
 * Shows one page of rush-sale goods inside EveryRushingFragment's pager. It fetches the list for
 * its type, tags each start-time round, works out a countdown per item and runs one TickTimer per
 * item that pushes the remaining seconds into the adapter. initView stores the type and initData
 * sets up the recycler and starts the first load, so initView has to run first. Each reload and
 * onDestroyView cancel the timers in countDownTimers. Scrolling shows or hides the back-to-top
 * button, and the parent's shared swipe layout may refresh only while the list sits at its top.
 */
package com.jalretro.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.adapter.RecEveryRushReadyListAdapterTest;
import com.jalretro.shoppingguide.model.EveryRushGoodsBean;
import com.jalretro.shoppingguide.model.response.ResponseEveryRush;
import com.jalretro.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.jalretro.shoppingguide.net.ApiClient;
import com.jalretro.shoppingguide.net.ParamsUtil;
import com.jalretro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.jalretro.shoppingguide.ui.widget.BetterRecyclerView;
import com.jalretro.shoppingguide.ui.widget.toast.ToastUtil;
import com.jalretro.shoppingguide.util.SpaceItemDecoration;
import com.jalretro.shoppingguide.util.TickTimer;
import com.jalretro.shoppingguide.util.browser.BrowserLauncher;
import com.jalretro.shoppingguide.util.common.DensityUtil;
import com.jalretro.shoppingguide.util.log.Logger;
import com.jalretro.shoppingguide.util.time.TimeUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 即将抢购商品列表Fragment
 */
public class EveryRushReadyListFragmentTest extends BaseChildFragment
    implements com.bigkoo.convenientbanner.listener.OnItemClickListener {

  /**
   * Sent with the list request; it keeps this empty default when the argument is missing or empty.
   */
  private String typeString = "";

  private LinearLayoutManager layoutManager;

  @Bind(R.id.swipe_target)
  BetterRecyclerView recyclerGoodsList;

  private RecEveryRushReadyListAdapterTest adapter;

  private String banner = "";

  /**
   * Holds the last successful response data; bindGoods copies its beans into a new list, so the
   * adapter never receives this list itself.
   */
  private List<EveryRushGoodsBean> rushGoods = new ArrayList<>();

  /**
   * @param typeString "1" 正在抢购, "2" 即将抢购
   */
  public static EveryRushReadyListFragmentTest newInstance(String typeString) {
    Bundle args = new Bundle();
    args.putString("typeString", typeString);
    args.putString("banner", "");
    EveryRushReadyListFragmentTest fragment = new EveryRushReadyListFragmentTest();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The list the adapter shows and the timers index by position; each successful load replaces it
   * with a new list and passes that new list to the adapter.
   */
  private List<EveryRushGoodsBean> readyGoods = new ArrayList<>();

  @Bind(R.id.linear_float_rush_to_top)
  LinearLayout linear_float_rush_to_top;

  @Override
  protected void onVisible() {
    super.onVisible();
    // Both pages share one parent swipe layout, so this page decides again whether pull-to-refresh
    // may start when it becomes visible.
    updateRefreshEnabled();
  }

  /**
   * 当前页列表在顶部时才允许父页面下拉刷新
   */
  private void updateRefreshEnabled() {
    // Requires this fragment to be a child of EveryRushingFragment; any other parent makes the
    // cast throw.
    EveryRushingFragment parent = (EveryRushingFragment) getParentFragment();
    if (visibleToUser && recyclerGoodsList != null && parent.swipeLayout != null) {
      // canScrollVertically(-1) is true while the list can still scroll up, so refresh is enabled
      // only when the first row is at the top.
      parent.swipeLayout.setRefreshEnabled(!recyclerGoodsList.canScrollVertically(-1));
    }
  }

  @Override
  protected void onInvisible() {
    super.onInvisible();
    if (shown) {

    }
  }

  @Override
  public void refresh() {
    loadReadyList();
    ToastUtil.show("");
  }

  @Override
  protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
    // getData
    String typeString = getArguments().getString("typeString");
    banner = getArguments().getString("banner");

    if (!TextUtils.isEmpty(typeString)) {
      this.typeString = typeString;
    }
  }

  @Override
  protected void initData() {
    recyclerGoodsList.setHasFixedSize(true);
    layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    recyclerGoodsList.setLayoutManager(layoutManager);
    recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.TYPE_LINEAR, 8));
    // The adapter starts with readyGoods as it is now; later loads reach it only through
    // updateGoods.
    adapter = new RecEveryRushReadyListAdapterTest(this.getActivity(), readyGoods);
    recyclerGoodsList.setAdapter(adapter);
    recyclerGoodsList.addOnScrollListener(new ScrollListener());
    prepared = true;
    lazyLoad();
    // Loads on every initData call whatever the visibility, so both pager pages fetch as soon as
    // their views are set up.
    loadReadyList();
  }

  @Override
  protected void lazyLoad() {
    if (visibleToUser && !prepared) {

    }
  }

  @Override
  public void onReset() {

  }

  /**
   * Requests the list on an IO thread and handles the reply on the main thread, where status 0
   * counts as success and the data goes to bindGoods; errors are only printed.
   */
  private void loadReadyList() {

    // 注销定时器
    if (countDownTimers.size() > 0) {
      for (TickTimer tickTimer : countDownTimers) {
        tickTimer.cancel();
      }
      countDownTimers = new ArrayList<>();
    }

    final Map<String, String> map = new HashMap<>();
    map.put("", ParamsUtil.encode("ddq/every"));
    map.put("", ParamsUtil.encode((typeString)));
    ApiClient.create("http://mapi.shop.example/")//
        .getEveryRushList(ParamsUtil.buildParams(map, context))//
        .subscribeOn(Schedulers.io())//
        .observeOn(AndroidSchedulers.mainThread())//
        .subscribe(new Action1<ResponseEveryRush>() {
          @Override
          public void call(ResponseEveryRush responseEveryRush) {
            // On a null reply or a nonzero status nothing is rebound, so the previous items stay
            // on screen with their timers already cancelled.
            if ((responseEveryRush != null) && (responseEveryRush.getStatus() == 0)) {

              rushGoods = responseEveryRush.getData();

              bindGoods(rushGoods);
            }
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            throwable.printStackTrace();
          }
        });

  }

  /**
   * 定时器
   */
  List<TickTimer> countDownTimers = new ArrayList<>();

  /**
   * 创建定时器
   *
   * @param countDownGoods 商品信息
   * @param position 商品位置
   */
  private TickTimer createCountDown(final EveryRushGoodsBean countDownGoods, final int position) {
    // The bean's count time is treated as seconds; for example, 90 gives a 90000 ms timer.
    long countTime = 1000L * countDownGoods.getCountTime();
    TickTimer tickTimer = new TickTimer(countTime, 10) {
      @Override
      public void onTick(long millisUntilFinished) {
        // Writes through readyGoods by position rather than through countDownGoods, and integer
        // division drops the remainder, e.g. 89999 ms left stores 89.
        readyGoods.get(position).setCountTime(millisUntilFinished / 1000);
        adapter.updateAllCountdowns();
      }

      @Override
      public void onFinish() {
        countDownGoods.setCountTime(0);
        adapter.notifyDataSetChanged();
      }
    };
    tickTimer.start();
    return tickTimer;
  }

  private void bindGoods(List<EveryRushGoodsBean> goods) {
    List<EveryRushGoodsBean> nativeGoods = new ArrayList<>();
    String start_time = "";
    for (EveryRushGoodsBean goodsBean : goods) {
      // Only the first item of each run of equal start times gets a round tag, so the list is
      // expected to arrive grouped by start time.
      if (!goodsBean.getStart_time().equals(start_time)) {
        start_time = goodsBean.getStart_time();
        // Takes the five characters that end three before the end of the string, e.g. a start time
        // ending in "10:00:00" gives "10:00"; the start time needs at least eight characters.
        goodsBean.setRushRoundTag(goodsBean.getStart_time().substring(goodsBean.getStart_time().length() - 8,
            goodsBean.getStart_time().length() - 3));
      }
      // Measures the wait against the server time sent with each item, not the device clock;
      // createCountDown later reads the result as seconds.
      long countTime = TimeUtil.toTimestamp(goodsBean.getStart_time()) - goodsBean.getServer_time();
      Logger.log("every_rush-test-Start_time-->" + goodsBean.getStart_time());
      Logger.log("every_rush-test-countTime-->" + countTime);

      goodsBean.setCountTime(countTime);
      nativeGoods.add(goodsBean);
    }
    readyGoods = nativeGoods;
    adapter.updateGoods(readyGoods);
    // The listener is set again on every load; it looks the bean up through the adapter and then
    // fetches that item's target URL.
    adapter.setClickListener(new RecEveryRushReadyListAdapterTest.OnItemClickListener() {
      @Override public void onItemClick(View view, int position) {
        EveryRushGoodsBean everyRushGoodsBean = adapter.getGoodsAt(position);
        loadRushUrl(everyRushGoodsBean.getId());
      }
    });
    // 开启定时器
    for (int i = 0; i < readyGoods.size(); i++) {
      countDownTimers.add(createCountDown(readyGoods.get(i), i));
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onItemClick(int position) {

  }

  class ScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      int top = -100;
      EveryRushingFragment parent = (EveryRushingFragment) getParentFragment();
      if (parent.cutLineView != null) {
        int[] point = new int[2];
        parent.cutLineView.getLocationOnScreen(point);
        int y = point[1];
        top = DensityUtil.px2dip(context.getApplicationContext(), y);
      }
      int first = layoutManager.findFirstVisibleItemPosition();
      Logger.log("" + top);
      Logger.log("vwCutLine-top-first->" + first);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      int last = layoutManager.findLastVisibleItemPosition();
      updateTopButton(last);
      updateRefreshEnabled();
    }
  }

  /**
   * Shows the button once an item past index 4 is visible, e.g. last visible 5 shows it and 4
   * hides it.
   */
  private void updateTopButton(int scrolledY) {
    linear_float_rush_to_top.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        ToastUtil.show("");
        recyclerGoodsList.stopScroll();
        recyclerGoodsList.scrollToPosition(0);
      }
    });

    if (scrolledY > 4) {
      linear_float_rush_to_top.setVisibility(View.VISIBLE);
    } else {
      linear_float_rush_to_top.setVisibility(View.GONE);
    }
  }

  /**
   * Fetches the target URL for one item on an IO thread and, when the status is 0, opens it with
   * BrowserLauncher on the main thread; errors are only printed.
   */
  private void loadRushUrl(String id) {
    Map<String, String> map = new HashMap<>();
    map.put("", ParamsUtil.encode(""));
    map.put("", ParamsUtil.encode(id + ""));

    Logger.log("setData--load-id->" + id);

    ApiClient.create("http://mapi.shop.example/")//
        .getEveryRushIntent(ParamsUtil.buildParams(map, getActivity()))//
        .subscribeOn(Schedulers.io())//
        .observeOn(AndroidSchedulers.mainThread())//
        .subscribe(new Action1<ResponseEveryRushIntentData>() {
          @Override
          public void call(ResponseEveryRushIntentData responseObj) {
            if ((responseObj != null) && (responseObj.getStatus() == 0)) {

              final String urlDetails = responseObj.getData().getUrl();

              BrowserLauncher.open(EveryRushReadyListFragmentTest.this.getActivity(), urlDetails,
                  30000);
            }
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            throwable.printStackTrace();
          }
        });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onActivityCreated(Bundle bundle) {
    super.onActivityCreated(bundle);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Sets both bound view fields back to null, which updateRefreshEnabled guards against for
    // recyclerGoodsList.
    ButterKnife.unbind(this);
    // 注销定时器，重建视图时 initData 重新加载并开启
    for (TickTimer tickTimer : countDownTimers) {
      tickTimer.cancel();
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }
}
