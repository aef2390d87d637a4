/*
 * Hosts a rich-text (AREditText) editor with a formatting toolbar and returns its HTML to the
 * caller. Tapping the input area opens the image picker. The first picked file is uploaded with
 * OkGo, and the first URL in the reply is inserted as an image span through the toolbar's image
 * item. Order matters: initView binds `rich` and `mToolbar`, then initData builds the toolbar and
 * sets `image`, which the upload callback dereferences with !!. The save text in the title bar
 * sends the HTML back under extra "type" with result code 2222 and finishes.
 */
package com.daldano.video.education.me

import android.content.Intent
import android.support.v7.widget.AppCompatEditText
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.chinalwb.are.AREditText
import com.chinalwb.are.spans.AreImageSpan
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentCenter
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentLeft
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentRight
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Bold
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_FontSize
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Image
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Italic
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Strikethrough
import com.chinalwb.are.styles.toolitems.IARE_ToolItem
import com.chinalwb.are.styles.toolitems.styles.ARE_Style_Image
import com.daldano.video.education.R
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.bean.http.ResponseUploadImg
import com.daldano.video.education.utils.YHConstants
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import java.io.File

class EditorArticle : EBaseActivity() {


    override fun imgBackLeftClickMethod() {
    }
    var bottombar: LinearLayout? = null
    var rich: AREditText? = null
    var viewLine: View? = null
    var editText: AppCompatEditText? = null
    var tv_title: TextView? = null
    var tv_edit: TextView? = null
    var uplaod: TextView? = null
    var llinput: RelativeLayout? = null
    var rlTopss: RelativeLayout? = null


    override fun getContentViewId(): Int {
        return R.layout.eactivity_articles_publish
    }


    /**
     * Binds the editor and toolbar that initAreToolBar relies on. It also wires the input area to
     * the image picker.
     */
    override fun initView() {
        setTitle(" ")
        rich = findViewById(R.id.arEditText)

        mToolbar = findViewById(R.id.areToolbar)
        rich = findViewById(R.id.arEditText)
        val inputArea=findViewById<RelativeLayout>(R.id.llinput)
        inputArea.setOnClickListener{
            chooseImg()
        }

    }

    /**
     * The save listener is set again on each resume, replacing the previous one. The text logged
     * here is plain text, while the HTML is what gets returned, so a caller reading "type"
     * receives markup.
     */
    override fun onResume() {
        super.onResume()
        setRightVisibleAndTxt("保存")
        getRightText().setOnClickListener {
            val html: String = rich!!.getHtml()
            logD("contet: ${rich!!.text.toString()}")
            val intent = Intent()
            intent.putExtra("type", html)
            setResult(2222, intent)
            finish()
        }

    }


    override fun initData() {
        initAreToolBar()

    }


    var mToolbar: ARE_ToolbarDefault? = null

    private var isB: Boolean = false
    private var isI: Boolean = false
    private var isS: Boolean = false
    private var isL: Boolean = false
    private var mChildOfContent: View? = null
    private var usableHeightPrevious = 0
    /**
     * Assigned only in initAreToolBar. uploadImg uses its style to insert images, so an upload
     * reply arriving before initData would throw.
     */
    private var image: IARE_ToolItem? = null


    /**
     * Prepares the picker with initCropImagePickerSingles before launching ImageGridActivity for a
     * result.
     */
    fun chooseImg() {
        initCropImagePickerSingles()
        val packList = Intent(this, ImageGridActivity::class.java)
        // 1111: request code for picking the image to upload
        startActivityForResult(packList, 1111)

    }



    /**
     * The picked items come back as a serializable list under "extra_result_items". Missing data
     * or an empty list ends silently. With several items, only index 0 is uploaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1111) {
            data ?: return
            val imageList =
                data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>
            if (imageList.size == 0) return
            val imgPath = imageList[0].path
            uploadImg(imgPath)
        }
    }



    /**
     * Returns without a request if the path no longer points at an existing file. Otherwise the
     * file is posted as part "file1". The body is parsed into ResponseUploadImg. A null parse or
     * an empty attachs list inserts nothing, and with several attachments only attachs[0].fileUrl
     * is inserted as a URL image span.
     */
    private fun uploadImg(imgPath: String) {
        val imgFile = File(imgPath)
        if (!imgFile.exists()) return
        OkGo.post<String>(YHConstants.UPLOAD_IMAGE)
            .params("file1", imgFile)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                  val responseUploadImg=  jsonToObj(response?.body().toString(), ResponseUploadImg::class.java)
                    if(responseUploadImg!=null){
                        if (responseUploadImg.attachs.size>0){
                            (image!!.style as ARE_Style_Image).insertImage(responseUploadImg.attachs[0].fileUrl, AreImageSpan.ImageType.URL);
                        }
                    }
                }
            })
    }

    /**
     * Items appear in the order added: font size, bold, italic, strikethrough, left, center, right
     * alignment, then image. setToolbar ties the toolbar to `rich`, so the items act on its text.
     * `rich` must already be bound by initView, or !! throws.
     */
    private fun initAreToolBar() {
        val bold = ARE_ToolItem_Bold()
        val italic = ARE_ToolItem_Italic()
        val strikethrough = ARE_ToolItem_Strikethrough()
        val left = ARE_ToolItem_AlignmentLeft()
        val center = ARE_ToolItem_AlignmentCenter()
        val right = ARE_ToolItem_AlignmentRight()
        val fontSize = ARE_ToolItem_FontSize()
        image = ARE_ToolItem_Image()
        mToolbar?.addToolbarItem(fontSize)
        mToolbar?.addToolbarItem(bold)
        mToolbar?.addToolbarItem(italic)
        mToolbar?.addToolbarItem(strikethrough)
        mToolbar?.addToolbarItem(left)
        mToolbar?.addToolbarItem(center)
        mToolbar?.addToolbarItem(right)
        mToolbar?.addToolbarItem(image)
        rich!!.setToolbar(mToolbar)

    }



}
