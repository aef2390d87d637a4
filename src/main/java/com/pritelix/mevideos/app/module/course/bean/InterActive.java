/*
 * Mutable holder for one interactive item and the element type of ResponseInteractiveBean's result
 * list; it has no logic beyond getters and setters.
 */
package com.pritelix.mevideos.app.module.course.bean;

public class InterActive {
    /**
     * The int fields stay 0 and the String fields stay null until something assigns them, so a 0
     * here cannot be told apart from a missing value.
     */
    private int chooseId;
    private int continueTime;
    /**
     * Kept as the raw text it was given; nothing here parses or checks its format.
     */
    private String createDate;
    private int displayTime;
    private String interactiveUrl;
    /**
     * A String, unlike the int ids beside it, so comparing it with numeric ids needs a conversion.
     */
    private String partVideoId;
    /**
     * Plain codes with no range enforced by this class.
     */
    private int status;
    private int type;

    public int getChooseId() {
        return chooseId;
    }

    public void setChooseId(int chooseId) {
        this.chooseId = chooseId;
    }

    public int getContinueTime() {
        return continueTime;
    }

    public void setContinueTime(int continueTime) {
        this.continueTime = continueTime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(int displayTime) {
        this.displayTime = displayTime;
    }

    public String getInteractiveUrl() {
        return interactiveUrl;
    }

    public void setInteractiveUrl(String interactiveUrl) {
        this.interactiveUrl = interactiveUrl;
    }

    public String getPartVideoId() {
        return partVideoId;
    }

    public void setPartVideoId(String partVideoId) {
        this.partVideoId = partVideoId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
