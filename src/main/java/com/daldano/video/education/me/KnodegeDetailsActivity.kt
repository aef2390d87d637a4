/*
 * Shows one explanation of a knowledge point. If the intent's "type" extra is "2", initData
 * requests by knowledge point id and hides the count label. Otherwise it requests by node id with
 * type "1", keeps the total count and shows the first result. Both paths end in the private
 * initData(EdExercises). That method fills in the author's name and avatar, loads the text
 * analysis HTML, sets the count label and its click, stores the record, and finally requests the
 * video. The commit button sends the stored record to PublsihKnowlegeActivity, and the player menu
 * callbacks have empty bodies.
 */
package com.daldano.video.education.me

import android.os.Bundle
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.daldano.video.education.R
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.bean.http.EdExercises
import com.daldano.video.education.bean.http.ExerciseDetailsResponse
import com.daldano.video.education.bean.http.ExerciseDetailsResponseOther
import com.daldano.video.education.bean.http.UserBeanResponse
import com.daldano.video.education.bean.http.VideoInfo
import com.daldano.video.education.utils.YHConstants
import com.ft.player.libs.FtPlayerView

import java.util.HashMap

class KnodegeDetailsActivity : EBaseActivity(),FtPlayerView.PlayMenuListener{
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
        return R.layout.activity_knowlege__details
    }

    lateinit  var coverImg: AppCompatImageView

    lateinit var videoView: FtPlayerView

    var id=""

    var partName=""

    var nodeName=""

    /**
     * count comes from the node response and stays 0 on the type "2" path, where the count label
     * is hidden.
     */
    var count=0

    /**
     * edData is first built from the intent values inside initData and then replaced by the
     * fetched record in initData(data), so the commit button always sends the latest of the two.
     */
    lateinit var edData:EdExercises

    override fun initView() {
        setTitle("知识点讲解")
        videoView = findViewById(R.id.jcVideoView)
        txt_node_name = findViewById(R.id.txt_node_name)
        imgUserHead = findViewById(R.id.imgUserHead)
        txtCounts = findViewById(R.id.txtCounts)
        val ediTextContent: WebView = findViewById<WebView>(R.id.ediText)
        initwebViewConfig(ediTextContent)
        videoView.setMenuListener(this)
        // edData is read when the button is clicked, so after a response the click sends the
        // fetched record rather than the placeholder.
        findViewById<AppCompatButton>(R.id.btCommit).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                val bundle = Bundle()
                bundle.putSerializable(YHConstants.TYPE, edData)
                goOtherActivity(PublsihKnowlegeActivity::class.java, bundle)
            }

        })
    }




    override fun initData() {
        val type =  intent.getStringExtra("type")
        // Only a "type" extra equal to "2" selects the knowledge-point request; a null or any
        // other value falls through to the node request.
        if(type!=null&&"2".equals(type)){
            id =  intent.getStringExtra(YHConstants.EDID)
            val count= findViewById<TextView>(R.id.txtCounts)
            count.setVisibility(View.GONE)
            getExerciseTWee()
            nodeName= nodeNmaeB
            partName= partNameB
            nodeName =  intent.getStringExtra(YHConstants.CLASS_NAME)
            partName= intent.getStringExtra("partName")
            txt_node_name.setText(nodeName)
            TextUtils.isEmpty(id)
            // id.toInt() throws NumberFormatException when the id extra is empty or not numeric.
            edData = EdExercises(id.toInt(), nodeName, partName)
        }else{
            id =  intent.getStringExtra(YHConstants.EDID)
            nodeName =  intent.getStringExtra(YHConstants.CLASS_NAME)
            partName= intent.getStringExtra("partName")
            // This branch copies the names into nodeNmaeB and partNameB, which the type "2" branch
            // reads.
            nodeNmaeB = nodeName
            partNameB = partName
            txt_node_name.setText(nodeName)
            TextUtils.isEmpty(id)
            edData = EdExercises(id.toInt(), nodeName, partName)
            getExercise()
        }

    }

    lateinit var txtCounts: AppCompatTextView

    private fun getExerciseTWee() {
        var map  = HashMap<String, Any>()
        map.put("KnowledgePointId",id)
        upJson("10161037", map, object : EBaseActivity.onRequestListenre{
            override fun sucess(content: String) {
                // This endpoint's result is a single EdExercises, which is passed straight to the
                // rendering method.
                var parse = jsonToObj(content, ExerciseDetailsResponseOther::class.java)
                initData(parse.result)
            }

            override fun fail(content: String) {

            }
        })
    }

    private fun getExercise() {
        var map  = HashMap<String, Any>()
        map.put("nodeId",id)
        map.put("type","1")
        upJson("10161038", map, object : onRequestListenre {
            override fun sucess(content: String) {
                val parse = jsonToObj(content, ExerciseDetailsResponse::class.java)
                // A null or empty result shows a toast and returns, leaving the placeholder edData
                // built from the intent values.
                if(parse==null ||parse!!.result.size==0){
                    toastShort("暂无讲解")
                    return
                }
                // Only the first result is shown, while count keeps the total; with a count of 3,
                // the label later reads "(3)".
                count = parse!!.count
                initData(parse.result[0])
            }

            override fun fail(content: String) {

            }
        })

    }

    private fun initData(data: EdExercises) {
        val nickName = findViewById<TextView>(R.id.txUserName)
        // The author lookup runs asynchronously by userId, so the name and avatar fill in
        // independently of the rest of the page.
        getUserInfo(data.userId.toString(),object :UserInfoResultListener{
            override fun onSuccess(bean: UserBeanResponse) {
                nickName.text =bean.user.nickname
                loadImgView(bean.user.headUrl,imgUserHead)
            }

            override fun fail() {
                TODO("Not yet implemented")
            }

        })

    
        val ediTextContent: WebView = findViewById<WebView>(R.id.ediText)
        val stringToString2: String = getHtmlData(data.textAnalysis)
        ediTextContent.loadDataWithBaseURL(null, stringToString2, "text/html", "utf-8", null)
        // The label uses count as it stands at this point, so it must be assigned before this
        // method is called, as getExercise does.
        txtCounts.setText("本知识点其他讲解("+count+")")
        // The intent's names overwrite the record's fields, so the record the commit button sends
        // carries the names shown on screen.
        data.partName = partName
        data.nodeName = nodeName
        edData = data
        txtCounts.setOnClickListener(object:View.OnClickListener {
            override fun onClick(p0: View?) {
                val bundle = Bundle()
                // The id goes under the TYPE key, and the node and part names under CLASS_NAME and
                // "partName", for the list screen to read.
                bundle.putString(YHConstants.TYPE,id)
                bundle.putString(YHConstants.CLASS_NAME, nodeName)
                bundle.putString("partName", partName)
                goOtherActivity(OtherKnowdegeLiistSpeakActivity::class.java, bundle)
            }

        })

        // The video is requested last, once the text and labels are set.
        requestVideoUrl(data.videoAnalysis)
    }

    /**
     * Same as the exercise screen: the returned cover URL goes into the player thumbnail, then the
     * size and the source are set, and a null parse leaves the player untouched.
     */
    fun requestVideoUrl(videoId: String) {
        val map = HashMap<String, Any?>()
        map.put("videoId", videoId)
        map.put("userId", getLoginUserId())
        upJson("10001006", map, object : EBaseActivity.onRequestListenre {
            override fun sucess(content: String) {
                val data = jsonToObj(content, VideoInfo::class.java)
                if (data != null) {
                    Glide.with(applicationContext).load(data.detail.coverUrl).into(videoView.thumbImageView)
                    videoView.setVideoWH(data.detail.height, data.detail.width)
                    videoView.setIsPlayVideo(false)
                    videoView.setPlaySource(data.detail.videoId, "title")
                }
            }

            override fun fail(content: String) {

            }
        })
    }


    lateinit var imgUserHead:AppCompatImageView

    lateinit var txt_node_name:AppCompatTextView

    private fun initDatas(datas: ExerciseDetailsResponse?) {
    }

}
