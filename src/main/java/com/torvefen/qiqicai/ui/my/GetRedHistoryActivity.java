/*
 * Shows the detail of one received red packet and lets the user share it to WeChat, WeChat
 * Moments, QQ, Qzone or SMS. initData reads planId, orderId and scheduleType from the launching
 * intent and sends a detail request through UserManager. The reply comes back in onResult, which
 * fills the header, progress bar, status texts and two code lists, and stores the response plus
 * the share title and content. The share popup's listener reads that title and content when a
 * channel is tapped, so sharing before the reply arrives sends a null title and the OTHER link.
 * The Tencent instance is static and shared by every instance of this screen.
 */
package com.torvefen.qiqicai.ui.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.adapter.PaySuccessCodeAdapter;
import com.torvefen.qiqicai.logic.UserManager;
import com.torvefen.qiqicai.model.game.BetInfo;
import com.torvefen.qiqicai.model.message.DrawRedPacketDetailMessage;
import com.torvefen.qiqicai.model.vo.RedPacketsVo;
import com.torvefen.qiqicai.ui.MainTabActivity;
import com.torvefen.qiqicai.ui.award.ShenFenValActivity;
import com.torvefen.qiqicai.ui.base.BasicActivity;
import com.torvefen.qiqicai.ui.base.ShowHtmlActivity;
import com.torvefen.qiqicai.ui.hall.FaHongBaoActivity;
import com.torvefen.qiqicai.ui.view.ExtensionSharePopupWindow;
import com.torvefen.qiqicai.ui.view.MyListView;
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
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Also acts as the PaySuccessCodeListener for the adapter of the packet's own codes, but that
 * callback does nothing here.
 */
