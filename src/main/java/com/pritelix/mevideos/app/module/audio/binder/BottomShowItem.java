/*
 * Shows a list of option strings as rows with a check image and lets the user pick one.
 * onCreateViewHolder inflates each row, and onBindViewHolder sets its text and check state and
 * wires the click. A click stores the new position in checkedIndex, redraws the whole list through
 * the adapter, then reports the position to the optional BottomChooseListener set with
 * setInitListener.
 */
package com.pritelix.mevideos.app.module.audio.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pritelix.mevideos.app.R;
import com.socks.library.KLog;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds option strings as single-choice rows. checkedIndex holds the position drawn as checked and
 * starts from the constructor's index.
 */
public class BottomShowItem extends ItemViewBinder<String, BottomShowItem.ItemHolder> {
    private int checkedIndex;
    /**
     * May stay null; the click handler checks it before calling, so no listener is required.
     */
    public BottomChooseListener bottomChooseListener;

    public void setInitListener(BottomChooseListener bottomChooseListener) {
        this.bottomChooseListener = bottomChooseListener;
    }

    /**
     * index is the position shown as checked before any click; a value that matches no row leaves
     * every row unchecked.
     */
    public BottomShowItem(int index) {
        this.checkedIndex = index;
    }

    @Override
    protected BottomShowItem.ItemHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_timer_close, parent, false);
        return new BottomShowItem.ItemHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull BottomShowItem.ItemHolder holder, @NonNull String item) {
        KLog.e("error binder");
        holder.txtValue.setText(item);
        // Only the row whose adapter position equals checkedIndex gets the checked image. Every other
        // row is reset to unchecked, so recycled holders never keep a stale check.
        int position = getPosition(holder);
        if (checkedIndex == position) {
            holder.radioBtn1.setImageResource(R.drawable.ic_abc_checked);
        } else {
            holder.radioBtn1.setImageResource(R.drawable.ic_abc_unchecked);
        }
        holder.rlTops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read again at click time rather than captured at bind time, so
                // it follows the holder if rows have moved since it was bound.
                int position = getPosition(holder);
                checkedIndex = position;
                KLog.e("position " + checkedIndex);
                // A full redraw rebinds every row, which clears the check on the row chosen
                // before.
                getAdapter().notifyDataSetChanged();
                if (bottomChooseListener != null) {
                    bottomChooseListener.initFinished(position);
                }
            }
        });
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlTops;
        AppCompatTextView txtValue;
        AppCompatImageView radioBtn1;

        ItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public  interface BottomChooseListener {
        void initFinished(int value);
    }
}
