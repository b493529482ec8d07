/*
 * Hosts six bottom-tab pages in one container and swaps them with hide/show transactions, so each
 * page keeps its state after its first display. onCreate first checks for a push launch and stores
 * its category id. It then wires each tab-bar child to showTab and opens tab 0. currentTab is
 * shared by showTab and onKeyDown, so the back key goes to whichever page is showing. Pages are
 * created lazily in createTab and cached in the tabs array.
 */
package com.jalretro.shoppingguide.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.cache.prefs.CategoryIdPrefs;
import com.jalretro.shoppingguide.net.ApiClient;
import com.jalretro.shoppingguide.ui.fragment.every.EveryRushingFragment;
import com.jalretro.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.jalretro.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.jalretro.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.jalretro.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.jalretro.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

/**
 * 首页：底部 Tab 栏切换今日、咚咚抢、9块9、每日必抢、小编说、个人中心。
 * 推送打开时（intent 带 from_push 与 category_id）记下分类，今日页加载完分类后跳到该页。
 */
public class IndexActivity extends FragmentActivity {

    public static final String EXTRA_FROM_PUSH = "from_push";
    public static final String EXTRA_CATEGORY_ID = "category_id";

    /**
     * Public and static, so it outlives this instance and other classes can read it. This class
     * only ever sets it to true.
     */
    public static boolean isFromPush = false;

    /**
     * Fragments cached by tab position, filled on first display. There are six slots for createTab
     * positions 0–5.
     */
    private final Fragment[] tabs = new Fragment[6];
    private TextView[] tabViews;
    /**
     * -1 means no tab is shown yet, so the first showTab has nothing to hide.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        // Both conditions must hold: from_push is true and the category id is non-empty. An empty
        // id leaves the flag false and the stored prefs untouched.
        if (getIntent().getBooleanExtra(EXTRA_FROM_PUSH, false)) {
            String cid = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
            if (!TextUtils.isEmpty(cid)) {
                CategoryIdPrefs.saveCategoryId(getApplicationContext(), cid);
                isFromPush = true;
            }
        }
        ViewGroup tabBar = (ViewGroup) findViewById(R.id.linear_index_tab_bar);
        // The tab-bar child index is the tab position. The bar needs at most six children, since
        // showTab indexes the six-slot tabs array with the same value. Each child is cast to
        // TextView.
        tabViews = new TextView[tabBar.getChildCount()];
        for (int i = 0; i < tabViews.length; i++) {
            final int position = i;
            tabViews[i] = (TextView) tabBar.getChildAt(i);
            tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(position);
                }
            });
        }
        showTab(0);
    }

    /**
     * Maps a position to a new page instance. Position 3 also gets a banner image URL built from
     * the API host. Position 5 and any higher value fall to the personal page.
     */
    private Fragment createTab(int position) {
        switch (position) {
            case 0:
                return IndexTodayNewsFragment.newInstance("today");
            case 1:
                return IndexDdqFragment.newInstance("ddq");
            case 2:
                return new IndexNineNineFragment();
            case 3:
                return EveryRushingFragment.newInstance("ddq/every",
                        ApiClient.host("http://mapi.shop.example/") + "img/every_rush_banner.png");
            case 4:
                return IndexEditorSayFragment.newInstance("editor");
            default:
                return IndexPersonalFragment.newInstance("personal");
        }
    }

    /**
     * 切换 Tab：隐藏当前页，首次显示时添加目标页
     */
    public void showTab(int position) {
        // Tapping the tab already shown does nothing: no transaction and no recoloring.
        if (position == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(tabs[currentTab]);
        }
        // On first display the page is added with tag "tab"+position. Later displays only unhide
        // it. For example, tabs 2 → 0 → 2 creates page 2 once and then shows it again.
        if (tabs[position] == null) {
            tabs[position] = createTab(position);
            transaction.add(R.id.frame_index_content, tabs[position], "tab" + position);
        } else {
            transaction.show(tabs[position]);
        }
        // commitNow applies the change synchronously before currentTab moves, so the hidden and
        // shown pages match the field.
        transaction.commitNow();
        currentTab = position;
        // The selected tab's label gets one color and every other label a second color.
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTextColor(i == position ? Color.parseColor("#FF2D4B") : Color.parseColor("#666666"));
        }
    }

    /**
     * 返回键先交给当前 Tab 的处理方法，返回 true 表示已处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Tabs 2 and 3 have no handler and fall to false. Whenever no handler returns true, the
        // activity's default key handling runs.
        boolean handled;
        switch (currentTab) {
            case 0:
                handled = IndexTodayNewsFragment.onBackKeyPressed(keyCode, event);
                break;
            case 1:
                handled = IndexDdqFragment.isNotBackKey(keyCode, event);
                break;
            case 4:
                handled = IndexEditorSayFragment.handleBackKey(keyCode, event);
                break;
            case 5:
                handled = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
            default:
                handled = false;
                break;
        }
        return handled || super.onKeyDown(keyCode, event);
    }
}
