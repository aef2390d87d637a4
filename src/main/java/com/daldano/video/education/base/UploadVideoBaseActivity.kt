/*
 * Uploads a local video in two steps. requestVideoAuthInfo asks the backend for upload
 * credentials. uploadVideo then builds a VOD upload client, attaches those credentials when the
 * file starts, and reports the outcome. The listener gets success with the videoId from the
 * credential reply. Otherwise it gets fail with the server message, the library message or a fixed
 * text. Upload results are posted to the UI thread.
 */
package com.daldano.video.education.base

import com.alibaba.sdk.android.vod.upload.VODUploadCallback
import com.alibaba.sdk.android.vod.upload.VODUploadClient
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo
import com.alibaba.sdk.android.vod.upload.model.VodInfo
import com.daldano.video.education.bean.http.attach.vidoAuthInfo
import com.daldano.video.education.utils.YHConstants
import com.daldano.video.education.utils.YLogUtils
import java.io.File

/**
 * Base class for uploading a video: asks the backend (10001003) for the upload credentials,
 * uploads with the VOD upload client and, on success, hands on the videoId.
 */
abstract class UploadVideoBaseActivity : EBaseActivity() {

    interface UploadVideoSucessListener {
        fun success(videoId: String)
        fun fail(error: String)
    }

    /**
     * Holds the client of the latest upload; each uploadVideo call replaces it.
     */
    private var videoUploader: VODUploadClient? = null

    /**
     * coverUrl is the already uploaded cover image; videoPath the local video file.
     */
    fun requestVideoAuthInfo(coverUrl: String, videoPath: String, listener: UploadVideoSucessListener) {
        // The file name serves as both the title and the file name of the request, so
        // /sdcard/a.mp4 gives a.mp4.
        val fileName = File(videoPath).name
        val params = HashMap<String, Any?>()
        params[YHConstants.USER_ID] = getLoginUserId()
        params[YHConstants.TITLE] = fileName
        params[YHConstants.CATE_ID] = "0"
        params[YHConstants.FILENAME] = fileName
        params[YHConstants.CONVERURL] = coverUrl
        upJson(YHConstants.REQUEST_VIDEO_AUTH, params, object : onRequestListenre {
            override fun sucess(content: String) {
                val info = jsonToObj(content, vidoAuthInfo::class.java)
                // A reply that doesn't parse, or that carries no uploadAuth, stops here because
                // the upload can't be authorised without it.
                if (info == null || eIsEmpty(info.uploadAuth)) {
                    listener.fail("视频上传凭证获取失败")
                    return
                }
                uploadVideo(info, coverUrl, videoPath, listener)
            }

            override fun fail(content: String) {
                listener.fail(content)
            }
        })
    }

    private fun uploadVideo(info: vidoAuthInfo, coverUrl: String, videoPath: String, listener: UploadVideoSucessListener) {
        // A new client per upload; the auth and address are attached when the file starts.
        val uploader = VODUploadClientImpl(applicationContext)
        videoUploader = uploader
        uploader.init(object : VODUploadCallback() {
            override fun onUploadSucceed(fileInfo: UploadFileInfo?) {
                YLogUtils.logD("video upload succeed: " + info.videoId)
                // Posted with runOnUiThread so the listener always runs on the UI thread.
                runOnUiThread { listener.success(info.videoId) }
            }

            override fun onUploadFailed(fileInfo: UploadFileInfo?, code: String?, message: String?) {
                YLogUtils.logD("video upload failed: $code $message")
                // A null library message falls back to the fixed failure text.
                runOnUiThread { listener.fail(message ?: "视频上传失败") }
            }

            override fun onUploadProgress(fileInfo: UploadFileInfo?, uploadedSize: Long, totalSize: Long) {
                YLogUtils.logD("video upload: $uploadedSize/$totalSize")
            }

            override fun onUploadTokenExpired() {
            }

            override fun onUploadRetry(code: String?, message: String?) {
            }

            override fun onUploadRetryResume() {
            }

            override fun onUploadStarted(fileInfo: UploadFileInfo?) {
                // The credentials are attached per file at start, using this upload's info
                // captured by the callback.
                uploader.setUploadAuthAndAddress(fileInfo, info.uploadAuth, info.uploadAddress)
            }
        })
        val vodInfo = VodInfo()
        vodInfo.setTitle(File(videoPath).name)
        vodInfo.setCoverUrl(coverUrl)
        vodInfo.setIsProcess(true)
        vodInfo.setPriority(7)
        uploader.addFile(videoPath, vodInfo)
        // start runs the queue holding the single file added above; progress is only logged.
        uploader.start()
    }
}
