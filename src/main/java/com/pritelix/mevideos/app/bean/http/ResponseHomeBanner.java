/*
 * Response wrapper extending BaseHttpBean with a list of BannersBean entries. Each banner holds
 * display fields such as cover, title, dates and an order number, plus a type string with a
 * reference. It may also carry a linked course from CouseDetaiBean and a seminar from
 * ResponseFindItem. Both toString methods build debug text, and the outer one prints the list by
 * calling each banner's own toString.
 */
package com.pritelix.mevideos.app.bean.http;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;
import com.pritelix.mevideos.app.module.course.bean.CouseDetaiBean;

import java.util.List;

/**
 * struct: banner请求返回
 */
public class ResponseHomeBanner extends BaseHttpBean {

    private List<BannersBean> banners;

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    /**
     * Concatenates banners into the text. A null list prints as null, and each element contributes
     * its own toString output.
     */
    @Override
    public String toString() {
        return "ResponseHomeBanner{" +
                "banners=" + banners +
                '}';
    }

    /**
     * One banner entry; course and seminar are optional linked objects that stay null unless set.
     */
    public static class BannersBean {
        public CouseDetaiBean.CourseVOBean getCourse() {
            return course;
        }

        public void setCourse(CouseDetaiBean.CourseVOBean course) {
            this.course = course;
        }

        public ResponseFindItem.SeminarListsBean getSeminar() {
            return seminar;
        }

        public void setSeminar(ResponseFindItem.SeminarListsBean seminar) {
            this.seminar = seminar;
        }

        /**
         * Linked course and seminar objects. The nested toString leaves both out, so logged output
         * does not show them.
         */
        private CouseDetaiBean.CourseVOBean course;
        private ResponseFindItem.SeminarListsBean seminar;
        private int coverId;
        private String coverUrl;
        private String createDate;
        private int id;
        private String operator;
        private String publishDate;
        /**
         * Int order number, 0 when unset; this class does not sort by it.
         */
        private int seq;
        private String title;
        /**
         * type and typeRef are plain strings here. Nothing in this class checks them against each
         * other or against course or seminar.
         */
        private String type;
        private String typeRef;

        public void setCoverId(int coverId) {
            this.coverId = coverId;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTypeRef(String typeRef) {
            this.typeRef = typeRef;
        }

        public int getCoverId() {
            return coverId;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getCreateDate() {
            return createDate;
        }

        public int getId() {
            return id;
        }

        public String getOperator() {
            return operator;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public int getSeq() {
            return seq;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getTypeRef() {
            return typeRef;
        }

        /**
         * Builds one line of text with every scalar field, quoting the strings. A null string
         * prints as null between quotes, for example title='null'.
         */
        @Override
        public String toString() {
            return "BannersBean{" +
                    "coverId=" + coverId +
                    ", coverUrl='" + coverUrl + '\'' +
                    ", createDate='" + createDate + '\'' +
                    ", id=" + id +
                    ", operator='" + operator + '\'' +
                    ", publishDate='" + publishDate + '\'' +
                    ", seq=" + seq +
                    ", title='" + title + '\'' +
                    ", type='" + type + '\'' +
                    ", typeRef='" + typeRef + '\'' +
                    '}';
        }
    }
}
