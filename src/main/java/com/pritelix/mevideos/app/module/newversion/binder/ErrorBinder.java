/*
 * Turns each ErrorView item into a row inflated from merge_focused_error. The holder declares no
 * fields, so ButterKnife.bind has nothing to fill. Binding an item only writes a log line. The row
 * always shows its layout exactly as inflated.
 */
package com.pritelix.mevideos.app.module.newversion.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.socks.library.KLog;

import me.drakeet.multitype.ItemViewBinder;

public class ErrorBinder extends ItemViewBinder<ErrorView, ErrorBinder.ItemHolder> {

    @NonNull
    @Override
    protected ItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.merge_focused_error,parent,false);
        return new ErrorBinder.ItemHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ErrorBinder.ItemHolder holder, @NonNull ErrorView item) {
        // Only a log entry; no view is touched, so every error row looks the same.
        KLog.e("error binder");
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
