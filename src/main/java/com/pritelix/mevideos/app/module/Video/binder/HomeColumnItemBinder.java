/*
 * Shows a ResponseHomeColumn as a multitype list row. onCreateViewHolder inflates the column item
 * layout into an ItemHolder, whose constructor has ButterKnife fill its view fields.
 * onBindViewHolder then writes the column's name into txtName.
 */
package com.pritelix.mevideos.app.module.Video.binder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.http.ResponseHomeColumn;

import me.drakeet.multitype.ItemViewBinder;

public class HomeColumnItemBinder extends ItemViewBinder<ResponseHomeColumn, HomeColumnItemBinder.ItemHolder> {

    private final Activity activity;

    public HomeColumnItemBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected ItemHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // gives the root its layout params.
        View root = inflater.inflate(R.layout.item_home_column_list, parent, false);
        return new ItemHolder(root);
    }

    @Override
    protected void onBindViewHolder(ItemHolder holder, ResponseHomeColumn item) {
        // Only the name is set from the item; the other bound views keep whatever the layout gives
        // them.
        holder.txtName.setText(item.name);
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        // Bound by HomeColumnItemBinder$ItemHolder$$ViewBinder
        ImageView imgs;
        TextView txtLikes;
        FrameLayout content;
        TextView txtName;
        TextView txtDescription;
        TextView txtType;
        RelativeLayout rlTopssss;

        ItemHolder(View itemView) {
            super(itemView);
            // Must run in the constructor so the fields are filled before onBindViewHolder reads
            // txtName.
            ButterKnife.bind(this, itemView);
        }
    }
}
