package com.lordatix.lib_view.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app363258.R;

/**
 * Top bar of a page: a back button at the left and a centred title.
 */
public class QMUITopBar extends RelativeLayout {

    private TextView title;

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds the back button and gives it. */
    public View addBackButton() {
        TextView back = text(ALIGN_PARENT_LEFT);
        back.setText(R.string.top_bar_back);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        back.setPadding(padding, 0, padding, 0);
        return back;
    }

    /** Sets the title. */
    public void setTitle(String text) {
        if (title == null) {
            title = text(CENTER_IN_PARENT);
        }
        title.setText(text);
    }

    private TextView text(int rule) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(rule);
        addView(view, params);
        return view;
    }
}
