/*
 * Declares each GET endpoint as a Retrofit method that takes one query map and returns an RxJava
 * Observable of the parsed response, with paths relative to the base URL chosen in ApiClient.
 * encoded = true makes Retrofit send keys and values as given, so each value must already be
 * URL-encoded with ParamsUtil.encode.
 */
package com.jalretro.shoppingguide.net;

import com.jalretro.shoppingguide.model.response.ResponseDdqRounds;
import com.jalretro.shoppingguide.model.response.ResponseEditorPage;
import com.jalretro.shoppingguide.model.response.ResponseEveryRush;
import com.jalretro.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.jalretro.shoppingguide.model.response.ResponseFloatAd;
import com.jalretro.shoppingguide.model.response.ResponseGoodsList;
import com.jalretro.shoppingguide.model.response.ResponseTodayBanners;
import com.jalretro.shoppingguide.model.response.ResponseTodayClassify;
import com.jalretro.shoppingguide.model.response.ResponseVersion;
import com.jalretro.shoppingguide.model.response.ResponseXbtjList;
import com.jalretro.shoppingguide.model.response.ResponseXbtjSetLike;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * 接口定义；参数由 ParamsUtil.buildParams 生成，值已编码
 */
public interface ApiService {

    @GET("today/classify")
    Observable<ResponseTodayClassify> getTodayClassify(@QueryMap(encoded = true) Map<String, String> params);

    @GET("today/float_ad")
    Observable<ResponseFloatAd> getFloatAd(@QueryMap(encoded = true) Map<String, String> params);

    @GET("today/banners")
    Observable<ResponseTodayBanners> getTodayBanners(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * goods/list, goods/search, ddq/goods, rush/goods and nine/goods all parse into
     * ResponseGoodsList, so a field added to GoodsPage is read from every one of them.
     */
    @GET("goods/list")
    Observable<ResponseGoodsList> getGoodsList(@QueryMap(encoded = true) Map<String, String> params);

    @GET("goods/search")
    Observable<ResponseGoodsList> searchGoods(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * The rounds come back as TabIndicator items, one per tab.
     */
    @GET("ddq/rounds")
    Observable<ResponseDdqRounds> getDdqRounds(@QueryMap(encoded = true) Map<String, String> params);

    @GET("ddq/goods")
    Observable<ResponseGoodsList> getDdqGoods(@QueryMap(encoded = true) Map<String, String> params);

    @GET("rush/goods")
    Observable<ResponseGoodsList> getRushGoods(@QueryMap(encoded = true) Map<String, String> params);

    @GET("nine/goods")
    Observable<ResponseGoodsList> getNineGoods(@QueryMap(encoded = true) Map<String, String> params);

    @GET("ddq/every")
    Observable<ResponseEveryRush> getEveryRushList(@QueryMap(encoded = true) Map<String, String> params);

    @GET("ddq/every_url")
    Observable<ResponseEveryRushIntentData> getEveryRushIntent(@QueryMap(encoded = true) Map<String, String> params);

    @GET("editor/page")
    Observable<ResponseEditorPage> getEditorPage(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * YesterdayPresenter sends a day offset here: 0 for today, and larger values for earlier days.
     */
    @GET("xbtj/list")
    Observable<ResponseXbtjList> getXbtjList(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * A like change goes out as a GET, so everything it needs travels in the query map.
     */
    @GET("home/setlike")
    Observable<ResponseXbtjSetLike> setLike(@QueryMap(encoded = true) Map<String, String> params);

    @GET("app/version")
    Observable<ResponseVersion> checkVersion(@QueryMap(encoded = true) Map<String, String> params);
}
