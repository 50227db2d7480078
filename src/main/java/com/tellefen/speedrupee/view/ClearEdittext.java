/*
 * An EditText subclass that adds no behaviour of its own.
 */
package com.tellefen.speedrupee.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Phone field of the sign-up form.
 */
public class ClearEdittext extends AppCompatEditText {

    /**
     * Only the XML inflation constructor exists, so it can't be built in code.
     */
    public ClearEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
