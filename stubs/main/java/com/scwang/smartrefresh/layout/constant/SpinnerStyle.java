// Stands in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.constant.SpinnerStyle (not
// served). Its constants (Translate, ...) are the served 2.0.6 SpinnerStyle's, inherited by name.
package com.scwang.smartrefresh.layout.constant;

/**
 * A class here, where the 1.x SpinnerStyle is an enum, so these constants can't be used in a
 * switch or listed with values().
 */
public class SpinnerStyle extends com.scwang.smart.refresh.layout.constant.SpinnerStyle {

    private SpinnerStyle(int ordinal, boolean front, boolean scale) {
        super(ordinal, front, scale);
    }
}
