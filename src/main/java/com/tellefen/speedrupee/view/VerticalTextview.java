/*
 * TextSwitcher ticker driven by a main-looper Handler. setFactory builds the two child TextViews
 * from makeView. setTextList loads the lines, startAutoScroll shows the current line and reposts
 * scroll every stillTime, and stopAutoScroll stops it. Only setText swaps lines with the slide
 * animations set in setAnimTime.
 */
package com.tellefen.speedrupee.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * One-line ticker: shows each line of the list for the still time, then scrolls the next one in
 * from below.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<String> textList = new ArrayList<>();
    /**
     * Defaults apply until setText(float, int, int) is called. Size is in sp, padding in px and
     * colour is opaque black.
     */
    private float textSize = 14;
    private int padding = 0;
    private int textColor = 0xFF000000;
    /**
     * Time in milliseconds that each line stays before the next one scrolls in.
     */
    private long stillTime = 3000;
    private int currentIndex = 0;

    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            // An empty list stops the cycle here without reposting.
            if (textList.isEmpty()) {
                return;
            }
            // With three lines the index goes 0, 1, 2, then back to 0.
            currentIndex = (currentIndex + 1) % textList.size();
            // TextSwitcher.setText swaps to the other child and runs the in and out animations.
            setText(textList.get(currentIndex));
            handler.postDelayed(this, stillTime);
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory calls makeView for both children right away, so they get the default style
        // until setText restyles them.
        setFactory(this);
    }

    /**
     * Text size in sp, padding in px, text colour as a colour int.
     */
    public void setText(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
        // Both existing children are restyled because makeView does not run again.
        for (int i = 0; i < getChildCount(); i++) {
            applyStyle((TextView) getChildAt(i));
        }
    }

    public void setTextList(ArrayList<String> list) {
        // The list is copied, so later changes to the caller's list don't reach the ticker.
        textList.clear();
        if (list != null) {
            textList.addAll(list);
        }
        currentIndex = 0;
        if (!textList.isEmpty()) {
            // setCurrentText changes the line without animating. A scroll already running keeps
            // going from index 0.
            setCurrentText(textList.get(0));
        }
    }

    public void setTextStillTime(long time) {
        this.stillTime = time;
    }

    public void setAnimTime(long animDuration) {
        // The new line slides from one view height below up into place.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        // The old line slides up by one view height, out of sight.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Shows the current line and moves on every still time until stopAutoScroll.
     */
    public void startAutoScroll() {
        // Removing first means calling this twice doesn't double the scroll rate.
        handler.removeCallbacks(scroll);
        if (textList.isEmpty()) {
            return;
        }
        setCurrentText(textList.get(currentIndex));
        handler.postDelayed(scroll, stillTime);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(scroll);
    }

    @Override
    public View makeView() {
        // One line, ellipsized at the end, so long lines don't break the slide height.
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        t.setMaxLines(1);
        t.setEllipsize(TextUtils.TruncateAt.END);
        applyStyle(t);
        return t;
    }

    private void applyStyle(TextView t) {
        // Using an explicit sp unit keeps the size scaled with the user's font setting.
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        t.setPadding(padding, padding, padding, padding);
        t.setTextColor(textColor);
    }
}
