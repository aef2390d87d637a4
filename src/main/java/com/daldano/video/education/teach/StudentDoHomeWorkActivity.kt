/*
 * Loads the student's homework exercises for one class and date, lets the student type an answer
 * and attach photos for each exercise, then uploads the photos and submits the answer. initData
 * posts request 10161018 with the user, the exercise type from the intent, the class and the date,
 * and hands the parsed result list to the base list screen. covert binds each row: the question as
 * read-only HTML, an answer field, and an image grid whose last cell adds photos. Tapping that
 * cell stores the row index in itemPosition before opening the picker, so onActivityResult knows
 * which row receives the images. Submitting uploads each real image, gathers the returned paths in
 * requestList, and once all have arrived sends request 10161019 with them joined by getImgIds.
 */
package com.daldano.video.education.teach

import android.content.Intent
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.View
import com.chinalwb.are.AREditText
import com.daldano.video.education.R
import com.daldano.video.education.base.BaseListActivity
import com.daldano.video.education.base.EBaseActivity
import com.daldano.video.education.bean.http.ResultXXXX
import com.daldano.video.education.bean.http.ResultXXXXXXXX
import com.daldano.video.education.bean.http.StudentDoHomeWorks
import com.daldano.video.education.utils.YHConstants
import com.lzy.imagepicker.bean.ImageItem
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 学生做题
 */

class StudentDoHomeWorkActivity : BaseListActivity<ResultXXXXXXXX>() {

    /**
     * Read from the "type" intent extra, -1 when the extra is missing, and sent both when loading
     * exercises and when submitting.
     */
    var type: Int? = null
    /**
     * Index into datas of the row whose add cell was tapped last; stays -1 until the first tap.
     */
    var itemPosition = -1
    /**
     * Reassigned on every covert call, so it holds the grid adapter of whichever row was bound
     * most recently.
     */
    lateinit var  adapter: CommonAdapter<ImageItem>

    /**
     * Paths returned by image uploads for the submission in progress; commits clears it before
     * each new submission.
     */
    var requestList: ArrayList<String> = arrayListOf()

    class ExerciseCheckList(val datas: ArrayList<ResultXXXX>)

    override fun getItemLayoutId(): Int {
        // The title and the hidden right icon are set as a side effect of supplying the row
        // layout.
        setTitle("写作业")
        setRightImgIsvisiable(false)
        return R.layout.item_class_answerhomework
    }

