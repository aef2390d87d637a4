/*
 * Renders one part of a course chapter (a ResponseCourseChildList) as a list row and routes taps
 * on it to playback, payment or a free-join dialog. Every row bound by one instance shares the
 * constructor's chapter, course, user, purchase state, highlighted part and click mode.
 * onBindViewHolder picks the icon, colours, time label and lock badge from those values plus the
 * item's section type, play status and progress. On a tap, the row posts the item on EventBus,
 * starts CoursePlayActivity, AudioPlayActivity or CoursePayActivity, or opens a dialog whose
 * confirm button POSTs a join request.
 */
package com.pritelix.mevideos.app.module.course.binder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.activity.listener.CustomeClickListener;
import com.pritelix.mevideos.app.module.audio.AudioPlayActivity;
import com.pritelix.mevideos.app.module.course.CoursePayActivity;
import com.pritelix.mevideos.app.module.course.CoursePlayActivity;
import com.pritelix.mevideos.app.module.course.bean.CouseDetaiBean;
import com.pritelix.mevideos.app.module.course.bean.ResponseCourseChildList;
import com.pritelix.mevideos.app.module.course.manager.BuySucessBean;
import com.ft.player.libs.utils.Formatter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CourseListChildBinder extends ItemViewBinder<ResponseCourseChildList,CourseListChildBinder.ItemHolder> {

    private final String chapterId;
    private final String courseId;
    /**
     * The part number to highlight. It only counts when isCurrent is true and the value is above
     * 0, so 0 or below highlights no row.
     */
    private final int recordPartId;
    private final int userId;
    private final boolean isCurrent;
    /**
     * The code branches on 0 and 1. For labels, any other value is treated like 0. On a click, any
     * other value does nothing for type-1 parts.
     */
    private final int buyStatus;

    /**
     * Both dialog fields are replaced on each showAddDialog call.
     */
    private AlertDialog alertDialog;
    private AlertDialog.Builder builder;
    /**
     * Above 1, tapping a type-2 part posts the item on EventBus instead of starting
     * AudioPlayActivity.
     */
    private int clickType;
    /**
     * For a locked type-1 part, this picks the R.string.nopricesss label and the join dialog when
     * true, and the R.string.noprices label and CoursePayActivity when false.
     */
    private boolean isFrees;

    public CourseListChildBinder(int buyStatus, boolean isCurrent, int userId, int recordPartId, String courseId, String chapterId, int clickType, boolean isFree) {
        this.chapterId = chapterId;
        this.courseId = courseId;
        this.recordPartId = recordPartId;
        this.userId = userId;
        this.isCurrent = isCurrent;
        this.buyStatus = buyStatus;
        this.clickType = clickType;
        this.isFrees = isFree;
    }

    @NonNull
    @Override
    protected CourseListChildBinder.ItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_courselist_child, parent,false);
        return new CourseListChildBinder.ItemHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final CourseListChildBinder.ItemHolder holder, @NonNull final ResponseCourseChildList item) {

        // All three conditions are needed. For example, with isCurrent true and recordPartId 3,
        // only the item whose part is 3 is highlighted. Both branches set the colours and icon
        // because holders are recycled. A section type other than 1 or 2 keeps whatever icon the
        // recycled view already had.
        if (isCurrent && recordPartId > 0 && recordPartId == item.getPart()) {
            if(item.getCourseSectionType()==1){
                holder.imgLike.setImageResource(R.mipmap.abc_courselistchild_selected);
            }else if(item.getCourseSectionType()==2){
                holder.imgLike.setImageResource(R.drawable.ic_audio_selected);
            }
            holder.tvName.setTextColor(holder.tvName.getResources().getColor(R.color.fire_yellow));
            holder.txtTime.setTextColor(holder.tvName.getResources().getColor(R.color.fire_yellow));
        } else {
            holder.tvName.setTextColor(holder.tvName.getResources().getColor(R.color.fire_gray2));
            holder.txtTime.setTextColor(holder.tvName.getResources().getColor(R.color.fire_gray2));
            if(item.getCourseSectionType()==1){
                holder.imgLike.setImageResource(R.mipmap.abc_courselistchild);
            }else if(item.getCourseSectionType()==2){
                holder.imgLike.setImageResource(R.drawable.ic_audio_unselected);
            }
        }

        // The badge shows only for type-2 parts with play status 1 when buyStatus is 0. Every
        // other case sets it to GONE so that recycled rows are reset.
        if(item.getCourseSectionType()==2&&item.getPlayStatus()==1&&buyStatus==0){
            holder.txtSeess.setVisibility(View.VISIBLE);
        }else{
            holder.txtSeess.setVisibility(View.GONE);
        }

        // When bought, every part shows its duration, plus its progress once playPercent is above
        // 0. The lock icon is hidden for all types.
        if (buyStatus == 1) {
            holder.imgNoSee.setVisibility(View.GONE);
            // The duration is cast to int before formatting. With playPercent 0, the label is just
            // the formatted duration.
            String timeText = Formatter.formatTimes((int) item.getDuration());
            String presstime = Formatter.getPersont(item.getPlayPercent());
            if (item.getPlayPercent() > 0) {
            if(item.getCourseSectionType()==1){
                // Type 1 gets one prefix and every other type gets the other. The result reads
                // prefix, percent, " | ", duration.
                timeText = "已看" + presstime + " | " + timeText;
            }else{
                timeText = "已听" + presstime + " | " + timeText;
            }
            }
            holder.txtTime.setText(timeText);
        } else if (item.getPlayStatus() > 0) {
            holder.imgNoSee.setVisibility(View.GONE);
            String timeText = Formatter.formatTimes((int) item.getDuration());
            String presstime = Formatter.getPersont(item.getPlayPercent());
            if (item.getPlayPercent() > 0) {
                timeText = "已看" + presstime + " | " + timeText;
            }
            holder.txtTime.setText(timeText);
        } else {
            // If not bought and not playable, type 1 gets a locked text and the lock icon. Other
            // types just show their duration without the icon.
            if(item.getCourseSectionType()==1){
                if(isFrees){
                    holder.txtTime.setText(holder.txtTime.getResources().getString(R.string.nopricesss));
                    holder.imgNoSee.setVisibility(View.VISIBLE);
                }else {
                    holder.txtTime.setText(holder.txtTime.getResources().getString(R.string.noprices));
                    holder.imgNoSee.setVisibility(View.VISIBLE);
                }
            }else{
                holder.imgNoSee.setVisibility(View.GONE);
                String timeText= Formatter.formatTimes((int) item.getDuration());
                holder.txtTime.setText(timeText);
            }
        }

        holder.tvName.setText(item.getPartName());

        // The listener is replaced on every bind and captures this row's item and holder. A
        // recycled row therefore always acts on the item it currently shows.
        holder.rlTop.setOnClickListener(new CustomeClickListener() {
            @Override
            protected void isShouldClick() {


                // Only this block handles type-2 parts. The buyStatus block below acts only on
                // type 1, so a type-2 tap never reaches payment or the dialog.
                if (item.getCourseSectionType()==2) {
                    if (clickType > 1) {
                        // Integer.valueOf throws NumberFormatException before anything is posted
                        // if chapterId is null or not a decimal integer. The chapter is written
                        // into the adapter's own item object, which subscribers then receive.
                        item.setChampter(Integer.valueOf(chapterId));
                        KLog.e("start post");
                        EventBus.getDefault().post(item);
                    } else {
                        AudioPlayActivity.start(holder.tvName.getContext(), courseId, item.getPartUrl(), item.getPartVideoId(), Integer.valueOf(chapterId), item.getPart(), buyStatus);
                    }
                }
                // When not bought, a type-1 part plays only with a play status of exactly 1. The
                // label above treats any status above 0 as playable, so a status of 2 shows a
                // duration but still leads to the dialog or to CoursePayActivity.
                if (buyStatus == 0) {
                    if (item.getCourseSectionType()==1) {
                        if (item.getPlayStatus() == 1) {
                            CoursePlayActivity.start(holder.tvName.getContext(), courseId, String.valueOf(item.getPart()), item.getPartVideoId(), chapterId, item.getPartUrl(), userId, item.getPartName(), buyStatus);
                        }else{
                            if(isFrees){
                                showAddDialog(holder.txtSeess.getContext());
                            }else {
                                CoursePayActivity.stat(holder.tvName.getContext(), courseId, String.valueOf(userId));
                            }
                        }
                    }
                } else if (buyStatus == 1) {
                    if (item.getCourseSectionType()==1) {
                        CoursePlayActivity.start(holder.tvName.getContext(), courseId, String.valueOf(item.getPart()), item.getPartVideoId(), chapterId, item.getPartUrl(), userId, item.getPartName(), buyStatus);
                    }
                }
            }
        });


    }

    /**
     * Builds and shows a new dialog on every call. Only the positive button calls buyAgain; the
     * negative button just dismisses.
     */
    private void showAddDialog(final Context context) {
        builder = new AlertDialog.Builder(context);
        builder.setTitle("未加入课程");
        builder.setMessage("你还未添加此课程,不能观看此内容!");
        builder.setPositiveButton("免费添加", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                buyAgain();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Sends the user id from LoginManager (not the constructor's userId), courseId and type as a
     * JSON body. BuySucessBean is posted only when the parsed bean is non-null and reports
     * success. A failed response goes to JsonCallback's own onError, and no event is posted.
     */
    private void buyAgain() {
        Map<String, String> mapObject = new HashMap<>();
        mapObject.put("userId", LoginManager.newInstance().getUserId());
        mapObject.put("courseId", courseId);
        mapObject.put("type", String.valueOf(3));
        JSONObject object = new JSONObject(mapObject);
        PostRequest<CouseDetaiBean> request = OkGo.<CouseDetaiBean>post("https://www.course-host.example/yh/api/10111021").upJson(object.toString());
        request.execute(new JsonCallback<CouseDetaiBean>(CouseDetaiBean.class) {
            @Override
            public void onSuccess(CouseDetaiBean bean) {
                if (bean != null) {
                    if (bean.isSuccess()) {
                        EventBus.getDefault().post(new BuySucessBean(courseId));
                    }
                }
            }

            @Override
            public void onError(Response<CouseDetaiBean> response) {
                super.onError(response);
            }
        });
    }


    /**
     * ButterKnife.bind fills these fields through CourseListChildBinder$ItemHolder$$ViewBinder, so
     * all of them are non-null once the constructor returns.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {

        ImageView imgLike;
        TextView tvName;
        TextView txtTime;
        ImageView imgNoSee;
        RelativeLayout rlTop;
        TextView txtSeess;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
