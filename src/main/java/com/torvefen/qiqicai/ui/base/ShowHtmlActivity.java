/*
 * Shows either a web address or a raw HTML string in a WebView, lets the page's JavaScript call
 * back into the activity, and offers a share popup for WeChat, Moments, QQ, Qzone and SMS.
 * initData reads the intent extras that choose the title, the content, how it is loaded and
 * whether the share button appears, then calls loadURL. Every link the page follows is routed back
 * through loadURL in the same WebView. Bridge calls are posted to the main thread through mHandler
 * before they touch the UI. The share targets build their link and text from planID, nickName and
 * planTheme, and send through the WeChat API or the Tencent instance created in onCreate.
 */
package com.torvefen.qiqicai.ui.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.model.vo.Passport;
import com.torvefen.qiqicai.ui.hall.MainTipsActivity;
import com.torvefen.qiqicai.ui.my.LoginActivity;
import com.torvefen.qiqicai.ui.view.ExtensionSharePopupWindow;
import com.torvefen.qiqicai.util.LogUtil;
import com.torvefen.qiqicai.util.StringUtil;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;

public class ShowHtmlActivity extends BasicActivity implements
		View.OnClickListener {
	private static final String TAG = "ShowHtmlActivity";

	public static final String EXTRA_URI_DATA = "data";
	public static final String EXTRA_URI = "localUri";
	public static final String EXTRA_TITLE_NAME = "titleName";
	public static final String EXTRA_JUMP_CLASS_NAME = "className";

	/**
	 * Used when the intent gives no address. It is overwritten by each intercepted link, so
	 * loadURL always loads the latest one.
	 */
	protected String mURI = "about:blank";
	protected String mTitleName = "";
	protected WebView mWebView;
	/**
	 * When non-null, the title back button opens this activity instead of finishing.
	 */
	protected Class mClass = null;
	private Handler mHandler = new Handler();
	/**
	 * A value of 1 means mURI is an address passed to loadUrl. Any other value means mURI holds
	 * HTML text passed to loadData.
	 */
	private int type = 1;
	ExtensionSharePopupWindow mExtensionSharePopupWindow;

	private IWXAPI api;
	private String planID;
	private String nickName;
	private String planTheme;
	/**
	 * Static, so every instance of this activity shares one Tencent object, created by the first
	 * onCreate that finds it null.
	 */
	public static Tencent mTencent;
	/**
	 * Set when the page's isLogin check sends the user to LoginActivity. onRestart then re-reads
	 * the intent and reloads, so the page sees the new login.
	 */
	private boolean isLogin = false;
	private String mAppid = "YOUR_QQ_APP_ID";
	protected TextView shareTv;
	private int shareType = QQShare.SHARE_TO_QQ_TYPE_DEFAULT;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.show_html);
		super.onCreate(savedInstanceState);
		if (mTencent == null) {
			mTencent = Tencent.createInstance(mAppid, this);
		}
		if (api == null) {
			api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		}
	}

	@Override
	protected void onDestroy() {
		if (mWebView != null) {
			mWebView.destroy();
			mWebView = null;
		}
		closeProgressDialog();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;

		// Back walks the WebView history first. Only when there is no earlier page does the key
		// reach the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	@Override
	protected void initView() {
		mTitleTxt = (TextView) findViewById(R.id.title_name);
		mTitleBackBtn = (ImageButton) findViewById(R.id.title_back);
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);
		shareTv = (TextView) findViewById(R.id.title_ok);

		mWebView = (WebView) findViewById(R.id.show_html_webview);

		mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		mWebView.getSettings().setJavaScriptEnabled(true);

		// Page scripts call the bridge methods by this name, for example
		// goAndroid.clickToDial("123").
		mWebView.addJavascriptInterface(new AndroidForJavascriptInterface(),
				"goAndroid");

		mWebView.setDownloadListener(new MyWebViewDownLoadListener());
		mWebView.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				closeProgressDialog();
			}

			// Returning true stops the WebView from loading the link itself. loadURL loads it
			// instead and shows the progress dialog, which onPageFinished closes.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				LogUtil.d(TAG, "#shouldOverrideUrlLoading()...");
				mURI = url;
				loadURL();
				return true;
			}
		});
	}

	@Override
	protected void initData() {
		String tmpTitleName = getIntent().getStringExtra(EXTRA_TITLE_NAME);
		String tmpUri = getIntent().getStringExtra(EXTRA_URI);
		String className = getIntent().getStringExtra(EXTRA_JUMP_CLASS_NAME);
		// Falls back to 1, loading by address, when the caller sets no value.
		type = getIntent().getIntExtra(EXTRA_URI_DATA, 1);
		planID = getIntent().getStringExtra("planID");
		nickName = getIntent().getStringExtra("nickName");
		planTheme = getIntent().getStringExtra("planTheme");

		// The share button is made visible and clickable only when the caller passes
		// QiYeMoreActivity as the class name.
		if (!TextUtils.isEmpty(className)
				&& "QiYeMoreActivity".equals(className)) {
			shareTv.setVisibility(View.VISIBLE);
			shareTv.setOnClickListener(this);
		}

		if (!StringUtil.isNullOrEmpty(tmpTitleName)) {
			mTitleName = tmpTitleName;
		} else {
			mTitleName = getResources().getString(R.string.app_name);
		}
		mTitleTxt.setText(mTitleName);

		// A missing or empty address keeps the current mURI, which is about:blank on the first
		// load.
		if (!StringUtil.isNullOrEmpty(tmpUri)) {
			mURI = tmpUri;
		}
		loadURL();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	protected void loadURL() {
		LogUtil.d(TAG, "mURI: " + mURI);
		showProgressDialog(R.string.is_loading);
		if (type == 1) {
			mWebView.loadUrl(mURI);
		} else {
			// Here the string itself is the page. For example, type 0 with mURI "<p>hi</p>"
			// renders that paragraph.
			mWebView.loadData(mURI, "text/html", "UTF-8");
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			if (mClass != null) {
				Intent it = new Intent(this, mClass);
				startActivity(it);
			} else {
				this.finish();
			}
			break;
		case R.id.title_ok:
			// A new popup is built on each tap. itemsOnClick dismisses it before acting on the
			// chosen item.
			mExtensionSharePopupWindow = new ExtensionSharePopupWindow(
					ShowHtmlActivity.this, itemsOnClick);
			mExtensionSharePopupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
			mExtensionSharePopupWindow.showAtLocation(
					(View) ShowHtmlActivity.this.findViewById(R.id.show_html_webview),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRestart() {
		// Runs initData again only after the login flow started from the page's isLogin call.
		if (isLogin) {
			initData();
		}
		super.onRestart();
	}

	/**
	 * Methods here are called from the page's JavaScript. Each one posts its work to mHandler, so
	 * the UI and activity calls run on the main thread.
	 */
	protected class AndroidForJavascriptInterface {

		@JavascriptInterface
		public void closeActivity() {
			mHandler.post(new Runnable() {
				public void run() {
					// Sends a broadcast carrying action 1 before the page closes.
					Intent intent = new Intent(
							"com.torvefen.msclient.action.NOTIFY_MY_CENTER");
					intent.putExtra("action", 1);
					sendBroadcast(intent);
					ShowHtmlActivity.this.finish();
				}
			});
		}

		@JavascriptInterface
		public void showRed() {
			mHandler.post(new Runnable() {
				public void run() {
					startActivity(new Intent(ShowHtmlActivity.this,
							MainTipsActivity.class));
					ShowHtmlActivity.this.finish();
				}
			});
		}

		@JavascriptInterface
		public void clickToDial(final String mobileNo) {
			mHandler.post(new Runnable() {
				public void run() {
					LogUtil.d(TAG, "mobileNo: " + mobileNo);
					if (!StringUtil.isNullOrEmpty(mobileNo)) {
						Uri uri = Uri.parse("tel:" + mobileNo);
						Intent intent = new Intent(Intent.ACTION_DIAL, uri);
						startActivity(intent);
					}
				}
			});
		}

		@JavascriptInterface
		public void clickToShowHtml(final String url, final String title,
				final String type) {
			mHandler.post(new Runnable() {
				public void run() {
					if (!StringUtil.isNullOrEmpty(url)) {
						String resultUrl = url;
						// A type of "1" treats url as a path on the share host and prefixes it.
						// Any other type uses url unchanged. The new activity gets no data-type
						// extra, so it loads by address.
						if ("1".equals(type)) {
							resultUrl = "http://www.share-host.example/" + url;
						}
						Intent intent = new Intent(ShowHtmlActivity.this,
								ShowHtmlActivity.class);
						intent.putExtra(ShowHtmlActivity.EXTRA_TITLE_NAME,
								title);
						intent.putExtra(ShowHtmlActivity.EXTRA_URI, resultUrl);
						startActivity(intent);
					}
				}
			});
		}

		@JavascriptInterface
		public void isLogin() {
			mHandler.post(new Runnable() {
				public void run() {
					Passport passport = QiQiApp.getPassport();
					// Nothing happens when a passport exists. Only a logged-out user gets the
					// toast and the login screen.
					if (passport == null) {
						ShowHtmlActivity.this.showToast(R.string.not_login);
						isLogin = true;
						final Intent intent = new Intent(
								ShowHtmlActivity.this, LoginActivity.class);
						startActivity(intent);
					}
				}
			});
		}
	}

	private class MyWebViewDownLoadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {

			// Downloads are not handled in the WebView. The URL is handed to whichever app answers
			// ACTION_VIEW.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);

		}
	}

	IUiListener qqShareListener = new IUiListener() {
		@Override
		public void onCancel() {
			// The cancel toast is skipped only when shareType is the QQ image type.
			if (shareType != QQShare.SHARE_TO_QQ_TYPE_IMAGE) {
				showToast("取消分享");
			}
		}

		@Override
		public void onComplete(Object response) {
			showToast("分享成功!");
		}

		@Override
		public void onError(UiError e) {
			showToast("onError: " + e.errorMessage);
		}
	};

	// 微信，朋友圈，qq，qq空间，短信 点击事件
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		@SuppressLint("NewApi")
		public void onClick(View v) {
			// Dismissing before the switch means the cancel button needs no code of its own.
			mExtensionSharePopupWindow.dismiss();
			switch (v.getId()) {
			case R.id.tg_fx_wx_layout:
				WXWebpageObject wxShareFriend = new WXWebpageObject();
				wxShareFriend.webpageUrl = "http://www.share-host.example/appCore/sharePage.htm?planId="
						+ planID + "&type=APP_ANDROID_DOWNLOADURL";
				WXMediaMessage msgs = new WXMediaMessage(wxShareFriend);
				msgs.title = "我领到了" + nickName + "的红包,你也来领";
				msgs.description = planTheme;
				Bitmap thumbs = BitmapFactory.decodeResource(getResources(),
						R.drawable.dream);
				// Passing true recycles the decoded bitmap once it has been compressed into bytes.
				msgs.thumbData = bmpToByteArray(thumbs, true);

				SendMessageToWX.Req reqs = new SendMessageToWX.Req();
				reqs.transaction = buildTransaction("webpage");
				reqs.message = msgs;
				// Retry without the thumbnail if sending fails
				try {
					// No scene is set here, unlike the timeline case below, so the request uses
					// the SDK's default scene.
					api.sendReq(reqs);
				} catch (Exception e) {
					msgs.thumbData = null;
					// The retry gets a fresh transaction string from buildTransaction.
					reqs.transaction = buildTransaction("webpage");
					reqs.message = msgs;
					api.sendReq(reqs);
				}
				break;
			case R.id.tg_fx_pyq_layout:
				WXWebpageObject wxShare = new WXWebpageObject();
				wxShare.webpageUrl = "http://www.share-host.example/appCore/sharePage.htm?planId="
						+ planID + "&type=APP_ANDROID_DOWNLOADURL";
				WXMediaMessage msg = new WXMediaMessage(wxShare);
				msg.title = "我领到了" + nickName + "的红包,你也来领";
				msg.description = planTheme;
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("webpage");
				req.message = msg;
				// Sends to the WeChat timeline. No thumbnail is attached in this branch.
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
				api.sendReq(req);
				break;
			case R.id.tg_fx_qq_layout:
				Bundle params = new Bundle();
				String imgUrl = "http://www.share-host.example/page/app/images/ic_launcher.png";
				params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
				params.putString("title", "我领到了" + nickName
						+ "的红包,你也来领");
				params.putString("summary", planTheme);
				params.putString("targetUrl",
						"http://www.share-host.example/appCore/sharePage.htm?planId="
								+ planID + "&type=APP_ANDROID_DOWNLOADURL");
				params.putString("imageUrl", imgUrl);
				params.putString("appName", "开心彩虹");

				doShareToQQ(params);
				break;
			case R.id.tg_fx_lj_layout:
				shareBySms();
				break;
			case R.id.tg_fx_kongjian_layout:
				final Bundle qzoneParams = new Bundle();
				qzoneParams.putInt("req_type", QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
				qzoneParams.putString("title", "我领到了"
						+ nickName + "的红包,你也来领");
				qzoneParams.putString("summary",
						planTheme);
				qzoneParams
						.putString(
								"targetUrl",
								"http://www.share-host.example/appCore/sharePage.htm?planId="
										+ planID
										+ "&type=APP_ANDROID_DOWNLOADURL");
				// The Qzone share runs on Tencent's main-thread handler. Only completion shows a
				// toast; cancel and error stay silent.
				ThreadManager.getMainHandler().post(new Runnable() {
					public void run() {
						mTencent.shareToQzone(ShowHtmlActivity.this,
								qzoneParams, new IUiListener() {
									@Override
									public void onCancel() {
									}

									@Override
									public void onComplete(Object response) {
										showToast("分享成功!");
									}

									@Override
									public void onError(UiError e) {
									}
								});
					}
				});

				break;
			case R.id.tg_fx_qx_btn:// 取消：分享窗口已在上面关闭
				break;
			default:
				break;
			}
		}
	};

	private void doShareToQQ(final Bundle params) {
		ThreadManager.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				// Skips the share silently if no Tencent instance exists.
				if (null != mTencent) {
					mTencent.shareToQQ(ShowHtmlActivity.this, params,
							qqShareListener);
				}
			}
		});
	}

	private void shareBySms() {
		String smsBody = "http://www.share-host.example/appCore/sharePage.htm?planId="
				+ planID + "&type=APP_ANDROID_DOWNLOADURL";
		Uri uri = Uri.parse("smsto:");
		Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
		sendIntent.putExtra("sms_body", smsBody);
		sendIntent.setType("vnd.android-dir/mms-sms");
		// Opens an SMS composer with the share link prefilled. Any result returns with request
		// code 1002.
		startActivityForResult(sendIntent, 1002);
	}

	// 微信转发部分
	private String buildTransaction(final String type) {
		// Produces the type followed by the current milliseconds, for example "webpage" plus the
		// clock digits, so back-to-back requests get different strings. A null type yields the
		// digits alone.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * Compresses to PNG, which is lossless, so the quality value 100 has no effect. When
	 * needRecycle is true the bitmap is unusable afterwards, but the returned bytes are already
	 * complete.
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp,
			final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {

			e.printStackTrace();
		}
		return result;
	}
}
