/*
 * Feeds a RecyclerView with a list of timed flash-sale goods followed by one footer row that
 * always shows the no-more state. getItemViewType marks the last position as the footer (-2) and
 * gives each goods row its own position as view type, and onCreateViewHolder inflates a goods,
 * footer or header layout from that type. onBindViewHolder picks each row's sale status from its
 * bean's countTime, fills the row and records the holder in holders. updateAllCountdowns later
 * uses those holders to redraw only the hour, minute and second views from the beans' current
 * countTime. Row clicks go to the OnItemClickListener given through setClickListener.
 */
package com.jalretro.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.adapter.holder.EveryRushListHeaderVH;
import com.jalretro.shoppingguide.adapter.holder.FooterViewHolder;
import com.jalretro.shoppingguide.model.EveryRushGoodsBean;
import com.jalretro.shoppingguide.util.format.PriceFormatter;
import com.jalretro.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢购商品列表适配器
 */

public class RecEveryRushReadyListAdapterTest extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Application context taken from the activity; used for resource lookups, the Glide and
     * ImageLoader calls, and inflating goods rows.
     */
    private Context context;
    /**
     * Passed only to the header and footer holder constructors.
     */
    private Activity activity;
    /**
     * Held by reference and not copied here, so changes the caller makes to this list appear on
     * the next bind; updateGoods swaps in another list.
     */
    private List<EveryRushGoodsBean> goods;
    private OnItemClickListener clickListener;

    /**
     * Every goods holder bound so far, added on its first bind and never removed by the code here,
     * so it can grow to the number of holders the RecyclerView has created. updateAllCountdowns
     * walks it.
     */
    public List<RushGoodsViewHolder> holders = new ArrayList<>();

    /**
     * Set to 1 on each getItemViewType call, which makes the last adapter position the footer.
     */
    private int hasFooter = 0;//尾部是否显示
    /**
     * Subtracted from adapter positions to get list indices; the code here only ever sets it to 0,
     * so index and position are equal.
     */
    private int dataOffset = 0;//数据偏移量，判断头部后第一个数据显示在recyclerview的位置

    /**
     * activity must be non-null, since its application context is read straight away.
     */
    public RecEveryRushReadyListAdapterTest(Activity activity, List<EveryRushGoodsBean> goods) {
        context = activity.getApplicationContext();
        this.activity = activity;
        this.goods = goods;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

    }

    /**
     * RushGoodsViewHolder
     * 商品VH
     */
    class RushGoodsViewHolder extends RecyclerView.ViewHolder {

        /**
         * Index into goods of the bean last bound to this holder, read by updateAllCountdowns. The
         * view fields below are looked up in their initializers, which Java runs after super(root)
         * has stored itemView, so the lookups search the inflated row.
         */
        private int position;
        // 进度条
        RelativeLayout progressBase = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_progress_base);
        RelativeLayout ovalLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_oval);
        View progressBar1 = itemView.findViewById(R.id.item_every_rush_progress_bac1);
        View progressBar2 = itemView.findViewById(R.id.item_every_rush_progress_bac2);
        View progressBar3 = itemView.findViewById(R.id.item_every_rush_progress_bac3);
        View leftView = itemView.findViewById(R.id.item_view_left);
        View middleView = itemView.findViewById(R.id.item_view_middle);
        View rightView = itemView.findViewById(R.id.item_view_right);
        //逐浪场次
        LinearLayout roundBase = (LinearLayout) itemView.findViewById(R.id.item_linear_round_base);
        ImageView rushingIcon = (ImageView) itemView.findViewById(R.id.item_iv_rushing_icon);
        TextView roundTag = (TextView) itemView.findViewById(R.id.item_tv_round_tag);
        TextView roundIng = (TextView) itemView.findViewById(R.id.item_tv_round_ing);
        //倒计时
        LinearLayout countdownBase = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_base);
        TextView countRemind = (TextView) itemView.findViewById(R.id.item_tv_count_remind);
        //时
        LinearLayout hourLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_hour);
        TextView hourText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_hour);
        //分
        LinearLayout minuteLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_minute);
        TextView minuteText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_minute);
        //秒
        LinearLayout secondLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_second);
        TextView secondText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_second);
        //商品
        ImageView goodsPic = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_pic);
        ImageView goodsTag1 = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag1);
        TextView goodsName = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_name);
        LinearLayout tag2Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag2);
        ImageView tag2Icon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag2);
        TextView tag2Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag2);
        LinearLayout tag3Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag3);
        TextView tag3Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag3);

        TextView price = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_price);
        LinearLayout soldVolumeLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_sold_volume);
        TextView soldVolumeText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_sold_volume);

        //立即抢
        LinearLayout statusLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_status);
        TextView statusText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_status);
        ImageView statusIcon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_status_ing);

        public RushGoodsViewHolder(View root) {
            super(root);
        }

        private void setPosition(int position) {
            this.position = position;
        }

    }

    private void updateCountdown(long countTime, LinearLayout hourLayout, TextView hourText, TextView minuteText, TextView secondText) {

        // countTime is treated as seconds and turned into milliseconds, then split: for 3725 s,
        // time is 3,725,000 ms, hour is 1, minute is 2 (125,000 / 60,000) and second is 5. The
        // remainders wrap minutes and seconds at 60, while hours have no cap.
        long time = 1000L * countTime;
        int hour = (int) (time / (60 * 60 * 1000));
        int minute = (int) ((time % (60 * 60 * 1000)) / (60 * 1000));
        int second = (int) ((time % (60 * 1000)) / 1000);

        // Under one hour the hour block is hidden, so 125 s shows only minutes and seconds. The
        // hour text is still written, so it is current if the block shows again.
        if (hour == 0) {
            hourLayout.setVisibility(View.GONE);
        } else {
            hourLayout.setVisibility(View.VISIBLE);
        }
        hourText.setText(PriceFormatter.formatTimeUnit(hour));
        minuteText.setText(PriceFormatter.formatTimeUnit(minute));
        secondText.setText(PriceFormatter.formatTimeUnit(second));

    }

    @Override
    public int getItemCount() {
        // One extra row always follows the goods for the footer, so an empty list still gives a
        // count of 1, the footer alone.
        int refreshFooter = 1;
        return goods.size() + refreshFooter;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RushGoodsViewHolder) {
            RushGoodsViewHolder holderRush = (RushGoodsViewHolder) holder;
            // Stores the list index so updateAllCountdowns can find this holder's bean later, even
            // after RecyclerView reuses the holder for another row.
            holderRush.setPosition(position - dataOffset);
            // A recycled holder is already in holders, so this check keeps each holder listed
            // once.
            if (!holders.contains(holder)) {
                holders.add(holderRush);
            }
            // Position equals the list index while dataOffset is 0. The footer position never
            // reaches here because it is bound as a FooterViewHolder.
            final EveryRushGoodsBean bean = goods.get(position - dataOffset);
            //进度条 & 轮次标签
            if (bean.getRushRoundTag() == null || bean.getRushRoundTag().equals("") || bean.getRushRoundTag().equals("null")) {
                // A round tag that is null, empty or the literal text "null" counts as missing,
                // and the progress base and oval are hidden.
                holderRush.progressBase.setVisibility(View.GONE);
                holderRush.ovalLayout.setVisibility(View.GONE);
            } else {
                holderRush.progressBase.setVisibility(View.VISIBLE);
                holderRush.ovalLayout.setVisibility(View.VISIBLE);
            }
            //抢购状态
            if (bean.getCountTime() > 1) {
                //未开始
                bean.setCountTag(10000003);
            } else {
                //进行中
                bean.setCountTag(10000002);
            }
            // The status is recomputed on every bind from countTime. A value above 1 gives
            // 10000003 and shows the countdown, while 1, 0 or less give 10000002 and show the row
            // as running. A bean with countTime 60 therefore shows as not started, and only a
            // rebind after the value drops to 1 switches the row, since updateAllCountdowns does
            // not touch the status.
            if (bean.getCountTag() == 10000001) {
                //已开始
                holderRush.progressBar3.setVisibility(View.GONE);
                holderRush.rightView.setVisibility(View.VISIBLE);
                holderRush.middleView.setVisibility(View.GONE);
                holderRush.countdownBase.setVisibility(View.GONE);
                holderRush.rushingIcon.setVisibility(View.GONE);
                holderRush.roundTag.setText(bean.getRushRoundTag() + " 场");
                holderRush.roundIng.setVisibility(View.GONE);
                holderRush.roundBase.setVisibility(View.VISIBLE);
                holderRush.soldVolumeLayout.setVisibility(View.VISIBLE);
                holderRush.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_started);
                holderRush.statusText.setText("去购买");
                holderRush.statusText.setTextColor(context.getResources().getColor(R.color.color_big_title));
                holderRush.statusIcon.setVisibility(View.GONE);
            } else if (bean.getCountTag() == 10000002) {
                //进行中
                holderRush.progressBar3.setVisibility(View.VISIBLE);
                // Running: the third progress segment, rushing icon and sold volume show, the
                // countdown is hidden, and the button offers an immediate buy.
                holderRush.rightView.setVisibility(View.GONE);
                holderRush.middleView.setVisibility(View.GONE);
                holderRush.rushingIcon.setVisibility(View.VISIBLE);
                holderRush.roundIng.setVisibility(View.VISIBLE);
                holderRush.countdownBase.setVisibility(View.GONE);
                holderRush.roundBase.setVisibility(View.VISIBLE);
                holderRush.soldVolumeLayout.setVisibility(View.VISIBLE);
                holderRush.roundTag.setText(bean.getRushRoundTag());
                holderRush.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_ing);
                holderRush.statusText.setText("现在抢");
                holderRush.statusText.setTextColor(context.getResources().getColor(R.color.color_white));
                holderRush.statusIcon.setVisibility(View.VISIBLE);
            } else if (bean.getCountTag() == 10000003) {
                //未开始
                holderRush.progressBar3.setVisibility(View.GONE);
                // Not started: the middle segment and countdown block show and sold volume is
                // hidden. The countdown digits are not written by this bind; they come from
                // updateAllCountdowns.
                holderRush.rightView.setVisibility(View.GONE);
                holderRush.middleView.setVisibility(View.VISIBLE);
                holderRush.roundTag.setText(bean.getRushRoundTag());
                holderRush.rushingIcon.setVisibility(View.GONE);
                holderRush.roundIng.setVisibility(View.GONE);
                holderRush.soldVolumeLayout.setVisibility(View.GONE);
                holderRush.countdownBase.setVisibility(View.VISIBLE);
                holderRush.countRemind.setText("距开始还有");
                holderRush.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_not_start);
                holderRush.statusText.setText("即将开始");
                holderRush.roundBase.setVisibility(View.VISIBLE);
                holderRush.roundTag.setText(bean.getRushRoundTag());
                holderRush.statusText.setTextColor(context.getResources().getColor(R.color.color_rush_hour_price));
                holderRush.statusIcon.setVisibility(View.GONE);
            }
            ImageLoader.loadImage(context, bean.getPic_url(), holderRush.goodsPic);
            // getActivity_type must be non-null because equals is called on it. "3" and "2" pick
            // the two corner icons, and any other value hides the tag view, so a recycled row does
            // not keep showing an earlier badge.
            if (bean.getActivity_type().equals("3")) {
                ///聚划算
                holderRush.goodsTag1.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_ju).into(holderRush.goodsTag1);
            } else if (bean.getActivity_type().equals("2")) {
                //抢购
                holderRush.goodsTag1.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_qiang).into(holderRush.goodsTag1);
            } else {
                //普通
                holderRush.goodsTag1.setVisibility(View.GONE);
            }
            holderRush.goodsName.setText(bean.getName());
            //活动标签，按活动类型显示不同图标
            if (bean.getYijuhua() == null || bean.getYijuhua().equals("") || bean.getYijuhua().equals("null")) {
                // Tag 2 shows only when getYijuhua holds text, under the same null, empty or
                // "null" rule. In that case getHd_leixing must be non-null: "1" to "3" pick the
                // icon, and any other value hides the tag.
                holderRush.tag2Layout.setVisibility(View.GONE);
            } else {
                if (bean.getHd_leixing().equals("1")) {
                    holderRush.tag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_time).into(holderRush.tag2Icon);
                    holderRush.tag2Text.setText(bean.getYijuhua());
                } else if (bean.getHd_leixing().equals("2")) {
                    holderRush.tag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_cart).into(holderRush.tag2Icon);
                    holderRush.tag2Text.setText(bean.getYijuhua());
                } else if (bean.getHd_leixing().equals("3")) {
                    holderRush.tag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_gift).into(holderRush.tag2Icon);
                    holderRush.tag2Text.setText(bean.getYijuhua());
                } else {
                    holderRush.tag2Layout.setVisibility(View.GONE);
                }
            }
            // Tag 3 follows the same presence rule and has no icon, only the getSubstract text.
            if (bean.getSubstract() == null || bean.getSubstract().equals("") || bean.getSubstract().equals("null")) {
                holderRush.tag3Layout.setVisibility(View.GONE);
            } else {
                holderRush.tag3Layout.setVisibility(View.VISIBLE);
                holderRush.tag3Text.setText(bean.getSubstract());
            }
            // The sale price and the sold count both go through PriceFormatter.formatNumber.
            holderRush.price.setText(PriceFormatter.formatNumber(bean.getSale_price()));
            holderRush.soldVolumeText.setText(PriceFormatter.formatNumber(bean.getItem_sold_num()));
            // A new listener is set on each bind, which replaces the one left from the row this
            // holder showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the index reflects the row's
                    // current place after inserts or moves rather than its bind-time position.
                    // clickListener must be set before any click, because it is used without a
                    // null check.
                    clickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).setStatus(FooterViewHolder.STATUS_NO_MORE, "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.getAdapterPosition();
                }
            });
        }
    }

    //供外部调用的方法
    public void setClickListener(OnItemClickListener clickListener) {
        // Must be called before the first goods row is clicked; see the click handler in
        // onBindViewHolder.
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void updateGoods(List<EveryRushGoodsBean> goods) {
        // notifyDataSetChanged rebinds the visible rows, so their status and indices are
        // recomputed. Holders that are off screen keep their old indices, and updateAllCountdowns
        // skips those past the new end.
        this.goods = goods;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 goods the count is 6, and position 5 satisfies 1 + 5 == 5 + 1, so it gets the
        // footer type -2; positions 0 to 4 return themselves.
        hasFooter = 1;
        if ((hasFooter + position) == goods.size() + 1) {
            return -2;
        } else {
            dataOffset = 0;
        }
        // Each goods row gets a distinct view type equal to its position. onCreateViewHolder
        // treats only -1 and -2 as special, so all of these are inflated as goods rows.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == -1) {//header
            View view = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
            holder = new EveryRushListHeaderVH(view, activity);
        } else if (viewType == -2) {//footer
            // The footer is inflated without a parent, so RecyclerView gives it default layout
            // parameters instead of the root ones from its XML.
            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            holder = new FooterViewHolder(view, activity);
        } else {//普通View
            // Goods rows are inflated against parent without being attached to it, so the layout
            // parameters in their XML are kept.
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_half_fare, parent, false);
            holder = new RushGoodsViewHolder(view);
        }
        return holder;

    }

    /**
     * 更新所有holders的倒计时
     */
    public void updateAllCountdowns() {
        // Walks every holder ever bound, including ones no longer on screen, and reads the bean at
        // each holder's stored index. A holder whose index is past the end of a shorter list
        // passed to updateGoods is skipped. Any other exception ends the pass silently.
        try {
            // This method does not decrease countTime; the caller must update the beans first. It
            // changes only the countdown text and the hour block's visibility, and it passes over
            // beans whose round tag is missing, the same rule that hides the progress views in
            // onBindViewHolder.
            for (int x = 0; x < holders.size(); x++) {
                if (holders.get(x).position >= goods.size()) {
                    continue;
                }
                String tag = goods.get(holders.get(x).position).getRushRoundTag();
                if (tag == null || tag.equals("") || tag.equals("null")) {
                } else {
                    updateCountdown(goods.get(holders.get(x).position).getCountTime(), holders.get(x).hourLayout, holders.get(x).hourText, holders.get(x).minuteText, holders.get(x).secondText);
                }
            }
        } catch (Throwable t) {
        }
    }

    public EveryRushGoodsBean getGoodsAt(int position) {
        // Maps an adapter position to its bean. The footer position equals goods.size(), so it is
        // outside the list's range.
        return goods.get(position - dataOffset);
    }

}