    override fun initData() {
        val intent: Intent? = getIntent()

        type = intent?.getIntExtra("type", -1)

        var map: HashMap<String, Any?> = HashMap()
        map.put(YHConstants.USER_ID, getLoginUserId())
        map.put("exercises_type", type)
        map.put("classId", getClassId())
        map.put("date", getCurrentDate())
        upJson("10161018", map, object : EBaseActivity.onRequestListenre {
            override fun sucess(content: String) {
                // The !! makes a response that parses to null throw instead of being passed to the
                // list.
                var exerciseList: StudentDoHomeWorks? = jsonToObj<StudentDoHomeWorks>(content, StudentDoHomeWorks::class.java)
                setDatasValues(exerciseList!!.result)
            }

            override fun fail(content: String) {
            }

        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        super.onActivityReenter(resultCode, data)
        if (requestCode == IMAGE_PICKER) {
            // A cancelled picker returns null data, so the rows are left unchanged.
            data?: return
            val serializableExtra = data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>
            if (serializableExtra.size == 0)
                return
            if (datas.size > 0) {
               // Clearing first makes a new pick replace the row's earlier photos rather than add
               // to them.
               datas[itemPosition].edExercises.imgList.clear()
            }
            logD("imgPath: ${serializableExtra[0]!!.path}")
            val datas1: ResultXXXXXXXX = datas[itemPosition]
            datas1.edExercises.imgList.addAll(serializableExtra)
            // The empty ImageItem is re-added as the trailing add cell, so picking 2 images leaves
            // a list of 3.
            datas1.edExercises.imgList.add(ImageItem())

            baseAdapter?.notifyDataSetChanged()
        }

    }
    override fun covert(holder: ViewHolder?, ts: ResultXXXXXXXX, positions: Int) {
        holder?.getView<AREditText?>(R.id.txt_name)?.fromHtml(ts.edExercises.content)
        // An input type of 0 stops the question text from opening the keyboard or being edited by
        // typing.
        holder?.getView<AREditText?>(R.id.txt_name)?.inputType = 0

        var et_content = holder?.getView<AppCompatEditText>(R.id.et_content)

        // itemPosition is set to the row whose add-image cell was tapped, and
        // onActivityResult writes the picked images into that row.
        val imgView: RecyclerView? = holder?.getView(R.id.img_list)
        imgView?.layoutManager = getBaseGridManagersThree()

        // A row with no image list gets one holding only the placeholder, so the grid always shows
        // an add cell.
        if (ts.edExercises.imgList == null) {
            ts.edExercises.imgList = arrayListOf()
            ts.edExercises.imgList.add(ImageItem())
        }
        holder?.getView<AppCompatButton>(R.id.btCommit)?.setOnClickListener {
            // The answer text is read when the button is clicked, not when the row is bound.
            commits(ts,et_content?.text.toString())
        }

        adapter = object : CommonAdapter<ImageItem>(mActivity, R.layout.item_class_answerhomework_img_item, ts.edExercises.imgList) {
            override fun convert(holder: ViewHolder?, t: ImageItem, position: Int) {
                val img: AppCompatImageView? = holder?.getView(R.id.nodes)
                val img_up: AppCompatImageView? = holder?.getView(R.id.img_ups)
                if (datas.size == 1) {
                    img?.setImageResource(R.mipmap.icon_gridview_img_add)
                    img_up?.visibility = View.GONE
                    img?.setOnClickListener {
                        itemPosition = positions
                        openCameras(6)
                    }
                } else {
                    if (position == datas.size - 1) {
                        img?.setImageResource(R.mipmap.icon_gridview_img_add)
                        img?.setOnClickListener {
                            itemPosition = positions
                            if (ts.edExercises.imgList.size > 6) {
                                toastShort("最多支持6张图片")
                            } else
                             openCameras(6)
                        }
                        img_up?.visibility = View.GONE
                    } else {
                        // Every cell before the last one shows a picked image, loaded from its
                        // path.
                        var imgPath = t.path
                        loadImgViewNormal(imgPath, img!!)
                        img_up?.visibility = View.GONE
                        img_up?.setOnClickListener { }
                    }
                }
            }

        }
        imgView?.adapter = adapter
        holder?.getView<AppCompatTextView>(R.id.txtcommit)?.setOnClickListener {
        }


    }

    private fun commits(ts: ResultXXXXXXXX, content: String) {
        requestList.clear()
        // With only the placeholder in the list there is no photo to upload, so the answer is
        // submitted at once.
        if (ts.edExercises.imgList.size <= 1) {
            commitsAgain(ts, content)
        }
        if (ts.edExercises.imgList != null && ts.edExercises.imgList.size > 0) {
            // the last entry is the "add image" placeholder and is not uploaded
            for (item in 0 until ts.edExercises.imgList.size) {

                if (item < ts.edExercises.imgList.size - 1) {

                    uploadImg(
                            ts.edExercises.imgList[item].path,
                            object : EBaseActivity.UploadImgListener {
                                override fun success(index: Int, imgPath: String) {
                                    requestList.add(imgPath)
                                    // The answer is submitted once all real images have returned a
                                    // path; for example, 3 photos plus the placeholder give a size
                                    // of 4, so the submit fires after the third success.
                                    if (requestList.size == ts.edExercises.imgList.size - 1) {
                                        commitsAgain(ts,content)
                                    }
                                }

                                // A failed upload only shows a toast; requestList stays short of
                                // the target count, so the answer is never submitted.
                                override fun fail(fail: String) {
                                    toastShort("图片上传失败")
                                }

                            })
                }
            }
        }

    }

    private fun commitsAgain(ts: ResultXXXXXXXX, content: String) {
        var map: HashMap<String, Any?> = HashMap()
        map.put(YHConstants.USER_ID, getLoginUserId())
        map.put("exercisesType", type)
        map.put("homeworkId", ts.homeworkId)
        map.put("content",content)
        // The uploaded image paths are sent as one comma-separated string.
        map.put("answerId", getImgIds())
        map.put("answerType", 2)

        upJson("10161019", map, object : EBaseActivity.onRequestListenre {
            override fun sucess(content: String) {
                toastShort("答题成功")
                imgBackLeftClickMethod()
            }

            override fun fail(content: String) {

            }

        })
    }

    /**
     * Joins requestList with commas and adds no trailing comma, so ["a","b","c"] gives "a,b,c" and
     * an empty list gives "".
     */
    fun getImgIds(): String {
        var values = ""
        if (requestList.size > 0) {
            requestList!!.forEachIndexed { index, s ->
                if (index == requestList.size - 1) {
                    values = values + s
                } else {
                    values = values + s + ","
                }
            }
        }

        logD("values: ${values}")
        return values
    }

}
