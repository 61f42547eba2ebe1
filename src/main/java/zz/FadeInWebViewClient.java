/*
 * Replays the given fade-in animation on the web view each time a page finishes loading; QrView
 * installs it as its client.
 */
package zz;

import android.view.animation.Animation;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class FadeInWebViewClient extends WebViewClient {
	final QrView owner;
	final Animation fadeIn;

	FadeInWebViewClient(QrView qrview, Animation animation) {
		super();
		this.owner = qrview;
		this.fadeIn = animation;
	}

	@Override
	public void onPageFinished(WebView webview, String url) {
		// Bắt đầu hiệu ứng fade-in
		webview.startAnimation(fadeIn);
	}
}
