/*
 * An EditText subclass with no added behaviour.
 */
package com.tellefen.speedrupee.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Password field of the login and sign-up forms; the masking comes from its inputType in XML.
 */
public class PasswordEditText extends AppCompatEditText {

    /**
     * Only the XML inflation constructor exists, so the class is used from layouts.
     */
    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
