/*
 * Horizontal picture strip adapter that loads each URL string into one ImageView through
 * ImageLoader. updateData swaps the URL list and redraws all items.
 */
package com.jalretro.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.util.picload.ImageLoader;

import java.util.List;

/**
 * 小编推荐：横向商品图集
 */
public class RecXbtjGoodsPicAdapter extends RecyclerView.Adapter<RecXbtjGoodsPicAdapter.PicVH> {

    private final Context context;
    /**
     * Held by reference and not copied; a null list makes getItemCount throw.
     */
    private List<String> pics;

    public RecXbtjGoodsPicAdapter(Context context, List<String> pics) {
        this.context = context;
        this.pics = pics;
    }

    public void updateData(List<String> pics) {
        this.pics = pics;
        notifyDataSetChanged();
    }

    @Override
    public PicVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PicVH(LayoutInflater.from(context).inflate(R.layout.item_xbtj_goods_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(PicVH holder, int position) {
        // Each bind asks ImageLoader for the URL at this position, so recycled views are always
        // re-requested.
        ImageLoader.loadImage(context, pics.get(position), holder.image);
    }

    @Override
    public int getItemCount() {
        return pics.size();
    }

    /**
     * Static, so the holder keeps no reference to the adapter.
     */
    static class PicVH extends RecyclerView.ViewHolder {
        final ImageView image;

        PicVH(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_xbtj_img_goods_pic);
        }
    }
}
