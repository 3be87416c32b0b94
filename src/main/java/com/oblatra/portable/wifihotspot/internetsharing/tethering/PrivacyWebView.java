/*
 * Shows the privacy page named by a string resource in a WebView with JavaScript on, and hides a
 * progress bar once a page finishes loading.
 */
package com.oblatra.portable.wifihotspot.internetsharing.tethering;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class PrivacyWebView extends AppCompatActivity {

	private ProgressBar webProg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy_web_view);

		WebView htmlWebView = findViewById(R.id.webView);
		webProg = findViewById(R.id.webProg);
		htmlWebView.setWebViewClient(new CustomWebViewClient());
		htmlWebView.getSettings().setJavaScriptEnabled(true);
		htmlWebView.loadUrl(getString(R.string.privacy_url));

	}

	/**
	 * Keeps links inside this WebView: shouldOverrideUrlLoading loads the URL itself and returns
	 * true, so no other app is launched. onPageFinished hides the spinner with INVISIBLE, which
	 * keeps its layout space.
	 */
	private class CustomWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view,
		                                        String url) {
			view.loadUrl(url);
			return true;
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			webProg.setVisibility(View.INVISIBLE);
		}
	}
}
