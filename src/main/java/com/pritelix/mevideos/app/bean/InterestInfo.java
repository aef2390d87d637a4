/*
 * Models a two-level category tree. A reply holds msg, an int code and a list of top-level
 * categories; each category has a name, an id, a url and a list of sub-categories. Each
 * sub-category carries two ids, a name and a boolean stats flag that starts false. All members are
 * plain accessor pairs, and the list getters return the stored lists themselves.
 */
package com.pritelix.mevideos.app.bean;

import java.util.List;

public class InterestInfo {

    private String msg;
    /**
     * code is an int here, while CardVolumeInfo, CardVolumeCourseInfo, MessageSetInfo and
     * LzyResponse keep code as a String.
     */
    private int code;
    private List<InterestCatesBean> interestCates;

    @Override
    public String toString() {
        // The list is printed through each element's toString. InterestCatesBean does not override
        // toString, so each category appears in the default Object form and its sub-category list
        // does not appear.
        return "InterestInfo{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", interestCates=" + interestCates +
                '}';
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<InterestCatesBean> getInterestCates() {
        return interestCates;
    }

    public void setInterestCates(List<InterestCatesBean> interestCates) {
        this.interestCates = interestCates;
    }

    /**
     * One top-level category. newCateId is an int that stays 0 until set, and subCateList stays
     * null until set, so readers must handle a null list.
     */
    public static class InterestCatesBean {

        private String newCateName;
        private int newCateId;
        private String newCateUrl;
        private List<SubCateListBean> subCateList;

        public String getNewCateName() {
            return newCateName;
        }

        public void setNewCateName(String newCateName) {
            this.newCateName = newCateName;
        }

        public int getNewCateId() {
            return newCateId;
        }

        public void setNewCateId(int newCateId) {
            this.newCateId = newCateId;
        }

        public String getNewCateUrl() {
            return newCateUrl;
        }

        public void setNewCateUrl(String newCateUrl) {
            this.newCateUrl = newCateUrl;
        }

        public List<SubCateListBean> getSubCateList() {
            return subCateList;
        }

        public void setSubCateList(List<SubCateListBean> subCateList) {
            this.subCateList = subCateList;
        }

        public static class SubCateListBean {

            /**
             * cateId and cateSubId are separate ints. Nothing checks that cateId matches the
             * parent's newCateId.
             */
            private int cateId;
            private String cateSubName;
            private int cateSubId;
            /**
             * False for every new sub-category until setStats is called. Because the accessor pair
             * is isStats and setStats, bean tools see a boolean property named stats.
             */
            private boolean stats;
            @Override
            public String toString() {
                // Prints all four fields. This output appears only when a sub-category or its list
                // is printed directly, not through InterestInfo.toString.
                return "SubCateListBean{" +
                        "cateId=" + cateId +
                        ", cateSubName='" + cateSubName + '\'' +
                        ", cateSubId=" + cateSubId +
                        ", stats=" + stats +
                        '}';
            }

            public int getCateId() {
                return cateId;
            }

            public void setCateId(int cateId) {
                this.cateId = cateId;
            }

            public String getCateSubName() {
                return cateSubName;
            }

            public void setCateSubName(String cateSubName) {
                this.cateSubName = cateSubName;
            }

            public int getCateSubId() {
                return cateSubId;
            }

            public void setCateSubId(int cateSubId) {
                this.cateSubId = cateSubId;
            }

            public boolean isStats() {
                return stats;
            }

            public void setStats(boolean stats) {
                this.stats = stats;
            }
        }
    }
}
