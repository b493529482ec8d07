/*
 * Application subclass that, in onCreate, stores the application Context in a static field and
 * passes it to ToastUtil for its setup. It also lazily creates one HttpProxyCacheServer per
 * application instance, reached through the static getProxy.
 */
package com.jalretro.shoppingguide;

import android.app.Application;
import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.jalretro.shoppingguide.ui.widget.toast.ToastUtil;

/**
 * 应用入口：保存全局 Context，初始化 Toast，并持有视频缓存代理。
 */
public class GuideApplication extends Application {

    /**
     * Set once in onCreate, so getContext returns null if called before the application has been
     * created.
     */
    private static Context appContext;

    /**
     * Created on the first getProxy call and reused by every later call.
     */
    private HttpProxyCacheServer proxy;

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
    public static HttpProxyCacheServer getProxy(Context context) {
        // Any Context works because it is mapped to its application object, but the cast throws
        // ClassCastException if that object is not a GuideApplication.
        GuideApplication app = (GuideApplication) context.getApplicationContext();
        // The null check is not synchronized, so two threads calling this at the same moment could
        // each build a server.
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }
}
