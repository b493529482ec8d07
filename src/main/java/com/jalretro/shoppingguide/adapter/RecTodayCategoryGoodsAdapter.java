/*
 * Two-column goods grid whose leading rows are full-width headers. When withBanners is true,
 * position 0 is a banner block (BannersVH), then the category image header, then the sort header;
 * otherwise only the last two. Goods follow the headers. View type numbers equal header positions
 * when withBanners is true and are shifted by one otherwise. Banners, category image, goods and
 * sort order are set separately, and each setter refreshes only the rows it affects.
 */
package com.jalretro.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.adapter.holder.AdPopularizeBannerHolder;
import com.jalretro.shoppingguide.adapter.holder.DoubleElevenBannerHolder;
import com.jalretro.shoppingguide.adapter.holder.GoodsListLinearVH;
import com.jalretro.shoppingguide.adapter.holder.TodayCategoryListHeader1VH;
import com.jalretro.shoppingguide.adapter.holder.TodayCategoryListHeader2VH;
import com.jalretro.shoppingguide.adapter.holder.TodayNewBannerHolder;
import com.jalretro.shoppingguide.model.CommonDoubleElevenBean;
import com.jalretro.shoppingguide.model.GoodsNormalBean;
import com.jalretro.shoppingguide.model.IntentGoodsDetailBean;
import com.jalretro.shoppingguide.model.TodayNewBannerBean;
import com.jalretro.shoppingguide.model.db.Ad_Popularize_Data;
import com.jalretro.shoppingguide.model.response.ResponseTodayBanners;
import com.jalretro.shoppingguide.ui.widget.GoodsListOrderByView;
import com.jalretro.shoppingguide.util.browser.BrowserLauncher;
import com.jalretro.shoppingguide.util.intent.GoodsDetailLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日分类商品两列网格：（“全部”页的今日banner）、类目banner、排序栏，之后是商品
 */
