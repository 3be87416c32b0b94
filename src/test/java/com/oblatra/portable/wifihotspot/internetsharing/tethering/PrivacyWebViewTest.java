/*
 * Checks that PrivacyWebView loads the privacy_url string with JavaScript enabled, that its
 * WebViewClient handles a link by loading it in the same WebView, and that the progress view is
 * visible during loading and turns invisible when the page finishes.
 */
package com.oblatra.portable.wifihotspot.internetsharing.tethering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyWebViewTest {
	@Test
	public void loadsPrivacyUrlKeepsLinksInsideAndHidesProgress() {
		Activity activity = Robolectric.setupActivity(PrivacyWebView.class);
		WebView web = activity.findViewById(R.id.webView);
		assertEquals(activity.getString(R.string.privacy_url), shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());

		WebViewClient client = shadowOf(web).getWebViewClient();
		// Returning true means the client handled the URL itself; the last loaded URL confirms it
		// stayed in this WebView.
		assertTrue(client.shouldOverrideUrlLoading(web, "https://example.com/terms"));
		assertEquals("https://example.com/terms", shadowOf(web).getLastLoadedUrl());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.webProg).getVisibility());
		client.onPageFinished(web, "https://example.com/terms");
		// INVISIBLE rather than GONE, so the bar keeps its space in the layout.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.webProg).getVisibility());
	}
}
