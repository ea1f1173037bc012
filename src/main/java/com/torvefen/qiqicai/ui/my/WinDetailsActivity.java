/*
 * Shows the details of a lottery-ticket gift packet and lets the user share a link to it by WeChat
 * chat, WeChat Moments, QQ, SMS or Qzone. initData works out a draw-day phrase from the weekday,
 * reads the plan and order ids from the launching Intent and sends a detail request through
 * UserManager. The reply arrives in onResult, which fills the code list, header and counts, stores
 * the plan and open ids in static fields of PayChoiceActivity, and rewrites week into the share
 * title. The share popup's listener builds its link from that static planId and uses week and the
 * remark text, so a share only carries the response's data once onResult has run. QQ and Qzone
 * outcomes are routed back through onActivityResult into qqShareListener.
 */
package com.torvefen.qiqicai.ui.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.adapter.WinDetailsMyCodeAdapter;
import com.torvefen.qiqicai.logic.UserManager;
import com.torvefen.qiqicai.model.message.SendRedPacketDetailMessage;
import com.torvefen.qiqicai.model.vo.ActivityOrderVo;
import com.torvefen.qiqicai.ui.base.BasicActivity;
import com.torvefen.qiqicai.ui.pay.PayChoiceActivity;
import com.torvefen.qiqicai.ui.view.CircularImage;
import com.torvefen.qiqicai.ui.view.ExtensionSharePopupWindow;
import com.torvefen.qiqicai.util.StringUtil;
import com.torvefen.qiqicai.util.SystemUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

