/*
 * Carries a status code and a message plus an ordered list of tab icon pairs, each pair holding
 * one image for the normal state and one for the pressed state. The list is whatever setButtons
 * was given, with no copy and no length check, so a caller that indexes into it must check its
 * size first.
 */
package com.pritelix.mevideos.app.bean;

import java.util.List;

/**
 * Reply with the bottom tab icons: code and msg as strings ("0" = success). buttons holds the four
 * tabs in display order.
 */
public class TabsInfo {

    private String code;
    private String msg;
    /**
     * Null until set; the getter returns the stored list itself, not a copy.
     */
    private List<ButtonsBean> buttons;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ButtonsBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<ButtonsBean> buttons) {
        this.buttons = buttons;
    }

    /**
     * Icon URLs of one tab, normal and selected.
     */
    public static class ButtonsBean {

        private String image;
        /**
         * URL for the pressed or selected state; image holds the other state.
         */
        private String imagePress;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImagePress() {
            return imagePress;
        }

        public void setImagePress(String imagePress) {
            this.imagePress = imagePress;
        }
    }
}
