/*
 * Builds a knowledge-point explanation from a chosen node, a rich-text explanation, an uploaded
 * video, a visibility scope and, for new points, a list of related exercises, then posts it as one
 * JSON request. initView wires buttons that open picker activities. Node and HTML results come
 * back through onActivityResult. The chosen video and exercise list arrive as EventBus events. A
 * video event chains a cover upload into a video upload that fills videoIds.
 * comitKnowdelgeExercise reads all of this shared state, checks it in a fixed order and submits
 * it.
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
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.alibaba.sdk.android.vod.upload.VODUploadClient
import com.chinalwb.are.glidesupport.GlideApp
import com.daldano.video.education.R
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.base.UploadVideoBaseActivity
import com.daldano.video.education.bean.http.EdExercises
import com.daldano.video.education.bean.http.ResultXXXX
import com.daldano.video.education.bean.http.attach.vidoAuthInfo
import com.daldano.video.education.utils.EducationSpUtils
import com.daldano.video.education.utils.SpinnerDataUtils
import com.daldano.video.education.utils.YHConstants
import com.daldano.video.education.utils.YLogUtils
import com.ft.recorder.app.choose.TCVideoChooseActivity
import com.ft.recorder.app.notify.SuccessVideoInfo

import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Runs in one of two modes held in type: 1 lets the user pick the node and exercises, and 2 is set
 * when an EdExercises extra fixes the node.
 */
class PublsihKnowlegeActivity : UploadVideoBaseActivity() {


    override fun getContentViewId(): Int {
        return R.layout.activity_publish_knowledgepoints
    }

    /**
     * Shows the HTML explanation returned by the editor screen, wrapped by getHtmlData.
     */
    lateinit var eidtorview: WebView

    lateinit var exerciseName: AppCompatTextView
    lateinit var nodeName: AppCompatTextView
    /**
     * Stays 0 until a node is chosen or taken from an EdExercises extra. Type 1 submission
     * requires a value above 0.
     */
    var nodeId: Int = 0
    lateinit var imgVideoCoverUrl: AppCompatImageView

    private var listExercise: RecyclerView? = null

    /**
     * Replaced on each exercise-list event. getExercises reads its ids for the relation field.
     */
    private var listData: ArrayList<ResultXXXX> = ArrayList()

    private lateinit var autoInfo: vidoAuthInfo

    /**
     * Stays -1 until a visibility entry after the first is picked, so any value above 0 means the
     * user chose a scope.
     */
    private var status = -1

    private var uploader: VODUploadClient? = null


    var mp4 = "http://video.publisher.example/3eb5ce5bd94d4e8094083a533ca33667/5f99656c42ce4f1ebc9d1df1f32b542a-S00000001-200000.mp4"
    var img = "http://file.publisher.example/cover_url/CqyNzlopCQqAdhwdAAElMcP73M4591_800x600.jpg"

    /**
     * Raw HTML from the editor result. Submission is blocked while it is empty.
     */
    private  var exerciseNameHtml: String?=null


