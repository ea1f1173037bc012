/*
 * Loads one plan's details from the server, using the planID extra, and lets the user either share
 * it or enter a command text before a second request is sent. initData calls request(), which
 * sends AC_TTU_hongbao through LotteryManager. onResult then fills the header, counter, record
 * list and up to four images, and chooses between the share button and the command input.
 * lottery() sends AC_Share_hongbao and on success opens FenXiangLingActivity. It is reached from
 * the command confirm button, a completed QQ share, or a broadcast with action 1, while action 2
 * reloads through request(). Both requests need a passport and otherwise redirect to login.
 */
package com.torvefen.qiqicai.ui.hall;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.adapter.GeRenHongBaoAdapter;
import com.torvefen.qiqicai.logic.LotteryManager;
import com.torvefen.qiqicai.model.message.LotteryValidateMessage;
import com.torvefen.qiqicai.ui.base.BasicActivity;
import com.torvefen.qiqicai.ui.my.LoginActivity;
import com.torvefen.qiqicai.ui.view.ExtensionSharePopupWindow;
import com.torvefen.qiqicai.ui.view.MyListView;
import com.torvefen.qiqicai.util.StringUtil;
import com.torvefen.qiqicai.util.SystemUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tencent.connect.share.QQShare;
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
import java.util.HashMap;