public class WinDetailsActivity extends BasicActivity implements
		View.OnClickListener {

	/**
	 * Static, so it is created once and then reused by later instances of this activity in the
	 * same process.
	 */
	public static Tencent mTencent;
	private ImageLoader mImageLoader = ImageLoader.getInstance();
	private WinDetailsMyCodeAdapter mAdapter;
	private ListView mLv;
	private TextView name;
	private TextView tips;
	private TextView remark;
	private TextView shengyu;
	private DisplayImageOptions mImageOptions;
	private CircularImage img;
	private String week;

	private ExtensionSharePopupWindow mExtensionSharePopupWindow;
	
	private Long planId;
	private Long orderId;

	private String mAppid="YOUR_QQ_APP_ID";
	private IWXAPI api;
	
	private boolean isNoSend;
	
	private String enterpriseNameStr;
	private String martetcodeStr;
	
	/**
	 * Every button, including cancel, first dismisses the popup, so a new popup must be built in
	 * onClick before the next share.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		
		@SuppressLint("NewApi")
		@Override
		public void onClick(View v) {
			String url = "http://www.lottery-share.example/weixinCore/toAuthorize.htm?type=lotteryTicket&planId="
					+ PayChoiceActivity.planId;
			String planTheme = remark.getText().toString();
			mExtensionSharePopupWindow.dismiss();
			switch (v.getId()) {
			// Chat share: the scene is left at its default, and a thumbnail is attached when one
			// can be built.
			case R.id.tg_fx_wx_layout:
				// 微信分享，传url
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = url;
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = week;
				msg.description = planTheme;
				// Any exception while building the thumbnail or sending falls into the catch,
				// which retries the same message with no thumbnail.
				try {
					Bitmap thumb = BitmapFactory.decodeResource(
							getResources(), R.drawable.dream);
					// Passing true recycles the decoded bitmap, so it must not be used after this
					// call.
					msg.thumbData = bmpToByteArray(thumb, true);
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = buildTransaction("webpage");
					req.message = msg;
					api.sendReq(req);
				} catch (Exception e) {
					// 缩略图生成失败时不带缩略图分享
					msg.thumbData = null;
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = buildTransaction("webpage");
					req.message = msg;
					api.sendReq(req);
				}
				break;
			// Moments share sets the timeline scene and never attaches a thumbnail.
			case R.id.tg_fx_pyq_layout:
				WXWebpageObject webpage1 = new WXWebpageObject();
				webpage1.webpageUrl = url;
				WXMediaMessage msg1 = new WXMediaMessage(webpage1);
				msg1.title = week;
				msg1.description = planTheme;
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("webpage");
				req.message = msg1;
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
				api.sendReq(req);
				break;

			case R.id.tg_fx_qq_layout:
				String imgUrl = "http://www.lottery-share.example/page/app/images/ic_launcher.png";
				final Bundle params = new Bundle();
				params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
				// The title joins the sender line from the name view with week, which by now holds
				// the phrase set in onResult.
				params.putString("title", name
						.getText().toString()
						+ week);
				params.putString("summary", planTheme);
				params.putString("targetUrl", url);
				params.putString("imageUrl", imgUrl);
				params.putString("appName", "开心彩红");
				doShareToQQ(params);
				break;

			// Sends the bare link as the body of a new text message, and the result comes back
			// with request code 1002.
			case R.id.tg_fx_lj_layout:
				String smsBody = url;
				Uri smsToUri = Uri.parse("smsto:");
				Intent sendIntent = new Intent(
						android.content.Intent.ACTION_VIEW, smsToUri);
				sendIntent.putExtra("sms_body", smsBody);
				sendIntent.setType("vnd.android-dir/mms-sms");
				startActivityForResult(sendIntent, 1002);
				break;

			case R.id.tg_fx_kongjian_layout:
				String imgUrl2 = "http://www.lottery-share.example/page/app/images/ic_launcher.png";
				final Bundle params2 = new Bundle();
				// Qzone takes its image as a string list under imageUrl, unlike the single string
				// used for QQ.
				params2.putInt("req_type", QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
				params2.putString("title", name.getText().toString()
						+ week);
				params2.putString("summary", planTheme);
				final ArrayList<String> imageUrls = new ArrayList<String>();
				imageUrls.add(imgUrl2);
				params2.putStringArrayList("imageUrl", imageUrls);
				params2.putString("targetUrl", url);
				mTencent.shareToQzone(WinDetailsActivity.this,
						params2, qqShareListener);
				break;

			case R.id.tg_fx_qx_btn:
				// 取消：分享窗口已在上面关闭
				break;

			default:
				break;
			}
		}

	};
	//qq分享
	private int shareType = QQShare.SHARE_TO_QQ_TYPE_DEFAULT;
	/**
	 * Receives the outcome of QQ and Qzone shares; a cancel toast appears unless shareType is the
	 * image type, and shareType starts at the default type.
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
		}

		@Override
		public void onError(UiError e) {
			showToast("onError: " + e.errorMessage);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// These request codes are handed to Tencent.onActivityResultData so the share outcome
		// reaches qqShareListener; any other code only goes to the base class.
		if (requestCode == 10104) {
			Tencent.onActivityResultData(requestCode, resultCode, data,
					qqShareListener);
		}

		if (requestCode == 10103
				|| requestCode == 10102) {
			Tencent.onActivityResultData(requestCode, resultCode, data,
					qqShareListener);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so it is already in place for whatever the base
		// class does during creation.
		setContentView(R.layout.win_details);
		super.onCreate(savedInstanceState);

		if (mTencent == null) {
			mTencent = Tencent.createInstance(mAppid, this);
		}
		if (api == null){
			api = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID", false);
		}
	}

	@Override
	protected void initView() {
		initTitle();
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);

		mLv = (ListView) findViewById(R.id.my_redpack_lv);
		name = (TextView) findViewById(R.id.win_details_username);
		tips = (TextView) findViewById(R.id.win_details_tips);
		remark = (TextView) findViewById(R.id.win_details_remark);
		shengyu = (TextView) findViewById(R.id.win_details_lingqu_tag);
		img = (CircularImage) findViewById(R.id.win_details_my_head);

		findViewById(R.id.win_details_confirm).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// The time zone is set before the weekday is read, so the day is taken in GMT+8.
		// DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7: Monday and Tuesday pick the Tuesday
		// draw, Wednesday and Thursday the Thursday draw, and Friday through Sunday the Sunday
		// draw. For example, Wednesday is 4, which gives the Thursday phrase.
		Calendar c = Calendar.getInstance();
		c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		int day = c.get(Calendar.DAY_OF_WEEK);
		week = "周二";

		if (day > 1 && day <= 3) {
			week = "周二21:45开奖哟!";
		} else if (day > 3 && day <= 5) {
			week = "周四21:45开奖哟!";
		} else {
			week = "周日21:45开奖哟!";
		}

		// Avatar options: one placeholder for loading, an empty URI and failure, rounded corners
		// of 60, memory and disc caching, and RGB_565 to halve the bitmap memory.
		mImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.me_head_bg)
				.showImageForEmptyUri(R.drawable.me_head_bg)
				.showImageOnFail(R.drawable.me_head_bg).cacheInMemory(true)
				.displayer(new RoundedBitmapDisplayer(60)).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// Missing extras give 0 for both ids and false for isNoSend.
		planId = getIntent().getLongExtra("planId", 0);
		orderId = getIntent().getLongExtra("orderId", 0);
		isNoSend = getIntent().getBooleanExtra("isNoSend", false);
		enterpriseNameStr = getIntent().getStringExtra("enterpriseName");
		martetcodeStr = getIntent().getStringExtra("martetcode");
		request();
	}

	/**
	 * Asks for the first page of up to 15 entries. The enterprise number is parsed from the
	 * passport string, and the plan id also serves as the open id. The reply is handled in
	 * onResult under the same action code.
	 */
	private void request() {
		SendRedPacketDetailMessage msg = new SendRedPacketDetailMessage();
		msg.setEnterpriseNo(Long.valueOf(QiQiApp.getPassport()
				.getEnterpriseNo()));
		msg.setOpenId(planId + "");
		msg.setPlanId(planId);
		msg.setOrderId(orderId);
		msg.setPageIndex(1);
		msg.setPageSize(15);

		HashMap<String, Object> sendData = new HashMap<String, Object>();
		sendData.put("content", msg);

		new UserManager().send(this, this,
				UserManager.AC_SendRedPacketDetail, sendData);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			SystemUtil.hideInputWindow(mTitleBackBtn);
			finish();
			break;
		case R.id.win_details_confirm:
			// A new popup is built on each press because itemsOnClick dismisses the previous one.
			mExtensionSharePopupWindow = new ExtensionSharePopupWindow(
					WinDetailsActivity.this, itemsOnClick);
			mExtensionSharePopupWindow
					.setAnimationStyle(R.style.ActionSheetDialogAnimation);
			mExtensionSharePopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onResult(int action, HashMap<String, Object> sendData,
			Object obj) {
		// If the base class rejects the result, nothing here runs and false is returned.
		if (!super.onResult(action, sendData, obj)) {
			return false;
		}
		switch (action) {

		case UserManager.AC_SendRedPacketDetail:
			SendRedPacketDetailMessage message = (SendRedPacketDetailMessage) obj;
			if (message != null
					&& StringUtil.equalsIgnoreCase(message.getCode(), "0000")) {
				
				// These static fields feed the link that itemsOnClick builds when sharing.
				PayChoiceActivity.planId = message.getPlanId();
				PayChoiceActivity.openId = message.getOpenId();
				ActivityOrderVo[] vo = message.getActivityOrderVo();
				ArrayList<ActivityOrderVo> list = new ArrayList<ActivityOrderVo>();
	            for (int i = 0; i < vo.length; i++) {
	            	list.add(vo[i]);
	            	
	            }
	            mAdapter = new WinDetailsMyCodeAdapter(this, list,message.getRedType());
	            mLv.setAdapter(mAdapter);
	            
	            // For these two red types the draw-day phrase is cleared, so only the sender
	            // prefix added below is left in week.
	            if("NORMAL".equals(message.getRedType()) || "NORMALL".equals(message.getRedType())){
	            	week = "";
	            }
				mImageLoader.displayImage(QiQiApp.getPassport().getHeadImgUrl(), img,
						mImageOptions);
				name.setText(QiQiApp.getPassport().getNickName() + "送出一份彩票");
				long current = System.currentTimeMillis();
				if (message.getEndtime() != null
						&& message.getEndtime().getTime() - current > 0) {

				}

				// The later checks override this text: a residue of zero or less shows "已领完", and
				// expiry, checked last, replaces either with "已过期". Both also hide the share
				// button.
				tips.setText("剩余" + message.getResidueCount() + "份");

				if (message.getResidueCount() <= 0) {
					findViewById(R.id.win_details_confirm).setVisibility(
							View.GONE);
					tips.setText("已领完");
				}
				
				if (message.isExpire()) {
					findViewById(R.id.win_details_confirm).setVisibility(
							View.GONE);
					tips.setText("已过期");
				}

				remark.setText(message.getRemark() + "");
				// The claimed count is the budget minus the residue; for example, a budget of 10
				// with 3 left reads "该红包已领取7/10".
				shengyu.setText("该红包已领取"
						+ (message.getBungetCount() - message.getResidueCount())
						+ "/" + message.getBungetCount());
			

				// When isNoSend is set, the share button is hidden and the enterprise name and the
				// message's photo replace the user's nickname and avatar. In both branches week
				// gains a "送福啦!" prefix naming the sender.
				if (isNoSend) {
					findViewById(R.id.win_details_confirm).setVisibility(
							View.GONE);
					name.setText(enterpriseNameStr+ "送出一份彩票");
					week = enterpriseNameStr+"送福啦!" + week;
					mImageLoader.displayImage(message.getPhoto(), img,
							mImageOptions);
					
				}else{
					week = QiQiApp.getPassport().getNickName() +"送福啦!" + week;
				}
			}

		default:
			break;
		}
		return true;
	}

	/**
	 * Posts the share to the main thread's handler and skips it if the QQ instance was never
	 * created.
	 */
	private void doShareToQQ(final Bundle params) {
		ThreadManager.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				if (null != mTencent) {
					mTencent.shareToQQ(WinDetailsActivity.this, params,
							qqShareListener);
				}
			}
		});
	}
	
	/**
	 * Gives each WeChat request a tag made of the type followed by the current time in
	 * milliseconds; a null type gives the milliseconds alone.
	 */
	private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
	
	/**
	 * Encodes the bitmap as PNG, where the quality of 100 has no effect because PNG is lossless.
	 * With needRecycle set the bitmap is recycled, so callers must not touch it afterwards.
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        // A failure to close the stream is only printed, and the bytes already copied out are
        // still returned.
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
