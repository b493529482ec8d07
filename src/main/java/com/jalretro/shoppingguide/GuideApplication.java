package com.jalretro.shoppingguide;

import android.app.Application;
import android.content.Context;

import com.jalretro.shoppingguide.ui.widget.toast.ToastUtil;

/**
 * 应用入口：保存全局 Context，初始化 Toast，并持有视频缓存代理。
 */
public class GuideApplication extends Application {

    private static Context appContext;

    private com.a.a.f proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        ToastUtil.init(appContext);
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * 视频缓存代理，首次使用时创建
     */
    public static com.a.a.f getProxy(Context context) {
        GuideApplication app = (GuideApplication) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new com.a.a.f(app);
        }
        return app.proxy;
    }
}
