/*
 * Hosts the rush screen: a banner image, two custom tab headers and a ViewPager with two
 * EveryRushReadyListFragmentTest pages of types "1" and "2". createView finds the pager, cut line
 * and swipe layout and reads the banner URL, all of which initView then uses, so createView must
 * run first. initView builds the pager, keeps headers and pager in step in both directions and
 * loads the banner. The single SwipeToLoadLayout is shared: the child pages switch its refresh on
 * and off by scroll position, and onRefresh forwards to the page on screen.
 */
package com.jalretro.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.jalretro.shoppingguide.ui.fragment.NineNineListFragment;
import com.jalretro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.jalretro.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalretro.shoppingguide.util.common.DensityUtil;
import com.jalretro.shoppingguide.util.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EveryRushingFragment extends BaseFragment implements View.OnClickListener,
    com.aspsine.swipetoloadlayout.OnRefreshListener {

  /**
   * 轮播图
   */
  @Bind(R.id.iv_every_rushing_banner)
  ImageView iv_every_rushing_banner;

  /** 第一个 */
  @Bind(R.id.linear_rushing_base)
  LinearLayout linear_rushing_base;

  @Bind(R.id.iv_rushing_icon)
  ImageView iv_rushing_icon;

  @Bind(R.id.tv_rushing_title)
  TextView tv_rushing_title;

  /** 第二个 */
  @Bind(R.id.linear_to_rush_base)
  LinearLayout linear_to_rush_base;

  @Bind(R.id.iv_to_rush_icon)
  ImageView iv_to_rush_icon;

  @Bind(R.id.tv_to_rush_title)
  TextView tv_to_rush_title;

  /**
   * Read by the child pages' scroll listener, which converts its on-screen y position to dp.
   */
  public View cutLineView;

  private BaseChildFragmentAdapter pagerAdapter;

  private String[] tabNames;

  /**
   * Index matches pager position; onRefresh looks the current page up here by getCurrentItem.
   */
  private List<BaseChildFragment> fragments = new ArrayList<>();

  /**
   * Static, so shared by every instance; set in onVisible and cleared in onInvisible only when
   * statStarted is true.
   */
  public static boolean isActive = false;

  @Override
  protected void onInvisible() {
    super.onInvisible();
    if (statStarted) {
      Logger.log("STAT_LOG_TAG-END->tab_nine");
      isActive = false;
    }
  }

  @Override
  protected void lazyLoad() {
  }

  @Override
  protected void initView() {
    // Stays off until a visible child page finds its list at the top and enables it.
    swipeLayout.setRefreshEnabled(false);
    // tabs
    tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);

    fragments.add(EveryRushReadyListFragmentTest.newInstance("1"));
    fragments.add(EveryRushReadyListFragmentTest.newInstance("2"));

    pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), activity);

    List<String> tabNameList = Arrays.asList(tabNames);

    pagerAdapter.setData(tabNameList, fragments);

    viewPager.setAdapter(pagerAdapter);
    // With only two pages, this keeps both page fragments attached, so neither page's view is
    // destroyed when switching.
    viewPager.setOffscreenPageLimit(2);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      // Restyles the headers when the user swipes; position 0 is the rushing header and any other
      // position is the ready header.
      @Override public void onPageSelected(int position) {
        if (position == 0) {
          selectRushingTab();
        } else {
          selectReadyTab();
        }
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
    linear_to_rush_base.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        switchTab(1);
      }
    });
    linear_rushing_base.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        switchTab(0);
      }
    });

    //默认选中第一个
    switchTab(0);

    Glide.with(getActivity()).load(bannerUrl).into(iv_every_rushing_banner);
    swipeLayout.setOnRefreshListener(this);
  }

  public void onRelease() {
  }

  @Override public void initPresenter() {
  }

  @Override protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_every_rushing, container, false);

    viewPager = (ViewPager) rootView.findViewById(R.id.vp_every_rushing);
    cutLineView = rootView.findViewById(R.id.view_cut_line);

    swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);

    // Reads the banner URL passed to newInstance; initView loads it with Glide.
    bannerUrl = getArguments().getString("banner");
  }

  @Override public void onClick(View v) {
  }

  ViewPager viewPager;

  /**
   * Only moves the pager; the headers follow through the page listener when the page changes.
   */
  public void setCurrentTab(int position) {
    viewPager.setCurrentItem(position);
  }

  private String bannerUrl;

  /**
   * Both values go into the arguments; createView reads "banner" back.
   */
  public static EveryRushingFragment newInstance(String pageTypeUrl, String banner) {
    Bundle args = new Bundle();
    args.putString("tag", pageTypeUrl);
    args.putString("banner", banner);
    EveryRushingFragment fragment = new EveryRushingFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * 在当前页，点击了正在抢购
   */
  private void selectRushingTab() {
    // The selected header gets the selected background, a 40 dp height and the selected icon and
    // text color, while the other drops to 35 dp with normal styling; selectReadyTab mirrors this.
    linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);

    // The cast requires the header containers to sit inside a LinearLayout.
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
    layoutParams.height = DensityUtil.dip2px(activity.getApplicationContext(), 40f);

    // Setting the params back is what makes the changed height take effect.
    linear_rushing_base.setLayoutParams(layoutParams);

    LinearLayout.LayoutParams layoutParamsOther = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
    layoutParamsOther.height = DensityUtil.dip2px(activity.getApplicationContext(), 35f);

    linear_to_rush_base.setLayoutParams(layoutParamsOther);

    linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);

    iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_selected);
    iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_normal);

    tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
    tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
  }

  /**
   * 选中即将抢购
   */
  private void selectReadyTab() {
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
    layoutParams.height = DensityUtil.dip2px(activity.getApplicationContext(), 35f);
    linear_rushing_base.setLayoutParams(layoutParams);

    LinearLayout.LayoutParams layoutParamsOther = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
    layoutParamsOther.height = DensityUtil.dip2px(activity.getApplicationContext(), 40f);
    linear_to_rush_base.setLayoutParams(layoutParamsOther);

    linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
    linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
    iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_selected);
    iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_normal);

    tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
    tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
  }

  /**
   * Used by header clicks and initial setup, so it moves the pager and restyles without waiting
   * for the page listener.
   */
  private void switchTab(int position) {
    viewPager.setCurrentItem(position);
    if (position == 0) {
      selectRushingTab();
    } else {
      selectReadyTab();
    }
  }

  @Override
  public void onRefresh() {
    // Only positions 0 and 1 are handled; page 0 also requests a layout pass on its view before
    // reloading.
    switch (viewPager.getCurrentItem()) {
      case 0:
        // 正在抢购
        fragments.get(viewPager.getCurrentItem()).getView().requestLayout();
        fragments.get(viewPager.getCurrentItem()).refresh();
        break;
      case 1:
        // 即将抢购
        fragments.get(viewPager.getCurrentItem()).refresh();
        break;
    }
    // Stops the spinner right away; the child's reload runs asynchronously and finishes after
    // this.
    swipeLayout.setRefreshing(false);
  }

  /**
   * Assigned in createView and read by the child pages to toggle pull-to-refresh.
   */
  public SwipeToLoadLayout swipeLayout;

  @Override protected void onVisible() {
    super.onVisible();
    isActive = true;
    Logger.log("STAT_LOG_TAG-START->tab_nine");
    NineNineListFragment.onParentTabResumed();
  }

  @Override
  public void onStart() {
    super.onStart();
    Logger.log("STAT_LOG_TAG-onStart->tab_nine");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    Logger.log("STAT_LOG_TAG-onResume->tab_nine");
  }

  @Override public void onPause() {
    super.onPause();
    Logger.log("STAT_LOG_TAG-onPause->tab_nine");
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulls the header fields, so the select methods need a fresh bind before they run again.
    ButterKnife.unbind(this);
  }
}
