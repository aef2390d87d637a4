/*
 * Keeps the upload progress in a field and pushes it to the views whenever they exist. setProgress
 * clamps and stores the value, then showProgress writes it out. onCreateView repeats that write
 * once the views are inflated, and onDestroyView drops the views so later calls only store the
 * value. The stop button goes to the caller's listener if one is set, and otherwise closes the
 * dialog.
 */
package com.pritelix.mevideos.app.module.Video.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;

/**
 * Upload progress of the publish screen: a bar with the percentage and a stop button. The progress
 * may be set before the dialog is shown; it is applied when the view appears.
 */
public class PublishProressDialog extends DialogFragment {

    private ProgressBar progressBar;
    private TextView txtPercent;
    private View.OnClickListener stopListener;
    private int progress;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title bar has to be removed before the dialog gets its content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_publish_progress, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.publish_progress);
        txtPercent = (TextView) view.findViewById(R.id.publish_percent);
        view.findViewById(R.id.publish_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stopListener != null) {
                    stopListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        showProgress();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the views makes showProgress skip them until the next onCreateView, instead of
        // touching views that are gone.
        progressBar = null;
        txtPercent = null;
    }

    /**
     * Called when the user taps stop (the dialog is not dismissed for the listener).
     */
    public void setOnClickStopListener(View.OnClickListener listener) {
        this.stopListener = listener;
    }

    /**
     * Percentage, 0 to 100.
     */
    public void setProgress(int progress) {
        // Clamps out-of-range values; for example, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        showProgress();
    }

    public int getProgress() {
        return progress;
    }

    private void showProgress() {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
        if (txtPercent != null) {
            // The text, for example "42%", mirrors the bar.
            txtPercent.setText(progress + "%");
        }
    }
}
