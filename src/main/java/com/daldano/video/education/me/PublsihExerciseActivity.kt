/*
 * Publishes a new exercise, or submits an analysis for an existing one, depending on whether the
 * launching intent carries an EdExercises under "type". The question and the text analysis come
 * back from EditorArticle as HTML through onActivityResult and are shown in two WebViews. Chosen
 * knowledge points arrive as an EventBus event. A chosen video arrives as a SuccessVideoInfo
 * event, which starts a chain: the cover upload runs first, then the video upload, which fills
 * videoIds. The spinners write difficulty, scope and grade into fields, and the commit button
 * checks those fields and posts them through upJson, closing the screen on success.
 */
package com.daldano.video.education.me

import android.content.Intent
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatSpinner
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.RelativeLayout

import com.alibaba.sdk.android.vod.upload.VODUploadClient
import com.chinalwb.are.glidesupport.GlideApp
import com.daldano.video.education.R
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.base.UploadVideoBaseActivity
import com.daldano.video.education.bean.http.EdExercises
import com.daldano.video.education.bean.http.NodeVOX
import com.daldano.video.education.bean.http.attach.vidoAuthInfo
import com.daldano.video.education.utils.EducationSpUtils
import com.daldano.video.education.utils.SpinnerDataUtils
import com.daldano.video.education.utils.YHConstants
import com.daldano.video.education.utils.YLogUtils
import com.ft.recorder.app.choose.TCVideoChooseActivity
import com.ft.recorder.app.notify.SuccessVideoInfo
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PublsihExerciseActivity : UploadVideoBaseActivity() {
    private lateinit var ry_relation: RecyclerView
    private lateinit var recylview_exercise: RecyclerView
    /**
     * Knowledge points picked on the list screen. Each selection event replaces the whole list,
     * and the row close icons shrink it; the list is then joined into the knowledge_point_list
     * parameter.
     */
    private var checkKnowdegeList: ArrayList<NodeVOX> = ArrayList()
    private var uploader: VODUploadClient? = null
    private var autoInfo: vidoAuthInfo? = null
    lateinit var exerciseName: AppCompatTextView
    lateinit var spGrade: AppCompatSpinner
    lateinit var spDouble: AppCompatSpinner
    lateinit var publics: AppCompatSpinner
    /**
     * Holds the difficulty spinner's position and is sent as difficulty. It starts at 0, and
     * publishing rejects 0, so a difficulty position above 0 must be reported first.
     */
    var nodeId = 0
    /**
     * Visibility scope, sent as scope. It starts at 1 and is only overwritten by spinner positions
     * above 0.
     */
    private var status = 1
    private var double_ = 1
    private var gradePosition = 1

    var mp4 =
        "http://video.media-host.example/3eb5ce5bd94d4e8094083a533ca33667/5f99656c42ce4f1ebc9d1df1f32b542a-S00000001-200000.mp4"
    var img =
        "http://file.media-host.example/cover_url/CqyNzlopCQqAdhwdAAElMcP73M4591_800x600.jpg"

    /**
     * Local path of the chosen video, stored before the cover upload so that uploadVideo can hand
     * it to requestVideoAuthInfo.
     */
    private  var  videoPath=""
    private lateinit var videoCoverUrl:String
    /**
     * Server id of the uploaded video. It stays empty until the upload reports success, and both
     * submit paths refuse to send while it is empty.
     */
    private var videoIds = ""

    lateinit var nodeName: AppCompatTextView
    lateinit var ediText: WebView
    lateinit var ediText_title: WebView
    lateinit var title_switch: AppCompatImageView
    lateinit var img_swith: AppCompatImageView
    lateinit var rl_wrapes: RelativeLayout
    lateinit var imgVideoCoverUrl: AppCompatImageView

    lateinit var img_delete: AppCompatImageView
    /**
     * HTML returned by the editor: titleHtml for the question, imgHtml for the text analysis.
     */
    private var titleHtml = ""
    private var imgHtml = ""

    private var type = ""
    private lateinit var exerciseDetail: EdExercises
    private var exerciseNameHtml: String? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_exercise_publish
    }

    override fun initView() {
        // Paired with unregister in onDestroy; both @Subscribe handlers below only receive events
        // while this registration holds.
        EventBus.getDefault().register(this)
        spGrade = findViewById(R.id.sp_grade)
        spDouble = findViewById(R.id.sp_double)
        publics = findViewById(R.id.publics)
        ediText_title = findViewById(R.id.ediText_title)
        ediText = findViewById(R.id.ediText)
        title_switch = findViewById(R.id.iv_name)
        img_swith = findViewById(R.id.iv_pic)
        rl_wrapes=findViewById(R.id.rl_wrapes)
        imgVideoCoverUrl=findViewById(R.id.img_play)

        img_delete=findViewById(R.id.img_delete)
        img_delete.setOnClickListener { }
        initwebViewConfig(ediText_title)
        initwebViewConfig(ediText)
        ry_relation = findViewById(R.id.ry_relation)
        recylview_exercise = findViewById(R.id.recylview_exercise)
        ry_relation.setLayoutManager(getBaseGridManagers())
        recylview_exercise.setLayoutManager(getBaseLayoutManagers())
        val gradeNames = listOf("高一", "高二", "高三")
        SpinnerDataUtils.setSpinerAdaper(
            1,
            YHConstants.grades,
            getMActivity(),
            spGrade,
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                    // gradePosition is the raw spinner position, and publish rejects 0.
                    gradePosition = p2
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {

                }
            })


        SpinnerDataUtils.setSpinerAdaper(
            1,
            YHConstants.doubles,
            getApplicationContext(),
            spDouble,
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                    nodeId = p2
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {

                }
            })

        SpinnerDataUtils.setSpinerAdaper(
            1,
            YHConstants.publicScopes,
            getMActivity(),
            publics,
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                    // Position 0 is skipped, so choosing it keeps the earlier scope: after picking
                    // 2 and then 0, status stays 2.
                    if (p2 > 0) {
                        status = p2
                    }
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {

                }
            })

        findViewById<AppCompatImageView>(R.id.iv_name).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                goEditorArticle(titleCode)
            }
        })


        findViewById<AppCompatImageView>(R.id.iv_backsc).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Stores 1 under choosevideo before opening the chooser; the video event handler
                // overwrites it with 2 once a video path arrives.
                EducationSpUtils.setIntValue(getMActivity(),"choosevideo",1)
                goOtherActivity(TCVideoChooseActivity::class.java,null)
            }

        })

        findViewById<AppCompatImageView>(R.id.iv_pic).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                goEditorArticle(imgCode)
            }
        })

        findViewById<AppCompatButton>(R.id.btCommit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // types is 2 only when no exercise came with the intent, so this chooses
                // publishing a new exercise over answering an existing one.
                if (types == 2) {
                    comitKnowdelgeExercise()
                } else {
                    answerKnowdelgeExercise()
                }
            }
        })

        // onActivityResult handles no 5555 result; the chosen list reaches this screen through the
        // knowdegeCheckList event handled by onMainEventBuss.
        findViewById<AppCompatTextView>(R.id.iv_picc).setOnClickListener {
            var intents = Intent(getMActivity(), MyKnowledegeListActivity::class.java)
            intents.putExtra("type", "2")
            startActivityForResult(intents, 5555)
        }

        // Runs after every view is bound, because it loads HTML into ediText_title and hides
        // several views.
        answerExercise()

    }

    private fun answerExercise() {
        if (intent == null) {
            return
        }

        // With no exercise extra the screen is in publish mode: types becomes 2 and every input
        // stays visible.
        if (intent.getSerializableExtra("type") == null) {
            types = 2
            return
        }
        exerciseDetail = (intent.getSerializableExtra("type") as EdExercises)!!
        if (exerciseDetail != null) {
            // In answer mode the stored question content is displayed, and the title button, video
            // area, grade spinner and difficulty spinner are hidden.
            ediText_title.loadDataWithBaseURL(
                null,
                getHtmlData(exerciseDetail.content),
                "text/html",
                "utf-8",
                null
            )
            title_switch.visibility = View.GONE
            rl_wrapes.visibility=View.GONE
            spGrade.visibility = View.GONE
            spDouble.visibility = View.GONE

        }
    }

    /**
     * 1 means answer an existing exercise and 2 means publish a new one; answerExercise sets it
     * and the commit button reads it.
     */
    var types = 1

    /**
     * Request codes for goEditorArticle; onActivityResult routes the returned HTML to the question
     * or the analysis by these values.
     */
    var titleCode = 2222
    var imgCode = 3333
    /**
     * Opens the editor with type "1" under the given request code; the result HTML is read back
     * from the same "type" extra.
     */
    fun goEditorArticle(code: Int) {
        var editorIntent = Intent(getMActivity(), EditorArticle::class.java)
        editorIntent.putExtra("type", "1")
        startActivityForResult(editorIntent, code)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 2223 is handled exactly like titleCode and also fills the question HTML. A null
        // result returns from the whole method, which skips nothing, since each code matches only
        // one branch.
        if (requestCode.equals(2223)) {
            if (data == null) {
                return
            }
            titleHtml = data.getStringExtra("type")
            ediText_title.loadDataWithBaseURL(
                null,
                getHtmlData(titleHtml),
                "text/html",
                "utf-8",
                null
            )

        }
        if (requestCode.equals(titleCode)) {
            if (data == null) {
                return
            }
            titleHtml = data.getStringExtra("type")
            ediText_title.loadDataWithBaseURL(
                null,
                getHtmlData(titleHtml),
                "text/html",
                "utf-8",
                null
            )

        }
        // The text-analysis HTML goes to the second WebView; both submit paths require it.
        if (requestCode.equals(imgCode)) {
            if (data == null) {
                return
            }
            imgHtml = data.getStringExtra("type")
            ediText.loadDataWithBaseURL(null, getHtmlData(imgHtml), "text/html", "utf-8", null)

        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEventBuss(videoInfo: MyKnowledegeListActivity.knowdegeCheckList) {
        // The new selection replaces the old list instead of adding to it, and a fresh adapter is
        // attached on every event.
        checkKnowdegeList.clear()
        checkKnowdegeList.addAll(videoInfo.datas)
        recylview_exercise.setAdapter(object : CommonAdapter<NodeVOX>(
            getMActivity(),
            R.layout.item_chapter_node_item_home,
            checkKnowdegeList
        ) {
            override fun convert(holder: ViewHolder?, t: NodeVOX, position: Int) {
                holder?.setText(R.id.txt_title, t.nodeName)
                holder?.getView<AppCompatImageView>(R.id.img_ups)
                    ?.setImageResource(R.mipmap.iv_closes)
                // Tapping the close icon drops the linked knowledge point
                holder?.getView<AppCompatImageView>(R.id.img_ups)
                    ?.setOnClickListener {
                        checkKnowdegeList.removeAt(position)
                        notifyDataSetChanged()
                    }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEventBus(videoInfo: SuccessVideoInfo?) {
        // Events without a video path are ignored, so the upload chain never starts without a file
        // to send.
        if(videoInfo==null ||TextUtils.isEmpty(videoInfo.videoPath)){
            return
        }
        // Sets choosevideo to 2 once a video has actually arrived, as opposed to the 1 written
        // when the chooser was opened.
        EducationSpUtils.setIntValue(getMActivity(),"choosevideo",2)
        YLogUtils.logD("start upload: " + videoInfo.toString())
        videoPath=videoInfo.videoPath
        //上传发布视频的封面图片
        GlideApp.with(this)
                .load(videoInfo.coverPath)
                .into(imgVideoCoverUrl)

        // The video upload waits for the cover upload because it needs the cover URL. If the cover
        // upload fails, the chain stops there and videoIds stays empty, which blocks submitting.
        uploadImg(videoInfo.coverPath,object :EBaseActivity.UploadImgListener{
            override fun success(i: Int, imgPath: String) {
                videoCoverUrl=imgPath
                uploadVideo(videoCoverUrl)
            }

            override fun fail(fail: String) {
               toastShort("发布知识点图片上传失败")
            }
        })

    }

    /**
     * Requests upload credentials with the cover URL and the stored videoPath. On success the
     * returned id becomes videoIds, which unlocks both submit paths.
     */
    fun uploadVideo(vidoCoverUrl:String){
        requestVideoAuthInfo(vidoCoverUrl,videoPath,object:UploadVideoBaseActivity.UploadVideoSucessListener{
            override fun success(videoId: String) {
                videoIds=videoId
                logD("id: "+videoIds)

            }

            override fun fail(error: String) {
                toastShort(error)
            }
        })
    }

    /**
     * Joins the selected nodeIds with commas and no trailing comma: ids 4, 9 and 12 give "4,9,12".
     * An empty list gives an empty string, which publishing rejects.
     */
    fun getKnowdgePoints(): String {
        var values = ""
        if(checkKnowdegeList.size > 0){
            checkKnowdegeList.forEachIndexed { index, s ->
                if(index == checkKnowdegeList.size - 1){
                    values += s.nodeId
                }else{
                    values += s.nodeId.toString() + ","
                }
            }
        }
        logD("values: "+values)
        return values
    }

    /*发布知识点习题*/
    private fun comitKnowdelgeExercise() {
        // Checks run in a fixed order and stop at the first missing value with its toast: text
        // analysis, question, video, difficulty, scope, grade, then knowledge points.
        if(eIsEmpty(imgHtml)){
            toastShort("请先设置图文详解")
            return
        }
        if(eIsEmpty(titleHtml)){
            toastShort("请先设置题木")
            return
        }
        if(eIsEmpty(videoIds)){
            toastShort("请先设置视频详解")
            return
        }
        if(nodeId <= 0){
            toastShort("请先设置难易")
            return
        }
        if(status <=0){
            toastShort("请先设置可见范围")
            return
        }
        if(gradePosition <= 0){
            toastShort("请先设置年级")
            return
        }
        var knowdgePoints = getKnowdgePoints()
        if(eIsEmpty(knowdgePoints)){
            toastShort("请先关联知识点")
            return
        }

        var map: HashMap<String, Any> = HashMap()
        map.put("difficulty", nodeId)
        map.put("userId", getLoginUserId())
        // The question HTML is sent both as exercises_name and as content.
        map.put("exercises_name", titleHtml)
        map.put("grade", gradePosition)
        map.put("video_analysis", videoIds)
        map.put("text_analysis", imgHtml)
        map.put("content", titleHtml)
        map.put("scope", status)
        map.put("knowledge_point_list", knowdgePoints)
        map.put("ralation", 14)

        // On success the screen closes through imgBackLeftClickMethod; the failure callback leaves
        // every field as it was.
        upJson(
            "10161003",
            map,
            object : EBaseActivity.onRequestListenre {
                override fun sucess(t: String) {
                    imgBackLeftClickMethod()
                }

                override fun fail(content: String) {

                }
            })
    }





    //答题
    private fun answerKnowdelgeExercise() {
        // Answering only checks the text analysis, video id and scope; the question, grade and
        // knowledge points are neither checked nor sent.
        if(eIsEmpty(imgHtml)){
            toastShort("请先设置图文详解")
            return
        }
        if(eIsEmpty(videoIds)){
            toastShort("请先设置视频详解")
            return
        }
        if(status <=0){
            toastShort("请先设置可见范围")
            return
        }

        var map: HashMap<String, Any> = HashMap()
        map.put("difficulty", nodeId)
        // exerciseDetail is a lateinit that only answerExercise assigns, when the intent carries
        // an exercise; this path is taken while types is still 1.
        map.put("exercisesId", exerciseDetail.exercisesId)
        map.put("userId", getLoginUserId())
        map.put("video_analysis", videoIds)
        map.put("text_analysis", imgHtml)
        map.put("scope", status)

        upJson(
            "10161036",
            map,
            object : EBaseActivity.onRequestListenre {
                override fun sucess(t: String) {
                    imgBackLeftClickMethod()
                }

                override fun fail(content: String) {

                }
            })
    }




    override fun initData() {
         // Only the title is set here; all view wiring and mode selection happen in initView.
         setTitle("发布习题")
    }



}
