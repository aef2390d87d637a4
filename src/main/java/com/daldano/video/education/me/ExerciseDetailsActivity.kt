/*
 * Shows one exercise. initData takes the exercise id from the intent and requests the exercise
 * record. On success it stores the record and loads its content and text analysis as HTML into two
 * WebViews. It then starts a second request for the video_analysis id and loads the returned
 * cover, size and source into the player. The commit button passes the stored record to
 * PublsihExerciseActivity, and the player's pause and destroy follow the activity's own.
 */
package com.daldano.video.education.me

import android.os.Bundle
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.webkit.WebView
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.daldano.video.education.R
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.bean.http.EdExercises
import com.daldano.video.education.bean.http.ExerciseDetailsResponse
import com.daldano.video.education.bean.http.VideoInfo
import com.daldano.video.education.utils.YHConstants
import com.ft.player.libs.FtPlayerView

import java.util.HashMap

class ExerciseDetailsActivity : EBaseActivity(),FtPlayerView.PlayMenuListener{
    /**
     * The player menu callbacks have empty bodies, so error, collect, share, thumb, more and back
     * events from the player do nothing on this screen.
     */
    override fun error(content: String) {

    }

    override fun selfCollect() {

    }

    override fun share(isporaint: Boolean) {

    }

    override fun thumpCount() {

    }

    override fun onMore(imageView: ImageView) {

    }

    override fun onback() {

    }

    override fun getContentViewId(): Int {
        return R.layout.activity_exercises_details
    }

    lateinit  var coverImg: AppCompatImageView

    lateinit var videoView: FtPlayerView

    var id=""

    private lateinit var detail:EdExercises

    override fun initView() {
        setTitle("习题讲解")
        coverImg = findViewById(R.id.img_play)
        videoView = findViewById(R.id.jcVideoView)
        videoView.setMenuListener(this)

        findViewById<AppCompatButton>(R.id.btCommit).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                // detail is only assigned in the request's success callback, so a tap before the
                // response arrives returns here instead of reading an uninitialized lateinit
                // property and throwing.
                if (!::detail.isInitialized) return
                val bundle = Bundle()
                bundle.putSerializable(YHConstants.TYPE, detail)
                goOtherActivity(PublsihExerciseActivity::class.java, bundle)
            }

        })
        val ediText: WebView = findViewById<WebView>(R.id.ediText_title)
        val ediTextContent: WebView = findViewById<WebView>(R.id.ediText)
        // Both WebViews are configured here, before initData(parse) later looks them up again by
        // the same ids and loads HTML into them.
        initwebViewConfig(ediText)
        initwebViewConfig(ediTextContent)
    }

    override fun onPause() {
        super.onPause()
        // The player's lifecycle is forwarded so playback pauses and is released together with the
        // activity.
        videoView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoView.onDestroy()
    }
    override fun initData() {
        // getExercise sends id as edExercisesId, so it has to be set before the request starts.
        id =  intent.getStringExtra(YHConstants.EDID)
        getExercise()
    }

    private fun getExercise() {
       val map  = HashMap<String,Any?>()
        map.put("edExercisesId",id)
        upJson("10161005", map, object : onRequestListenre {
            override fun sucess(content: String) {
                val parse = jsonToObj(content, ExerciseDetailsResponse::class.java)
                // A null parse ends the callback without feedback; detail stays unset, so the
                // commit button keeps ignoring taps.
                parse ?: return
                // detail is stored before the views are filled, so the commit button works as soon
                // as content appears.
                detail = parse.edExercises
                initData(parse)
            }

            override fun fail(content: String) {

            }
        })

    }

    /**
     * Requests playback info for a video id. On success the cover URL is loaded into the player's
     * thumbnail with Glide, and the size and source are set; a null parse or a failure leaves the
     * player unchanged.
     */
    fun requestVideoUrl(videoId: String) {
        val map = HashMap<String, Any?>()
        map.put("videoId", videoId)
        map.put("userId", getLoginUserId())
        upJson("10001006", map, object : EBaseActivity.onRequestListenre {
            override fun sucess(content: String) {
                val data = jsonToObj(content, VideoInfo::class.java)
                if (data != null) {
                    Glide.with(applicationContext)
                        .load(data.detail.coverUrl)
                        .into(videoView.thumbImageView)
                    // Height is passed first and width second, in the order setVideoWH takes them.
                    videoView.setVideoWH(data.detail.height, data.detail.width)
                    videoView.setIsPlayVideo(false)
                    videoView.setPlaySource(data.detail.videoId, "title")
                }
            }

            override fun fail(content: String) {

            }
        })
    }

    /**
     * This overload takes the parsed response and is separate from the no-argument initData the
     * base class calls.
     */
    private fun initData(datas: ExerciseDetailsResponse) {
        val ediText: WebView = findViewById<WebView>(R.id.ediText_title)
        // content and text_analysis must be non-null; the !! throws a NullPointerException
        // otherwise, before the video request is started.
        val stringToString: String = getHtmlData(datas.edExercises.content!!)
        ediText.loadDataWithBaseURL(null, stringToString, "text/html", "utf-8", null)
    
        val ediTextContent: WebView = findViewById<WebView>(R.id.ediText)
        val stringToString2: String = getHtmlData(datas.edExercises.text_analysis!!)
        ediTextContent.loadDataWithBaseURL(null, stringToString2, "text/html", "utf-8", null)
        // The video request is chained after both HTML loads, so the page text is shown before the
        // cover and source arrive.
        requestVideoUrl(datas.edExercises.video_analysis)
    
    }
}
