package com.jalretro.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.adapter.holder.DdqBannerHolder;
import com.jalretro.shoppingguide.adapter.holder.GoodsListLinearVH;
import com.jalretro.shoppingguide.model.DdqBannerBean;
import com.jalretro.shoppingguide.model.GoodsNormalBean;
import com.jalretro.shoppingguide.model.IntentGoodsDetailBean;
import com.jalretro.shoppingguide.util.browser.BrowserLauncher;
import com.jalretro.shoppingguide.util.intent.GoodsDetailLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * 咚咚抢场次商品列表适配器：有 banner 时第一行为 banner 头部，其后为商品行
 */
public class RecDdqGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_GOODS = 2;

    private Activity activity;
    private List<GoodsNormalBean> goods = new ArrayList<>();
    private List<DdqBannerBean> banners = new ArrayList<>();

    public RecDdqGoodsListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * 第一页：替换 banner 与商品
     */
    public void setData(List<DdqBannerBean> banners, List<GoodsNormalBean> goods) {
        this.banners = new ArrayList<>(banners);
        this.goods = new ArrayList<>(goods);
        notifyDataSetChanged();
    }

    /**
     * 下一页：追加商品
     */
    public void addGoods(List<GoodsNormalBean> more) {
        int start = getItemCount();
        goods.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    public int getGoodsCount() {
        return goods.size();
    }

    private int headerCount() {
        return banners.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_GOODS;
    }

    @Override
    public int getItemCount() {
        return headerCount() + goods.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_HEADER) {
            return new BannerHeaderVH(inflater.inflate(R.layout.item_ddq_list_header_banner, parent, false));
        }
        final GoodsListLinearVH holder = new GoodsListLinearVH(
                inflater.inflate(R.layout.item_recycler_goods_linear, parent, false), activity);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition() - headerCount();
                if (index >= 0 && index < goods.size()) {
                    openGoodsDetail(goods.get(index));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerHeaderVH) {
            ((BannerHeaderVH) holder).bind(banners);
        } else {
            ((GoodsListLinearVH) holder).bindData(goods.get(position - headerCount()));
        }
    }

    private void openGoodsDetail(GoodsNormalBean bean) {
        IntentGoodsDetailBean detail = new IntentGoodsDetailBean();
        detail.setId(bean.getId());
        detail.setImage(bean.getImage());
        detail.setGoodsName(bean.getTitle());
        detail.setPrice(bean.getPrice());
        detail.setCoupon_value(bean.getCoupon_value());
        detail.setSell_num(bean.getSell_num());
        detail.setFromType(20010);
        GoodsDetailLauncher.launch(activity, detail);
    }

    /**
     * banner 头部
     */
    class BannerHeaderVH extends RecyclerView.ViewHolder {
        ConvenientBanner banner = (ConvenientBanner) itemView.findViewById(R.id.item_ddq_header_banner);

        BannerHeaderVH(View itemView) {
            super(itemView);
        }

        void bind(final List<DdqBannerBean> data) {
            banner.setCanLoop(data.size() > 1);
            if (data.size() > 1) {
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setPageIndicator(new int[]{
                        R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
            }
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    DdqBannerHolder holder = new DdqBannerHolder();
                    holder.setOnItemClickListener(new DdqBannerHolder.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            String link = data.get(position).getLink();
                            if (!TextUtils.isEmpty(link)) {
                                BrowserLauncher.open(activity, link, 30000);
                            }
                        }
                    });
                    return holder;
                }
            }, data);
        }
    }
}
