/*
 * Hosts the "today" tab: a pager of pages, a category grid that pops over it, a title row that
 * opens search, a draggable floating ad and an error/reload layout. initPresenter creates the
 * static presenter that initView and the static methods all use. createView fills the static view
 * fields, onCreateView binds the annotated ones, and initView then adds the tab strip, starts
 * loading through the presenter and sets the pop-up listeners. The pop-up's open or closed state
 * lives in popState and changes only through toggleDeployPop. The static methods let other code
 * refresh the tab, handle the back key and jump to a pushed category.
 */
package com.jalretro.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.cache.prefs.CategoryIdPrefs;
import com.jalretro.shoppingguide.model.db.Today_Classify;
import com.jalretro.shoppingguide.presenter.fpresenter.IndexTodayNewsPresenter;
import com.jalretro.shoppingguide.ui.activity.IndexActivity;
import com.jalretro.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalretro.shoppingguide.ui.fragment.view.TabPageView;
import com.jalretro.shoppingguide.ui.widget.DragFloatView;
import com.jalretro.shoppingguide.ui.widget.HackyViewPager;
import com.jalretro.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.jalretro.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.core.StatAgent;

import java.util.List;

/**
 * Tab page that shows today's items in a pager with a pop-up category grid. Most views are kept in
 * static fields so the static methods can reach them. Every instance shares them, and createView
 * overwrites them with the views it inflated last.
 */
