package zz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quinzao.vu.parent.helper.PreferenceHelper;

/**
 * Only the two-argument constructor exists, so this view can be created from XML layouts but not
 * from code with a context alone.
 */
public class QrView extends WebView {
	private Handler handler;

	public QrView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init() {

		setBackgroundColor(Color.TRANSPARENT);
		setFocusable(false);
		setClickable(false);
		setLayerType(View.LAYER_TYPE_HARDWARE, null);
		WebSettings webSettings = getSettings();
		webSettings.setJavaScriptEnabled(true);

		setWebViewClient(new WebViewClient());
		Context context = getContext();
		PreferenceHelper pref = new PreferenceHelper(context);
		
		// The stored qrcode value is appended to the query string without encoding, so characters
		// such as & or # in it change how the page reads the url parameter.
		loadUrl("file:///android_asset/qrcode.html?url=".concat(pref.getSharedPreferenceAppInfo().getqrcode()));
	}

}
