/*
 * An empty DialogFragment subclass that adds no behaviour of its own.
 */
package com.example.skn.framework.dialog;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {
}
