/*
 * A bottom dialog listing sleep-timer choices from R.array.timer_string, with the stored
 * time-close index preselected. When the BottomShowItem binder reports a choice, checkValues saves
 * the index and reads the minutes at the same position in R.array.timer_int. Entries of -1 or -2
 * start nothing. Other values go to QuitTimer in milliseconds and produce a "timer set" or
 * "cancelled" toast. The context passed in must be an Activity, because init casts it.
 */
package com.pritelix.mevideos.app.module.audio.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.AppCompatRadioButton;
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
import com.pritelix.mevideos.app.module.audio.player.QuitTimer;
import com.pritelix.mevideos.app.module.audio.player.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class TimerCloseDialog extends AppCompatDialog {
    private RecyclerView recyclerView;
    private int checkIndex = 1;
    private MultiTypeAdapter adapter;
    private Activity contexts;
    private List<AppCompatRadioButton> datas;

    public TimerCloseDialog(@NonNull Context context) {
        super(context);
        datas = new ArrayList<>();
        init(context);
    }

    public TimerCloseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        // This cast throws ClassCastException for any context that is not an Activity.
        contexts = (Activity) context;
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_timer_close, null, false));
        recyclerView = findViewById(R.id.recyclerView);
        AppCompatTextView txtTitles = findViewById(R.id.txtTitles);
        txtTitles.setText("定时");
        AppCompatTextView app_titles = findViewById(R.id.txtClose);
        app_titles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new MultiTypeAdapter();
        //此处可以动态根据系统属性修改布局参数
        BottomShowItem bottomShowItem = new BottomShowItem(AudioConstantsManager.getInstance().getTimeCloseIndex());
        WindowManager mWindowManager = getWindow().getWindowManager();
        getWindow().setGravity(Gravity.BOTTOM);
        Display mDisplay = mWindowManager.getDefaultDisplay();
        WindowManager.LayoutParams lps = getWindow().getAttributes();
        // The dialog is full width and 57% of display height; a 1920 px display gives
        // (int)(1094.4) = 1094 px.
        lps.height = (int) (mDisplay.getHeight() * 0.57);
        lps.width = mDisplay.getWidth();
        getWindow().setAttributes(lps);
        adapter.register(String.class, bottomShowItem);
        // Each choice the binder reports goes straight to checkValues.
        bottomShowItem.setInitListener(new BottomShowItem.BottomChooseListener() {
            @Override
            public void initFinished(int checkId) {
                checkValues(checkId);
            }
        });
        recyclerView.setAdapter(adapter);
        initDatas();
    }


    /**
     * The index is saved before the value is checked, so choosing a -1 or -2 entry still becomes
     * the preselected row next time. timer_int needs an entry at every index the list can report,
     * or the array read throws.
     */
    private void checkValues(int index) {
        int[] ints = recyclerView.getResources().getIntArray(R.array.timer_int);
        AudioConstantsManager.getInstance().setTimeCloseIndex(index);
        if (ints[index] != -1 && ints[index] != -2) {
            startTimer(ints[index]);
        }
    }

    private void startTimer(int time) {
        // Converts minutes to milliseconds; 30 becomes 1800000. A value of 0 passes 0 and shows
        // the cancelled toast. The int product overflows above 35791 minutes.
        QuitTimer.get().start(time * 60 * 1000);
        if (time > 0)
            ToastUtils.show(recyclerView.getResources().getString(R.string.timer_set, String.valueOf(time)));
        else
            ToastUtils.show("定时停止播放已取消");
    }

    private void initDatas() {
        // These labels come from a different array than the minutes in checkValues, so the two
        // arrays are read at the same positions.
        List<String> list = Arrays.asList(recyclerView.getResources().getStringArray(R.array.timer_string));
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }
}
