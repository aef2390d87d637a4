/*
 * Renders user rows from `FocusItem` data and handles follow and unfollow from the list. Binding
 * fills the avatar, the HTML nickname, the fan count, the verified mark and profile text through
 * `CoursePlayManager`, and a follow icon chosen by `getEach()`. Tapping the avatar records that
 * item, its position and its user id, then opens the user's page through `LoginManager`. Later,
 * `notifyData` uses that recorded item to update the follow state for a matching id. Tapping the
 * icon posts a JSON follow or unfollow request. On success it posts a `SearchBean` event, swaps
 * the icon, flips the item's flag and calls `listenr.focusUser`. Without a prior avatar tap,
 * `notifyData` does nothing.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.SearchBean;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.activity.listener.CustomeClickListener;
import com.pritelix.mevideos.app.module.course.manager.CoursePlayManager;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.MyTagHandler;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.pritelix.mevideos.app.view.FocusView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RecommendBinder extends ItemViewBinder<FocusItem, RecommendBinder.ItemHolder> {
    /**
     * Told the new follow state after each successful toggle or matching `notifyData`; every call
     * site checks it for null.
     */
    public OnImgClickListener listenr;
    private ItemClickListener listener;
    /**
     * Image-loading context; the no-arg constructor leaves this and `listenr` null.
     */
    private Activity activity;
    /**
     * Set by `viewOtehrMsg` and set back to 0 by `resetPosition`.
     */
    private int postion;
    /**
     * Item whose profile was opened last; `notifyData` edits only this one.
     */
    private FocusItem focusItem;
    /**
     * User id taken from `focusItem` at the same moment, so the two stay consistent.
     */
    private int userId;
    private String cateName;

    public RecommendBinder(){

    }

    public RecommendBinder(Activity activity,OnImgClickListener listenr) {
        this.listenr = listenr;
        this.activity = activity;

    }

    @Override
    protected ItemHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {

        View root = inflater.inflate(R.layout.item_searchuser, parent, false);
        return new ItemHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ItemHolder holder, @NonNull final FocusItem item) {

        GlideUtils.showImageView(activity, item.getHeadUrl(), holder.cvImg);
        // The count gets the suffix "粉丝" directly, so a count of 12 shows "12粉丝".
        holder.fansNum.setText(String.valueOf(item.getFanCount()) + "粉丝");
        //设置视频数
        holder.videosNum.setText(String.valueOf(item.getVideoCount())+ "视频/ ");
        holder.videosNum.setVisibility(View.GONE);
        //设置是否认证
        CoursePlayManager.getInstance().setIsV(item.getUserType(),holder.imgV);

        CoursePlayManager.getInstance().setUserContent(item.getSignature(),holder.txtSinture,item.getUserType(),item.getUserDynamicCount(),item.getUserPublicCount(),item.getFollowCount(),item.getFanCount(),holder.fansNum);
        // The nickname is parsed as HTML, so tags in it render rather than showing literally; tags
        // that `Html` does not know go to `MyTagHandler`.
        holder.tvName.setText(Html.fromHtml(item.getNickname(), null, new MyTagHandler(holder.tvName.getContext())));

        // Captured once at bind time; the click handler uses this value even if the row later
        // moves without a rebind.
        final int position = getPosition(holder);
        holder.cvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewOtehrMsg(position, v.getContext(), item);
            }
        });
        //判断当前用户是否关注
        if (item.getEach()) {
            holder.imgFocus.setImageResource(R.mipmap.abc_search_added);
        } else {
            holder.imgFocus.setImageResource(R.mipmap.abc_search_add);
        }

        // The follow request is started from `isShouldClick` of this `CustomeClickListener`
        // subclass, not from `onClick` directly.
        holder.imgFocus.setOnClickListener(new CustomeClickListener() {
            @Override
            protected void isShouldClick() {
                focus(item, holder.imgFocus);

            }
        });

    }

    //修改关注与取消关注的状态
    public void notifyData(boolean isFocus, String id) {
        // Returns without refreshing when no avatar has been tapped yet.
        if (focusItem != null) {
            // `String.valueOf` of an int is never empty, so this flag is true for every `userId`,
            // including 0, and the check depends only on the id. For example, with `userId` 42,
            // `id` "42" matches and `id` "7" does not.
            boolean isEmpty = !TextUtils.isEmpty(String.valueOf(userId));
            if (id.equals(String.valueOf(userId)) & isEmpty) {
                // Sets the stored item's flag to `isFocus` and reports the same value to
                // `listenr`.
                if (isFocus) {
                    focusItem.setEach(true);
                    if (listenr != null){
                        listenr.focusUser(true);
                    }
                } else {
                    focusItem.setEach(false);
                    if (listenr != null){
                        listenr.focusUser(false);
                    }
                }
            }
            // Runs even when the id does not match, redrawing every row so follow icons reflect
            // `getEach()`.
            getAdapter().notifyDataSetChanged();
        }

    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        CircleImageView cvImg;
        TextView tvName;
        TextView videosNum;
        TextView fansNum;
        FocusView focusView;
        ImageView imgFocus;
        TextView txtSinture;
        AppCompatImageView imgV;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 打开要查看的人的主页
     */
    private void viewOtehrMsg(int position, Context context, FocusItem focusItem) {
        // The position, item and id are stored before the page opens so a later `notifyData` can
        // sync the follow state on return.
        this.postion = position;
        this.focusItem = focusItem;
        this.userId = focusItem.getUserId();
        LoginManager.newInstance().startOtherActivity(context, String.valueOf(focusItem.getUserId()),focusItem.getUserType());

    }

    /**
     * 重置位置
     */
    public void resetPosition() {
        postion = 0;

    }

    /**
     * 关注与取消关注的方法
     */
    private void focus(final FocusItem item, final ImageView focusView) {
        String url;
        // The choice follows the current flag: a followed user gets the unfollow endpoint, anyone
        // else gets the follow endpoint.
        if (item.getEach()) {
            //取消关注
            url = "https://www.videoapp.example/yh/api/10011005";
        } else {
            url = "https://www.videoapp.example/yh/api/10011004";
        }
        // The body is sent as a JSON object with `followId` as the row's user and `userId` as the
        // logged-in user, for example {"followId":"42","userId":"<current>"}.
        Map<String, String> map = new HashMap<>();
        map.put("followId", String.valueOf(item.getUserId()));
        map.put("userId", LoginManager.newInstance().getUserId());
        PostRequest<BaseHttpBean> request = OkGo.<BaseHttpBean>post(url).upJson(new JSONObject(map).toString());
        request.execute(new JsonCallback<BaseHttpBean>(BaseHttpBean.class) {

            @Override
            public void onSuccess(BaseHttpBean data) {
                // On a failed result only a log line is written; the icon and the flag stay
                // unchanged.
                if (data.isSuccess()) {
                    KLog.e("Success");
                    // The flag is read again when the response arrives, so the branch matches the
                    // request only if nothing changed the flag in between.
                    if (item.getEach()) {//取消成功
                        // Other subscribers learn of the unfollow through this EventBus event.
                        EventBus.getDefault().post(new SearchBean("FOCUSON_DEL"));
                        focusView.setImageResource(R.mipmap.abc_search_add);
                        item.setEach(false);
                        if (listenr != null) {
                            listenr.focusUser(false);
                        }
                    } else { //关注成功
                        // In this branch `listenr` is called before the icon and flag update, the
                        // reverse of the unfollow branch.
                        EventBus.getDefault().post(new SearchBean("FOCUSON_ADD"));
                        if (listenr != null) {
                            listenr.focusUser(true);
                        }

                        focusView.setImageResource(R.mipmap.abc_search_added);
                        item.setEach(true);
                    }
                } else {
                    KLog.e("Fail");
                }
            }
        });
    }

    public interface OnImgClickListener {
        /**
         * Receives true after a follow and false after an unfollow.
         */
        void focusUser(boolean isFocus);
        void notify(String msg);
    }

    /**
     * Stores the name and redraws all rows; it needs the binder to already be registered with an
     * adapter.
     */
    public void setCameName(String cameName) {
        this.cateName = cameName;
        getAdapter().notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener){
        this.listener = listener;
    }

    public interface ItemClickListener{
        void cateItem(String content);
    }
}
