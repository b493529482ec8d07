/*
 * Searches goods by keyword and shows the results in one RecyclerView. The button and the
 * keyboard's search action both call search(). search() sends one request for the first 20 matches
 * and hands both the result list and the recommendation list to SearchAdapter. The adapter always
 * puts a HeaderVHSearchGoods at position 0. Below it come the results when there are at least 10,
 * otherwise the recommendations.
 */
package com.jalretro.shoppingguide.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.adapter.RecTodayCategoryGoodsAdapter;
import com.jalretro.shoppingguide.adapter.holder.GoodsListLinearVH;
import com.jalretro.shoppingguide.adapter.holder.HeaderVHSearchGoods;
import com.jalretro.shoppingguide.model.GoodsNormalBean;
import com.jalretro.shoppingguide.net.ApiClient;
import com.jalretro.shoppingguide.net.ParamsUtil;
import com.jalretro.shoppingguide.ui.widget.toast.ToastUtil;
import com.jalretro.shoppingguide.util.intent.GoodsDetailLauncher;
import com.jalretro.shoppingguide.util.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 搜索：关键词查商品。结果不足10个时头部网格显示结果，下面列出推荐商品；否则头部收起，列表显示结果
 */
public class SearchActivity extends Activity {
    private static final String HOST = "http://mapi.shop.example/";

    private EditText editKeyword;
    private TextView tvEmpty;
    private SearchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_search);
        editKeyword = (EditText) findViewById(R.id.edit_today_search_keyword);
        tvEmpty = (TextView) findViewById(R.id.tv_today_search_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_today_search_result);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchAdapter();
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn_today_search_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        editKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed. Other editor actions return false and
                // keep their default behavior.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        // The keyword is trimmed, so whitespace-only input counts as empty: it shows a toast and
        // sends no request.
        String keyword = editKeyword.getText().toString().trim();
        if (keyword.isEmpty()) {
            ToastUtil.show(getString(R.string.today_search_need_keyword));
            return;
        }
        // Hides the previous "no results" label while the new request is running.
        tvEmpty.setVisibility(View.GONE);
        Map<String, String> map = new HashMap<String, String>();
        // The keyword is encoded before being added. The request always asks for page 1 with 20
        // items.
        map.put("keyword", ParamsUtil.encode(keyword));
        map.put("page", "1");
        map.put("size", "20");
        // Runs the request on the io scheduler and delivers the result on the main thread, so the
        // adapter and views are touched on the UI thread.
        ApiClient.create(HOST)
                .searchGoods(ParamsUtil.buildParams(map, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A null response, a non-zero status or null data counts as failure. Only a
                    // toast is shown and the adapter keeps its previous results.
                    if (response == null || response.getStatus() != 0 || response.getData() == null) {
                        ToastUtil.show(getString(R.string.today_search_failed));
                        return;
                    }
                    List<GoodsNormalBean> goods = response.getData().getGoods();
                    List<GoodsNormalBean> remind = response.getData().getRemind();
                    adapter.update(goods, remind);
                    // The empty label follows the result list only, not the recommendations.
                    tvEmpty.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
                }, throwable -> {
                    // A network or parsing error is logged and toasted. The list is left as it
                    // was.
                    Logger.log("goods/search failed: " + throwable);
                    ToastUtil.show(getString(R.string.today_search_failed));
                });
    }

    /**
     * 第0项为 HeaderVHSearchGoods，之后是商品行
     */
    private class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_GOODS = 1;
        /**
         * Stays null until the first successful search. That keeps getItemCount at 0, so no header
         * appears before then.
         */
        private List<GoodsNormalBean> allGoods;
        private List<GoodsNormalBean> remindGoods = new ArrayList<GoodsNormalBean>();
        private List<GoodsNormalBean> rows = new ArrayList<GoodsNormalBean>();

        void update(List<GoodsNormalBean> goods, List<GoodsNormalBean> remind) {
            allGoods = goods;
            remindGoods = remind;
            // 结果够多时头部收起，结果列在下面；否则结果在头部网格，下面是推荐
            rows = goods.size() >= 10 ? goods : remind;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_HEADER : TYPE_GOODS;
        }

        @Override
        public int getItemCount() {
            // Adds one for the header row.
            return allGoods == null ? 0 : 1 + rows.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(SearchActivity.this);
            if (viewType == TYPE_HEADER) {
                return new HeaderVHSearchGoods(inflater.inflate(R.layout.layout_today_search_header, parent, false),
                        SearchActivity.this);
            }
            return new GoodsListLinearVH(inflater.inflate(R.layout.item_recycler_goods_linear, parent, false),
                    SearchActivity.this);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HeaderVHSearchGoods) {
                // 提示行只在结果不足10个且有推荐时显示
                holder.itemView.findViewById(R.id.linear_heard_sear_remind).setVisibility(View.GONE);
                ((HeaderVHSearchGoods) holder).updateData(allGoods, remindGoods);
                if (allGoods.isEmpty()) {
                    // 没有结果时不留上一次的网格
                    holder.itemView.findViewById(R.id.scroll_header_search).setVisibility(View.GONE);
                }
                return;
            }
            // Subtracts one because the header takes position 0.
            final GoodsNormalBean bean = rows.get(position - 1);
            ((GoodsListLinearVH) holder).bindData(bean);
            // The listener is set again on every bind, so a recycled row opens the bean it
            // currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsDetailLauncher.launch(SearchActivity.this,
                            RecTodayCategoryGoodsAdapter.toIntentBean(bean, 20009));
                }
            });
        }
    }
}
