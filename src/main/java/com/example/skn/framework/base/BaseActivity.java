/*
 * Template for screens: onCreate registers the activity, fills in the subclass hooks around layout
 * inflation and view binding, and onDestroy undoes the registration.
 */
package com.example.skn.framework.base;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.example.skn.framework.dialog.DialogUtil;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout from getLayoutId, binds the @BindView fields and runs
 * initVar, init and initData in that order. Each live screen is kept in BaseApplication's
 * activityList until it is destroyed, and takes its loading dialog down with it.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected BaseActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets anonymous listeners in subclasses refer to the screen without a qualified this.
        mActivity = this;
        BaseApplication.getApp().activityList.add(this);
        // Runs before setContentView so window flags such as setFlagFullscreen take effect; the
        // bound views are still null here.
        initVar();
        setContentView(getLayoutId());
        // Binding must follow setContentView because @BindView fields are looked up in the
        // inflated layout; init and initData may use them.
        ButterKnife.bind(this);
        init();
        initData();
    }

    @Override
    protected void onDestroy() {
        DialogUtil.cancel(this);
        super.onDestroy();
        // Removal comes last, so the screen stays listed until its dialog is cancelled and
        // super.onDestroy has run.
        BaseApplication.getApp().activityList.remove(this);
    }

    /**
     * Hides the status bar; call it from initVar, before the layout is set.
     */
    protected void setFlagFullscreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected abstract int getLayoutId();

    /**
     * Reads extras and creates fields; runs before the layout is set.
     */
    protected abstract void initVar();

    /**
     * Sets up the bound views.
     */
    protected abstract void init();

    protected abstract void initData();
}
