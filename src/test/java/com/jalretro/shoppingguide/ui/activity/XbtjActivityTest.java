/*
 * Tests XbtjActivity's list against an AppHost server. open builds the activity and waits for 5
 * adapter items: a header, rows and a footer. Likes are made by tapping a row's praise icon and
 * read back three ways: the count text, the icon compared pixel-wise with a drawable, and
 * XbtjLikeDaoImpl.isLiked for the row's id. The first test covers row content, like and unlike,
 * loading yesterday's rows, and a like that returns after its holder has moved to another row. The
 * second covers a stored like overriding the list and state kept or restored when the server is
 * stopped.
 */
package com.jalretro.shoppingguide.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.*;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.dao.XbtjLikeDaoImpl;
import com.jalretro.shoppingguide.model.IntentGoodsDetailBean;
import com.jalretro.shoppingguide.model.db.Xbtj_Like;
import com.jalretro.stub.host.AppHost;
import com.jalretro.stub.server.GuideServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Native graphics mode makes drawing into a Bitmap produce real pixels, which the px comparison
 * depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class XbtjActivityTest {

    private GuideServer server;
    private XbtjActivity activity;
    private RecyclerView list;

    /**
     * Only the server starts here; each test calls open itself, so a test can seed the database
     * before the activity reads it.
     */
    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open() throws Exception {
        activity = Robolectric.buildActivity(XbtjActivity.class).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.recycler_xbtj);
        // Five items means the header at 0, rows at 1 to 3 and the footer at 4. The wait's result
        // is not asserted here.
        AppHost.settle(() -> list.getAdapter().getItemCount() == 5, 5000);
    }

    /** The shown view at adapter position pos (0 header, 1.. rows, last footer). */
    private View row(int pos) throws Exception {
        // Scrolling first lets the holder be laid out; findViewHolderForAdapterPosition gives null
        // for positions that are not.
        list.scrollToPosition(pos);
        AppHost.settle(300);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int px(Drawable d) {
        // Draws the drawable into a 24x24 bitmap and samples its centre pixel, so two drawables
        // compare as equal when their centre colours match.
        Bitmap b = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 24, 24);
        d.draw(new Canvas(b));
        return b.getPixel(12, 12);
    }

    private boolean icon(View row, int drawable) {
        return px(((ImageView) row.findViewById(R.id.item_xbtj_img_praise)).getDrawable())
                == px(activity.getResources().getDrawable(drawable));
    }

    /** Taps the like icon of the row at pos, waits for its count (GIF delays, then the server). */
    private boolean like(int pos, String count) throws Exception {
        View row = row(pos);
        row.findViewById(R.id.item_xbtj_img_praise).performClick();
        // Returns false when the count text does not reach the expected value within 3000 ms; the
        // failure test relies on this false result.
        return AppHost.settle(() -> text(row, R.id.item_xbtj_tv_praise_num).equals(count), 3000);
    }

    @Test
    public void rowsLikeUnlikeAndYesterday() throws Exception {
        open();
        ImageView banner = (ImageView) row(0).findViewById(R.id.img_banner_xbtj);
        AppHost.settle(() -> banner.getDrawable() != null, 3000);
        assertTrue(banner.isShown());
        View goods = row(1);
        List<String> texts = AppHost.visibleTexts(goods);
        assertTrue(texts.toString(), texts.contains("小编阿花") && texts.contains("推荐好物1号")
                && texts.contains("311") && texts.contains("20.9") && texts.contains("13"));
        assertTrue(text(goods, R.id.item_xbtj_tv_recommend_time).endsWith(" 09:13"));
        assertTrue(text(goods, R.id.item_xbtj_richtv_content).contains("第1条推荐"));
        assertFalse(goods.findViewById(R.id.item_xbtj_img_cover).isShown()
                || goods.findViewById(R.id.item_xbtj_video_player).isShown());
        assertEquals(1, ((RecyclerView) goods.findViewById(R.id.item_xbtj_recycler_goods_pic)).getAdapter().getItemCount());
        goods.findViewById(R.id.item_xbtj_linear_header_name_time).performClick();
        IntentGoodsDetailBean detail = (IntentGoodsDetailBean) shadowOf(activity).getNextStartedActivity()
                .getSerializableExtra(GoodsDetailActivity.EXTRA_GOODS);
        assertEquals("推荐好物1号", detail.getGoodsName());

        View video = row(3);
        assertTrue(video.findViewById(R.id.item_xbtj_video_player).isShown()
                && video.findViewById(R.id.item_xbtj_img_cover).isShown());
        assertFalse(video.findViewById(R.id.item_xbtj_linear_goods_detail).isShown());
        assertEquals(3, ((RecyclerView) video.findViewById(R.id.item_xbtj_recycler_goods_pic)).getAdapter().getItemCount());

        // Row 2's count goes from 16 to 17 on like and back to 16 on unlike, and the DAO entry for
        // id 2 follows both changes.
        assertTrue(like(2, "17") && new XbtjLikeDaoImpl().isLiked(2));
        assertTrue(icon(row(2), R.drawable.zan_selected));
        assertTrue(like(2, "16"));
        assertFalse(new XbtjLikeDaoImpl().isLiked(2));
        assertTrue(icon(row(2), R.drawable.zan_default));

        // The footer's yesterday button grows the list from 5 to 8 items, so position 4 now holds
        // the fourth recommendation.
        row(4).findViewById(R.id.item_xbtj_btn_load_yesterday).performClick();
        AppHost.settle(() -> list.getAdapter().getItemCount() == 8, 5000);
        assertEquals("小编阿花", text(row(4), R.id.item_xbtj_tv_xb_name));
        assertTrue(text(row(4), R.id.item_xbtj_richtv_content).contains("第4条推荐"));
        assertEquals("推荐好物4号", text(row(4), R.id.item_xbtj_tv_goods_name));

        // the row is scrolled away and its holder shows another row before the like comes back
        RecyclerView.ViewHolder holder = list.getChildViewHolder(row(1));
        ImageView praise = (ImageView) holder.itemView.findViewById(R.id.item_xbtj_img_praise);
        praise.performClick();
        assertTrue(AppHost.settle(() -> praise.getDrawable() instanceof GifDrawable, 3000));
        for (int i = 0; i < 40; i++) {
            list.scrollBy(0, 200);
        }
        // The holder's new position and count are captured so the later checks can show the late
        // like result landed on row 1 and left this row's count unchanged.
        int other = holder.getAdapterPosition();
        String otherCount = text(holder.itemView, R.id.item_xbtj_tv_praise_num);
        assertTrue(other > 1 && AppHost.settle(() -> new XbtjLikeDaoImpl().isLiked(1), 3000));
        AppHost.settle(300);
        assertEquals(otherCount, text(row(other), R.id.item_xbtj_tv_praise_num));
        // Row 1 goes from 13 to 14 even though its original holder was reused.
        assertEquals("14", text(row(1), R.id.item_xbtj_tv_praise_num));
        assertTrue(icon(row(1), R.drawable.zan_selected));
    }

    @Test
    public void storedLikeWinsAndFailuresRestore() throws Exception {
        // The like for id 3 is stored before open, so the list shows row 3 as liked when it first
        // binds.
        Xbtj_Like stored = new Xbtj_Like();
        stored.setRid(3);
        stored.setIs_like(1);
        new XbtjLikeDaoImpl().saveOrUpdate(stored);
        open();
        assertTrue(icon(row(3), R.drawable.zan_selected));
        // Stopping the server after open makes every later request fail.
        server.stop();
        // An unlike of row 3 fails, so its count never reaches 18 and both the icon and the stored
        // like stay selected.
        assertFalse(like(3, "18"));
        assertTrue(icon(row(3), R.drawable.zan_selected));
        assertTrue(new XbtjLikeDaoImpl().isLiked(3));

        // A like of row 1 fails, so the count stays at 13 and the icon and DAO return to unliked.
        assertFalse(like(1, "14"));
        assertTrue(icon(row(1), R.drawable.zan_default));
        assertFalse(new XbtjLikeDaoImpl().isLiked(1));

        row(4).findViewById(R.id.item_xbtj_btn_load_yesterday).performClick();
        AppHost.settle(() -> ShadowToast.getLatestToast() != null, 5000);
        assertEquals("加载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        // A failed yesterday load shows a toast and leaves the list at its original 5 items.
        assertEquals(5, list.getAdapter().getItemCount());
    }
}
