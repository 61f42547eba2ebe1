/*
 * Shows the bundled qrcode.html asset in a transparent web view that cannot take focus or clicks.
 * It passes the page the QR string stored in PreferenceHelper's app info as a url query parameter,
 * with JavaScript enabled. FadeInWebViewClient fades the page in once it loads. Only the attribute
 * constructor exists, so the view must be created with an AttributeSet, as layout inflation does.
 */
package zz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.quinzao.vu.parent.helper.PreferenceHelper;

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

		final Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeIn.setDuration(1000);
		setWebViewClient(new FadeInWebViewClient(this, fadeIn));
		PreferenceHelper pref = new PreferenceHelper(getContext());
		
		// Uri.encode escapes the stored value so it stays one query value. For example, "a&b"
		// becomes "a%26b" and cannot start a second parameter.
		loadUrl("file:///android_asset/qrcode.html?url=".concat(Uri.encode(pref.getSharedPreferenceAppInfo().getqrcode())));
	}

}
