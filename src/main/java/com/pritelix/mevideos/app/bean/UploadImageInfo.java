/*
 * Adds to the shared BaseHttpBean reply fields a list of stored-file entries, each giving the file
 * id on the server and the file's URL.
 */
package com.pritelix.mevideos.app.bean;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

import java.util.List;

/**
 * Reply of the file upload service: one attachment per uploaded file, in upload order.
 */
public class UploadImageInfo extends BaseHttpBean {

    /**
     * Null until set; the getter returns the same list, so changes made to it show in this object.
     */
    private List<AttachsBean> attachs;

    public List<AttachsBean> getAttachs() {
        return attachs;
    }

    public void setAttachs(List<AttachsBean> attachs) {
        this.attachs = attachs;
    }

    /**
     * One stored file: its id on the file server and its public URL.
     */
    public static class AttachsBean {

        /**
         * Kept as text; no numeric meaning is assumed here.
         */
        private String fileId;
        private String fileUrl;

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }
}
