/*
 * Holds the decoded discover-toolbar reply as a list of ResultBean entries. Unlike the other reply
 * classes it declares no code or msg of its own and extends BaseHttpBean instead. Each entry is
 * Serializable so it can travel as an intent extra.
 */
package com.pritelix.mevideos.app.bean;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the discover toolbar: the entries shown at the top of the discover page.
 */
public class FindToolbar extends BaseHttpBean {

    /**
     * Returned by the getter as the same reference; null until setResult is called.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One toolbar entry. findModuleId picks the partner page (3 and 4 need a login token, 5 is a
     * plain link); typeRef is the page URL. Passed to WMZYActivity as an intent extra.
     */
    public static class ResultBean implements Serializable {

        /**
         * An int that reads 0 when unset, which is none of the module ids 3, 4 or 5 named above.
         */
        private int findModuleId;
        private String title;
        private String coverUrl;
        private String typeRef;

        /**
         * Leaves every field at its default: findModuleId 0 and all strings null.
         */
        public ResultBean() {
        }

        /**
         * Builds an entry from just a title and a URL. findModuleId stays 0 and coverUrl null, so
         * such an entry matches none of the module ids 3, 4 or 5.
         */
        public ResultBean(String title, String typeRef) {
            this.title = title;
            this.typeRef = typeRef;
        }

        public int getFindModuleId() {
            return findModuleId;
        }

        public void setFindModuleId(int findModuleId) {
            this.findModuleId = findModuleId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getTypeRef() {
            return typeRef;
        }

        public void setTypeRef(String typeRef) {
            this.typeRef = typeRef;
        }
    }
}
