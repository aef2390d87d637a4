/*
 * Builds a dialog for reading and replying to comments from the dialog_comments_reply layout.
 * Every constructor ends by calling initData, which inflates the layout, sets it as content and
 * then looks up the reply field, send button, list and close image, so those views exist as soon
 * as construction returns. Only the four-argument constructor stores the comment and video ids;
 * the other two leave them null. Tapping the close image dismisses the dialog.
 */
package com.pritelix.mevideos.app.module.Video.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.http.CommentsBean;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class CommentsDialog extends Dialog implements View.OnClickListener {

    public int postion;
    private View inflate;
    private RecyclerView recyclerView;
    private MultiTypeAdapter comentsAdapter;
    private Items items;
    private CommentsBean.CommentsBeans comments;
    private int mainCommentdid;


    private String string;
    private String string1;
    private AppCompatEditText editText;
    private TextView txtSend;

    private String commentdId;
    private String videoId;

    public CommentsDialog(Context context) {
        super(context);
        initData();
    }

    /**
     * Assigns the ids before initData runs, so they are already set while the views are wired.
     */
    public CommentsDialog(Context context, int themeResId, String commentdId,String videoId) {
        super(context, themeResId);
        this.commentdId = commentdId;
        this.videoId = videoId;
        initData();
    }

    protected CommentsDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initData();
    }

    private void initData() {
        inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_comments_reply, null);
        setContentView(inflate);

        // Dialog.findViewById searches the content view, so these lookups only find their views
        // because setContentView ran first.
        editText = findViewById(R.id.et_com);
        txtSend = findViewById(R.id.bt_send);
        txtSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        recyclerView = findViewById(R.id.ryCommentsList);


        comentsAdapter = new MultiTypeAdapter();
        items = new Items();
        //点击关闭对话框
        ImageView imgDelete = findViewById(R.id.imgDeltes);
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded by isShowing, so a tap only dismisses the dialog while it is on screen.
                if (isShowing()) {
                    dismiss();
                }
            }
        });

    }


    @Override
    public void onClick(View v) {


    }
}
