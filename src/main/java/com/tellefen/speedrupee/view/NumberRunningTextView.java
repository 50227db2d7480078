/*
 * TextView that counts from 0 to a whole-number target with a ValueAnimator over one second. Each
 * new setContent cancels the run in progress first.
 */
package com.tellefen.speedrupee.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows a whole number by counting up to it from 0.
 */
public class NumberRunningTextView extends AppCompatTextView {

    private static final long DURATION = 1000;

    /**
     * Holds the current run so the next setContent can cancel it.
     */
    private ValueAnimator animator;

    public NumberRunningTextView(Context context) {
        this(context, null);
    }

    public NumberRunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Counts from 0 up to the number in content; the final text is content itself. Text that is
     * not a whole number is shown at once.
     */
    public void setContent(String content) {
        if (animator != null) {
            // Listeners go first, so the cancelled run does not write its own final text.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            // Without this the old run would keep writing numbers over the new text.
            animator.cancel();
        }
        int target;
        try {
            // For content " 42 " the trim lets it parse as 42, but the final text keeps the
            // spaces.
            target = Integer.parseInt(content.trim());
        } catch (NumberFormatException | NullPointerException e) {
            // A null or non-numeric value is shown at once, so null clears the text.
            setText(content);
            return;
        }
        // A negative target counts down from 0, and a target of 0 produces no visible count.
        animator = ValueAnimator.ofInt(0, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> setText(String.valueOf(animation.getAnimatedValue())));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The exact string is written at the end, so the last text matches content even if
                // the last frame missed the target.
                setText(content);
            }
        });
        animator.start();
    }
}