public class RecTodayCategoryGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Chosen to match header positions so getItemViewType can return the position directly when
     * withBanners is true.
     */
    private static final int TYPE_BANNERS = 0;
    private static final int TYPE_HEADER1 = 1;
    private static final int TYPE_HEADER2 = 2;
    private static final int TYPE_GOODS = 3;

    private Activity activity;
    /**
     * Fixed at construction, since header count and view types depend on it and are never
     * re-evaluated for existing rows.
     */
    private boolean withBanners;
    /**
     * Null until setBanners. BannersVH.bind treats null as having no banners of any kind.
     */
    private ResponseTodayBanners.Banners banners;
    /**
     * Image URL for the category header, empty until setCategoryBanner is called.
     */
    private String categoryBanner = "";
    private List<GoodsNormalBean> goodsList = new ArrayList<GoodsNormalBean>();
    private GoodsListOrderByView.OnOrderChangeListener orderChangeListener;
    /**
     * Current sort order, read only when the sort header is bound.
     */
    private int order;

    /**
     * @param withBanners 为 true 时（全部商品页）第一个头部是今日 banner
     */
    public RecTodayCategoryGoodsAdapter(Activity activity, boolean withBanners) {
        this.activity = activity;
        this.withBanners = withBanners;
    }

    public void setBanners(ResponseTodayBanners.Banners banners) {
        this.banners = banners;
        // Without the banner block, position 0 is the category header, so it must not be refreshed
        // here.
        if (withBanners) {
            notifyItemChanged(0);
        }
    }

    public void setCategoryBanner(String url) {
        categoryBanner = url;
        // Targets the category header. Headers are 3 with banners, so position 1, or 2 without, so
        // position 0.
        notifyItemChanged(getHeaderCount() - 2);
    }

    public void setGoods(List<GoodsNormalBean> goods) {
        // Copied so the adapter owns its list and addGoods does not change the caller's list.
        goodsList = new ArrayList<GoodsNormalBean>(goods);
        notifyDataSetChanged();
    }

    public void addGoods(List<GoodsNormalBean> goods) {
        // Includes the headers, so it is the adapter position of the first new goods. With 3
        // headers and 20 goods, start is 23.
        int start = getItemCount();
        goodsList.addAll(goods);
        notifyItemRangeInserted(start, goods.size());
    }

    public int getGoodsCount() {
        return goodsList.size();
    }

    public int getHeaderCount() {
        // The sort header and category header are always present; only the banner block is
        // optional.
        return withBanners ? 3 : 2;
    }

    /**
     * Does not redraw; the sort header shows the new order only the next time it is bound.
     */
    public void setOrder(int order) {
        this.order = order;
    }

    public void setOnOrderChangeListener(GoodsListOrderByView.OnOrderChangeListener listener) {
        orderChangeListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= getHeaderCount()) {
            return TYPE_GOODS;
        }
        // Without banners the position is shifted by one, so position 0 gives TYPE_HEADER1 and
        // position 1 gives TYPE_HEADER2.
        return withBanners ? position : position + 1;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + goodsList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Full-width headers apply only under a GridLayoutManager; other layout managers keep
        // their own sizing.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            // 头部占满两列
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Headers span every column and each goods cell takes one, so goods fill the
                    // grid two per row when the span count is 2.
                    return position < getHeaderCount() ? manager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        switch (viewType) {
            case TYPE_BANNERS:
                return new BannersVH(inflater.inflate(R.layout.layout_today_category_banners, parent, false));
            case TYPE_HEADER1:
                return new TodayCategoryListHeader1VH(inflater.inflate(R.layout.item_today_category_list_header1, parent, false), activity);
            case TYPE_HEADER2:
                return new TodayCategoryListHeader2VH(inflater.inflate(R.layout.item_today_category_list_header2, parent, false), activity);
            default:
                return new GoodsListLinearVH(inflater.inflate(R.layout.item_recycler_goods_linear, parent, false), activity);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is chosen by holder class rather than by view type.
        if (holder instanceof BannersVH) {
            ((BannersVH) holder).bind(banners);
        } else if (holder instanceof TodayCategoryListHeader1VH) {
            ((TodayCategoryListHeader1VH) holder).loadImage(categoryBanner);
        } else if (holder instanceof TodayCategoryListHeader2VH) {
            TodayCategoryListHeader2VH header2 = (TodayCategoryListHeader2VH) holder;
            // The sort view, its order and its listener are applied on every bind, so a recycled
            // header shows current values.
            header2.showOrderView();
            header2.orderView.setOrder(order);
            header2.orderView.setOnOrderChangeListener(orderChangeListener);
        } else {
            // Goods index is the position minus the headers. With banners, position 3 is goods 0.
            final GoodsNormalBean bean = goodsList.get(position - getHeaderCount());
            ((GoodsListLinearVH) holder).bindData(bean);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goods from this grid open the detail screen tagged with the fixed value
                    // 20001.
                    GoodsDetailLauncher.launch(activity, toIntentBean(bean, 20001));
                }
            });
        }
    }

    /**
     * Static so other screens can build the same detail request, passing their own fromType.
     */
    public static IntentGoodsDetailBean toIntentBean(GoodsNormalBean goods, int fromType) {
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(goods.getId());
        bean.setImage(goods.getImage());
        bean.setGoodsName(goods.getTitle());
        bean.setPrice(goods.getPrice());
        bean.setCoupon_value(goods.getCoupon_value());
        bean.setSell_num(goods.getSell_num());
        bean.setFromType(fromType);
        return bean;
    }

    /**
     * 今日 banner、推广广告、双十一广告，各自有数据时才显示，点击打开对应链接
     */
    class BannersVH extends RecyclerView.ViewHolder {
        /**
         * Three independent banners in one header row, each hidden while it has no items.
         */
        private ConvenientBanner<TodayNewBannerBean> bannerNew;
        private ConvenientBanner<Ad_Popularize_Data> bannerAd;
        private ConvenientBanner<CommonDoubleElevenBean> bannerEleven;

        @SuppressWarnings("unchecked")
        BannersVH(View itemView) {
            super(itemView);
            bannerNew = (ConvenientBanner<TodayNewBannerBean>) itemView.findViewById(R.id.banner_today_new);
            bannerAd = (ConvenientBanner<Ad_Popularize_Data>) itemView.findViewById(R.id.banner_today_ad);
            bannerEleven = (ConvenientBanner<CommonDoubleElevenBean>) itemView.findViewById(R.id.banner_today_eleven);
        }

        void bind(ResponseTodayBanners.Banners data) {
            // A null Banners object becomes three empty lists, so all three banners are hidden.
            final List<TodayNewBannerBean> news = data == null ? new ArrayList<TodayNewBannerBean>() : data.getBanners();
            final List<Ad_Popularize_Data> ads = data == null ? new ArrayList<Ad_Popularize_Data>() : data.getAds();
            final List<CommonDoubleElevenBean> elevens = data == null ? new ArrayList<CommonDoubleElevenBean>() : data.getEleven();
            // Visibility is reset on every bind, so a banner whose list becomes empty is hidden
            // again.
            bannerNew.setVisibility(news.isEmpty() ? View.GONE : View.VISIBLE);
            if (!news.isEmpty()) {
                // Pages are reset on every bind, and click handlers capture this bind's list, so a
                // tap opens the URL of the page shown.
                bannerNew.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        TodayNewBannerHolder holder = new TodayNewBannerHolder();
                        holder.setOnItemClickListener(new TodayNewBannerHolder.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The tapped page's URL is opened with the fixed value 20002; the
                                // ad and event banners use 20003 and 20004.
                                BrowserLauncher.open(activity, news.get(position).getUrl(), 20002);
                            }
                        });
                        return holder;
                    }
                }, news);
            }
            // Same pattern as the today banner, using the ad list.
            bannerAd.setVisibility(ads.isEmpty() ? View.GONE : View.VISIBLE);
            if (!ads.isEmpty()) {
                bannerAd.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        AdPopularizeBannerHolder holder = new AdPopularizeBannerHolder();
                        holder.setOnItemClickListener(new AdPopularizeBannerHolder.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                BrowserLauncher.open(activity, ads.get(position).getUrl(), 20003);
                            }
                        });
                        return holder;
                    }
                }, ads);
            }
            // Same pattern again, using the event list.
            bannerEleven.setVisibility(elevens.isEmpty() ? View.GONE : View.VISIBLE);
            if (!elevens.isEmpty()) {
                bannerEleven.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        DoubleElevenBannerHolder holder = new DoubleElevenBannerHolder();
                        holder.setOnItemClickListener(new DoubleElevenBannerHolder.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                BrowserLauncher.open(activity, elevens.get(position).getUrl(), 20004);
                            }
                        });
                        return holder;
                    }
                }, elevens);
            }
        }
    }
}
