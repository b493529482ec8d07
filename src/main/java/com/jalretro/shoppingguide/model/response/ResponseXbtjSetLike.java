/*
 * Result of the home/setlike call: an int success code and the entry's like count after the
 * change. Both are primitives and read 0 when the server omits them.
 */
package com.jalretro.shoppingguide.model.response;

/**
 * 点赞 / 取消点赞结果
 */
public class ResponseXbtjSetLike extends BaseResponse {
    private SetLike data;

    public SetLike getData() {
        return data;
    }

    public void setData(SetLike data) {
        this.data = data;
    }

    public static class SetLike {
        private int success;
        private long like_num;

        public int getSuccess() {
            return success;
        }

        public long getLike_num() {
            return like_num;
        }

        public void setLike_num(long like_num) {
            this.like_num = like_num;
        }
    }
}
