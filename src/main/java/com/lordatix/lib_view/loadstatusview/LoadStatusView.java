package com.lordatix.lib_view.loadstatusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dataoke.shoppingguide.app363258.R;

/**
 * Covers the page while it loads (a progress bar) or after it failed (a retry button);
 * gets out of the way once the content shows.
 */
public class LoadStatusView extends FrameLayout {

    private final View progress;
    private final View retry;

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_load_status, this);
        progress = findViewById(R.id.load_progress);
        retry = findViewById(R.id.load_retry);
        setClickable(true);
    }

    public void showLoading() {
        show(progress);
    }

    public void showContent() {
        setVisibility(GONE);
    }

    public void showError() {
        show(retry);
    }

    public void setRetryClickListener(OnClickListener listener) {
        retry.setOnClickListener(listener);
    }

    private void show(View view) {
        setVisibility(VISIBLE);
        progress.setVisibility(view == progress ? VISIBLE : GONE);
        retry.setVisibility(view == retry ? VISIBLE : GONE);
    }
}
