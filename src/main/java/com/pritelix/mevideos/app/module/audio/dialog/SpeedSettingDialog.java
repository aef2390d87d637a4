/*
 * A bottom sheet that lists four playback speed labels and preselects the speed index stored in
 * AudioConstantsManager. init inflates the shared timer layout, retitles it, sizes the window, and
 * registers a BottomShowItem binder for String items before loading the labels. Selections are
 * reported through the binder's BottomChooseListener. The default listener set in init does
 * nothing, so callers install their own with setSpeedListener.
 */
package com.pritelix.mevideos.app.module.audio.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.module.audio.binder.BottomShowItem;
import com.pritelix.mevideos.app.module.audio.player.AudioConstantsManager;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class SpeedSettingDialog extends BottomSheetDialog {
    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    private BottomShowItem bottomShowItem;
    private onSpeedChangeListener onSpeedChangeListener;

    public SpeedSettingDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public SpeedSettingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init();
    }

    public void setSpeedChangeListener(SpeedSettingDialog.onSpeedChangeListener listener) {
        this.onSpeedChangeListener = listener;
    }

    private void init() {
        // Reuses the timer dialog's layout, so the title is overwritten below.
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_timer_close, null, false));
        recyclerView = findViewById(R.id.recyclerView);
        AppCompatTextView app_titles = findViewById(R.id.txtClose);
        AppCompatTextView txtTitles = findViewById(R.id.txtTitles);
        txtTitles.setText("倍速播放");
        app_titles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new MultiTypeAdapter();
        // The binder is built with the stored speed index, which decides which row starts checked.
        bottomShowItem = new BottomShowItem(AudioConstantsManager.getInstance().getSpeedIndex());
        // This placeholder listener ignores selections until setSpeedListener replaces it.
        bottomShowItem.setInitListener(new BottomShowItem.BottomChooseListener() {
            @Override
            public void initFinished(int checkId) {

            }
        });
        //此处可以动态根据系统属性修改布局参数
        WindowManager mWindowManager = getWindow().getWindowManager();
        // The sheet is full width and 78% of display height; a 1920 px display gives (int)(1497.6)
        // = 1497 px.
        getWindow().setGravity(Gravity.BOTTOM);
        Display mDisplay = mWindowManager.getDefaultDisplay();
        WindowManager.LayoutParams lps = getWindow().getAttributes();
        lps.height = (int) (mDisplay.getHeight() * 0.78);
        lps.width = mDisplay.getWidth();
        getWindow().setAttributes(lps);
        // The binder must be registered before items are set, or MultiTypeAdapter has no binder
        // for the String rows.
        adapter.register(String.class, bottomShowItem);
        recyclerView.setAdapter(adapter);
        initDatas();
    }

    /**
     * The order of these labels fixes their positions 0 to 3 in the list shown by the binder.
     */
    private void initDatas() {
        List<String> list = new ArrayList<>();
        list.add("0.75倍");
        list.add("1.0倍");
        list.add("1.25倍");
        list.add("1.5倍");
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the binder's listener. bottomShowItem is always created by init in both
     * constructors, so the null check only matters if init changes.
     */
    public void setSpeedListener(BottomShowItem.BottomChooseListener listener) {
        if (bottomShowItem != null) {
            bottomShowItem.setInitListener(listener);
        }
    }

    /**
     * A callback type carrying the chosen speed as a float, set through setSpeedChangeListener.
     */
    public interface onSpeedChangeListener {
        void audioSpeedChange(float speed);
    }
}
