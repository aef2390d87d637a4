/*
 * Holds the decoded splash-transition reply as a list of ResultBean entries. Like FindToolbar it
 * extends BaseHttpBean rather than declaring its own code and msg. Each entry carries the image,
 * click target, display time and skip setting, plus a toString for logging.
 */
package com.pritelix.mevideos.app.bean;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

import java.util.List;

/**
 * Reply of the splash transition ads; only the first entry of result is shown.
 */
public class ResponseTransiton extends BaseHttpBean {

    /**
     * Returned by the getter as the same reference; null until setResult is called, so callers
     * must check for null and for an empty list before reading the first entry.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One transition ad. type is the click target kind (as for banners, e.g. "link", "video",
     * "user") and typeRef its id or URL; countDown is the display time in seconds; ignoreStatus 1
     * hides the skip button.
     */
    public static class ResultBean {

        private int id;
        private String coverUrl;
        private String type;
        private String typeRef;
        /**
         * An int that reads 0 when unset, so a missing countdown means zero seconds.
         */
        private int countDown;
        /**
         * Only the value 1 hides the skip button; the default 0, or any other value, leaves it
         * shown.
         */
        private int ignoreStatus;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTypeRef() {
            return typeRef;
        }

        public void setTypeRef(String typeRef) {
            this.typeRef = typeRef;
        }

        public int getCountDown() {
            return countDown;
        }

        public void setCountDown(int countDown) {
            this.countDown = countDown;
        }

        public int getIgnoreStatus() {
            return ignoreStatus;
        }

        public void setIgnoreStatus(int ignoreStatus) {
            this.ignoreStatus = ignoreStatus;
        }

        /**
         * Prints every field in declaration order, with the strings in single quotes; a null
         * string prints as 'null'. For example, id 7, type "link" and everything else unset gives
         * ResultBean{id=7, coverUrl='null', type='link', typeRef='null', countDown=0,
         * ignoreStatus=0}.
         */
        @Override
        public String toString() {
            return "ResultBean{id=" + id + ", coverUrl='" + coverUrl + "', type='" + type + "', typeRef='" + typeRef
                    + "', countDown=" + countDown + ", ignoreStatus=" + ignoreStatus + "}";
        }
    }
}
