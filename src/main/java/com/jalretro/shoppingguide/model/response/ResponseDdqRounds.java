package com.jalretro.shoppingguide.model.response;

import java.util.List;

/**
 * 咚咚抢 / 抢购场次
 */
public class ResponseDdqRounds extends BaseResponse {
    private List<Round> data;

    public List<Round> getData() {
        return data;
    }

    public void setData(List<Round> data) {
        this.data = data;
    }

    public static class Round {
        private String id;
        private String name;
        private String title;
        private String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
