package vcm.github.webkit.proview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for the ProWebView library's view: the app uses it as a plain WebView.
 */
public class ProWebView extends WebView {

    public ProWebView(Context context) {
        super(context);
    }

    public ProWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
