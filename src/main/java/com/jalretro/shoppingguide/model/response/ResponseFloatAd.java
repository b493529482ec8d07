/*
 * Wraps one floating ad, an image and a link URL, under data. Neither data nor its fields have
 * null fallbacks, so a missing ad shows up as null and not as empty strings.
 */
package com.jalretro.shoppingguide.model.response;

/**
 * 悬浮广告
 */
public class ResponseFloatAd extends BaseResponse {
    private FloatAd data;

    public FloatAd getData() {
        return data;
    }

    public void setData(FloatAd data) {
        this.data = data;
    }

    public static class FloatAd {
        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