public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, TabPageView {
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatIndexAd;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewIndexAd;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    /**
     * Tab切换栏
     */
    private CustomTabLayout customTabLayout;
    /**
     * Set by createView and used by switchPage and showPushedPage to change pages with an animated
     * scroll.
     */
    public static HackyViewPager viewPager;
    private static LinearLayout layoutTodayPop, linearTitleTodayNew;
    private static TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum, linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;
    private static ImageView imgTodayDeploy;
    private static GridView gridTodayDeployPop;
    private static Animation rotateDeployAnim, popAnim, layoutDismissAnim;
    private static TextView tvTodayChoseType;
    private static View viewPopClose;
    /**
     * 0 while the category pop-up is closed and 1 after toggleDeployPop(true). initView resets it,
     * and the deploy button reads it to decide between opening and closing.
     */
    private static int popState;
    /**
     * A different view from viewCutLineIndicator: this one is found by id view_cut_line in
     * createView, while the annotated field comes from view_cut_line_indicator and is what
     * getContentView returns.
     */
    private static View viewCutLine;
    /**
     * These static getters return null until createView has run.
     */
    public static RelativeLayout getRelativeFloatBtn() {      // 获取悬浮按钮布局
        return relativeFloatBtn;
    }

    public static View getViewCutLine() {            // 获取分割线view
        return viewCutLine;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * Set by showPushedPage and cleared in onDestroyView.
     */
    public static boolean isPopShowing = false;

    /**
     * Requires initPresenter to have run, since the static presenter starts out null.
     */
    public static void refreshNews() {
        presenter.loadClassifyData();
    }

    /**
     * Each initPresenter call replaces this with a presenter built for the newest instance, and
     * all static calls then go to that one.
     */
    private static IndexTodayNewsPresenter presenter;


    /**
     * 预加载Presenter初始化数据。加载过程放在presenter内部
     */
    public static void initPresenterData() {

        // Same calls as in initView, minus view binding. This relies on initPresenter having
        // already set the static presenter.
        presenter.init();
        presenter.loadClassifyData();
        presenter.loadPageData();
    }

    /**
     * push 页面信息
     */
    public static void showPushedPage() {

        // True only when createView has already run and the activity was opened from a push.
        isPopShowing = layoutTodayPop != null && IndexActivity.isFromPush;

        // The pop-up is closed before the page changes so it does not stay open over the new page.
        if (isPopShowing) {
            toggleDeployPop(false);
            List<Today_Classify> todayClassifies = IndexTodayNewsPresenter.todayClassifyList;
            Logger.log("push-todayClassifyList-->" + todayClassifies.size());
            // 根据currentPage 的值决定跳转到哪个分类
            int currentPage = 0;
            if (todayClassifies != null && todayClassifies.size() > 0) {
                String currentCategoryid = CategoryIdPrefs.getCategoryId
                        (activity.getApplicationContext());
                // Pager pages are one ahead of todayClassifyList: a match at index i selects page
                // i + 1, and no match leaves page 0. For a list of three whose third cid equals
                // the saved id, currentPage becomes 3. The loop does not break, so if the id
                // matches more than once, the last match wins.
                for (int i = 0; i < todayClassifies.size(); i++) {
                    if (todayClassifies.get(i).getCid()
                            .equals(currentCategoryid)) {
                        currentPage = i + 1;
                    }
                }
            }
            Logger.log("push-currentPage-->" + currentPage);

            IndexActivity.isFromPush = false;        // 防止viewPager多次页切换

            // The second argument animates the scroll to the chosen page.
            viewPager.setCurrentItem(currentPage,
                    true);
        }
    }

    /**
     * The grid position is used directly as the pager index, with no offset, unlike the
     * pushed-category lookup.
     */
    private void switchPage(int position) {
        toggleDeployPop(false);
        viewPager.setCurrentItem(position,
                true);
    }

    /**
     * Returns true when the event is consumed. A back press is consumed only to close an open
     * pop-up; otherwise false lets it go through. Keys other than back always return true. Needs
     * createView to have run, since layoutTodayPop is dereferenced.
     */
    public static boolean onBackKeyPressed(int keyCode,
                                           KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutTodayPop.isShown()) {
                toggleDeployPop(false);
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Runs on every opening of the pop-up from the deploy button. It asks the presenter to set up
     * the grid again and replaces the single item listener.
     */
    private void initGridItemClick() {
        presenter.initDeployGrid();
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view,
                                    int position, long id) {
                switchPage(position);
                // Choosing a category also hides the floating button layout.
                relativeFloatBtn.setVisibility(View.GONE);
            }

        });
    }

    /**
     * 点击今日必买搜索点击实现
     */
    private void onSearchClick() {
        // The stats event is recorded before the pop-up closes and the presenter opens search.
        StatAgent.onEvent(activity,
                "linear_click_index_to_search",
                "index_to_search");
        toggleDeployPop(false);
        presenter.goToSearch();
    }


    // --------------------------------------------------------Interface回调--------------------------------------------------------

    /**
     * 页面可见性变化回调
     */
    public interface VisibilityCallback {
        void onVisibilityChanged(boolean visible);
    }

    /**
     * onVisible and onInvisible notify this only when it is non-null.
     */
    private VisibilityCallback visibilityCallback;

    // --------------------------------------------------------Init--------------------------------------------------------

    /**
     * 返回当前Fragment的新实例
     *
     * @param tag 页面标识
     */
    public static IndexTodayNewsFragment newInstance(String tag) {
        // The tag is stored in the arguments under the key "tag".
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 切换列表显示/隐藏效果
     *
     * @param show 是否显示分类列表
     */
    private static void toggleDeployPop(boolean show) {
        if (show) {

            // Needs rotateDeployAnim to be non-null; the deploy button listener loads an animation
            // into it before calling this.
            rotateDeployAnim.reset();
            rotateDeployAnim = AnimationUtils.loadAnimation
                    (activity,
                            R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateDeployAnim);
            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity,
                    R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(popAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;
        } else {
            // Closing only acts while the pop-up is on screen. A close request when it is already
            // hidden changes nothing, and popState stays as it was.
            if (layoutTodayPop.isShown()) {
                rotateDeployAnim.reset();
                rotateDeployAnim = AnimationUtils.loadAnimation
                        (activity,
                                R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(rotateDeployAnim);
                popAnim = AnimationUtils.loadAnimation(activity,
                        R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(popAnim);
                layoutDismissAnim = AnimationUtils.loadAnimation
                        (activity,
                                R.anim.anim_pop_layout_dismiss);

                // 动画结束后再隐藏弹出布局
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                        // The chosen-type label disappears as soon as the dismiss animation
                        // starts, while the grid itself is still animating out.
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // popState returns to 0 at once, not at the end of the animation. A deploy tap
                // during the dismiss animation therefore takes the open branch.
                popState = 0;
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityCallback != null) visibilityCallback.onVisibilityChanged(false);
        // statStarted comes from the base class; the end log is written only when it is set.
        if (statStarted)
            Logger.log("STAT_LOG_TAG-END->tab_today");
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView() {

        // The tab strip layout is inflated against the tab frame without attaching, then added, so
        // customTabLayout can only be looked up after this line.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));

        customTabLayout = (CustomTabLayout) tab.findViewById
                (R.id.custom_smart_text_tab);

        // Depends on initPresenter having already created the presenter.
        presenter.init();
        presenter.loadClassifyData();
        presenter.bindViews();
        presenter.loadFloatAd();
        linearTitleTodayRec.setOnClickListener(this);

        // A freshly built view starts with the pop-up treated as closed, whatever state the
        // previous view left behind.
        popState = 0;
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg) {
                toggleDeployPop(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Loading the animation here keeps rotateDeployAnim non-null before
                // toggleDeployPop resets it.
                rotateDeployAnim = AnimationUtils
                        .loadAnimation(activity,
                                R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation
                        (rotateDeployAnim);

                // State 0 opens the grid after setting up its click handling. State 1 closes it
                // and also makes the pager non-focusable.
                if (popState == 0) {
                    initGridItemClick();
                    toggleDeployPop(true);
                } else if (popState == 1) {
                    toggleDeployPop(false);
                    viewPager.setFocusable
                            (false);
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        // Passes this fragment, which implements TabPageView, so the presenter is built with
        // access to the getters below.
        presenter = new IndexTodayNewsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The annotated fields are bound from the view returned by the base class, the same root
        // that the views above are looked up in.
        ButterKnife.bind(this, view);
        Logger.logWithTag("Frag_status------->", "onCreateView");
        return view;
    }

    @Override
    public LinearLayout getTabContainer() {
        return linearIndexTitleLogo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public TextView getTitleView() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    protected void createView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // rootView comes from the base class. Each lookup below overwrites a static field, so the
        // most recently created view wins for every instance.
        rootView = inflater.inflate(R.layout.fragment_index_today,
                container, false);

        viewPager = (HackyViewPager) rootView
                .findViewById(R.id.viewpager);
        layoutTodayPop = (LinearLayout) rootView
                .findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView
                .findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = (GridView) rootView
                .findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView
                .findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView
                .findViewById(R.id.view_pop_close);
        tvFloatBtnNumCurrent = (TextView) rootView
                .findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView
                .findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView
                .findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView
                .findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView
                .findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout) rootView
                .findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public ImageView getIconView() {
        return imageTitleTodayLogo;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        Logger.log("STAT_LOG_TAG-START->tab_today");
        if (visibilityCallback != null)
            visibilityCallback.onVisibilityChanged(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the annotated fields are cleared here; the static fields keep pointing at this
        // view's children.
        ButterKnife.unbind(this);
        Logger.logWithTag("Frag_status------->", "onDestroyView");
        // Resets the saved category to the default, so a later showPushedPage lookup sees
        // DEFAULT_ID unless a new id is saved first.
        CategoryIdPrefs.saveCategoryId(activity.getApplicationContext(), CategoryIdPrefs.DEFAULT_ID);
        isPopShowing = false;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public GridView getGridView() {
        return gridTodayDeployPop;
    }

    @Override
    public DragFloatView getDragView() {
        return dragFloatViewIndexAd;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public View getContentView() {
        return viewCutLineIndicator;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return customTabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public void onClick(View view) {
        // This listener is only set on the search row, so the single case is the one that acts;
        // any other id is ignored.
        switch (view.getId()) {
            // 搜索按钮
            case R.id.linear_title_search_rec:
                onSearchClick();
                break;
            default:
                break;
        }
    }

    @Override
    public ImageView getFloatAdImage() {
        return imageFloatIndexAd;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logWithTag("Frag_status------->", "onResume");
    }
}
