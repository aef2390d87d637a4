/*
 * Supplies the shared shell for the app's screens. onCreate inflates a common title-bar layout,
 * places each subclass's own layout inside it, binds the title controls, runs the subclass's
 * initView and initData, then applies window and status-bar styling. On top of that shell sit
 * helpers that subclasses call directly: JSON POST requests that unwrap a code/msg envelope, image
 * upload, image-picker setup, Glide loading, RecyclerView layout managers, and typed reads and
 * writes to one private preferences file named "config". Login id, type, grade and subject all
 * live in that file, so the getters and setters here share state across every activity. Most
 * helpers use mActivity, which exists only once onCreate has begun.
 */
package com.daldano.video.education.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chinalwb.are.glidesupport.GlideApp
import com.daldano.video.education.R
import com.daldano.video.education.bean.http.ClassResultInfoResponse
import com.daldano.video.education.bean.http.ResponseUploadImg
import com.daldano.video.education.bean.http.UserBeanResponse
import com.daldano.video.education.utils.YHConstants
import com.daldano.video.education.utils.YLogUtils
import com.google.gson.Gson
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.loader.ImageLoader
import com.lzy.imagepicker.ui.ImageGridActivity
import com.lzy.imagepicker.view.CropImageView
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

/**
 * Activity基类
 */
abstract class EBaseActivity : AppCompatActivity() {

    /**
     * Request code passed to startActivityForResult by openCameras; a subclass matches it in
     * onActivityResult to read the picked images.
     */
    val IMAGE_PICKER = 1001
    /**
     * Public mutable values with fixed starting numbers that subclasses may read or overwrite;
     * nothing in this class reads them.
     */
    var eudactionUserId =  10455//教研员
    var classID : Int = 25 //班级ID
    var grade : Int = 1 //年级
    var sujecjt : Int = 1 //科目
    var nodeNmaeB : String = ""
    var partNameB : String = ""



    /**
     * Subclass hooks, called from onCreate. getContentViewId supplies the layout inflated into the
     * content frame. initView then runs before initData, and both run after the title-bar views
     * are bound.
     */
    protected abstract fun getContentViewId(): Int
    protected abstract fun initView()
    protected abstract fun initData()

    /**
     * Bound in onCreate before initView, so subclasses may use these only from initView onward;
     * earlier access throws because they are lateinit.
     */
    protected lateinit var tvTitle: AppCompatTextView
    protected lateinit var rightText: AppCompatTextView
    protected lateinit var rightImg: AppCompatImageView
    //标题
    protected lateinit var baseTitleBar: RelativeLayout
    //左上角返回按钮
    protected lateinit var imgBackLeft: AppCompatImageView

