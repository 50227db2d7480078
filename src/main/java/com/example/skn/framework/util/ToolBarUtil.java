/*
 * Fluent setup of a screen's toolbar: getInstance starts a fresh builder, the setters store
 * values, and build applies them to the activity's views.
 */
package com.example.skn.framework.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.example.skn.framework.R;

/**
 * Sets up the screen's layout_toolbar: its title, whether it shows, and the back arrow, which
 * closes the screen.
 */
public class ToolBarUtil {

    private final Activity activity;
    private String title;
    private boolean show = true;

    private ToolBarUtil(Activity activity) {
        this.activity = activity;
    }

    public static ToolBarUtil getInstance(Activity activity) {
        // A new builder on every call; nothing carries over between screens.
        return new ToolBarUtil(activity);
    }

    public ToolBarUtil setTitle(String title) {
        this.title = title;
        return this;
    }

    public ToolBarUtil isShow(boolean show) {
        this.show = show;
        return this;
    }

    public void build() {
        // Both views must exist in the activity's layout, so build has to run after
        // setContentView, for example from init.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        TextView tvTitle = activity.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        toolbar.setVisibility(show ? View.VISIBLE : View.GONE);
        // The back arrow and its listener are set even when the toolbar is hidden.
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> activity.finish());
    }
}
