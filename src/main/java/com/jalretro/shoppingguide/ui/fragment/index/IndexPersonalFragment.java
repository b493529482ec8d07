/*
 * Shows the personal page: it inflates its layout, binds its views with ButterKnife, and sends
 * taps on eleven rows to a PersonalPresenter. The presenter gets this fragment as its view and
 * reaches the cache-size, version and logo views through the getters. Loading is lazy: loadInfo
 * runs only when the inherited isVisible and isPrepared flags are both true. initView sets
 * isPrepared after attaching the click listeners. initView reads the bound fields and lazyLoad
 * uses the presenter, so both must already be set up when these methods run.
 */
package com.jalretro.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.jalretro.shoppingguide.presenter.fpresenter.PersonalPresenterImpl;
import com.jalretro.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalretro.shoppingguide.ui.fragment.view.EmptyStateView;

/**
 * A single onClick implementation serves every row and tells them apart by view id.
 */
public class IndexPersonalFragment extends BaseFragment implements EmptyStateView, View.OnClickListener {

    // View
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyorder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update)
    LinearLayout linearPersonalUpdate;
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;
    @Bind(R.id.tv_personal_version_name_remind)
    TextView tvPersonalVersionNameRemind;
    @Bind(R.id.tv_personal_version_name)
    TextView tvPersonalVersionName;
    @Bind(R.id.tv_personal_version_name_notification)
    TextView tvPersonalVersionNameNotification;
    @Bind(R.id.linear_version_name)
    LinearLayout linearVersionName;

    // Value
    private PersonalPresenter presenter;

    /**
     * The given type is stored in the arguments Bundle under "tag". Android keeps fragment
     * arguments when it recreates a fragment, unlike constructor parameters.
     */
    public static IndexPersonalFragment newInstance(String type) {

        Bundle bundle = new Bundle();
        bundle.putString("tag", type);

        IndexPersonalFragment indexPersonalFragment = new IndexPersonalFragment();
        indexPersonalFragment.setArguments(bundle);

        return indexPersonalFragment;
    }

    @Override
    protected void lazyLoad() {

        // The load is skipped unless the page is both prepared and visible. A call from initView
        // while the page is hidden does nothing.
        if (isVisible && isPrepared) {
            presenter.loadInfo();
        }

    }

    @Override
    protected void initView() {

        // 集合点击事件
        linearToMyorder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdate.setOnClickListener(this);

        // The flag must be set before lazyLoad is called, or the guard there would block this
        // first load.
        isPrepared = true;
        lazyLoad();

    }

    @Override
    public void initPresenter() {

        // Passing this fragment lets the presenter call getHostActivity and the view getters
        // below.
        presenter = new PersonalPresenterImpl(this);

    }

    @Override
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Binding runs on the view returned by the base class. Every @Bind id must exist in it, or
        // bind fails for the first one missing.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public TextView getCacheSizeView() {
        // The getters hand out the bound views themselves. They are null before bind and after
        // unbind.
        return tvPersonalCacheSize;
    }

    @Override
    public TextView getVersionRemindView() {
        return tvPersonalVersionNameRemind;
    }

    @Override
    public TextView getVersionNameView() {
        return tvPersonalVersionName;
    }

    @Override
    public TextView getVersionNotificationView() {
        return tvPersonalVersionNameNotification;
    }

    @Override
    public LinearLayout getVersionLayout() {
        return linearVersionName;
    }

    @Override
    public ImageView getLogoView() {
        return imagePersonalTopLogo;
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With attachToRoot false, the container only supplies layout parameters, and the fragment
        // manager adds the view to it later.
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);

    }

    @Override
    public void onClick(View v) {

        // Ids with no case are ignored. Personal-page rows pass codes 20005–20008 to
        // openPersonalPage, and order rows pass codes 30001–30004 to openOrderPage. For example, a
        // tap on linear_to_mycar calls openOrderPage(30001). Clear cache, share and update have
        // presenter methods of their own.
        switch (v.getId()) {
            case R.id.linear_personal_foot:
                // 足迹
                presenter.openPersonalPage(20005);
                break;
            case R.id.linear_personal_suggestion:
                // 意见反馈
                presenter.openPersonalPage(20006);
                break;
            case R.id.linear_personal_service:
                // 客服联系
                presenter.openPersonalPage(20007);
                break;
            case R.id.linear_personal_clear_cache:
                // 清除缓存
                presenter.clearCache();
                break;
            case R.id.linear_personal_share:
                // 分享应用
                presenter.shareApp();
                break;
            case R.id.linear_personal_update:
                // 检查更新
                presenter.checkUpdate();
                break;
            case R.id.linear_personal_about_us:
                // 关于我们
                presenter.openPersonalPage(20008);
                break;
            case R.id.linear_to_myorder:
                presenter.openOrderPage(30002);
                break;
            case R.id.linear_to_mycar:
                presenter.openOrderPage(30001);
                break;
            case R.id.linear_to_logistics:
                presenter.openOrderPage(30003);
                break;
            case R.id.linear_to_after_sale:
                presenter.openOrderPage(30004);
                break;
        }

    }

    @Override
    public void onDestroyView() {
        // The base teardown runs first, then unbind releases the view references.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 监听返回
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Returns true for every key code except KEYCODE_BACK, for which it returns false.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

}
