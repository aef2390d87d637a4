/*
 * Binds followed-user entries in a horizontal top strip: each slot shows a user's head and
 * nickname, and tapping opens that user's page. The slot at adapter position 4 is replaced by a
 * fixed icon labelled "全部" that, like the hidden menu image, opens FansActivity for the logged-in
 * user with mode 1. The position is read once per bind and captured by the click listener.
 */
package com.pritelix.mevideos.app.module.Video.binder.searchfooter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.FocusOnInfo;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.me.activity.FansActivity;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.socks.library.KLog;

import me.drakeet.multitype.ItemViewBinder;

public class FocusTopItemBinder extends ItemViewBinder<FocusOnInfo.FlowsBean, FocusTopItemBinder.ItemHolder> {

    private final Activity activity;

    public FocusTopItemBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected ItemHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_focus_top, parent, false);
        return new ItemHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ItemHolder holder, final FocusOnInfo.FlowsBean item) {
        // The item count is read only for logging.
        int itemCount = getAdapter().getItemCount();
        // Captured as final so the click listener compares against the position at bind time, not
        // at tap time.
        final int position = getPosition(holder);
        KLog.e("count: " + itemCount);
        // The fifth entry is the "all" shortcut leading to the full list
        if (position == 4) {
            // At position 4 the item's own head and nickname are ignored entirely.
            holder.imgUserHead.setImageResource(R.mipmap.abc_focus_topss);
            holder.imgMenu.setVisibility(View.GONE);
            holder.imgUserHead.setVisibility(View.VISIBLE);
            holder.txtUserName.setText("全部");
        } else {
            // Visibility is reset on each branch because holders are recycled between the shortcut
            // slot and normal slots.
            holder.txtUserName.setVisibility(View.VISIBLE);
            holder.imgMenu.setVisibility(View.GONE);
            holder.imgUserHead.setVisibility(View.VISIBLE);
            GlideUtils.showImageView(activity, item.getHeadUrl(), holder.imgUserHead);
            holder.txtUserName.setText(item.getNickname());
        }

        holder.imgUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 4) {
                    FansActivity.goFansActivity(v.getContext(), String.valueOf(LoginManager.newInstance().getUserId()), 1);
                } else {
                    // Opens the tapped user's page using their id and user type, which
                    // LoginManager uses to choose the target screen.
                    LoginManager.newInstance().startOtherActivity(v.getContext(), String.valueOf(item.getUserId()), item.getUserType());
                }
            }
        });
        // The menu image is hidden in both branches, but its listener still opens the fans list
        // for the current user.
        holder.imgMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FansActivity.goFansActivity(v.getContext(), String.valueOf(LoginManager.newInstance().getUserId()), 1);
            }
        });
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private ImageView imgUserHead;
        private TextView  txtUserName;
        private ImageView imgMenu;

        public ItemHolder(View itemView) {
            super(itemView);
            imgUserHead = (ImageView) itemView.findViewById(R.id.imgUserHead);
            imgMenu = (ImageView) itemView.findViewById(R.id.imgUserHeadRight);
            txtUserName = (TextView) itemView.findViewById(R.id.txtuserName);
        }
    }
}
