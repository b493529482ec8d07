/*
 * Loads editor recommends one day at a time through getXbtjList and appends each day to a single
 * static adapter. start binds the activity and adapter and loads day 0, which also supplies the
 * header banners. loadYesterday then asks for the offset after the last day that loaded. A loading
 * flag lets only one request run at a time.
 */
package com.jalretro.shoppingguide.presenter.apresenter;

import android.app.Activity;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.adapter.RecXbtjListAdapter;
import com.jalretro.shoppingguide.dao.XbtjLikeDaoImpl;
import com.jalretro.shoppingguide.dao.base.XbtjLikeDao;
import com.jalretro.shoppingguide.model.XbtjBean;
import com.jalretro.shoppingguide.model.response.ResponseXbtjList;
import com.jalretro.shoppingguide.net.ApiClient;
import com.jalretro.shoppingguide.net.ParamsUtil;
import com.jalretro.shoppingguide.ui.widget.toast.ToastUtil;
import com.jalretro.shoppingguide.util.log.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 小编推荐列表的加载：今天（day 0，连同头部 banner）与逐日往前的“加载昨日推荐”。
 * 列表界面只有一个，所以状态是静态的，由 start 重置。
 */
public class YesterdayPresenter {

    private static Activity activity;
    private static RecXbtjListAdapter adapter;
    /**
     * 已加载到的天数偏移，0 为今天
     */
    private static int day;
    /**
     * 请求进行中时忽略重复点击，免得同一天被追加两次
     */
    private static boolean loading;

    /**
     * 绑定列表并加载今天的推荐与 banner
     */
    public static void start(Activity listActivity, RecXbtjListAdapter listAdapter) {
        activity = listActivity;
        adapter = listAdapter;
        day = 0;
        // Clearing the flag lets the day 0 request go out even if an older request never returned.
        loading = false;
        load(0);
    }

    /**
     * 加载前一天的推荐，追加到列表末尾
     */
    public static void loadYesterday() {
        // Example: after days 0 and 1 have loaded, day is 1 and this asks for 2. A call made while
        // a request is running is dropped.
        load(day + 1);
    }

    private static void load(final int offset) {
        if (loading) {
            return;
        }
        loading = true;
        // The adapter is captured now, so the response goes to the adapter that was bound when the
        // request was sent.
        final RecXbtjListAdapter target = adapter;
        Map<String, String> params = new HashMap<>();
        // Encoded here because buildParams adds only its own parameters and the query map is sent
        // unescaped.
        params.put("day", ParamsUtil.encode(String.valueOf(offset)));
        ApiClient.create("http://mapi.guide.example/")
                .getXbtjList(ParamsUtil.buildParams(params, activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    loading = false;
                    ResponseXbtjList.XbtjPage page = response.getData();
                    if (response.getStatus() != 0 || page == null) {
                        ToastUtil.show(activity.getString(R.string.xbtj_load_failed));
                        return;
                    }
                    // day advances only after a valid page, so a failed request is retried with
                    // the same offset. It advances even when the list turns out empty, so the next
                    // call asks for the day after.
                    day = offset;
                    if (offset == 0 && page.getBanners() != null) {
                        target.setBanners(page.getBanners());
                    }
                    List<XbtjBean> list = page.getList();
                    if (list == null || list.isEmpty()) {
                        ToastUtil.show(activity.getString(R.string.xbtj_no_more));
                        return;
                    }
                    // 本地点过赞的记录以本地为准
                    XbtjLikeDao likeDao = new XbtjLikeDaoImpl();
                    for (XbtjBean bean : list) {
                        // Only ever sets 1; entries without a local record keep the server's
                        // is_like.
                        if (likeDao.isLiked(bean.getRid())) {
                            bean.setIs_like(1);
                        }
                    }
                    target.addData(list);
                }, e -> {
                    loading = false;
                    Logger.logWithTag("HTTP_ERROR", "xbtj/list day " + offset + ": " + e);
                    ToastUtil.show(activity.getString(R.string.xbtj_load_failed));
                });
    }
}
