/*
 * Wraps the page URL for the editor screen under data, and both data and its url stay null when
 * the server omits them.
 */
package com.jalretro.shoppingguide.model.response;

/**
 * 小编说页面地址
 */
public class ResponseEditorPage extends BaseResponse {
    private EditorPage data;

    public EditorPage getData() {
        return data;
    }

    public void setData(EditorPage data) {
        this.data = data;
    }

    public static class EditorPage {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
