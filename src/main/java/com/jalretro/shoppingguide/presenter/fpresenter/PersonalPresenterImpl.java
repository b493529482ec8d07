/*
 * Backs the personal page: loadInfo fills the logo, cache size and version name; the page and
 * order entry points map type codes to named pages opened through BrowserLauncher; clearCache
 * empties Glide's disk cache and the app's internal and external cache directories on an io
 * thread, then shows the remaining size. checkUpdate sends the installed version name and uses
 * compareVersion to show the update layout only when the server's version is strictly newer.
 * cacheSize, sizeOf and deleteContents walk directories recursively, and formatSize turns byte
 * counts into the displayed text.
 */
package com.jalretro.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.model.response.ResponseVersion;
import com.jalretro.shoppingguide.net.ApiClient;
import com.jalretro.shoppingguide.net.ParamsUtil;
import com.jalretro.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.jalretro.shoppingguide.ui.fragment.view.EmptyStateView;
import com.jalretro.shoppingguide.ui.widget.toast.ToastUtil;
import com.jalretro.shoppingguide.util.browser.BrowserLauncher;
import com.jalretro.shoppingguide.util.log.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人中心P层：logo、缓存大小、版本号、各个页面入口、清除缓存、分享与检查更新
 */
public class PersonalPresenterImpl implements PersonalPresenter {

    private final EmptyStateView view;

    public PersonalPresenterImpl(EmptyStateView view) {
        this.view = view;
    }

    @Override
    public void loadInfo() {
        view.getLogoView().setImageResource(R.drawable.icon_personal_logo);
        view.getCacheSizeView().setText(formatSize(cacheSize()));
        view.getVersionNameView().setText(versionName());
    }

    @Override
    public void openPersonalPage(int type) {
        // A code without a case opens nothing.
        switch (type) {
            case 20005:
                openPage("footprint", type);
                break;
            case 20006:
                openPage("suggestion", type);
                break;
            case 20007:
                openPage("service", type);
                break;
            case 20008:
                openPage("about_us", type);
                break;
        }
    }

    @Override
    public void openOrderPage(int type) {
        // Unknown codes do nothing; each known code is also passed on as the open type.
        switch (type) {
            case 30001:
                openPage("cart", type);
                break;
            case 30002:
                openPage("order", type);
                break;
            case 30003:
                openPage("logistics", type);
                break;
            case 30004:
                openPage("after_sale", type);
                break;
        }
    }

    private void openPage(String name, int type) {
        // The address is the host followed by "page/" and the name, for example "page/cart" for
        // 30001.
        BrowserLauncher.open(view.getHostActivity(), ApiClient.host("http://mapi.shop.example/") + "page/" + name, type);
    }

    @Override
    public void clearCache() {
        final Activity activity = view.getHostActivity();
        // The callable runs on the io scheduler; the size is measured after deleting, so the view
        // shows whatever is left, including files that could not be deleted.
        Observable.fromCallable(() -> {
            // Glide 的磁盘缓存只能在后台线程清除
            Glide.get(activity).clearDiskCache();
            deleteContents(activity.getCacheDir());
            deleteContents(activity.getExternalCacheDir());
            return cacheSize();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(size -> view.getCacheSizeView().setText(formatSize(size)),
                        e -> Logger.logWithTag("CACHE", "clear failed: " + e));
    }

    @Override
    public void shareApp() {
        Activity activity = view.getHostActivity();
        // Plain-text share offered through the system chooser.
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.personal_share_text));
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.personal_share_title)));
    }

    @Override
    public void checkUpdate() {
        final Activity activity = view.getHostActivity();
        final String current = versionName();
        Map<String, String> params = new HashMap<>();
        // The installed version name is encoded before it goes into the parameters.
        params.put("version", ParamsUtil.encode(current));
        ApiClient.create("http://mapi.guide.example/")
                .checkVersion(ParamsUtil.buildParams(params, activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    ResponseVersion.Version version = response.getData();
                    // A nonzero status, no version or a version without a name shows the failure
                    // toast.
                    if (response.getStatus() != 0 || version == null || version.getVersion_name() == null) {
                        ToastUtil.show(activity.getString(R.string.personal_update_failed));
                    } else if (compareVersion(version.getVersion_name(), current) > 0) {
                        view.getVersionNotificationView().setText(activity.getString(R.string.personal_update_found, version.getVersion_name()));
                        view.getVersionLayout().setVisibility(View.VISIBLE);
                    } else {
                        ToastUtil.show(activity.getString(R.string.personal_update_latest));
                    }
                }, e -> {
                    Logger.logWithTag("HTTP_ERROR", "app/version: " + e);
                    ToastUtil.show(activity.getString(R.string.personal_update_failed));
                });
    }

    /**
     * 逐段比较以点分隔的版本号，缺少的段按 0 计，非数字段按 0 计
     */
    private static int compareVersion(String a, String b) {
        // Positive when a is newer. Example: "1.10" against "1.9.2" ties on 1, then 10 beats 9, so
        // the result is positive; "1.2" against "1.2.0" gives 0 because the missing part counts as
        // 0.
        String[] pa = a.trim().split("\\."), pb = b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int diff = Integer.compare(versionPart(pa, i), versionPart(pb, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int i) {
        try {
            // An index past the end gives 0, and a part such as "2b" fails to parse and also gives
            // 0; an empty version name splits into one empty part that parses to 0.
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String versionName() {
        Activity activity = view.getHostActivity();
        try {
            String name = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            // A null name or an unknown package both become an empty string.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private long cacheSize() {
        Activity activity = view.getHostActivity();
        // Sum of both cache directories; the external one may be null, which sizeOf counts as 0.
        return sizeOf(activity.getCacheDir()) + sizeOf(activity.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        // A null or missing file counts 0, a file its length, and a directory the recursive sum of
        // its children; an unreadable directory whose listFiles returns null counts 0.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // Depth first: each child is emptied before it is deleted, since File.delete fails on a
        // non-empty directory. The given directory itself is kept, and failed deletions are logged
        // while the loop continues.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            if (!child.delete()) {
                Logger.logWithTag("CACHE", "cannot delete " + child);
            }
        }
    }

    /**
     * 例："0 B"、"512 B"、"1.2 MB"
     */
    private static String formatSize(long bytes) {
        // Below 1024 the count is printed in whole bytes, e.g. "512 B".
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB"};
        // Example: 1,258,291 bytes is 1228.8 KB, which reaches the threshold, becomes 1.2 and
        // prints "1.2 MB". The unit stops at GB, so larger values stay in GB.
        double value = bytes / 1024.0;
        int unit = 0;
        // 按一位小数四舍五入后满 1024 就进位，不显示 "1024.0 KB"
        while (value >= 1023.95 && unit < units.length - 1) {
            // Example: 1,048,575 bytes is 1023.999 KB, which would print as "1024.0 KB"; the loop
            // turns it into "1.0 MB".
            value /= 1024;
            unit++;
        }
        // Locale.US keeps a dot as the decimal separator whatever the device locale.
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
