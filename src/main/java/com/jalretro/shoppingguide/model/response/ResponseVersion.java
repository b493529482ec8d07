/*
 * Wraps the latest version details under data. version_code is a primitive int and reads 0 when
 * the server omits it, while the string fields stay null.
 */
package com.jalretro.shoppingguide.model.response;

/**
 * 版本检查
 */
public class ResponseVersion extends BaseResponse {
    private Version data;

    public Version getData() {
        return data;
    }

    public void setData(Version data) {
        this.data = data;
    }

    public static class Version {
        private String version_name;
        private int version_code;
        private String url;
        private String desc;

        public String getVersion_name() {
            return version_name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
