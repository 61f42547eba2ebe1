/*
 * Builds a transparent web view that cannot take focus or clicks, enables JavaScript, sets a user
 * agent from Constants.ua(), and loads an address made from two Constants values. Every
 * constructor ends in init, so the view starts loading as soon as it is created, from code or from
 * a layout. Its content fades in whenever a page finishes loading.
 */
package zz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quinzao.vu.parent.apps.Constants;

public class AdsView extends WebView {
	/**
	 * Computed once, when the class loads, by appending ad() to lp().
	 */
	private static final String DEFAULT_URL = 
			Constants.lp().concat(Constants.ad());
	private static final int SCROLL_DELAY = 100;
	private Handler handler;
	private boolean isScrolling = false;

	public AdsView(Context context) {
		super(context);
		init();
	}

	public AdsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AdsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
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
		webSettings.setUserAgentString(Constants.ua());
		
		// Tạo AlphaAnimation
		final Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
		// One animation instance is shared by every page load, so each load restarts it from fully
		// transparent to opaque over 1000 ms.
		fadeIn.setDuration(1000);

		// Thiết lập WebViewClient
		setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Bắt đầu hiệu ứng fade-in
				view.startAnimation(fadeIn);
			}
		});
		// Loading comes last so the settings and client are already in place for the first page.
		loadUrl(DEFAULT_URL);
	}
}
