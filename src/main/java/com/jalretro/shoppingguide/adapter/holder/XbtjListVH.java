/*
 * Shows one item of the list and handles its like toggle. bindData is called for each row with the
 * item bean and its index. It fills the author header, HTML text, cover, proxied video, horizontal
 * picture strip and product block, then updatePraise and setItemClickListeners attach handlers. A
 * like tap plays a one-shot GIF, waits about its length on a background thread and posts to the
 * holder's Handler, which calls requestLike; an unlike tap calls requestUnlike directly. Both send
 * a request. On a success reply they update the count, the local like table and the adapter's
 * dataList entry at the captured index, then refresh the adapter; any other outcome only resets
 * the icon.
 */
package com.jalretro.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.danikula.videocache.HttpProxyCacheServer;
import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.GuideApplication;
import com.jalretro.shoppingguide.adapter.RecXbtjGoodsPicAdapter;
import com.jalretro.shoppingguide.adapter.RecXbtjListAdapter;
import com.jalretro.shoppingguide.dao.XbtjLikeDaoImpl;
import com.jalretro.shoppingguide.dao.base.XbtjLikeDao;
import com.jalretro.shoppingguide.model.XbtjBean;
import com.jalretro.shoppingguide.model.db.Xbtj_Like;
import com.jalretro.shoppingguide.model.response.ResponseXbtjSetLike;
import com.jalretro.shoppingguide.net.ApiClient;
import com.jalretro.shoppingguide.net.ParamsUtil;
import com.jalretro.shoppingguide.ui.widget.AvatarCircleImageView;
import com.jalretro.shoppingguide.ui.widget.richtext.XcRichText;
import com.jalretro.shoppingguide.util.SpaceItemDecoration;
import com.jalretro.shoppingguide.util.common.DensityUtil;
import com.jalretro.shoppingguide.util.log.Logger;
import com.jalretro.shoppingguide.util.html.HtmlUtil;
import com.jalretro.shoppingguide.util.picload.ImageLoader;
import com.jalretro.shoppingguide.util.web.UserAgentUtil;
import com.xckj.video.JCVideoPlayer;

import im.delight.android.webview.AdvancedWebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 描述：小编推荐列表ViewHolder
 */

public class XbtjListVH extends RecyclerView.ViewHolder {

