/*
 * Renders one toolbar entry of the find page as an icon with a title, and picks the icon's click
 * action from the entry's findModuleId. Module 3, and any id other than 4, opens WMZYActivity for
 * the entry. Module 4 saves the logged-in user id through EducationSpUtils and starts
 * LoginTestActivity with the stored context.
 */
package com.pritelix.mevideos.app.module.newversion.binder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldano.video.education.LoginTestActivity;
import com.daldano.video.education.utils.EducationSpUtils;
import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.FindToolbar;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.activity.listener.CustomeClickListener;
import com.pritelix.mevideos.app.module.me.activity.WMZYActivity;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.sina.weibo.sdk.utils.LogUtil;

import me.drakeet.multitype.ItemViewBinder;

public class FindToolbarBinder extends ItemViewBinder<FindToolbar.ResultBean, FindToolbarBinder.ItemHolder> {

    /**
     * Only the module 4 click reads this field, and the no-argument constructor leaves it null.
     * The other paths take their context from the image view.
     */
    private Context context;

    public FindToolbarBinder(Context context) {
        this.context = context;
    }

    public FindToolbarBinder() {
    }

    @NonNull
    @Override
    protected ItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ItemHolder(inflater.inflate(R.layout.item_find_toolbar, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ItemHolder holder, @NonNull final FindToolbar.ResultBean item) {
        holder.txtuserName.setText(item.getTitle());
        GlideUtils.showImageViews(holder.imgUserHead.getContext(), item.getCoverUrl(), holder.imgUserHead);
        // Every branch sets a listener, replacing whatever an earlier bind left on a recycled
        // holder. Module 3 goes through CustomeClickListener's isShouldClick callback, while the
        // fallback branch uses a plain OnClickListener for the same action.
        if (item.getFindModuleId() == 3) {
            holder.imgUserHead.setOnClickListener(new CustomeClickListener() {
                @Override
                public void isShouldClick() {
                    WMZYActivity.stat(holder.imgUserHead.getContext(),item);
                }
            });
        }else if (item.getFindModuleId() == 4) {
            holder.imgUserHead.setOnClickListener(new CustomeClickListener() {
                @Override
                public void isShouldClick() {
                    // The current user id is saved under the key loginuserid before the launch,
                    // and the log line reads it back from the same store.
                    EducationSpUtils.INSTANCE.setLoginUid(context, "loginuserid", LoginManager.newInstance().getUserId());
                    LogUtil.d("uId", "values： "+EducationSpUtils.INSTANCE.getLoginUid(context, "loginuserid"));
                    Intent intent = new Intent(context, LoginTestActivity.class);
                    // NEW_TASK is set because the stored context may not be an Activity, and
                    // Android requires this flag to start an activity from a non-Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                       context.startActivity(intent);
                }
            });
        }
        else {
            holder.imgUserHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WMZYActivity.stat(holder.imgUserHead.getContext(),item);
                }
            });
        }
    }


    static class ItemHolder extends RecyclerView.ViewHolder {


        CircleImageView imgUserHead;
        TextView txtuserName;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
