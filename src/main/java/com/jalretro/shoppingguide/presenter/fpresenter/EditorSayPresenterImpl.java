/*
 * Shows a web page whose address is fetched from the server: setUp configures progress, refresh
 * end and error handling on the web view and wires the reload button, then loadPage requests the
 * address and loads it. Network errors, bad responses and web view load errors all end in
 * showError, which stops the refresh spinner, hides the progress bar and shows the reload layout.
 * refresh reloads the current page when one has loaded and otherwise fetches the address again,
 * and handleKeyEvent uses back presses for web history while any exists. setUp has to run before
 * loadPage so the clients are attached before the first load.
 */
package com.jalretro.shoppingguide.presenter.fpresenter;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.jalretro.shoppingguide.model.response.ResponseEditorPage;
import com.jalretro.shoppingguide.net.ApiClient;
import com.jalretro.shoppingguide.net.ParamsUtil;
import com.jalretro.shoppingguide.presenter.fpresenter.contract.EditorSayPresenter;
import com.jalretro.shoppingguide.ui.fragment.view.WebPageView;
import com.jalretro.shoppingguide.util.log.Logger;

import im.delight.android.webview.AdvancedWebView;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 小编说P层：页面地址由服务器给出，网页加载进度、出错与重新加载
 */
public class EditorSayPresenterImpl implements EditorSayPresenter {

    /**
     * Base address for the page-address request.
     */
    private static final String HOST = "http://mapi.guide.example/";

    private final WebPageView view;

    public EditorSayPresenterImpl(WebPageView view) {
        this.view = view;
    }

    @Override
    public void setUp() {
        AdvancedWebView webView = view.getWebView();
        // JavaScript is turned on for the served page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                ProgressBar progressBar = view.getProgressBar();
                progressBar.setProgress(newProgress);
                // The bar stays visible below 100 and hides once progress reaches 100.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Ends pull-to-refresh after every finished load, including reloads started by
                // refresh.
                view.getSwipeLayout().setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                Logger.logWithTag("WEB_ERROR", errorCode + " " + description + " " + failingUrl);
                showError();
            }
        });
        // 重新加载：隐藏出错布局，重新向服务器取地址
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getErrorReloadLayout().setVisibility(View.GONE);
                loadPage();
            }
        });
    }

    @Override
    public void loadPage() {
        ApiClient.create(HOST)
                .getEditorPage(ParamsUtil.buildParams(new HashMap<String, String>(), view.getHostActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    ResponseEditorPage.EditorPage page = response.getData();
                    // A nonzero status, no page, or a null or empty address all count as failure.
                    if (response.getStatus() != 0 || page == null || page.getUrl() == null || page.getUrl().isEmpty()) {
                        showError();
                        return;
                    }
                    // Hiding the error layout first clears an earlier error when a retry succeeds.
                    view.getErrorReloadLayout().setVisibility(View.GONE);
                    view.getWebView().loadUrl(page.getUrl());
                }, e -> {
                    Logger.logWithTag("HTTP_ERROR", "editor/page: " + e);
                    showError();
                });
    }

    /**
     * Shared by the web client and the request callbacks, so every failure path leaves the same
     * state.
     */
    private void showError() {
        view.getSwipeLayout().setRefreshing(false);
        view.getProgressBar().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }

    @Override
    public void refresh() {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        AdvancedWebView webView = view.getWebView();
        // A null URL means nothing has loaded yet, for example after the address request failed,
        // so the address is requested again instead of reloading.
        if (webView.getUrl() != null) {
            webView.reload();
        } else {
            loadPage();
        }
    }

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        AdvancedWebView webView = view.getWebView();
        // Returns true only when the back key navigates inside the web view; otherwise false
        // leaves the key to the caller, including when the web view is null.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