    override fun initView() {

        eidtorview = findViewById<WebView>(R.id.ediText)
        val et_name = findViewById<EditText>(R.id.et_name_point)
        exerciseName = findViewById<AppCompatTextView>(R.id.et_identity_zang)
        nodeName = findViewById<AppCompatTextView>(R.id.node_name)

        listExercise = findViewById<RecyclerView>(R.id.recylview_exercise)
        listExercise?.setLayoutManager(this@PublsihKnowlegeActivity.getBaseLayoutManagers())
        // Registration here must pair with the unregister in onDestroy, and it lets video and
        // exercise events reach this screen while a picker is in front.
        EventBus.getDefault().register(this)
        initwebViewConfig(eidtorview)
        val identityZang = findViewById<AppCompatTextView>(R.id.et_identity_zang);
        imgVideoCoverUrl = findViewById<AppCompatImageView>(R.id.img_play);

        findViewById<AppCompatImageView>(R.id.iv_backsc).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Stores 1 under "choosevideo" before opening the chooser. It is set to 2 once a
                // video event arrives.
                EducationSpUtils.setIntValue(mActivity, "choosevideo", 1)
                goOtherActivity(TCVideoChooseActivity::class.java, null)
            }
        })

        findViewById<AppCompatTextView>(R.id.choose).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                val intent = Intent(mActivity, MyKnowledegeListActivity::class.java)
                intent.putExtra("type", "1")
                // Request code 222 is matched in onActivityResult to read the node id and names.
                startActivityForResult(intent, 222)
            }
        })
        findViewById<AppCompatImageView>(R.id.iv_pic).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent(mActivity, EditorArticle::class.java)
                intent.putExtra("type", "1")
                // Request code 2223 is matched in onActivityResult to load the returned HTML.
                startActivityForResult(intent, 2223)
            }
        })
        findViewById<AppCompatTextView>(R.id.iv_picc).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {//智练习添加页面
                val intent = Intent(mActivity, MyExerciseListActivity::class.java)
                intent.putExtra("type", "1")
                startActivityForResult(intent, 5555)
            }
        })

        var class_spinner = findViewById<AppCompatSpinner>(R.id.class_spinner)
        var publics = findViewById<AppCompatSpinner>(R.id.publics)


        var arrayOf = listOf("高一", "高二", "高三")
        // This selection is never read. The request map sends a fixed grade value instead.
        SpinnerDataUtils.setSpinerAdaper(1, arrayOf, mActivity, class_spinner, object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                TODO("Not yet implemented")
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            }
        })
        var array_whip = listOf("可见范围", "全部", "本校", "本班")
        SpinnerDataUtils.setSpinerAdaper(1, array_whip, mActivity, publics, object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                TODO("Not yet implemented")
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 is the heading entry, so only positions 1 to 3 update status.
                if (position > 0) {
                    status = position
                }
            }
        })


        findViewById<AppCompatButton>(R.id.btCommit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                comitKnowdelgeExercise()
            }
        })


       // Without extras the screen stays in type 1, and the user must pick the node and exercises.
       if(intent==null){
           return ;
       }
        if(intent.getSerializableExtra("type")==null){
            return;
        }
        var data: Any = intent.getSerializableExtra(YHConstants.TYPE);
        var exercises :EdExercises= data as EdExercises
        if(exercises!=null){
            // Opened for an existing exercise: the node is fixed, so hide the selection controls
            type=2;
            findViewById<AppCompatTextView>(R.id.choose).visibility = View.GONE
            findViewById<AppCompatSpinner>(R.id.class_spinner).visibility= View.GONE
            findViewById<RelativeLayout>(R.id.rl_list).visibility=View.GONE
            findViewById<LinearLayout>(R.id.ll_grades).visibility=View.GONE
            // nodeId comes from the passed exercise here, which is why type 2 submission skips the
            // node check.
            exerciseName.text =  exercises.partName
            nodeName.text=exercises.nodeName
            nodeId=exercises.nodeId
        }




    }

    private var videoPath = ""
    private var videoIds = ""
    private lateinit var videoCoverUrl: String

    /**
     * Unregisters before the base teardown, matching the register call in initView.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Shows the new cover locally, then uploads it. Only a successful cover upload starts the
     * video upload, so videoIds is filled only when both steps succeed; otherwise it stays empty
     * and submission is refused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEventBus(videoInfo: SuccessVideoInfo?) {
        if (videoInfo == null || TextUtils.isEmpty(videoInfo.videoPath)) return

        EducationSpUtils.setIntValue(mActivity, "choosevideo", 2)

        YLogUtils.logD("start upload: $videoInfo")
        //上传视视频
        videoPath = videoInfo.videoPath
        //上传图片
        GlideApp.with(this).load(videoInfo.coverPath).into(imgVideoCoverUrl)
        val coverPath = videoInfo.coverPath

        // The video upload needs the cover's remote path, so it starts inside this success
        // callback rather than in parallel.
        this@PublsihKnowlegeActivity.uploadImg(coverPath, object : UploadImgListener {

            override fun success(i: Int, imgPath: String) {
                videoCoverUrl = imgPath
                uploadVideo(videoCoverUrl)
            }

            override fun fail(fail: String) {
                toastShort("发布知识点图片上传失败")
            }
        })

    }

    /**
     * Delegates to requestVideoAuthInfo with the cover URL and local path. Success keeps the
     * returned id, which becomes the video_analysis field.
     */
    fun uploadVideo(vidoCoverUrl: String) {


        requestVideoAuthInfo(vidoCoverUrl, videoPath, object : UploadVideoSucessListener {


            override fun success(videoId: String) {
                videoIds = videoId
                logD("id: $videoIds")
            }

            override fun fail(error: String) {
                toastShort(error)
            }
        })
    }

    /**
     * Each event replaces the whole selection. listData and the adapter are rebuilt from
     * videoInfo.datas, not merged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEventBuss(videoInfo: MyExerciseListActivity.ExerciseCheckList?) {
        if (videoInfo == null) return

        listData = videoInfo.datas;

        listExercise?.setAdapter(ExercisesAdapter(this@PublsihKnowlegeActivity!!, videoInfo, mActivity, R.layout.item_chapter_node_item_home, videoInfo.datas))

    }

    /**
     * resultCode is not checked. A result is acted on whenever its intent data is present.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 222) {
            if (data == null) {
                return;
            }
            var exercisesName = data?.getStringExtra("exercise_ name");
            var nodeName = data?.getStringExtra("node_ name");
            // A missing id yields -1, which keeps nodeId at or below 0, so type 1 submission still
            // refuses.
            nodeId = data.getIntExtra("node_ id", -1);
            exerciseName.setText(exercisesName)
            this.nodeName.setText(nodeName);
        }
        //图文解析
        if (requestCode ==2223) {
            if (data == null) {
                return;
            }
            exerciseNameHtml = data?.getStringExtra("type");
            // The raw HTML stays in exerciseNameHtml for submission, while the WebView shows the
            // wrapped version.
            eidtorview.loadDataWithBaseURL(null, getHtmlData(exerciseNameHtml!!), "text/html", "utf-8", null);
        }
        //习题
        if (requestCode== 555) {
            if (data == null) {
                return;
            }
            exerciseNameHtml = data?.getStringExtra("type");
            eidtorview.loadDataWithBaseURL(null, getHtmlData(exerciseNameHtml!!), "text/html", "utf-8", null);
        }
    }

    /**
     * Joins exercise ids with commas and no trailing comma. For example, ids 4, 7 and 9 give
     * "4,7,9", and an empty list gives "".
     */
    fun getExercises(): String {
        var value = "";
        if (listData.size > 0) {
            for ((index, value2)in listData.withIndex()) {
             var    x=   value2;
                if (index == listData.size - 1) {
                    value += x.exercisesId;
                }else{
                    value += "${x.exercisesId},";
                }
            }
        }


        this.logD("values: "+value)
        return  value

    }

    /**
     * Defaults to 1 and is switched to 2 by initView when an EdExercises extra is present.
     */
    var type=1;
    /**
     * Checks HTML, then video id, then node (type 1 only), then visibility. Only the first missing
     * item is reported, and nothing is sent until all checks pass.
     */
    private fun comitKnowdelgeExercise() {
        if (type == 2) {
            if (eIsEmpty(exerciseNameHtml)) {
                toastShort("请先设置图文详解")
                return
            }
          else  if (eIsEmpty(videoIds)) {
                toastShort("请先设置视频详解")
                return
            }
            else if (status <= 0) {
                toastShort("请先设置可见范围")
                return
            }
        } else {
            if (eIsEmpty(exerciseNameHtml)) {
                toastShort("请先设置图文详解")
                return
            } else  if (eIsEmpty(videoIds)) {
                toastShort("请先设置视频详解")
                return
            }
            else if (nodeId <= 0) {
                toastShort("请先设置知识点")
                return
            }

            else if (status <= 0) {
                toastShort("请先设置可见范围")
                return
            }
        }

        // Keys and values follow the server request format. nodeId, status and the ids come from
        // the state set by the pickers and events above.
        var map = HashMap<String, Any?>()
        map.put("nodeId", nodeId)
        map.put("userId", getLoginUserId())
        map.put("grade", "9")
        map.put("video_analysis", videoIds)
        map.put("text_analysis", exerciseNameHtml)
        map.put("status", status)
        if (type == 1) {
            // The relation list is sent only in type 1, because the exercise list is hidden in
            // type 2.
            map.put("ralation", getExercises())
        }

        // On success it shows a toast and calls the base back action. A failure is silent and
        // leaves the form as it was.
        upJson("10161007", map, object : EBaseActivity.onRequestListenre {
            override fun sucess(content: String) {
                toastShort("发布成功");
                imgBackLeftClickMethod()
            }

            override fun fail(content: String) {
            }

        })
    }

    /**
     * Only sets the title. All view setup is done in initView.
     */
    override fun initData() {
        setTitle("发布知识点讲解")
    }
}