public class GetRedHistoryActivity extends BasicActivity implements
		OnClickListener, PaySuccessCodeAdapter.PaySuccessCodeListener {

	private MyListView mListView;
	private ListView mListView2;
	/**
	 * Read from the launching intent with a default of 0, then sent in the detail request and
	 * passed on to the winner-details and prize-claim screens.
	 */
	private Long orderId;
	private Long activityId;
	private IWXAPI api;
	/**
	 * Static, so it is created once by whichever instance runs onCreate first, and later instances
	 * reuse it together with the context it was created with.
	 */
	public static Tencent mTencent;// qq分享

	private String mAppid = "YOUR_QQ_APP_ID";// qq分享appid；
	private LinearLayout headLayout;

	// 红包类型；
	private TextView redTypeTv;
	// 红包时间；
	private TextView redTimeTv;
	// 红包期号；
	private TextView redIsuess;
	// 红包编码；
	private TextView planIdTv;
	// 红包状态
	private TextView stateTv;
	// 中奖提示；
	private TextView remenTv;
	// 中奖提示；
	private ImageView ren;
	// 中奖提示；
	private TextView messageTv1;
	// 中奖提示
	private TextView messageTv2;
	// 进度条；
	private ProgressBar bar;
	private TextView rateTv;
	/**
	 * Last detail reply; it stays null until onResult runs, and the "qitaren" click checks it
	 * before reading the sender's name.
	 */
	private DrawRedPacketDetailMessage response;
	private Long planId;
	/**
	 * Fallback packet type from the intent; onResult copies it into the reply only when the server
	 * sent no schedule type.
	 */
	private String scheduleType;
	private ScrollView scrollView;
	private LinearLayout svLayout;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// QQ分享回调
		if (requestCode == 10104) {
			// The QQ share and Qzone callbacks come back through this activity's result, so these
			// request codes are routed to the Tencent SDK, which then calls qqShareListener.
			Tencent.onActivityResultData(requestCode, resultCode, data,
					qqShareListener);
		}
		if (requestCode == 10103
				|| requestCode == 10102) {
			Tencent.onActivityResultData(requestCode, resultCode, data,
					qqShareListener);
		}
		// Called after the Tencent routing so that any result handling in the base class still
		// runs for every request code.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so it is already in place when the base class's
		// creation code runs.
		setContentView(R.layout.get_red_history);
		super.onCreate(savedInstanceState);

		// Only the first instance creates the shared QQ client; later ones keep the existing one.
		if (mTencent == null) {
			mTencent = Tencent.createInstance(mAppid, this);
		}

		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		if (api == null) {
			// Each instance gets its own WeChat API object, which every WeChat branch of the share
			// listener uses.
			api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		}
	}

	@Override
	protected void initView() {
		// Only looks up views; nothing is filled until the detail reply arrives in onResult.
		initTitle();
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);
		findViewById(R.id.qitaren).setOnClickListener(this);
		headLayout = (LinearLayout) findViewById(R.id.get_red_head_layout);
		redTypeTv = (TextView) findViewById(R.id.get_red_red_type);
		redTimeTv = (TextView) findViewById(R.id.get_red_red_time);
		redIsuess = (TextView) findViewById(R.id.get_red_red_issue);
		planIdTv = (TextView) findViewById(R.id.get_red_red_planid);
		stateTv = (TextView) findViewById(R.id.get_red_red_state);
		remenTv = (TextView) findViewById(R.id.get_red_red_remen);
		ren = (ImageView) findViewById(R.id.award_img);
		messageTv1 = (TextView) findViewById(R.id.award_message);
		messageTv2 = (TextView) findViewById(R.id.award_message2);

		// 进度条；
		bar = (ProgressBar) findViewById(R.id.red_history_pb_progressbar);
		rateTv = (TextView) findViewById(R.id.red_history_rate);
		mListView = (MyListView) findViewById(R.id.lottery_result_listview);
		mListView2 = (ListView) findViewById(R.id.lottery_result_listview2);
		scrollView = (ScrollView) findViewById(R.id.main_sv);
		svLayout = (LinearLayout) findViewById(R.id.main_sv_layout);
	}

	@Override
	protected void initData() {
		// getLongExtra returns 0 when the extra is absent, so a missing planId is sent as the
		// string "0".
		planId = getIntent().getLongExtra("planId", 0);
		orderId = getIntent().getLongExtra("orderId", 0);
		scheduleType = getIntent().getStringExtra("scheduleType");
		// 请求网络获取中奖详情；
		DrawRedPacketDetailMessage message = new DrawRedPacketDetailMessage();
		// The enterprise number from the passport is parsed with Long.valueOf, so a non-numeric
		// value throws here before any request is sent.
		message.setEnterpriseNo(Long.valueOf(QiQiApp.getPassport()
				.getEnterpriseNo()));
		message.setOrderId(orderId);
		// The plan id goes into the openId field as a string, for example 42 becomes "42".
		message.setOpenId(planId + "");
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("content", message);
		// Passing this as the callback routes the reply to onResult under the action
		// AC_MyDrawRedPacket_Details.
		new UserManager().send(this, this,
				UserManager.AC_MyDrawRedPacket_Details, hashMap);
		// Opens the page for sending another red packet, with isFinish set to true.
		findViewById(R.id.zailai).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GetRedHistoryActivity.this,
						FaHongBaoActivity.class);
				intent.putExtra("isFinish", true);
				startActivity(intent);
			}
		});

		findViewById(R.id.xuanyao).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new popup is created on every tap, and the itemsOnClick listener dismisses it
				// again once a channel is chosen.
				mExtensionSharePopupWindow = new ExtensionSharePopupWindow(
						GetRedHistoryActivity.this, itemsOnClick);
				mExtensionSharePopupWindow
						.setAnimationStyle(R.style.ActionSheetDialogAnimation);
				mExtensionSharePopupWindow.showAtLocation(v,
						Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		// 抢的是别人的红包跳转到别人详情；
		case R.id.qitaren:
			// isNoSend starts as true and stays true if the reply has not arrived yet. It becomes
			// false when the packet's enterpriseName equals the user's nickname. Otherwise the
			// sender's name and martetcode are forwarded.
			Intent it = new Intent(this, WinDetailsActivity.class);
			it.putExtra("planId", planId);
			it.putExtra("orderId", orderId);
			it.putExtra("isNoSend", true);
			if (response != null && response.getRedPacketVo() != null) {
				if (response.getRedPacketVo().getEnterpriseName()
						.equals(QiQiApp.getPassport().getNickName())) {
					it.putExtra("isNoSend", false);
				} else {
					it.putExtra("enterpriseName", response.getRedPacketVo()
							.getEnterpriseName());
					it.putExtra("martetcode", response.getRedPacketVo()
							.getMartetcode());
				}
			}
			startActivity(it);
			break;
		}
	}

	/**
	 * Field default, built when the activity is constructed; itemsOnClick rebuilds it on every
	 * tap.
	 */
	private String url = "http://www.app-share.example/appCore/toShowOffOrShareLucky.htm?type=SHOWOFF&enterpriseNo="
			+ QiQiApp.getPassport().getEnterpriseNo();
	/**
	 * Share title and text, both set by onResult from the win status; itemsOnClick reads them and
	 * picks the link type by matching the title.
	 */
	private String title;
	private String content;
	private ExtensionSharePopupWindow mExtensionSharePopupWindow;

	// 点击分享按钮的方法
	private OnClickListener itemsOnClick = new OnClickListener() {

		// The link type is chosen by comparing the title text. "晒幸福啦" gives SHOWOFF, "走,助力公益去"
		// gives COMPASSION, and anything else, including a null title before the reply, gives
		// OTHER.
		@Override
		@SuppressLint("NewApi")
		public void onClick(View v) {
			String planTheme = content;
			url = "http://www.app-share.example/appCore/toShowOffOrShareLucky.htm?type=SHOWOFF&enterpriseNo="
					+ QiQiApp.getPassport().getEnterpriseNo();
			if ("晒幸福啦".equals(title)) {
				url = "http://www.app-share.example/appCore/toShowOffOrShareLucky.htm?type=SHOWOFF&enterpriseNo="
						+ QiQiApp.getPassport().getEnterpriseNo();
			} else if ("走,助力公益去".equals(title)) {
				url = "http://www.app-share.example/appCore/toShowOffOrShareLucky.htm?type=COMPASSION&enterpriseNo="
						+ QiQiApp.getPassport().getEnterpriseNo();
			} else {
				url = "http://www.app-share.example/appCore/toShowOffOrShareLucky.htm?type=OTHER&enterpriseNo="
						+ QiQiApp.getPassport().getEnterpriseNo();
			}

			// 点击后分享窗口消失；
			mExtensionSharePopupWindow.dismiss();
			Bundle params;
			switch (v.getId()) {
			// WeChat share with no scene set, so the SDK's default scene is used; a PNG thumbnail
			// is made from the dream drawable.
			case R.id.tg_fx_wx_layout:
				WXWebpageObject webpage1 = new WXWebpageObject();
				webpage1.webpageUrl = url;
				WXMediaMessage msg1 = new WXMediaMessage(webpage1);
				msg1.title = title;
				msg1.description = planTheme;
				// If decoding or compressing the thumbnail throws, the catch branch sends the same
				// message with thumbData cleared, so the share still goes out.
				try {
					Bitmap thumb = BitmapFactory.decodeResource(
							getResources(), R.drawable.dream);
					msg1.thumbData = bmpToByteArray(thumb, true);
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = buildTransaction("webpage");
					req.message = msg1;
					api.sendReq(req);
				} catch (Exception e) {
					// 缩略图处理失败时不带缩略图发送
					msg1.thumbData = null;
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = buildTransaction("webpage");
					req.message = msg1;
					api.sendReq(req);
				}
				break;
			// The Moments share sends no thumbnail and sets the timeline scene explicitly.
			case R.id.tg_fx_pyq_layout:
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = url;
				WXMediaMessage msg2 = new WXMediaMessage(webpage);
				msg2.title = title;
				msg2.description = planTheme;
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("webpage");
				req.message = msg2;
				// WXSceneTimeline is what sends this to Moments instead of a chat.
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
				api.sendReq(req);
				break;
			// QQ default-type share with a remote icon URL; it goes out through doShareToQQ rather
			// than being called directly.
			case R.id.tg_fx_qq_layout:
				String imgUrl = "http://www.app-share.example/page/app/images/ic_launcher.png";
				params = new Bundle();
				params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
				params.putString("title", title);
				params.putString("summary", planTheme);
				params.putString("targetUrl", url);
				params.putString("imageUrl", imgUrl);
				params.putString("appName", "开心彩红");
				doShareToQQ(params);
				break;
			case R.id.tg_fx_qx_btn:
				// 取消：分享窗口已在上面关闭
				break;
			// Opens an SMS composer with the share link as the message body; request code 1002 is
			// not handled in onActivityResult.
			case R.id.tg_fx_lj_layout:
				final Intent intent = new Intent(Intent.ACTION_VIEW);

				String str = url;
				Uri smsUri = Uri.parse("smsto:");
				intent.setData(smsUri);
				intent.putExtra("sms_body", str);
				intent.setType("vnd.android-dir/mms-sms");
				startActivityForResult(intent, 1002);

				break;
			// Qzone image-text shares take a list of image URLs, so the single icon URL is wrapped
			// in an ArrayList.
			case R.id.tg_fx_kongjian_layout:
				String qzoneUrl = "http://www.app-share.example/page/app/images/ic_launcher.png";
				params = new Bundle();
				params.putInt("req_type", QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
				params.putString("title", title);
				params.putString("summary", planTheme);
				ArrayList<String> qzoneUrls = new ArrayList<String>();
				qzoneUrls.add(qzoneUrl);
				params.putStringArrayList("imageUrl",
						qzoneUrls);
				params.putString("targetUrl", url);
				mTencent.shareToQzone(GetRedHistoryActivity.this, params,
						qqShareListener);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Posts the QQ share to the SDK's main-thread handler and skips it if the static client is
	 * still null when the post runs.
	 */
	private void doShareToQQ(final Bundle params) {
		// 在主线程中执行QQ分享
		ThreadManager.getMainHandler().post(new Runnable() {

			@Override
			public void run() {
				if (null != mTencent) {
					mTencent.shareToQQ(GetRedHistoryActivity.this, params,
							qqShareListener);
				}
			}
		});
	}

	/**
	 * Holds the default type in the shown code, so onCancel below always shows its toast.
	 */
	private int shareType = QQShare.SHARE_TO_QQ_TYPE_DEFAULT;

	/**
	 * Receives the results of both QQ and Qzone shares through onActivityResult and reports each
	 * outcome with a toast.
	 */
	IUiListener qqShareListener = new IUiListener() {
		@Override
		public void onCancel() {
			if (shareType != QQShare.SHARE_TO_QQ_TYPE_IMAGE) {
				GetRedHistoryActivity.this.showToast("取消分享");
			}
		}

		@Override
		public void onComplete(Object response) {
			GetRedHistoryActivity.this.showToast("分享成功!");
		}

		@Override
		public void onError(UiError e) {
			GetRedHistoryActivity.this.showToast("onError: " + e.errorMessage);
		}
	};

	/**
	 * Adds the current time in milliseconds to the type so each WeChat request gets a different
	 * transaction id, for example "webpage" followed by the millisecond count.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	// 将Bitmap压缩为PNG字节数组
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// For PNG the quality value of 100 has no effect, because the format is lossless.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		// The bitmap is recycled only after compress has read it; a caller passing true must not
		// use the bitmap afterwards.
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

	@Override
	public void onPaySuccessCodeListener() {
	};

	/**
	 * Handles only the packet-detail action; it returns true after handling that reply, even when
	 * the reply is rejected.
	 */
	@Override
	public boolean onResult(int action, HashMap<String, Object> sendData,
							Object obj) {
		// If the base class rejects the result, false is passed back and none of the views are
		// touched.
		if (!super.onResult(action, sendData, obj)) {
			return false;
		}
		if (action == UserManager.AC_MyDrawRedPacket_Details) {
			response = ((DrawRedPacketDetailMessage) obj);
			// The stored response can be a failed reply; the code is compared with "0000" ignoring
			// case, and on any other code the screen stays unfilled.
			if (response == null
					|| !StringUtil.equalsIgnoreCase(response.getCode(), "0000")) {
				return true;
			}
			RedPacketsVo vo = response.getRedPacketVo();
			// A null packet or null nickname throws here, and the empty catch leaves the "qitaren"
			// button visible.
			try {
				if (QiQiApp.getPassport().getNickName()
						.equals(String.valueOf(vo.getEnterpriseName()))) {
					findViewById(R.id.qitaren).setVisibility(View.GONE);
				}
			} catch (Exception e) {
			}
			// Fills the second list with one entry that holds the winning code in both code
			// fields.
			String winCode = vo == null ? null : vo.getWinningCode();
			if (!TextUtils.isEmpty(winCode)) {
				ArrayList<BetInfo> list = new ArrayList<BetInfo>();
				BetInfo info = new BetInfo(0, 0, vo.getWinningCode(),
						vo.getWinningCode(), null);

				list.add(info);
				PaySuccessCodeAdapter payAdap = new PaySuccessCodeAdapter(this,
						list, null);
				mListView2.setAdapter(payAdap);
			}

			// 进度条
			double rate = 0;
			// A missing or non-numeric draw rate leaves rate at 0. The value is then truncated, so
			// "37.8" shows "37%" and sets the bar to 37.
			try {
				rate = Double.valueOf(vo.getDrawRate());
			} catch (Exception e) {

			}
			rateTv.setText((int) rate + "%");
			bar.setProgress((int) rate);
			// Default share text, kept when the packet is still pending or its state is not one of
			// those listed below.
			title = "我收到一份双色球红包哟";
			content = "猴开心呀,感觉要中1000万!快来抱大腿";
			double bonusMoney = 0;
			// 中奖状态
			if (vo != null) {
				String winStatus = "";
				// State mapping: null, PROCESS or START give 处理中; CANCEL or FAIL give 出票失败;
				// SUCCESS is split further. Any other state leaves winStatus empty, and then no
				// header branch below matches unless bonusMoney is above 0.
				if (vo.getState() == null) {
					winStatus = "处理中";
				} else if (vo.getState().equals("CANCEL")
						|| vo.getState().equals("FAIL")) {
					winStatus = "出票失败";
				} else if (vo.getState().equals("PROCESS")
						|| vo.getState().equals("START")) {
					winStatus = "处理中";
				} else if (vo.getState() != null
						&& vo.getState().equals("SUCCESS")) {
					if (vo.getWinningCode() != null) {
						if (vo.getIsGrandPrize().equals("YES")) {
							winStatus = "中大奖";
							title = "晒幸福啦";
							content = QiQiApp.getPassport().getNickName()
									+ "通过开心彩红彩票红包中奖了";
						} else {
							// bonusMoney is a double, so the division below keeps a fraction: 500
							// gives "5.0", which later shows as "奖金5.0元".
							bonusMoney = vo.getBonusMoney().intValue();
							if (bonusMoney > 0) {
								// bonusMoney is only set on this non-grand-prize path, so later
								// checks of bonusMoney > 0 can only be true after it.
								winStatus = bonusMoney / 100 + "";
							} else if (vo.getWinFlag() != null
									&& vo.getWinFlag().equals("YES")) {
								winStatus = "派奖中";
								messageTv2.setVisibility(View.GONE);
								title = "晒幸福啦";
								content = QiQiApp.getPassport().getNickName()
										+ "通过开心彩红彩票红包中奖了";
							} else {
								winStatus = "未中奖";
								title = "走,助力公益去";
								content = "你的小善举,承载着社会的一步一步,下载开心彩红,传递爱心";
							}
						}
					} else {
						// SUCCESS without a winning code means the draw result is not known yet.
						winStatus = "待揭晓";
					}
				}

				// Any positive bonus forces the show-off share text, whatever text was chosen
				// above.
				if (bonusMoney > 0) {
					title = "晒幸福啦";
					content = QiQiApp.getPassport().getNickName() + "通过开心彩红彩票红包中奖了";
				}

				// Pending and still-processing packets share one header, and the share button
				// keeps its share popup.
				if (winStatus.equals("待揭晓") || winStatus.equals("处理中")) {
					headLayout.setBackgroundResource(R.drawable.his_wkj);
					messageTv1.setText("孤注一掷\n不如再来一注");
					messageTv2.setVisibility(View.GONE);
					Button btn = (Button) findViewById(R.id.xuanyao);
					btn.setText("炫耀一下");
					ren.setImageResource(R.drawable.award_win_img);
				} else if (winStatus.equals("出票失败")) {
					// For a failed ticket the share button is turned into an account button: its
					// click listener is replaced so it opens MainTabActivity and closes this
					// screen.
					headLayout.setBackgroundResource(R.drawable.ticket_fail);
					messageTv1.setText(getResources().getString(
							R.string.ticket_failure));
					messageTv2.setVisibility(View.GONE);
					Button btn = (Button) findViewById(R.id.xuanyao);
					btn.setText("查看账户");
					btn.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(
									GetRedHistoryActivity.this,
									MainTabActivity.class);
							startActivity(intent);
							finish();
						}
					});
					ren.setImageResource(R.drawable.ku);
				} else if (winStatus.equals("未中奖")) {
					// Losing packets get the charity header, and the share button is shown with
					// the COMPASSION share text.
					headLayout.setBackgroundResource(R.drawable.his_wzj);
					messageTv1.setText("一份爱心，一份事业\n感谢您助力公益事业");
					messageTv2.setVisibility(View.GONE);
					ren.setImageResource(R.drawable.award_lose_img);
					Button btn = (Button) findViewById(R.id.xuanyao);
					btn.setText("传递爱心");
					btn.setVisibility(View.VISIBLE);
					title = "走,助力公益去";
					content = "你的小善举,承载着社会的一步一步,下载开心彩红,传递爱心";
				} else if (winStatus.equals("中大奖") || winStatus.equals("派奖中")
						|| bonusMoney > 0) {
					messageTv2.setVisibility(View.VISIBLE);
					headLayout.setBackgroundResource(R.drawable.his_zj);
					// 派奖中 hides the prize-detail link. Other winning cases show the amount from
					// winStatus, so a grand prize briefly gets "奖金中大奖元" until the branch below
					// replaces it.
					if (winStatus.equals("派奖中")) {
						messageTv1.setText("恭喜你，中奖啦！！\n正在派奖中，请耐心等候哟");
						messageTv2.setVisibility(View.GONE);
					} else {
						messageTv1.setText("恭喜你，中奖啦！！\n奖金" + winStatus
								+ "元");
					}
					// By default the second message opens the prize-detail page for this planId in
					// the HTML viewer.
					messageTv2.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent it = new Intent(GetRedHistoryActivity.this,
									ShowHtmlActivity.class);
							it.putExtra("titleName", "中奖");
							it.putExtra("localUri",
									"http://www.app-share.example/appCore/prizeDetail.htm?planId="
											+ String.valueOf(planId)
											+ "&enterpriseNo="
											+ QiQiApp.getPassport()
													.getEnterpriseNo());
							startActivity(it);
						}
					});
					// For a grand prize the link opens the claim screen with orderId instead,
					// replacing the listener set just above, and it also logs the
					// lottery_accept_click analytics event.
					if (winStatus.equals("中大奖")) {
						messageTv1.setText("恭喜你，中大奖啦！！");
						messageTv2.setText("去领奖");
						messageTv2.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								MobclickAgent.onEvent(GetRedHistoryActivity.this, "lottery_accept_click");
								Intent it = new Intent(
										GetRedHistoryActivity.this,
										ShenFenValActivity.class);
								it.putExtra("orderId", orderId);
								startActivity(it);
							}
						});
					}
					ren.setImageResource(R.drawable.yeah);
					title = "晒幸福啦";
					content = QiQiApp.getPassport().getNickName()
							+ "通过开心彩红彩票红包中奖了";
				}
				// 红包类型；
				String hbType = "普通红包";
				// With no server type, the intent's scheduleType is copied into the packet, but
				// the label stays 普通红包 and the formula text is left unset. An unknown type also
				// keeps the default label.
				if (vo.getScheduleType() == null) {
					vo.setScheduleType(scheduleType);
				} else if (vo.getScheduleType().equals("NORMAL")) {
					hbType = "普通红包";
					remenTv.setText(Html
							.fromHtml("<font color='#333333'>普通红包中奖金额=本注号码的中奖金额*您所领取的比例</font>"));
				} else if (vo.getScheduleType().equals("SMALLBAGS")) {
					hbType = "迷你福袋";
					remenTv.setText(Html
							.fromHtml("<font color='#333333'>迷你福袋中奖金额=本红包号码中奖总金额*1/16*您所领取的比例</font>"));
				} else if (vo.getScheduleType().equals("BIGBAGS")) {
					hbType = "小福袋";
					remenTv.setText(Html
							.fromHtml("<font color='#333333'>小福袋中奖金额=本红包号码中奖总金额*1/4*您所领取的比例</font>"));
				} else if (vo.getScheduleType().equals("SUPERBAGS")) {
					hbType = "必中福袋";
					remenTv.setText(Html
							.fromHtml("<font color='#333333'>必中福袋中奖金额=本红包号码中奖总金额*您所领取的比例</font>"));
				}
				// The labels are built as HTML so that only the value part gets the darker font
				// colour.
				redTypeTv.setText(Html.fromHtml("红包类型："
						+ "<font color='#333333'>" + hbType + "</font>"));
				// 红包时间；
				// 定义输出日期格式
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
				// Without a receive time the time line keeps whatever the layout shows.
				if (vo.getReceiveTime() != null) {
					// 用上面定义的格式化格式对Date进行格式化，
					String dateString = formatter.format(vo.getReceiveTime());
					redTimeTv.setText(Html
							.fromHtml("领取时间："
									+ "<font color='#333333'>"
									+ dateString
									+ "</font>"));
				}
				// 红包期号；
				if (TextUtils.isEmpty(vo.getIssueName())
						|| "null".equals(vo.getIssueName())) {
					// An empty issue name, or the literal string "null", shows the label with no
					// issue number.
					redIsuess.setText("红包信息：");
				} else {
					redIsuess.setText(Html.fromHtml("红包信息：" + "<font color='#333333'>"
							+ "第" + vo.getIssueName() + "期" + "</font>"));
				}
				// 红包编码；
				planIdTv.setText(Html.fromHtml("红包编号："
						+ "<font color='#333333'>" + vo.getOrderNo() + "</font>"));
				// A positive bonus shows 已中奖 as the status instead of the amount held in
				// winStatus.
				if (bonusMoney > 0) {
					stateTv.setText(Html
							.fromHtml("红包状态：" + "<font color='#333333'>"
									+ "已中奖" + "</font>"));
				} else {
					stateTv.setText(Html.fromHtml("红包状态："
							+ "<font color='#333333'>" + winStatus + "</font>"));
				}

				// codeText中多注号码以;分隔
				String codeText = vo.getCodeText();
				// The packet's codes are split on ';', so "a;b" gives two entries, each compared
				// with the winning code. When codeText is empty, the first list is left without an
				// adapter.
				ArrayList<BetInfo> list = new ArrayList<BetInfo>();
				if (!StringUtil.isNullOrEmpty(codeText)) {
					String[] arr = codeText.split(";");
					for (int i = 0; i < arr.length; i++) {
						BetInfo info = new BetInfo(0, 0, vo.getWinningCode(),
								arr[i], null);
						list.add(info);
					}
					// This activity is passed as the adapter's listener, but its
					// onPaySuccessCodeListener is empty.
					PaySuccessCodeAdapter payAdap = new PaySuccessCodeAdapter(
							this, list, this);
					mListView.setAdapter(payAdap);
				}
			}
		}
		return true;
	}
}
