/*
 * Text button with a countdown, run by a main-looper Handler. A click calls the listener's load
 * unless a countdown is running. The listener calls time, which saves the label, disables the view
 * and posts tick once per second until the label is restored.
 */
package com.tellefen.speedrupee.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Verification-code button. A click asks the listener to load a code; the listener calls time()
 * once the code is sent, which disables the button for 60 seconds and shows the seconds left.
 */
public class TimeButton extends AppCompatTextView {

    private static final int COUNT_SECONDS = 60;

    /**
     * Bound to the main looper so tick can touch the view from the thread it runs on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnLoadDataListener onLoadDataListener;
    /**
     * Captured when time is called and put back when the countdown finishes.
     */
    private CharSequence originalText;
    private int remaining;
    /**
     * Blocks both new clicks and a second time call during a countdown.
     */
    private boolean counting;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            // Starting from 60, time shows "60s" and ticks show "59s" down to "1s". The next tick
            // reaches 0 and restores the label, about 60 seconds after the start.
            if (remaining <= 0) {
                counting = false;
                setText(originalText);
                setEnabled(true);
            } else {
                setText(remaining + "s");
                handler.postDelayed(this, 1000);
            }
        }
    };

    public TimeButton(Context context) {
        this(context, null);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            // setEnabled(false) also stops clicks, and this flag check covers the case where
            // something re-enables the view mid-countdown.
            if (!counting && onLoadDataListener != null) {
                onLoadDataListener.load(this);
            }
        });
    }

    public void setOnLoadDataListener(OnLoadDataListener onLoadDataListener) {
        this.onLoadDataListener = onLoadDataListener;
    }

    /**
     * Starts the 60-second countdown. A call while one is running is ignored.
     */
    public void time() {
        if (counting) {
            return;
        }
        counting = true;
        originalText = getText();
        remaining = COUNT_SECONDS;
        setEnabled(false);
        setText(remaining + "s");
        handler.postDelayed(tick, 1000);
    }

    public interface OnLoadDataListener {
        void load(TimeButton btn);
    }
}
