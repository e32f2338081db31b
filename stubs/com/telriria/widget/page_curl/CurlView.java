// Stand-in for a page-curl renderer (an OpenGL view that no registry serves): a plain View, so that the one layout
// that names it (ReadingFragment's) inflates. Nothing in the app opens that screen.
package com.telriria.widget.page_curl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CurlView extends View {

    public CurlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