    /**
     * 上下文
     */
    lateinit var mActivity: Context
        protected set
    /**
     * Set to this activity in onCreate before initView. The JvmName keeps this explicit getter
     * from clashing on the JVM with the property's own generated getter.
     */
    @JvmName("getMActivityContext") fun getMActivity(): Context = mActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_layout)

        // fl_sub_class is the slot in the base layout. Passing true for attachToRoot adds the
        // subclass layout straight into it, before any views are looked up.
        val layout = findViewById<FrameLayout>(R.id.fl_sub_class)

        LayoutInflater.from(this).inflate(getContentViewId(), layout, true)

        mActivity = this
        imgBackLeft = findViewById<AppCompatImageView>(R.id.iv_back)

        rightText = findViewById<AppCompatTextView>(R.id.right_image)

        tvTitle = findViewById<AppCompatTextView>(R.id.tv_title)
        baseTitleBar = findViewById<RelativeLayout>(R.id.rl_title_bar)
        rightImg = findViewById<AppCompatImageView>(R.id.right_text)
        imgBackLeft.setOnClickListener { imgBackLeftClickMethod() }
        // Starts with both right-hand controls hidden, because setRightImgIsvisiable also hides
        // rightText; subclasses show one in initView if needed.
        setRightImgIsvisiable(false)
        initView()
        initData()
        // Window styling runs after initData. setStatusBarTextColor goes last because on API 23+
        // it replaces the systemUiVisibility flags set by setActionBarStatus, dropping
        // LAYOUT_STABLE and adding the light-status-bar flag.
        disableAutoFill()
        setActionBarStatus()
        setStatusBarTextColor(true)
    }


    /**
     *关闭自动填充
     * Disable Autofill.
     */
    open fun disableAutoFill() {
        // API 26+ only: turns off autofill for the whole view tree under the decor view,
        // descendants included.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }
    }


    /*ActionBar 透明*/
    open fun setActionBarStatus() {
        // On API 19 and 20 the translucent flag alone lets content draw under the status bar. From
        // API 21 the flag is cleared again and replaced by a transparent bar colour with
        // layout-fullscreen flags, which gives the same overlap through the newer API.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            //设置状态栏颜色
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * 状态栏字体颜色
     */
    open fun setStatusBarTextColor(flag: Boolean) {
        // Matches by substring of the activity's toString, which by default begins with the
        // class's full name. Any listed name therefore also matches classes whose names contain
        // it, and those screens keep their status-bar text colour unchanged.
        if (mActivity.toString().contains("MainActivity") || mActivity.toString().contains("LoginActivity") || mActivity.toString().contains("RegisterActivity") ||
            mActivity.toString().contains("AssignFinancialPlannerActivity") || mActivity.toString().contains("AgencyQualifiedInvestorChooseActivity") ||
            mActivity.toString().contains("AgencyQualifiedInvestorStateShowActivity") || mActivity.toString().contains("InvestorPersonResultAc") ||
            mActivity.toString().contains("InvestorOrgResultAc") || mActivity.toString().contains("InvestorClassifiCertifiActivity")
        ) {
            return
        }
        // true asks for dark status-bar text on a light bar: the platform flag on API 23+, plus
        // the MIUI and Flyme helpers in YHConstants. false only resets the two vendor helpers and
        // leaves the platform flag as it was.
        if (flag) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            YHConstants.MIUISetStatusBarLightMode(
                window,
                true
            )
            YHConstants.FlymeSetStatusBarLightMode(
                window,
                true
            )
        } else {
            YHConstants.MIUISetStatusBarLightMode(
                window,
                false
            )
            YHConstants.FlymeSetStatusBarLightMode(window, false)
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, so a subclass that shows a right-hand control must show it again on
        // resume.
        if (rightImg != null) {
            rightImg.visibility = View.GONE
        }
        if (rightText != null) {
            rightText.visibility = View.GONE
        }
    }


    /**
     * 左上角返回按钮
     */
    protected open fun imgBackLeftClickMethod() {
        // Default back action closes the screen; subclasses override this to intercept it.
        finish()
    }

    fun rightTextClickListener() {

    }



    /**
     * set the title
     */
    protected fun setTitle(title: String) {
        // An empty string leaves the current title in place rather than clearing it.
        if (!TextUtils.isEmpty(title))
            tvTitle.text = title
    }


    fun setTitleBarInVisible(){
        baseTitleBar.visibility = View.GONE
    }


    /**
     * get the base rightimg
     *
     * @return
     */
    protected val baseRightImg: AppCompatImageView get() = rightImg


    /***
     * set the right
     *
     * @param isShowDialog
     */
    protected fun setRightImgIsvisiable(isShowDialog: Boolean) {

        // Whatever the argument, rightText ends hidden, so this call never leaves the image and
        // the text visible together.
        if (isShowDialog) {
            rightImg.visibility = View.VISIBLE
        } else {

            rightImg.visibility = View.GONE

        }

        rightText.visibility = View.GONE
    }



    /**
     * 作用：返回需要的右侧文字
     * @param value
     */
    fun setRightVisibleAndTxt(value: String) {

        // Counterpart of setRightImgIsvisiable: shows the text and hides the image, and each click
        // goes to rightTextClickListener. Calling this again replaces the listener rather than
        // adding a second one.
        rightImg.visibility = View.GONE
        rightText.visibility = View.VISIBLE

        rightText.setText(value)

        rightText.setOnClickListener {

            rightTextClickListener()

        }


    }

    /**
     * Two more accessors for the same view, under different names and types for callers from
     * Kotlin and Java.
     */
    val rightText_2: TextView get() = rightText
    @JvmName("getRightTextView") fun getRightText(): AppCompatTextView = rightText


    /**
     * 获取线性vertical布局
     */
    val baseLayoutManagers: RecyclerView.LayoutManager @JvmName("baseLayoutManagersValue") get() = getBaseLayoutManagers()
    /**
     * Each call builds a new manager, because a LayoutManager can be attached to only one
     * RecyclerView; callers need one per list.
     */
    fun getBaseLayoutManagers(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }
    /**
     * 获取线性horizontal布局
     */
    fun getBaseLayoutManagerHorizontal(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * 获取宫格布局
     */
    fun getBaseGridManagers(): GridLayoutManager {
        // Two columns here; getBaseGridManagersThree gives three.
        return GridLayoutManager(this, 2)
    }
    /**
     * 获取宫格布局 三列
     */
    fun getBaseGridManagersThree(): GridLayoutManager {
        return GridLayoutManager(this, 3)
    }


    /**
     * Callbacks for upJson. sucess gets the full response text, only when code is 0; fail gets the
     * msg field in every other case.
     */
    interface onRequestListenre {
        @Throws(JSONException::class)
        fun sucess(content: String)
        fun fail(content: String)
    }

    /**
     * Shorthand that passes false for isShowDialog.
     */
    fun upJson(url: String, params: Map<String, Any?>, callBack: onRequestListenre){
        upJson(url,false,params,callBack)
    }

    /**
     * 网络请求
     * url 路径
     * params  基类参数
     * isShowDialog 是否显示进度条
     */
    protected fun upJson(
        url: String,
        isShowDialog: Boolean,
        params: Map<String, Any?>,
        callBack: onRequestListenre
    ) {
        // Paths starting with http: or https: are used unchanged; anything else, such as a numeric
        // endpoint id, is appended to the fixed API base.
        val requestUrl =
            if (url.startsWith("http:") || url.startsWith("https:")) url else "https://edu-api.example/yh/api/" + url
        // The map becomes the JSON request body; values are converted by JSONObject's map
        // constructor.
        val login = JSONObject(params)

        OkGo.post<String>(requestUrl)
            .upJson(login)
            .execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // A null body ends handling with neither callback called. Transport errors also
                // reach neither callback, since onError is not overridden here.
                if (response.body() == null) return

                try {
                    val json = response.body().toString()
                    // Both "code" and "msg" must be present. A missing or non-numeric code, a
                    // missing msg, or unparseable JSON throws and lands in the catch, so neither
                    // callback runs. Example: {"code":0,"msg":"ok"} calls sucess with the whole
                    // text; {"code":5,"msg":"x"} calls fail("x") and shows "x" as a toast.
                    val code = JSONObject(json).getInt("code")
                    val msg = JSONObject(json).getString("msg")
                    if (code == 0) {
                        callBack.sucess(json)

                    } else {
                        callBack.fail(msg)
                        toastShort(msg)
                    }
                } catch (e: Exception) {
                    // Also catches any JSONException thrown by the caller's sucess handler.
                    e.printStackTrace()
                }
            }

        })
    }



    /**
     * The property and the function return the same value; JvmName separates their JVM getters.
     * The class id is read as a string and is "-1" when never stored.
     */
    val classId: String @JvmName("classIdValue") get() = getClassId()
    fun getClassId(): String {
        return getString(YHConstants.CLASS_ID, "-1")!!
    }

    /**
     * 获取登录ID
     * @return
     */
    val loginUserId: Int @JvmName("loginUserIdValue") get() = getLoginUserId()
    /**
     * Returns -1 when setLoginUserIds has never stored an id.
     */
    fun getLoginUserId(): Int {
        return getInt("loginuserid", -1)!!
    }



    /**
     * 获取用户类型  0 老师 1 班主任 2 学生 3家长
     * @return
     */
   fun getLoginUserType(): Int {
        // The stored "logintype" must be an integer string; with nothing stored, the empty default
        // makes toInt throw NumberFormatException.
        return getString("logintype", "")!!.toInt()
    }

    fun isLoginStudents(): Boolean {
        // Type 2 is the student type in the mapping documented above.
        return getLoginUserType() == 2
    }

    /**
     * Defaults when nothing is stored: grade 1, subject 2, and a fixed grade name.
     */
    fun getUserGrade(): Int {
        return getInt("logingrade", 1)!!
    }

    val userGradeName: String @JvmName("userGradeNameValue") get() = getUserGradeName()
    fun getUserGradeName(): String {
        return getString("gradeName", "八年级")!!
    }


    val userSubject: Int @JvmName("userSubjectValue") get() = getUserSubject()
    fun getUserSubject(): Int {
        return getInt("loginsubject", 2)!!
    }



    /**
     * 设置登录grade
     * @param i
     */
    open fun setLoginGrade(i: Int) {
        // These setters write the same "config" keys that getUserGrade, getUserSubject and
        // getLoginUserId read.
        setInt("logingrade", i)
    }

    /**
     * sub
     * @param i
     */
    open fun setLoginSubject(i: Int) {
        setInt("loginsubject", i)
    }

    /**
     * 设置登录ID
     * @param i
     */
    open fun setLoginUserIds(i: Int) {
        setInt("loginuserid", i)
    }

    /**
     * 公用跳转
     * @param cls
     */
    protected fun startActivity(cls: Class<*>,bundle: Bundle?){
        // The intent is built from the application context but launched by this activity; a null
        // bundle starts it with no extras. goOtherActivity does the same and is public.
        val intent = Intent(applicationContext, cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    /**
     * 公用跳转
     * @param cls
     */
    fun goOtherActivity(cls: Class<*>, bundle: Bundle?){
        val intent = Intent(applicationContext, cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }




    /**
     * Toasts use mActivity, so they work only after onCreate has set it.
     */
    fun toastLong(content: String) {
        Toast.makeText(mActivity, content, Toast.LENGTH_LONG).show()
    }

    fun toastShort(content: String) {
        Toast.makeText(mActivity, content, Toast.LENGTH_SHORT).show()
    }

    fun tostRequestSuccess() {
        toastShort("操作成功")
    }

    fun tostRequestSuccess(content: String) {
        toastShort(content)
    }

    fun <T> jsonToObj(json: String, clazz: Class<T>): T {
        // Uses a new Gson on each call; malformed JSON makes Gson throw, and unknown fields are
        // ignored.
        return Gson().fromJson(json, clazz)
    }

    fun logD(value: String) {

        YLogUtils.logD(value)
    }

    override fun onDestroy() {
        super.onDestroy()

    }


    /**
     * 头像图片的初始化
     */
    open fun initCropImagePickerSingle() {

        // getInstance returns one shared picker, so each of these init methods overwrites the
        // settings of the last. Call the one you need just before opening the picker.
        val imagePicker: ImagePicker = ImagePicker.getInstance()
        imagePicker?.imageLoader = ChatGlideUtils() //设置图片加载器
        imagePicker?.isShowCamera = true  //显示拍照按钮
        imagePicker?.isMultiMode = false  //单选
        imagePicker?.isCrop = true        //是否截取
        imagePicker?.isSaveRectangle = true //是否按矩形区域保存
        imagePicker?.selectLimit = 1    //选中数量限制

        // Single pick with a square 800×800 crop frame, saved as a 1000×1000 file.
        imagePicker?.style = (CropImageView.Style.RECTANGLE)  //裁剪框的形状
        //限定截图框的宽高尺寸 单位像素值
        imagePicker?.focusWidth = 800  //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker?.focusHeight = 800 //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        //限定截图保存尺寸
        imagePicker?.outPutX = 1000//保存文件的宽度。单位像素
        imagePicker?.outPutY = 1000//保存文件的高度。单位像素
    }

    /**
     * Same as initCropImagePickerSingle except multi-select, with up to size images.
     */
    open fun initImagePicker(size: Int){
        val imagePicker: ImagePicker = ImagePicker.getInstance()
        imagePicker?.imageLoader = ChatGlideUtils() //设置图片加载器
        imagePicker?.isShowCamera = true  //显示拍照按钮
        imagePicker?.isMultiMode = true  //多选
        imagePicker?.isCrop = true        //是否截取
        imagePicker?.isSaveRectangle = true //是否按矩形区域保存
        imagePicker?.selectLimit = size    //选中数量限制

        imagePicker?.style = (CropImageView.Style.RECTANGLE)  //裁剪框的形状
        //限定截图框的宽高尺寸 单位像素值
        imagePicker?.focusWidth = 800  //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker?.focusHeight = 800 //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        //限定截图保存尺寸
        imagePicker?.outPutX = 1000//保存文件的宽度。单位像素
        imagePicker?.outPutY = 1000//保存文件的高度。单位像素
    }


    open fun openCameras(size: Int){
        // Configures multi-select with the given limit first, so the picker opens with those
        // settings; results return under IMAGE_PICKER.
        initImagePicker(size)
        var intent = Intent(mActivity, ImageGridActivity::class.java)
        startActivityForResult(intent, IMAGE_PICKER)
    }

    /**
     * 头像图片的初始化
     */
    open fun initCropImagePickerSingles() {

        // Single pick without cropping; frame and output sizes are set to 1080×600.
        val imagePicker: ImagePicker = ImagePicker.getInstance()
        imagePicker?.imageLoader = ChatGlideUtils() //设置图片加载器
        imagePicker?.isShowCamera = true  //显示拍照按钮
        imagePicker?.isMultiMode = false  //单选
        imagePicker?.isCrop = false        //是否截取
        imagePicker?.isSaveRectangle = true //是否按矩形区域保存
        imagePicker?.selectLimit = 1    //选中数量限制

        imagePicker?.style = (CropImageView.Style.RECTANGLE)  //裁剪框的形状
        //限定截图框的宽高尺寸 单位像素值
        imagePicker?.focusWidth = 1080  //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker?.focusHeight = 600 //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        //限定截图保存尺寸
        imagePicker?.outPutX = 1080 //保存文件的宽度。单位像素
        imagePicker?.outPutY = 600 //保存文件的高度。单位像素
    }

    /**
     * Glide adapter for ImagePicker. Full and preview images both load the path at Glide's own
     * sizing, ignoring width and height, and clearMemoryCache does nothing.
     */
    class ChatGlideUtils : ImageLoader {

        @SuppressLint("CheckResult")
        override fun displayImage(activity: Activity, path: String, imageView: ImageView, width: Int, height: Int) {


            GlideApp.with(activity)
                .load(path)
                .into(imageView)
        }

        @SuppressLint("CheckResult")
        override fun displayImagePreview(activity: Activity, path: String, imageView: ImageView, width: Int, height: Int) {

            GlideApp.with(activity)
                .load(path)
                .into(imageView)
        }

        override fun clearMemoryCache() {

        }
    }




    /**
     * 上传图片
     */
    open fun uploadImg(imgPath: String, listenre: UploadImgListener){
        // Sends the file as multipart field "file1" to YHConstants.UPLOAD_IMAGE.
        val file = File(imgPath)

        OkGo.post<String>(YHConstants.UPLOAD_IMAGE)
            .params("file1", file)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    // Only the first entry of attachs is reported; an empty list calls neither
                    // listener method.
                    var img = jsonToObj(response?.body().toString(), ResponseUploadImg::class.java)
                    if (img != null && img.attachs.size > 0) {
                        listenre.success(img.attachs.get(0).fileId,img.attachs.get(0).fileUrl)
                    }
                }

                override fun onError(response: Response<String>?) {
                    // Passes the error body as text; with no body this is the string "null".
                    listenre.fail(response?.body().toString())
                    super.onError(response)
                }
            })
    }

    // 成功的回调，fileId 是上传成功的唯一Id
    interface UploadImgListener {
        fun success(id : Int, imgPath : String)
        fun fail(fail : String)
    }

    fun eIsEmpty(content: String?): Boolean {
        return TextUtils.isEmpty(content)
    }

    /**
     * 转dp
     */
    open  fun dp2px( context :  Context,  dpVal :  Float) : Int {
        // applyDimension scales by the display density and toInt truncates: for example, 5dp at
        // density 1.5 gives 7.5, returned as 7. sp2px does the same with the font scale included.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
             dpVal,
            context.getResources().getDisplayMetrics()).toInt();
    }
    /**
     * 转sp
     */
    open  fun sp2px( context :  Context,  spVal :  Float) : Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            spVal,
            context.getResources().getDisplayMetrics()).toInt();
    }

    /**
     * 获取系统当前年月日
     */
    fun getCurrentDate(): String {
        // Single-letter fields print the year in full and the month and day without leading zeros,
        // in the default locale and time zone.
        var format : SimpleDateFormat =  SimpleDateFormat("y-M-d")
        var simpleDate = format.format(Date())
        return simpleDate
    }

    class ChildModuleFinished() {

    }


    /**
     * Builds the table on each call. Keys 1 to 9 map to subject names; null or any other key
     * returns null.
     */
    fun initSubject(key : Int?): String? {
        val hashMap : HashMap<Int, String> = HashMap()
        hashMap.put(1,"语文")
        hashMap.put(2,"数学")
        hashMap.put(3,"英语")
        hashMap.put(4,"物理")
        hashMap.put(5,"化学")
        hashMap.put(6,"生物")
        hashMap.put(7,"政治")
        hashMap.put(8,"历史")
        hashMap.put(9,"地理")
        return hashMap.get(key)
    }



    /**
     * Keys 0 to 5 map to fixed id strings; any other key returns null.
     */
    fun initUsers(key : Int): String? {
        val hashMap : HashMap<Int, String> = HashMap()
        hashMap.put(0,"10455")
        hashMap.put(1,"10456")
        hashMap.put(2,"10457")
        hashMap.put(3,"10458")
        hashMap.put(4,"10459")
        hashMap.put(5,"10460")
        return hashMap.get(key)
    }


    /**
    * glide 图片圆角
    */
    fun getBaseCircleOption(): RequestOptions {

        // Circle-cropped and bypassing both memory and disk cache, so each load fetches the source
        // again; getBaseNormalOption does the same without the transform.
        val options =  RequestOptions.circleCropTransform().diskCacheStrategy(
            DiskCacheStrategy.NONE)//禁用掉Glide的缓存功能
            .skipMemoryCache(true)//禁用掉Glide的缓存功能

        return options
    }

    /**
     * glide 图片不圆角
     */
    fun getBaseNormalOption(): RequestOptions {

        val options =  RequestOptions.noTransformation().diskCacheStrategy(
            DiskCacheStrategy.NONE)//禁用掉Glide的缓存功能
            .skipMemoryCache(true)//禁用掉Glide的缓存功能

        return options
    }

    /**
     * 加载图片
     * @param source  路径
     * @param src 图片控件
     */
    fun loadImgView(source : String, src : AppCompatImageView){

        // Loads into src as a circle through getBaseCircleOption; loadImgViewNormal keeps the
        // original shape.
        GlideApp.with(mActivity)
            .load(source)
            .apply(getBaseCircleOption())
            .into(src)
    }

    /**
     * 加载图片
     * @param source  路径
     * @param src 图片控件
     */
    fun loadImgViewNormal(source : String, src : AppCompatImageView){

        GlideApp.with(mActivity)
            .load(source)
            .apply(getBaseNormalOption())
            .into(src)
    }

    /**
     * Returns a new empty Bundle on every access.
     */
    val baseBundle: Bundle get() = Bundle()




    open fun setString(key: String?, value: String?) {
        // All preference helpers use the private file "config"; commit writes synchronously on the
        // calling thread.
        mActivity.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString(key, value).commit()
    }

    fun setSettingString(key: String?, value: String?) = setString(key, value)

    open fun getString(key: String?, defValue: String?): String? {
        val sp = mActivity.getSharedPreferences("config", Context.MODE_PRIVATE)

        return sp.getString(key, defValue)
    }

    open fun setInt(key: String?, value: Int?) {
        val sp = mActivity.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
        // value must be non-null, or the !! throws; getInt needs a non-null default in the same
        // way.
        sp.putInt(key, value!!).commit()
    }

    open  fun getInt(key: String?, defValue: Int?): Int? {
        val sp = mActivity.getSharedPreferences("config", Context.MODE_PRIVATE)

        return sp.getInt(key, defValue!!)
    }


    interface UserInfoResultListener {
        fun onSuccess(bean : UserBeanResponse)
        fun fail()
    }


    interface ClassResultListener {
        fun onSuccess(bean : ClassResultInfoResponse)
        fun fail()
    }

    /**
     * 获取用户基础信息   需要传入userid
     */
    open fun getUserInfo(userId : String, listener: UserInfoResultListener){
        // The same id is sent under both YHConstants.USER_ID and "targetId".
        val settings = HashMap<String, Any>()
        settings[YHConstants.USER_ID] = userId
        settings["targetId"] = userId

        upJson("10011013", settings, object : onRequestListenre {
            override fun sucess(content: String) {

                val userResult = jsonToObj(content, UserBeanResponse::class.java)
                // listener.onSuccess runs only when the response has a user; this method calls
                // listener.fail on no path.
                if (userResult.user != null) {
                    listener.onSuccess(userResult)
                }
            }

            override fun fail(content: String) {

            }
        })
    }

    /**
     * 获取用户班级信息
     */
    open fun getUsesClassInfo( listener: ClassResultListener){
        val settings = HashMap<String, Any>()
        // Uses the stored login id, so setLoginUserIds must have run first or -1 is sent.
        settings[YHConstants.USER_ID] = getLoginUserId()

        upJson("10161039", settings, object : onRequestListenre {
            override fun sucess(content: String) {

                val userResult = jsonToObj(content, ClassResultInfoResponse::class.java)
                // Reports only a non-empty result list; otherwise the listener hears nothing.
                if (userResult != null && userResult.result.size > 0) {
                    listener.onSuccess(userResult)
                }
            }

            override fun fail(content: String) {

            }
        })
    }


    open fun initwebViewConfig(webView : WebView?){
        // webView must be non-null, or the !! throws.
        val w = webView!!.settings
        w.saveFormData = false
        w.setSupportZoom(true)
        val client = object : WebViewClient() {
            // Every navigation loads in this same WebView and returns true, so no other app
            // handles it. Images are unblocked and JavaScript kept on for the new page.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                webView!!.settings.blockNetworkImage = false 		//解决图片不显示
                webView!!.loadUrl(url)
                webView!!.settings.javaScriptEnabled = true
                return true
            }
            override fun onPageFinished(view: WebView?, url: String?) {
                // Image loading is unblocked again after each page finishes.
                view!!.settings.blockNetworkImage = false // 解决图片不显示
                super.onPageFinished(view, url)
            }
        }
        webView!!.webViewClient = client
        w.setJavaScriptEnabled(true)
        w.setJavaScriptCanOpenWindowsAutomatically(true)
        // On API 21+ this allows mixed HTTP content on HTTPS pages in compatibility mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView!!.getSettings().setMixedContentMode(
                WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            )

            webView!!.getSettings().setMixedContentMode(
                WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            )
        }
        // Single-column layout, hidden scrollbars, and no cache, so pages are fetched fresh.
        w.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        webView!!.setVerticalScrollBarEnabled(false)//垂直
        webView!!.setHorizontalScrollBarEnabled(false)//水平
        webView!!.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        webView!!.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE)//关闭webview中缓存
    }

    open fun startMainViews(view : View){

        // An empty click listener makes ll_backsss_e consume taps so they do not reach views
        // beneath it; a view without that id is left alone.
        val mainView = view.findViewById<LinearLayout>(R.id.ll_backsss_e)
        if (mainView != null){
            mainView.setOnClickListener { }
        }

    }

    open fun getStringBuAreString(value : String) : String{

        // Parses value as HTML and returns the body's text with tags removed and whitespace
        // collapsed; for example, "<p>Hi <b>there</b></p>" gives "Hi there".
        val doc: Document  = Jsoup.parse(value)

        return doc.body().text()
    }

    open fun getHtmlData(bodyHTML: String): String {
        var bodyHTML = bodyHTML
        // Appends a body element with word-wrap after the given markup; for example, "<p>x</p>"
        // becomes "<p>x</p><body style=\"word-wrap:break-word;\"> </body>".
        bodyHTML =  "$bodyHTML<body style=\"word-wrap:break-word;\"> </body>"
        return bodyHTML
    }

    /**
     * Returns value unchanged.
     */
    fun getTimeAgain(value : String) : String{
        return value
    }




}
