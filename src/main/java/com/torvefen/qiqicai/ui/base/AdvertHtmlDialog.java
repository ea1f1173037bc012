/*
 * Shows a web page in a dialog-styled activity that closes itself four seconds after creation. The
 * URL comes from the localUri intent extra and falls back to about:blank. Links tapped inside the
 * page load in the same WebView through loadURL. A class name extra is resolved into mClass, and a
 * JavaScript bridge is registered under the name goAndroid.
 */
package com.torvefen.qiqicai.ui.base;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.util.StringUtil;
import com.torvefen.qiqicai.util.SystemUtil;

public class AdvertHtmlDialog extends BasicActivity {

	public static final String EXTRA_URI = "localUri";
	public static final String EXTRA_JUMP_CLASS_NAME = "className";
	public static final String EXTRA_TITLE_NAME = "titleName";

	protected WebView mWebView;
	/**
	 * Current address. It is replaced by each link the page follows and loaded by loadURL.
	 */
	protected String mURI = "about:blank";
	/**
	 * Stays null when the className extra is empty or names no loadable class.
	 */
	protected Class mClass = null;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.show_html_dialog);
		super.onCreate(savedInstanceState);
		SystemUtil.setDialogActiviWidthPercent(this);
		// setFinishOnTouchOutside exists only from Honeycomb on, hence the version check. With it
		// set to false, touches outside the dialog don't close it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			this.setFinishOnTouchOutside(false);

		// close the advert automatically after four seconds
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				AdvertHtmlDialog.this.finish();
			}
		}, 4000);
	}

	/**
	 * Created with the activity instance, before onCreate posts the auto-close task to it, and
	 * bound to the looper of the thread that constructs the activity.
	 */
	private Handler mHandler = new Handler();

	@Override
	protected void onDestroy() {
		// Destroying the WebView releases its resources. Clearing the reference keeps later code
		// from using the destroyed view.
		if (mWebView != null) {
			mWebView.destroy();
			mWebView = null;
		}
		closeProgressDialog();
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with page history finishes the dialog instead of going back a page. Without
		// history, the default back handling runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	@Override
	protected void initView() {
		mWebView = (WebView) this.findViewById(R.id.show_html_dialog_webview);
		mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		mWebView.setBackgroundColor(0);
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.getSettings().setJavaScriptEnabled(true);

		mWebView.addJavascriptInterface(new AndroidForJavascriptInterface(),
				"goAndroid");

		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, final String url) {
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The URL is stored first so loadURL loads it. Returning true keeps the navigation
				// inside this WebView.
				mURI = url;
				loadURL();
				return true;
			}
		});

		WindowManager m = getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		m.getDefaultDisplay().getMetrics(dm);

		ViewGroup.LayoutParams layoutParams = mWebView.getLayoutParams();
		// Sizes the WebView to the full display width and height. The 1.0 factor leaves them
		// unchanged, e.g. 1080 × 1920 stays 1080 × 1920.
		layoutParams.width = (int) (dm.widthPixels * 1.0);
		layoutParams.height = (int) (dm.heightPixels * 1.0);
		mWebView.setLayoutParams(layoutParams);
	}

	@Override
	protected void initData() {
		String tmpUri = getIntent().getStringExtra(EXTRA_URI);
		String className = getIntent().getStringExtra(EXTRA_JUMP_CLASS_NAME);

		if (!TextUtils.isEmpty(className)) {
			try {
				mClass = Class.forName(className);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				mClass = null;
			}
		}

		// A null or empty extra keeps the about:blank default.
		if (!StringUtil.isNullOrEmpty(tmpUri))
			mURI = tmpUri;
		loadURL();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	protected void loadURL() {
		mWebView.loadUrl(mURI);
	}

	protected class AndroidForJavascriptInterface {

		@JavascriptInterface
		public void startMyPacktActivity() {
			mHandler.post(new Runnable() {

				@Override
				public void run() {

				}
			});
		}
	}
}
