package com.jalretro.shoppingguide.dao.base;

import com.jalretro.shoppingguide.model.db.Xbtj_Like;

/**
 * 小编推荐点赞记录（本地）
 */
public interface XbtjLikeDao {

    /**
     * 保存或更新一条点赞记录（按 rid）
     */
    void saveOrUpdate(Xbtj_Like like);

    /**
     * 本地记录为已点赞时返回 true
     */
    boolean isLiked(int rid);
}
