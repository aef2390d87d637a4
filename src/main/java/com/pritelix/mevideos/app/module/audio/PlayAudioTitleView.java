/*
 * Fills the header of an audio player with course details. The constructor binds the views with
 * Butter Knife, stores the course id and activity, and sends a POST request for the course detail.
 * When a successful response arrives, bindDatas shows the cover, author and course name, stores
 * the course, part count and author id, and wires clicks to the course detail and the author's
 * page. Until then getCourse returns null, totalChampterSize and getUserId return 0, and goDetail
 * does nothing.
 */
package com.pritelix.mevideos.app.module.audio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.audio.player.AudioPlayer;
import com.pritelix.mevideos.app.module.course.CourseDetailActivity;
import com.pritelix.mevideos.app.module.course.bean.CouseDetaiBean;
import com.pritelix.mevideos.app.module.course.manager.CoursePlayManager;
import com.pritelix.mevideos.app.module.floatwindow.FloatActionController;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

import org.json.JSONObject;

public class PlayAudioTitleView  {
	
	AppCompatImageView imgCover;
	AppCompatImageView imgCoverBg;
	AppCompatImageView imgV;
	CircleImageView    imgUserHead;
	AppCompatTextView  txUserName;
	AppCompatTextView  txtCourseName;
	RelativeLayout rlcenter;
	private int partCount;
	private CouseDetaiBean.CourseVOBean course;
	private int      userId;
	private String   courseId;
	private Activity activity;
	
	
	public PlayAudioTitleView(RelativeLayout layout, String courseId, Activity activity) {
		super();
		
		// Binding must come before the request so the views are set when the callback fills them.
		ButterKnife.bind(this, layout);
		
		this.courseId = courseId;
		this.activity = activity;
		reqeustCourseDetail();
	}
	
	private void reqeustCourseDetail() {
		HashMap<String, Object> params = new HashMap<>();
		// The body is a JSON object holding the logged-in user's id and the course id as a string.
		params.put("userId", LoginManager.newInstance().getUserId());
		params.put("courseId", String.valueOf(courseId));
		JSONObject object = new JSONObject(params);
		((PostRequest) OkGo.<CouseDetaiBean>post("https://www.videoapp.example/yh/api/10111011").upJson(object.toString()))
				.execute(new JsonCallback<CouseDetaiBean>(CouseDetaiBean.class) {
					@Override
					public void onSuccess(CouseDetaiBean bean) {
						// A null bean, an unsuccessful bean or an error response leaves the header
						// unfilled; onError only calls the default.
						if (bean != null) {
							if (bean.isSuccess()) {
								bindDatas(bean);
							}
						}
					}
					
					@Override
					public void onError(Response<CouseDetaiBean> response) {
						super.onError(response);
					}
				});
	}
	
	public CouseDetaiBean.CourseVOBean getCourse() {
		return course;
	}
	
	
	private void bindDatas(CouseDetaiBean bean) {
		// Without a course object nothing is updated, and the header keeps its earlier state.
		if (bean.getCourseVO() != null) {
			CouseDetaiBean.CourseVOBean course = bean.getCourseVO();
			this.course = null;
			this.course = course;
			GlideUtils.showImageViews(imgCover.getContext(), course.getCoverUrl(), imgCover);
			GlideUtils.showImageViewBt(activity, course.getCoverUrl(), imgCoverBg);
			
			GlideUtils.showImageView(activity,course.getHeadUrl(),imgUserHead);
			txtCourseName.setText("所属课程:" + course.getCourseName());
			txUserName.setText(course.getNickname());
			userId = course.getUserId();
			this.partCount = course.getCoursePartCount();
			txtCourseName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goDetail(v.getContext());
				}
			});
			CoursePlayManager.getInstance().setIsV(course.getUserType(),imgV);
			rlcenter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the author's page with the author id and user type from this response.
					LoginManager.newInstance().startOtherActivity(v.getContext(),String.valueOf( course.getUserId()),course.getUserType());
				}
			});
		}
	}
	
	public void goDetail(Context context){
		// Guards clicks made before the detail has loaded.
		if (course == null){
			return;
		}

		// The intent is built with the stored activity but started from the given context, and it
		// carries the stored course id.
		Intent intent = new Intent(activity, CourseDetailActivity.class);
		intent.putExtra("courseId",courseId);
		context.startActivity(intent);
		// After opening the detail screen, the activity and AudioPlayer's current track are passed
		// to FloatActionController.
		FloatActionController.getInstance().startMonkServer(activity, AudioPlayer.get().getPlayMusic());
		
	}
	
	
	/**
	 * Returns 0 until bindDatas has run.
	 */
	public int totalChampterSize() {
		return partCount;
	}
	
	public int getUserId() {
		return userId;
	}
	
	public void detach() {


	}
	
	private CourseInitListener listener;
	
	public void setInitListener(CourseInitListener listener) {
		this.listener = listener;
	}
	
	
	public interface CourseInitListener {
		void initFinished(String title);
	}
}