public class GeRenHongBaoActivity extends BasicActivity implements
		OnClickListener {
	private String mAppid = "YOUR_QQ_APP_ID";
	/**
	 * Static, so the first onCreate in the process creates the Tencent instance and later
	 * instances of this activity reuse it. doShareToQQ skips sharing while it is null.
	 */
	public static Tencent mTencent;
	private MyListView mLv;
	private Button cofirm;
	private ImageView head, img1, img2, img3, img4;
	/**
	 * Set from the intent in initData. request() and lottery() parse it with Long.valueOf, so it
	 * must be a numeric string or they throw. It is also appended to every share link.
	 */
	private String planID;
	private TextView mMoney, desc, count, kouLingConfirm;
	private ImageLoader mImageLoader = ImageLoader.getInstance();
	private DisplayImageOptions mImageOptions;
	private DisplayImageOptions mImageOptions2;
	private EditText kouLingEdt;
	private IWXAPI api;
	private LinearLayout kouLinglayout;
	
	/**
	 * Registered in onCreate and unregistered in onDestroy, so broadcasts reach this activity only
	 * between those two calls.
	 */
	private NofitySignReceiver mNotifySignReceiver;
	
	private class NofitySignReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra reads as -1 and, like any value other than 1 or 2, is ignored.
			int action = intent.getIntExtra("action", -1);
			if (action == 1) {
				lottery();
			}else if(action == 2){
				request();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The null check covers a destroy that happens before onCreate has registered the
		// receiver.
		if(mNotifySignReceiver != null) {
			unregisterReceiver(mNotifySignReceiver);
		}

		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results with these two request codes are handed to the Tencent SDK with
		// qqShareListener; this is how a QQ share's outcome reaches onComplete, onCancel or
		// onError. Every result still goes on to the superclass.
		if (requestCode == 10103
				|| requestCode == 10102) {
			Tencent.onActivityResultData(requestCode, resultCode, data,
					qqShareListener);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_geren_hongbao);
		super.onCreate(savedInstanceState);

		// Options for the head image: corners rounded with radius 85, the launcher icon while
		// loading, for an empty URI and on failure, and caching in memory and on disc. RGB_565
		// uses two bytes per pixel instead of four.
		mImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(85))// 设置成圆角图片
				.build();
		// Same placeholders and caching without rounding, used for the images from getSendImgs.
		mImageOptions2 = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		if (mTencent == null) {
			mTencent = Tencent.createInstance(mAppid, this);
		}

		// api is null on every new instance, so each onCreate creates its own WeChat API object,
		// unlike the static mTencent.
		if (api == null) {
			// 通过WXAPIFactory工厂，获取IWXAPI的实例
			api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		}

		mNotifySignReceiver = new NofitySignReceiver();
		// Passing QiQiApp.BROADCAST_PERMISSION means only senders holding that permission reach
		// this receiver. The null handler makes onReceive run on the main thread.
		registerReceiver(mNotifySignReceiver, new IntentFilter(
				"com.torvefen.msclient.action.share"), QiQiApp.BROADCAST_PERMISSION, null);
	}

	@Override
	protected void initView() {
		initTitle();
		mTitleTxt.setText("领红包");
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);
		findViewById(R.id.title_back).setOnClickListener(this);
		mLv = (MyListView) findViewById(R.id.pai_lv);
		cofirm = (Button) findViewById(R.id.geren_hongbao_btn);
		cofirm.setOnClickListener(GeRenHongBaoActivity.this);
		head = (ImageView) findViewById(R.id.geren_head);
		mMoney = (TextView) findViewById(R.id.gerenhongbao_tv);
		desc = (TextView) findViewById(R.id.geren_desc);
		count = (TextView) findViewById(R.id.login_third_party_tv);
		kouLingEdt = (EditText) findViewById(R.id.geren_kouling_edt);
		kouLinglayout = (LinearLayout) findViewById(R.id.geren_kouling_layout);
		kouLingConfirm = (TextView) findViewById(R.id.geren_kouling_confirm);
		kouLingConfirm.setOnClickListener(this);

		img1 = (ImageView) findViewById(R.id.geren_tup_1);
		img2 = (ImageView) findViewById(R.id.geren_tup_2);
		img3 = (ImageView) findViewById(R.id.geren_tup_3);
		img4 = (ImageView) findViewById(R.id.geren_tup_4);
	}

	@Override
	protected void initData() {
		planID = getIntent().getStringExtra("planID");
		// Loads the details once at start; a broadcast with action 2 repeats this call.
		request();
	}

	private void request() {
		// Without a passport nothing is sent and LoginActivity is started instead; the later
		// getPassport() calls rely on this check.
		if (QiQiApp.getPassport() == null) {
			showToast("请先登录!");
			startActivity(new Intent(this, LoginActivity.class));
			return;
		}
		// When checkNet(false) fails, no request is sent.
		if (checkNet(false)) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			LotteryValidateMessage mValidateMessage = new LotteryValidateMessage();

			mValidateMessage.setPassport(com.torvefen.qiqicai.QiQiApp
					.getPassport());
			mValidateMessage.setLoginName(com.torvefen.qiqicai.QiQiApp
					.getPassport().getLoginName());
			mValidateMessage.setEnterpriseNo(Long.valueOf(com.torvefen.qiqicai.QiQiApp
					.getPassport().getEnterpriseNo()));
			mValidateMessage.setPlanId(Long.valueOf(planID));

			map.put("Request", mValidateMessage);

			// onResult handles the reply under AC_TTU_hongbao.
			new LotteryManager().send(this, this, LotteryManager.AC_TTU_hongbao,
					map);
		}
	}

	private void lottery() {
		if (QiQiApp.getPassport() == null) {
			showToast("请先登录!");
			startActivity(new Intent(this, LoginActivity.class));
			return;
		}
		if (checkNet(false)) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			LotteryValidateMessage mValidateMessage = new LotteryValidateMessage();

			mValidateMessage.setPassport(com.torvefen.qiqicai.QiQiApp
					.getPassport());
			mValidateMessage.setLoginName(com.torvefen.qiqicai.QiQiApp
					.getPassport().getLoginName());
			mValidateMessage.setEnterpriseNo(Long.valueOf(com.torvefen.qiqicai.QiQiApp
					.getPassport().getEnterpriseNo()));
			mValidateMessage.setPlanId(Long.valueOf(planID));
			// The command text is attached only while the command layout is visible. That is the
			// case when the last detail reply had isCommand YES and the state was neither GET nor
			// GETOVER; in share mode no command is sent.
			if(kouLinglayout.getVisibility() == View.VISIBLE){
				mValidateMessage.setCommandDesc(kouLingEdt.getText().toString());
			}
			map.put("Request", mValidateMessage);

			// The reply is handled in onResult under AC_Share_hongbao.
			new LotteryManager().send(this, this, LotteryManager.AC_Share_hongbao, map);
		}
	}
	ExtensionSharePopupWindow mExtensionSharePopupWindow;
	 private OnClickListener itemsOnClick = new OnClickListener() {
	        // Each branch first dismisses the popup, so the cancel item needs no code of its own.
	        // All four share branches build the same link from planID.
	        @SuppressLint("NewApi") public void onClick(View v) {
	        	mExtensionSharePopupWindow.dismiss();
	            switch (v.getId()) {
		            // No scene is set, so this request keeps the SDK's default scene, while the
		            // next branch sets WXSceneTimeline.
		            case R.id.tg_fx_wx_layout:
		        		// 初始化一个WXWebpageObject对象
		        		WXWebpageObject webpage = new WXWebpageObject();
		        		webpage.webpageUrl = "http://share.example/page/app/sharePage.jsp?planId="+planID+"&type=ios";
		        		// 用WXWebpageObject对象初始化一个WXMediaMessage对象
		        		WXMediaMessage msg = new WXMediaMessage(
		        				webpage);
		        		msg.title = "标题";
		        		msg.description = "内容";

		        		// 构造一个Req
		        		SendMessageToWX.Req req = new SendMessageToWX.Req();
		        		req.transaction = buildTransaction("webpage");// transaction字段用于唯一标识一个请求
		        		req.message = msg;

		        		// 调用api接口发送数据到微信
		        		api.sendReq(req);
		                break;
	                case R.id.tg_fx_pyq_layout:
	        		// 初始化一个WXWebpageObject对象
	        		WXWebpageObject webpage2 = new WXWebpageObject();
	        		webpage2.webpageUrl = "http://share.example/page/app/sharePage.jsp?planId="+planID+"&type=ios";
	        		// 用WXWebpageObject对象初始化一个WXMediaMessage对象
	        		WXMediaMessage msg2 = new WXMediaMessage(
	        				webpage2);
	        		msg2.title = "标题";
	        		msg2.description = "内容";

	        		// 构造一个Req
	        		SendMessageToWX.Req req2 = new SendMessageToWX.Req();
	        		req2.transaction = buildTransaction("webpage");// transaction字段用于唯一标识一个请求
	        		req2.message = msg2;
	        		req2.scene = SendMessageToWX.Req.WXSceneTimeline;

	        		// 调用api接口发送数据到微信
	        		api.sendReq(req2);
		                break;
	                // Goes through doShareToQQ. On completion qqShareListener calls lottery(), so
	                // a finished QQ share also sends the second request; the WeChat branches do
	                // not do this here.
	                case R.id.tg_fx_qq_layout:
	        			final String imgUrl = "http://img.example/Pic/AD/2016/10/23/90f308f7ab594dd3b1dacba1f54fefe1.png";

	        			Bundle params = new Bundle();
	        			params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
	        			params.putString("title", "标题");
	        			params.putString("summary", "内容");
	        			params.putString("targetUrl", "http://share.example/page/app/sharePage.jsp?planId="+planID+"&type=ios");
	        			params.putString("imageUrl", imgUrl);
	        			params.putString("appName", "期期彩");
	        			doShareToQQ(params);
		                break;
	                // Opens an SMS composer with the text and link in the sms_body extra. Request
	                // code 1002 is not matched in onActivityResult, so its result only reaches the
	                // superclass.
	                case R.id.tg_fx_lj_layout:
						String smsBody = "内容http://share.example/page/app/sharePage.jsp?planId="+planID+"&type=ios";
						Uri smsToUri = Uri.parse("smsto:");
						Intent sendIntent = new Intent(android.content.Intent.ACTION_VIEW,
								smsToUri);
						sendIntent.putExtra("sms_body", smsBody);
						sendIntent.setType("vnd.android-dir/mms-sms");
						startActivityForResult(sendIntent, 1002);
		                break;
	                case R.id.tg_fx_qx_btn: // 取消：分享窗口已在上面关闭
		                break;
	                default:
	                    break;
	            }        
	        }
	    };

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			SystemUtil.hideInputWindow(mTitleBackBtn);
			finish();
			break;
		case R.id.geren_hongbao_btn:
			// A new popup is built on each tap with itemsOnClick as its item listener. The field
			// keeps the latest popup so itemsOnClick can dismiss it. The popup is anchored at the
			// bottom centre over the button.
			mExtensionSharePopupWindow = new ExtensionSharePopupWindow(this, itemsOnClick);
	        mExtensionSharePopupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
	        mExtensionSharePopupWindow.showAtLocation(
	                (View) findViewById(R.id.geren_hongbao_btn), Gravity.BOTTOM
	                        | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.geren_kouling_confirm:
			String kouling = kouLingEdt.getText().toString();
			// Empty command text is rejected with a toast and no request; any non-empty text, even
			// spaces, goes on to lottery().
			if(TextUtils.isEmpty(kouling)){
				showToast("请输入口令!");
				return;
			}
			lottery();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onResult(int action, HashMap<String, Object> request,
			Object o) {
		// If BasicActivity.onResult returns false, processing stops and false is returned.
		if (!super.onResult(action, request, o))
			return false;

		if (action == LotteryManager.AC_TTU_hongbao) {
			LotteryValidateMessage mResponse = (LotteryValidateMessage) o;

			// Success means a non-null reply whose code equals "0000", ignoring case. Any other
			// reply shows the prompt with the server message, or an empty message when the reply
			// is null.
			if (mResponse != null
					&& StringUtil.equalsIgnoreCase(mResponse.getCode(),
							"0000")) {
				String hongbaoType = "分享";
				// Only an exact "YES" switches to the command input and hides the share button.
				// Any other value, including null, keeps share mode. hongbaoType follows the same
				// choice for the label.
				if("YES".equals(mResponse.getIsCommand())){
					hongbaoType = "口令";
					kouLinglayout.setVisibility(View.VISIBLE);
					cofirm.setVisibility(View.GONE);
				}else {
					kouLinglayout.setVisibility(View.GONE);
					cofirm.setVisibility(View.VISIBLE);
				}
				mImageLoader.displayImage(mResponse.getHeadImgUrl(), head,
						mImageOptions);
				try {
					// Total money is divided by 100 and formatted to two decimals, so 1234 becomes
					// 12.34, shown in red after the nick name. If this throws, the text stays as
					// it was.
					mMoney.setText(Html.fromHtml(mResponse.getNickName()
							+ "<br/>送出<font color='red'>"
							+ StringUtil.formatDouble("#0.00", mResponse.getTotalMoney() / 100.0)
							+ "</font>元"+hongbaoType+"红包"));
				} catch (Exception e) {
				}
				desc.setText(mResponse.getPlanTheme() + "");
				// Shows claimed over total, for example 3/10.
				count.setText("该红包已领取" + mResponse.getGetCount() + "/"
						+ mResponse.getTotalCount());
				GeRenHongBaoAdapter mAdapter = new GeRenHongBaoAdapter(this,
						mResponse.getLotteryRecordMsg());
				mLv.setAdapter(mAdapter);
				// Runs after the toggle above and overrides it. For GET or GETOVER the button is
				// disabled, labelled with the state's text and shown, and the command input is
				// hidden.
				if (mResponse.getState() == LotteryValidateMessage.LotteryState.GETOVER
						|| mResponse.getState() == LotteryValidateMessage.LotteryState.GET) {
					cofirm.setEnabled(false);
					cofirm.setText(mResponse.getState().getText());
					cofirm.setBackgroundResource(R.drawable.geren_hongbao_btn_normal);
					kouLinglayout.setVisibility(View.GONE);
					cofirm.setVisibility(View.VISIBLE);
				}
				// Only indices 0 to 3 have image views, so a fifth or later URL is ignored. Views
				// without an image keep the visibility the layout gave them.
				String[] sendImgs = mResponse.getSendImgs();
				if (sendImgs != null && sendImgs.length > 0) {
					for (int i = 0; i < sendImgs.length; i++) {
						switch (i) {
						case 0:
							img1.setVisibility(View.VISIBLE);
							mImageLoader.displayImage(sendImgs[i], img1,
									mImageOptions2);
							break;
						case 1:
							img2.setVisibility(View.VISIBLE);
							mImageLoader.displayImage(sendImgs[i], img2,
									mImageOptions2);
							break;
						case 2:
							img3.setVisibility(View.VISIBLE);
							mImageLoader.displayImage(sendImgs[i], img3,
									mImageOptions2);
							break;
						case 3:
							img4.setVisibility(View.VISIBLE);
							mImageLoader.displayImage(sendImgs[i], img4,
									mImageOptions2);
							break;
						default:
							break;
						}
					}
				}

			} else {
				showPromptDialog(getResources().getString(
						R.string.operator_fail_param,
						mResponse != null ? mResponse.getMessage() : ""));

			}
		}else  if (action == LotteryManager.AC_Share_hongbao) {
			LotteryValidateMessage mResponse = (LotteryValidateMessage) o;

			if (mResponse != null
					&& StringUtil.equalsIgnoreCase(mResponse.getCode(),
							"0000")) {
				// type starts at 2, and money is added only when cashMoney is non-null; intValue
				// drops any fraction. For a NORMAL type, the type extra is replaced by 1 and the
				// code text is added. A null code text becomes the text "null".
				Intent it = new Intent(this, FenXiangLingActivity.class);
				it.putExtra("type", 2);
				if (mResponse.getCashMoney() != null) {
					it.putExtra("money", mResponse.getCashMoney()
							.intValue());
				}
				if (mResponse.getType() == LotteryValidateMessage.LotteryType.NORMAL) {
					it.putExtra("type", 1);
					it.putExtra("code", mResponse.getCodeText() + "");
				}
				startActivity(it);
			}else {
				showPromptDialog(getResources().getString(
						R.string.operator_fail_param,
						mResponse != null ? mResponse.getMessage() : ""));

			}
		}
		return true;
	}

	/**
	 * Receives QQ share results routed through onActivityResult. onComplete calls lottery(), so
	 * each successful QQ share triggers the second request.
	 */
	IUiListener qqShareListener = new IUiListener() {
		@Override
		public void onCancel() {
			if (shareType != QQShare.SHARE_TO_QQ_TYPE_IMAGE) {
				showToast("取消分享");
			}
		}

		@Override
		public void onComplete(Object response) {
			showToast("分享成功!");
			lottery();
		}

		@Override
		public void onError(UiError e) {
			showToast("onError: " + e.errorMessage);
		}

	};
	private int shareType = QQShare.SHARE_TO_QQ_TYPE_DEFAULT;

	private void doShareToQQ(final Bundle params) {
		// QQ分享要在主线程做
		ThreadManager.getMainHandler().post(new Runnable() {

			@Override
			public void run() {
				if (null != mTencent) {
					mTencent.shareToQQ(GeRenHongBaoActivity.this, params,
							qqShareListener);
				}
			}
		});

	}

	private String buildTransaction(final String type) {
		// Appends the current time in milliseconds to type, so "webpage" at 1234 ms gives
		// "webpage1234". A null type yields just the digits.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * 将Bitmap转换成字节数组
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp,
			final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		// Recycling after compressing means the caller must not draw the bitmap again when
		// needRecycle is true.
		if (needRecycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		// The bytes are already copied into result, so a failed close is only logged.
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
