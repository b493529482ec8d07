package com.jalretro.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表间距（单位 dp）
 * 10003 两列网格，10014 网格，10010 纵向列表，10011 横向条，10015 平铺
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final int TYPE_GRID_TWO = 10003;
    public static final int TYPE_LINEAR = 10010;
    public static final int TYPE_HORIZONTAL = 10011;
    public static final int TYPE_GRID = 10014;
    public static final int TYPE_FLAT = 10015;

    private final int type;
    private final int spaceDp;

    public SpaceItemDecoration(int type, int spaceDp) {
        this.type = type;
        this.spaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = (int) (spaceDp * parent.getContext().getResources().getDisplayMetrics().density + 0.5f);
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || space == 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if ((type == TYPE_GRID_TWO || type == TYPE_GRID) && manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            int spanCount = grid.getSpanCount();
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            if (params.getSpanSize() >= spanCount) {
                // 头部等整行条目不留间距
                outRect.set(0, 0, 0, 0);
                return;
            }
            int column = params.getSpanIndex();
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            outRect.top = 0;
            outRect.bottom = space;
        } else if (type == TYPE_HORIZONTAL) {
            int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
            outRect.set(0, 0, position == count - 1 ? 0 : space, 0);
        } else {
            outRect.set(0, 0, 0, space);
        }
    }
}