    @Bind(R.id.item_xbtj_linear_header_name_time)
    LinearLayout                  item_xbtj_linear_header_name_time;
    @Bind(R.id.item_xbtj_circle_image_xb_avatar)
    AvatarCircleImageView         img_xb_avatar;//小编头像
    @Bind(R.id.item_xbtj_tv_xb_name)
    TextView                      item_xbtj_tv_xb_name;//小编昵称
    @Bind(R.id.item_xbtj_tv_recommend_time)
    TextView                      item_xbtj_tv_recommend_time;//推荐时间
    @Bind(R.id.item_xbtj_linear_title)
    LinearLayout                  item_xbtj_linear_title;
    @Bind(R.id.item_xbtj_linear_web_base)
    LinearLayout                  item_xbtj_linear_web_base;//网页版本文字
    @Bind(R.id.item_xbtj_web_main)
    AdvancedWebView               item_xbtj_web_main;//网页版文字
    @Bind(R.id.item_xbtj_richtv_content)
    XcRichText                    item_xbtj_richtv_content;//图文混排
    @Bind(R.id.item_xbtj_tv_content)
    TextView                      item_xbtj_tv_content;//文字内容
    @Bind(R.id.item_xbtj_linear_recommend_detail)
    LinearLayout                  item_xbtj_linear_recommend_detail;
    @Bind(R.id.item_xbtj_img_cover)
    ImageView                     item_xbtj_img_cover;
    @Bind(R.id.item_xbtj_linear_recycler_goods_pic_base)
    RelativeLayout                item_xbtj_linear_recycler_goods_pic_base;//横向滚动图集模块
    @Bind(R.id.item_xbtj_recycler_goods_pic)
    RecyclerView                  item_xbtj_recycler_goods_pic;
    @Bind(R.id.item_xbtj_linear_goods_detail)
    LinearLayout                  item_xbtj_linear_goods_detail;//商品详情
    @Bind(R.id.item_xbtj_tv_goods_name)
    TextView                      item_xbtj_tv_goods_name;//商品详情-标题
    @Bind(R.id.item_xbtj_tv_sales_volume)
    TextView                      item_xbtj_tv_sales_volume;//商品详情-销量
    @Bind(R.id.item_xbtj_tv_goods_price)
    TextView                      item_xbtj_tv_goods_price;//商品详情-价格
    @Bind(R.id.item_xbtj_tv_goods_coupon)
    TextView                      item_xbtj_tv_goods_coupon;
    @Bind(R.id.item_xbtj_video_player)
    JCVideoPlayer                 item_xbtj_video_player;//推荐视频--视频播放器
    @Bind(R.id.item_xbtj_linear_praise)
    LinearLayout                  item_xbtj_linear_praise;//点赞模块
    @Bind(R.id.item_xbtj_img_praise)
    ImageView                     item_xbtj_img_praise;//点赞图片
    @Bind(R.id.item_xbtj_tv_praise_num)
    TextView                      item_xbtj_tv_praise_num;//赞数
    private Activity                         activity;
    private Context                          context;
    private WebSettings                      webSettings;
    RecXbtjListAdapter.OnItemClickListener   itemListener;
    /**
     * Index of the bound item, rewritten on each bindData. Click listeners read it when tapped,
     * while the like requests use a copy captured at bind time.
     */
    private int                              position;
    /**
     * Rebuilt on every bind from the bean's rid and is_like. The praise click listener holds this
     * record, and a successful request flips its is_like, which decides whether the next tap likes
     * or unlikes.
     */
    private Xbtj_Like                        likeRecord;
    private RecXbtjGoodsPicAdapter           goodsPicAdapter;
    private LinearLayoutManager              layoutManager;
    /**
     * Count last shown in the praise text. It is set from the bean on bind and replaced after a
     * successful request by the adapter bean's count plus or minus one.
     */
    private long                             likeNum  = 0;

    /**
     * Created with the no-argument constructor, so it delivers on the looper of the thread that
     * builds the holder. Message 0 carries the like record in obj and the item index in arg1 and
     * becomes a like request there; other what codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    requestLike((Xbtj_Like) msg.obj, msg.arg1);
                    break;
            }
        }
    };
    /**
     * Total GIF play time in milliseconds. It is written in the Glide callback and read by the
     * sleeping thread started right after that.
     */
    long             gifDuration=0;
    private XbtjLikeDao    likeDao;
    /**
     * The adapter whose dataList the like requests update by index before calling
     * notifyDataSetChanged.
     */
    private RecXbtjListAdapter listAdapter;

    public XbtjListVH(View itemView, Context context, Activity activity, RecXbtjListAdapter.OnItemClickListener itemListener, RecXbtjListAdapter listAdapter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.activity = activity;
        this.itemListener = itemListener;
        this.videoProxy=GuideApplication.getProxy(context);
        this.likeDao=new XbtjLikeDaoImpl();
        this.listAdapter=listAdapter;
    }
    /**
     * Rewrites video URLs in bindData so playback goes through the caching proxy server instead of
     * hitting the remote URL directly.
     */
    private HttpProxyCacheServer videoProxy;
    /**
     * 调整视频高度
     * @param player
     */
    private void adjustVideoHeight(View player) {
        // Height follows a fixed 16:9 ratio of the screen width less 20dp. For example, a 1080 px
        // display at density 3 gives 1080 - 60 = 1020, and 1020 / 1.777... = 573.75. Adding 0.5
        // gives 574.25, and Math.round of that is 574 px.
        double ratio = (double) 16 / 9;//默认16/9的比例
        Logger.log("img_height--ratio->" + ratio);
        double width = DensityUtil.getDisplayWidth(context) - DensityUtil.dip2px(context, 20);
        double videoHigh = width / ratio;
        Logger.log("img_height--videoHigh->" + videoHigh);
        int heightAfter = (int) Math.round(videoHigh + 0.5);
        Logger.log("img_height--width-->" + DensityUtil.getDisplayWidth(context) + "xxx" + DensityUtil.getDisplayHeight(context));
        // New params replace any the player had: match-parent width, the computed height and a
        // 15dp bottom margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.height = heightAfter;
        layoutParams.setMargins(0, 0, 0, DensityUtil.dip2px(context, 15));
        Logger.log("img_height--heightAfter->" + heightAfter);
        player.setLayoutParams(layoutParams);
    }

