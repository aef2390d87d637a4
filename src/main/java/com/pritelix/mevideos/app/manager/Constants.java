package com.pritelix.mevideos.app.manager;

import com.pritelix.mevideos.app.utils.FileUtils;

/**
 * App-wide constants.
 */
public class Constants {

    /**
     * User id sent where a request needs one but no particular user applies (anonymous).
     */
    public static final String SELF_Id = "";

    /**
     * Folder for the processed video covers of the publish screen: "transcode" under the app's
     * external files folder (internal when there is none).
     */
    public static final String transcodeVideoPath = FileUtils.getAppDir("transcode");
}

