/*
 * Watches touches passing through this layout without consuming or changing them. On press it
 * records the start point and whether it lies inside a top band; on release it computes the drag
 * distance and marks the gesture finished when the downward drag exceeds 400 pixels. On release it
 * then reports both flags to the listener, if one is set.
 */
package com.pritelix.mevideos.app.module.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.pritelix.mevideos.app.utils.DenistyUtils;
import com.pritelix.mevideos.app.view.CustomeRelativeLayout;
import com.socks.library.KLog;

public class CustomeTouchLinearLayout extends LinearLayout {
	private int     startX;
	private int     startY;
	private int     offsetX;
	private int     offsetY;
	private boolean isHeader;
	private boolean isFinish;
	
	
	/**
	 * The listener type is the ScaleListenr of CustomeRelativeLayout, not the nested interface
	 * below.
	 */
	private CustomeRelativeLayout.ScaleListenr scaleListenr;
	
	public CustomeTouchLinearLayout(Context context) {
		super(context);
		initalzie(context);
	}
	
	public CustomeTouchLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CustomeTouchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	private void initalzie(Context context) {
	
	}
	
	/**
	 * The band height is 200 sp converted to pixels, so it scales with the device's text density.
	 */
	private int getHeaderHeight(){
		return DenistyUtils.sp2px(getContext(),200);
	}
	
	public void setMoveListener(CustomeRelativeLayout.ScaleListenr listenr) {
		this.scaleListenr = listenr;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if(action == MotionEvent.ACTION_DOWN){
			startX = (int) event.getX();
			startY = (int) event.getY();
			KLog.e("statX: " + startX);
			KLog.e("staty: " + startY);
			KLog.e(" : " + getHeaderHeight());
			// A press exactly on the band's bottom edge counts as outside the header.
			if (startY >= getHeaderHeight()){
				KLog.e(" offset  " );
				isHeader = false;
			}else{
				KLog.e(" nooffset"+ startY);
				isHeader = true;
			}
		}else if (action == MotionEvent.ACTION_UP){
			int upX = (int) event.getX();
			int upY = (int) event.getY();
			offsetX = upX - startX;
			// A positive offsetY means the finger moved down, for example start 100 and release
			// 550 give 450.
			offsetY = upY - startY;
			KLog.e("offsetX: " + offsetX);
			KLog.e("offsetY: " +offsetY);
			// The 400 is raw pixels, not scaled by density: 450 marks finished, while 400 exactly
			// does not.
			if (offsetY > 400){
				isFinish = true;
				KLog.e("current finished: " + offsetY);
			}else{
				isFinish = false;
			}
			
			if (scaleListenr != null){
				scaleListenr.moveListener(isHeader,isFinish);
			}
		}
		// Always delegates, so child views still receive every event unchanged.
		return super.dispatchTouchEvent(event);
	}
	
	public interface ScaleListenr {
		void moveListener(boolean isHeader,boolean isfinish);
	}
}
