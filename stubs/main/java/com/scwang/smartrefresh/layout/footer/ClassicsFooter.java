// Stands in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.footer.ClassicsFooter (not
// served). The served 2.0.6 ClassicsFooter does the work, including the static REFRESH_FOOTER_* texts.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter {

    /**
     * Only the Context constructor is given, while the 1.x footer also has constructors taking an
     * AttributeSet, used when inflating from XML.
     */
    public ClassicsFooter(Context context) {
        super(context);
    }
}