    /**
     * 点赞基本信息设置
     * @param mdata
     */
    private void updatePraise(XbtjBean mdata) {
        // Concatenating with an empty string turns the count into text; passing a bare int to
        // setText would be read as a resource id.
        item_xbtj_tv_praise_num.setText(mdata.getLike_num() + "");
        // Only is_like 1 shows the selected icon; every other value shows the default one.
        if (mdata.getIs_like() == 1) {
            Glide.with(context).load(R.drawable.zan_selected).dontAnimate().into(item_xbtj_img_praise);
        } else {
            Glide.with(context).load(R.drawable.zan_default).dontAnimate().into(item_xbtj_img_praise);
        }
        // A fresh record on each bind means a recycled holder never toggles the previous item's
        // record.
        likeRecord = new Xbtj_Like();
        likeRecord.setRid(mdata.getRid());
        likeRecord.setIs_like(mdata.getIs_like());
        likeNum = mdata.getLike_num();
        setPraiseListener(likeRecord);
    }

    /**
     * 点赞状态设置监听
     * @param like
     */
    private void setPraiseListener(final Xbtj_Like like) {
        // The bound item's index goes with the request: by the time the server answers, the
        // holder may show another item.
        final int likePosition = position;
        item_xbtj_img_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values other than 0 and 1 make the tap do nothing.
                if (like.getIs_like() == 0) {
                    playPraiseAnimation(like, likePosition);//点赞
                } else if (like.getIs_like() == 1) {
                    requestUnlike(like, likePosition);//取消点赞
                }
            }
        });
    }

    /**
     * gif动画播放，播放完毕后发起点赞请求
     * @param like
     */
    private void playPraiseAnimation(final Xbtj_Like like, final int likePosition) {
        // The GIF is loaded into a target with a loop count of 1 so it plays once. Both callbacks
        // return false, so Glide still puts the result into the view.
        Glide.with(context).load(R.drawable.zan_gif).listener(new RequestListener<Integer, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // The cast assumes the resource decodes as a GIF. Summing each frame's delay gives
                // the play time; for example, 20 frames of 40 ms make 800 ms.
                GifDrawable gifDrawable = (GifDrawable) resource;
                GifDecoder decoder = gifDrawable.getDecoder();
                int frameCount = gifDrawable.getFrameCount();
                gifDuration = 0;
                for (int i = 0; i < frameCount; ++i) {
                    int delay = decoder.getDelay(i);
                    gifDuration = gifDuration + delay;
                }
                Logger.log("duration-->" + gifDuration);

                // The wait happens off the main thread. The message is posted 50 ms before the
                // animation ends (750 ms in the example) and reaches requestLike through the
                // handler with the index captured at bind.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(gifDuration - 50);
                            Message message = handler.obtainMessage();
                            message.what = 0;
                            message.obj = like;
                            message.arg1 = likePosition;
                            message.sendToTarget();
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                    }
                }).start();
                return false;
            }
        }).into(new GlideDrawableImageViewTarget(item_xbtj_img_praise, 1));
    }

    /**
     * 点赞--并保存到本地
     */
    private void requestLike(final Xbtj_Like like, final int likePosition) {
        // Each parameter is encoded, then the set is built with the activity. The id is the item's
        // rid, and type 1 asks for a like.
        Map<String, String> params = new HashMap<>();
        params.put("r", ParamsUtil.encode("home/setlike"));
        params.put("id", ParamsUtil.encode(like.getRid() + ""));
        params.put("type", ParamsUtil.encode("1"));
        ApiClient
                .create("http://mapi.guide.example/")
                .setLike(ParamsUtil.buildParams(params, activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseXbtjSetLike>() {
                         @Override
                         public void call(ResponseXbtjSetLike response) {
                             // Only a non-null reply with status 0, non-null data and success 1
                             // counts. Every other branch, and the error callback, puts back the
                             // default icon and leaves the count, record, database and adapter
                             // unchanged.
                             if (response!=null) {
                                 if (response.getStatus()==0) {
                                     ResponseXbtjSetLike.SetLike data=response.getData();
                                     if (data!=null) {
                                         if (data.getSuccess()==1) {
                                             // The new count comes from the adapter bean at the
                                             // captured index, not from likeNum; for example, 41
                                             // becomes 42. The index must still be valid in
                                             // dataList when the reply arrives.
                                             likeNum = listAdapter.dataList.get(likePosition).getLike_num() + 1;
                                             item_xbtj_tv_praise_num.setText("" + likeNum);
                                             like.setIs_like(1);

                                             // The record is saved after its is_like is set to 1,
                                             // so the stored row holds the new state.
                                             likeDao.saveOrUpdate(like);//保存到数据库
                                             Glide.with(context).load(R.drawable.zan_selected).dontAnimate().into(item_xbtj_img_praise);
                                             //更新adapter的值
                                             listAdapter.dataList.get(likePosition).setIs_like(1);
                                             // likePosition is the index captured at bind time. The
                                             // adapter's copy is updated so a later rebind shows
                                             // the new count and state rather than the old bean
                                             // values.
                                             listAdapter.dataList.get(likePosition).setLike_num(likeNum);
                                             // Refreshing the whole adapter rebinds the visible
                                             // rows, which rebuilds each row's record and listener
                                             // from the updated beans.
                                             listAdapter.notifyDataSetChanged();
                                         }else {
                                             Glide.with(context).load(R.drawable.zan_default).dontAnimate().into(item_xbtj_img_praise);
                                         }
                                     }else {
                                         Glide.with(context).load(R.drawable.zan_default).dontAnimate().into(item_xbtj_img_praise);
                                     }
                                 }else {
                                     Glide.with(context).load(R.drawable.zan_default).dontAnimate().into(item_xbtj_img_praise);
                                 }
                             }else {
                                 Glide.with(context).load(R.drawable.zan_default).dontAnimate().into(item_xbtj_img_praise);
                             }
                         }
                     },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                Glide.with(context).load(R.drawable.zan_default).dontAnimate().into(item_xbtj_img_praise);
                                Logger.logWithTag("HTTP_ERROR", "异常");
                                e.printStackTrace();
                            }
                        });

    }

    //点赞--取消
    private void requestUnlike(final Xbtj_Like like, final int likePosition) {
        // Mirrors requestLike with type 0. A success subtracts one from the adapter bean's count
        // (42 becomes 41) and stores is_like 0. Any failure restores the selected icon because the
        // item is still liked.
        Map<String, String> params = new HashMap<>();
        params.put("r", ParamsUtil.encode("home/setlike"));
        params.put("id", ParamsUtil.encode(like.getRid() + ""));
        params.put("type", ParamsUtil.encode("0"));
        ApiClient
                .create("http://mapi.guide.example/")
                .setLike(ParamsUtil.buildParams(params, activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseXbtjSetLike>() {
                               @Override
                               public void call(ResponseXbtjSetLike response) {
                                   if (response!=null) {
                                       if (response.getStatus()==0) {
                                           ResponseXbtjSetLike.SetLike data=response.getData();
                                           if (data!=null) {
                                               if (data.getSuccess()==1) {
                                                   likeNum = listAdapter.dataList.get(likePosition).getLike_num() - 1;
                                                   item_xbtj_tv_praise_num.setText("" + likeNum);
                                                   like.setIs_like(0);
                                                   likeDao.saveOrUpdate(like);//更新喜爱数据库
                                                   Glide.with(context).load(R.drawable.zan_default).dontAnimate().into(item_xbtj_img_praise);
                                                   listAdapter.dataList.get(likePosition).setIs_like(0);
                                                   listAdapter.dataList.get(likePosition).setLike_num(likeNum);
                                                   listAdapter.notifyDataSetChanged();
                                               }else {
                                                   Glide.with(context).load(R.drawable.zan_selected).dontAnimate().into(item_xbtj_img_praise);
                                               }
                                           }else {
                                               Glide.with(context).load(R.drawable.zan_selected).dontAnimate().into(item_xbtj_img_praise);
                                           }
                                       }else {
                                           Glide.with(context).load(R.drawable.zan_selected).dontAnimate().into(item_xbtj_img_praise);
                                       }
                                   }else {
                                       Glide.with(context).load(R.drawable.zan_selected).dontAnimate().into(item_xbtj_img_praise);
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                Glide.with(context).load(R.drawable.zan_selected).dontAnimate().into(item_xbtj_img_praise);
                                Logger.logWithTag("HTTP_ERROR", "异常");
                                e.printStackTrace();
                            }
                        });
    }

    /**
     * 设置图文
     * @param content
     */
    private void setRichContent(String content) {
        // The raw content goes to the rich-text view, while an HTML version built by HtmlUtil is
        // loaded into the web view.
        String html = HtmlUtil.toHtml(content);
        item_xbtj_richtv_content.setRichText(content);
        Logger.log("html----" + ">" + html);
        webSettings = item_xbtj_web_main.getSettings();
        String userAgent = webSettings.getUserAgentString();//默认的用户代理字符串。

        // The web view's default user agent is the input, so the new string is derived from the
        // device's own.
        userAgent = UserAgentUtil.buildUserAgent(userAgent);

        webSettings.setUserAgentString(userAgent);//设置用户代理
        //设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        //加载数据
        item_xbtj_web_main.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        //WebView加载web资源
        item_xbtj_web_main.setWebViewClient(new WebViewClient(){
            // Returning true for every URL keeps link taps from navigating the item's web view
            // away from the loaded content.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,String url){
                //拦截所有链接跳转
                return true;
            }
            // Both page callbacks only log the web view's current height.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.log("item_param_height-->"+item_xbtj_web_main.getHeight());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view,url);
                Logger.log("item_param_height-->"+item_xbtj_web_main.getHeight());
            }
        });
    }

    /**
     * 设置商品图集
     * @param pics
     */
    private void setGoodsPics(List<String> pics) {
        // A new horizontal layout manager is set on every call. The adapter is created once per
        // holder and afterwards only receives the new list. The spacing decoration of 8 is added
        // only with that first adapter, since adding it on every bind would stack the gaps.
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        item_xbtj_recycler_goods_pic.setLayoutManager(layoutManager);
        if (goodsPicAdapter != null) {
            goodsPicAdapter.updateData(pics);
        } else {
            goodsPicAdapter = new RecXbtjGoodsPicAdapter(context, pics);
            item_xbtj_recycler_goods_pic.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.TYPE_HORIZONTAL, 8));
            item_xbtj_recycler_goods_pic.setAdapter(goodsPicAdapter);
        }
    }

    /**
     * ViewHolder数据的绑定
     * @param mdata
     */
    public void bindData(XbtjBean mdata, int mPos) {
        // Stored first so that listeners attached later in this method report the right index.
        position = mPos;

        int type = mdata.getType();
        //头像
        ImageLoader.loadImage(context, mdata.getHead(), img_xb_avatar);
        //昵称
        item_xbtj_tv_xb_name.setText(mdata.getNickname());
        //发布时间
        item_xbtj_tv_recommend_time.setText(mdata.getStart_time() + "");
        //网页内容
        String item_param_content = mdata.getContent();
        // Null and empty content both hide the web block; only non-empty content builds and loads
        // HTML.
        if (item_param_content != null && !item_param_content.equals("")) {
            item_xbtj_linear_web_base.setVisibility(View.VISIBLE);
            setRichContent(item_param_content);
        } else {
            item_xbtj_linear_web_base.setVisibility(View.GONE);

        }

        //封面
        if (mdata.getCover_pic() != null && !mdata.getCover_pic().equals("")) {
            item_xbtj_img_cover.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, mdata.getCover_pic(), item_xbtj_img_cover);
        } else {
            item_xbtj_img_cover.setVisibility(View.GONE);

        }

        //视频
        String video_url=mdata.getVideo_url();
        // With a URL, the player is resized and set up with the proxied address and the cover
        // image; without one it is hidden.
        if (video_url != null && !video_url.equals("")) {
            adjustVideoHeight(item_xbtj_video_player);
            item_xbtj_video_player.setVisibility(View.VISIBLE);
            item_xbtj_video_player.setUp(videoProxy.getProxyUrl(video_url), mdata.getCover_pic()
                    ,"");

        } else {
            item_xbtj_video_player.setVisibility(View.GONE);
        }

        //商品图组
        List<String> goods_pics = mdata.getPic_list();
        // size() is called directly, so getPic_list must not return null. An empty list hides the
        // picture recycler, but its container keeps its visibility.
        if (goods_pics.size() > 0) {
            setGoodsPics(goods_pics);
            item_xbtj_recycler_goods_pic.setVisibility(View.VISIBLE);
        }else {
            item_xbtj_recycler_goods_pic.setVisibility(View.GONE);

        }

        // Runs after the cover block, so for type 1 the cover is hidden even when a cover URL was
        // loaded above. Only this type fills the product title, sales, price and coupon texts;
        // other types hide the product block.
        if (type==1) {
            item_xbtj_img_cover.setVisibility(View.GONE);
            item_xbtj_linear_goods_detail.setVisibility(View.VISIBLE);
            item_xbtj_tv_goods_name.setText(""+mdata.getD_title());
            //销量
            String xiao_liang = mdata.getXiaoliang();
            item_xbtj_tv_sales_volume.setText(xiao_liang);
            //原价
            item_xbtj_tv_goods_price.setText(mdata.getYuanjia());
            //优惠券金额
            item_xbtj_tv_goods_coupon.setText(mdata.getQuan_jine());
        } else {
            item_xbtj_linear_goods_detail.setVisibility(View.GONE);
        }
        //点赞
        updatePraise(mdata);

        //监听
        setItemClickListeners();
    }

    /**
     * Four containers forward taps to the list listener with the current position; each bind
     * replaces the old listener objects with new ones.
     */
    private void setItemClickListeners() {
        item_xbtj_linear_header_name_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemListener.onItemClick(view, position);
            }
        });
        item_xbtj_linear_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemListener.onItemClick(view, position);
            }
        });
        item_xbtj_linear_recommend_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemListener.onItemClick(view, position);
            }
        });
        item_xbtj_linear_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemListener.onItemClick(view, position);
            }
        });
        // The picture strip reports a click only on ACTION_UP. It returns true for every event, so
        // this listener consumes each one.
        item_xbtj_recycler_goods_pic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
               if (motionEvent.getAction()==MotionEvent.ACTION_UP) {
                 itemListener.onItemClick(view, position);
               }
                return true;
            }
        });
    }


}
