/*
 * Lists editor recommendations through RecXbtjListAdapter. YesterdayPresenter.start fills the list
 * with this activity and the adapter. Only items of type 1 open a goods detail page on click.
 */
package com.jalretro.shoppingguide.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.adapter.RecXbtjListAdapter;
import com.jalretro.shoppingguide.model.IntentGoodsDetailBean;
import com.jalretro.shoppingguide.model.XbtjBean;
import com.jalretro.shoppingguide.presenter.apresenter.YesterdayPresenter;
import com.jalretro.shoppingguide.util.intent.GoodsDetailLauncher;

/**
 * 小编推荐列表
 */
public class XbtjActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xbtj);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_xbtj);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final RecXbtjListAdapter adapter = new RecXbtjListAdapter(this);
        // 商品推荐（type 1）点击进入商品详情
        adapter.setOnItemClickListener((view, position) -> {
            // The clicked item is read from the adapter's dataList at the clicked position. Items
            // of any other type ignore the click.
            XbtjBean bean = adapter.dataList.get(position);
            if (bean.getType() == 1) {
                IntentGoodsDetailBean goods = new IntentGoodsDetailBean();
                goods.setId(String.valueOf(bean.getRid()));
                // Uses the first entry of pic_list when there is one, otherwise cover_pic.
                goods.setImage(bean.getPic_list().isEmpty() ? bean.getCover_pic() : bean.getPic_list().get(0));
                goods.setGoodsName(bean.getD_title());
                // yuanjia, quan_jine and xiaoliang fill the detail page's price, coupon value and
                // sell count.
                goods.setPrice(bean.getYuanjia());
                goods.setCoupon_value(bean.getQuan_jine());
                goods.setSell_num(bean.getXiaoliang());
                GoodsDetailLauncher.launch(this, goods);
            }
        });
        recyclerView.setAdapter(adapter);
        // Starts loading only after the adapter is attached to the RecyclerView.
        YesterdayPresenter.start(this, adapter);
    }
}
