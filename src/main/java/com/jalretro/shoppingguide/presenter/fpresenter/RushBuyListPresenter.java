/*
 * Reuses the DdqListPresenter load, refresh and paging flow and overrides only two hooks. Rows are
 * drawn by a RecRushBuyGoodsListAdapter bound to the view's host activity. Each page of goods
 * comes from the API client's getRushGoods call, passed whatever params the base class hands in.
 */
package com.jalretro.shoppingguide.presenter.fpresenter;

import com.jalretro.shoppingguide.adapter.RecRoundGoodsListAdapter;
import com.jalretro.shoppingguide.adapter.RecRushBuyGoodsListAdapter;
import com.jalretro.shoppingguide.model.response.ResponseGoodsList;
import com.jalretro.shoppingguide.net.ApiClient;
import com.jalretro.shoppingguide.ui.fragment.view.RushBuyListView;

import java.util.Map;

import rx.Observable;

/**
 * 抢购场次商品列表：与咚咚抢列表相同的加载、刷新与分页，商品来自抢购接口，头部为抢购 banner
 */
public class RushBuyListPresenter extends DdqListPresenter {

    public RushBuyListPresenter(RushBuyListView view) {
        super(view);
    }

    @Override
    protected RecRoundGoodsListAdapter<?> createAdapter() {
        return new RecRushBuyGoodsListAdapter(view.getHostActivity());
    }

    @Override
    protected Observable<ResponseGoodsList> goods(Map<String, String> params) {
        return ApiClient.create("http://mapi.shop.example/").getRushGoods(params);
    }
}
