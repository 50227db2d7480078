// Stands in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.header.ClassicsHeader (not
// served). The served 2.0.6 ClassicsHeader does the work, including the static REFRESH_HEADER_* texts.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {

    /**
     * Only the Context constructor is given, while the 1.x header also has constructors taking an
     * AttributeSet, used when inflating from XML.
     */
    public ClassicsHeader(Context context) {
        super(context);
    }
}
