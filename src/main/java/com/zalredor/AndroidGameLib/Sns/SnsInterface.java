/*
 * Passes text or a web address to other apps by starting intents from the activity supplied at
 * construction.
 */
package com.zalredor.AndroidGameLib.Sns;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class SnsInterface {
	private Activity	m_Activity;

	public SnsInterface(Activity activity) {
		m_Activity = activity;
	}

	// Twitter
	public void OpenTwitterApplicationList(String strMsg) {
		// ACTION_SEND with a plain-text type lets the system offer the apps that accept shared
		// text, not one fixed app.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, strMsg);
		intent.setType("text/plain");

		m_Activity.startActivity(intent);
	}

// Browser
	/**
	 * ブラウザを立ち上げる
	 * @param strWebAddr 表示ページアドレス
	 */
	public void LaunchBrowser(String strWebAddr) {
		// Opening the page relies on the string parsing to a URI that some app can view.
		Uri uri = Uri.parse(strWebAddr);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		m_Activity.startActivity(intent);
	}
}
