/*
 * Adds to BaseHttpBean one optional TipsBean holding a title and a body text, so callers must
 * null-check tips before reading it.
 */
package com.pritelix.mevideos.app.bean.http;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

/**
 * Reply with the daily tips popup; tips is null when there is nothing to show.
 */
public class ResponseTipss extends BaseHttpBean {

    private TipsBean tips;

    public TipsBean getTips() {
        return tips;
    }

    public void setTips(TipsBean tips) {
        this.tips = tips;
    }

    /**
     * Title and text of the popup.
     */
    public static class TipsBean {

        /**
         * Both strings are stored as given, with no trimming and no length limit.
         */
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
