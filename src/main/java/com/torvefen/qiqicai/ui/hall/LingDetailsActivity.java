/*
 * Shows the details of a lottery red packet the user has received and lets them share it. The
 * launching Intent supplies the plan and order ids, the owner's name, photo and theme, the draw
 * time and issue, and a code string that is split into six red balls and one blue ball. onCreate
 * sets up the QQ and WeChat clients, then sends a LotteryManager query whose reply arrives in
 * onResult and fills the list of other claims. The share popup opened from the show-off button
 * sends taps to itemsOnClick, which shares through WeChat, QQ, Qzone or SMS; QQ and Qzone results
 * come back through qqShareListener.
 */
package com.torvefen.qiqicai.ui.hall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.adapter.LingDetailAdapter;
import com.torvefen.qiqicai.logic.LotteryManager;
import com.torvefen.qiqicai.model.message.LotteryActivityListMessage;
import com.torvefen.qiqicai.ui.base.BasicActivity;
import com.torvefen.qiqicai.ui.my.GetRedHistoryActivity;
import com.torvefen.qiqicai.ui.my.MyRedpackActivity;
import com.torvefen.qiqicai.ui.view.CircularImage;
import com.torvefen.qiqicai.ui.view.ExtensionSharePopupWindow;
import com.torvefen.qiqicai.ui.view.MyListView;
import com.torvefen.qiqicai.util.StringUtil;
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
import java.util.HashMap;

/**
 * 领取详情页面
 */
public class LingDetailsActivity extends BasicActivity implements OnClickListener {
    private TextView name;
    private TextView desc;
    private CircularImage head;
    private TextView mOneBallTxt, mTwoBallTxt, mThreeBallTxt,
    mFourBallTxt, mFiveBallTxt, mSixBallTxt, mSevenBallTxt,time;
    private MyListView mLv;
    private ExtensionSharePopupWindow mExtensionSharePopupWindow;
    /**
     * Holds the last reply to the activity-list query, set in onResult even when its code is not a
     * success.
     */
    private LotteryActivityListMessage response;
    private String scheduleType;
    private String codeText;
    private String drawTime;
    private String issueName;
    private Long planId;
    private Long orderId;
    private Long activityId;
    private String ename;
    private String planTheme;
    private String photo;
    private String title, content;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    private DisplayImageOptions mImageOptions;
    private IWXAPI api;
    /**
     * Static, so one QQ client is shared by every instance of this screen and is created only by
     * the first onCreate that finds it null.
     */
    public static Tencent mTencent;
    private String mAppid = "YOUR_QQ_APP_ID";
    /**
     * Handles taps inside the share popup; the popup is dismissed first for every button, so the
     * cancel case needs no work of its own.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // Built once when the listener object is created with the activity, so it carries the
        // enterprise number the passport held at that moment.
        String url = "http://www.share-host.example/appCore/toShowOffOrShareLucky.htm?type=\"\"&enterpriseNo="
                + QiQiApp.getPassport().getEnterpriseNo();

        @SuppressLint("NewApi")
        public void onClick(View v) {
            mExtensionSharePopupWindow.dismiss();
            switch (v.getId()) {
                case R.id.tg_fx_wx_layout:
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = url;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = title;
                    msg.description = content;
                    try {
                        // A failure anywhere in decoding or compressing the thumbnail falls
                        // through to the catch, which sends the same WeChat message again without
                        // a thumbnail.
                        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.dream);
                        // Passing true recycles the decoded bitmap once it has been compressed,
                        // since only the PNG bytes are kept.
                        msg.thumbData = LingDetailsActivity.bmpToByteArray(thumb, true);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        api.sendReq(req);
                    } catch (Exception e) {
                        msg.thumbData = null;
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        api.sendReq(req);
                    }
                    break;
                case R.id.tg_fx_pyq_layout:
                    WXWebpageObject webpage2 = new WXWebpageObject();
                    webpage2.webpageUrl = url;
                    WXMediaMessage msg2 = new WXMediaMessage(webpage2);
                    msg2.title = title;
                    msg2.description = content;
                    SendMessageToWX.Req req2 = new SendMessageToWX.Req();
                    req2.transaction = buildTransaction("webpage");
                    req2.message = msg2;
                    // Only the Moments share sets a scene; it also sends no thumbnail.
                    req2.scene = SendMessageToWX.Req.WXSceneTimeline;
                    api.sendReq(req2);
                    break;
                case R.id.tg_fx_qq_layout:
                    String imgUrl = "http://www.share-host.example/page/app/images/ic_launcher.png";
                    Bundle params = new Bundle();
                    params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                    params.putString("title", title);
                    params.putString("summary", content);
                    params.putString("targetUrl", url);
                    params.putString("imageUrl",
                            imgUrl);
                    params.putString("appName", "开心彩红");
                    // Posted to the main thread by doShareToQQ rather than calling shareToQQ
                    // directly.
                    doShareToQQ(params);
                    break;
                case R.id.tg_fx_lj_layout:
                    String smsBody = url;
                    Uri smsToUri = Uri.parse("smsto:");
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW,smsToUri);
                    sendIntent.putExtra("sms_body", smsBody);
                    sendIntent.setType("vnd.android-dir/mms-sms");
                    // Opens the SMS app with the share link already in the body; request code 1002
                    // is not one of the codes passed on to Tencent in onActivityResult.
                    startActivityForResult(sendIntent, 1002);
                    break;
                case R.id.tg_fx_kongjian_layout:
                    String imgUrl2 = "http://www.share-host.example/page/app/images/ic_launcher.png";
                    final Bundle params2 = new Bundle();
                    params2.putInt("req_type", QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
                    //分享的标题
                    params2.putString("title", title);
                    params2.putString("summary", content);
                    ArrayList<String> imageUrls = new ArrayList<String>();
                    imageUrls.add(imgUrl2);
                    //分享的图片, 以ArrayList<String>的类型传入
                    params2.putStringArrayList("imageUrl", imageUrls);
                    params2.putString("targetUrl", url);
                    // Unlike the QQ share, this call is made directly on the click's thread, and
                    // its result also reports to qqShareListener.
                    mTencent.shareToQzone(LingDetailsActivity.this, params2, qqShareListener);

                    break;
                case R.id.tg_fx_qx_btn: // 取消：分享窗口已在上面关闭
                    break;
            }
        }
    };
    /**
     * Only ever holds the default share type in this class, so the cancel toast in qqShareListener
     * always shows.
     */
    private int shareType = QQShare.SHARE_TO_QQ_TYPE_DEFAULT;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ share results come back through this method; these request codes are handed to the
        // Tencent SDK so it can call qqShareListener, and any other code, including the SMS one,
        // is only passed to the superclass.
        if (requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        }
        if (requestCode == 10103 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so views already exist if the base class looks
        // them up while it creates the screen.
        setContentView(R.layout.linghongbao_details);
        super.onCreate(savedInstanceState);
        if (mTencent == null) {
            mTencent = Tencent.createInstance(mAppid, LingDetailsActivity.this);
        }
        //第二个参数是AppID
        if (api == null) {
            api = WXAPIFactory.createWXAPI(LingDetailsActivity.this, "YOUR_WECHAT_APP_ID", false);
        }
        // Reads planId and orderId, so it needs to run after they have been read from the Intent.
        request();
    }

    @Override
    protected void initView() {
        name = (TextView) findViewById(R.id.ling_name);
        desc = (TextView) findViewById(R.id.ling_desc);
        head = (CircularImage) findViewById(R.id.ling_head);
        mOneBallTxt = (TextView) findViewById(R.id.awards_ball_one);
        mTwoBallTxt = (TextView) findViewById(R.id.awards_ball_two);
        mThreeBallTxt = (TextView) findViewById(R.id.awards_ball_three);
        mFourBallTxt = (TextView) findViewById(R.id.awards_ball_four);
        mFiveBallTxt = (TextView) findViewById(R.id.awards_ball_five);
        mSixBallTxt = (TextView) findViewById(R.id.awards_ball_six);
        mSevenBallTxt = (TextView) findViewById(R.id.awards_ball_seven);
        time = (TextView) findViewById(R.id.award_silver_time);
        findViewById(R.id.title_back).setOnClickListener(this);
        // This listener is replaced in initData by the one that opens the claim history, so the
        // MyRedpackActivity case in onClick is reached only before that.
        findViewById(R.id.award_code_item_bei).setOnClickListener(this);
        mLv = (MyListView) findViewById(R.id.awards_list_listview);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void initData() {
        title = "我收到一份双色球红包哟";
        content = "猴开心呀,感觉要中1000万!快来抱大腿";
        // ImageLoader 的操作
        mImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_launcher).showImageForEmptyUri(R.drawable.ic_launcher)
                .showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
                .cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(90)).build();
        // Missing long extras become 0 rather than null.
        planId = getIntent().getLongExtra("planId", 0l);
        orderId = getIntent().getLongExtra("orderId", 0l);
        activityId = getIntent().getLongExtra("activityId", 0l);
        scheduleType = getIntent().getStringExtra("scheduleType");
        ename = getIntent().getStringExtra("ename");
        planTheme = getIntent().getStringExtra("planTheme");
        photo = getIntent().getStringExtra("photo");
        codeText=getIntent().getStringExtra("codeText");
        issueName=getIntent().getStringExtra("issueName");
        drawTime=getIntent().getStringExtra("drawTime");
        // An empty or missing draw time shows the "to be decided" text instead of a date.
        if (!TextUtils.isEmpty(drawTime)) {
        	time.setText("开奖日期："+drawTime);
		}else {
			time.setText("开奖日期：待定");
		}
        TextView tv = (TextView)findViewById(R.id.award_code_item_title);
        // Only null falls back to the generic title; an empty issue name still gives the
        // issue-number wording with nothing between its words.
        if (issueName==null) {
        	tv.setText("你领取了双色球号码");
		}else{
			tv.setText("你领取了第"+issueName+"期的号码");
		}
        try {
            // Any exception from the image loader is swallowed, leaving the avatar view as it was.
            mImageLoader.displayImage(photo, head, mImageOptions);
        } catch (Exception e) {
        }
        name.setText(ename);
        desc.setText(planTheme);

        TextView tips = (TextView) findViewById(R.id.lingqu_tips);
        tips.setText(getIntent().getStringExtra("tips"));
        codeText=getIntent().getStringExtra("codeText");
        // Only the first ';'-separated entry is shown. For example
        // "01,05,12,18,23,30#07;02,04,..." gives winCode "01,05,12,18,23,30#07".
        String[] winCodeArray = codeText.split(";");
        String winCode = "";
        if (winCodeArray != null && winCodeArray.length > 0) {
            winCode = winCodeArray[0];
        }

        if (!TextUtils.isEmpty(winCode)) {
            // 红球与蓝球以 # 分隔
            String[] codeArray = winCode.split("#");
            // The blue ball is shown only when a '#' part exists, and only the first
            // comma-separated value after it is used; with "...#07" the seventh ball shows "07".
            if (codeArray != null && codeArray.length > 1) {
            	String[] blueCode =codeArray[1].split(",");
            	mSevenBallTxt.setText(blueCode[0]);
            }
            // Red values fill balls one to six in order; fewer than six leave the rest unchanged
            // and any beyond the sixth are dropped by the default case.
            String[] red = codeArray[0].split(",");
            for (int i = 0; i < red.length; i++) {
                switch (i) {
                    case 0:
                        mOneBallTxt.setText(red[i]);
                        break;
                    case 1:
                        mTwoBallTxt.setText(red[i]);
                        break;
                    case 2:
                        mThreeBallTxt.setText(red[i]);
                        break;
                    case 3:
                        mFourBallTxt.setText(red[i]);
                        break;
                    case 4:
                        mFiveBallTxt.setText(red[i]);
                        break;
                    case 5:
                        mSixBallTxt.setText(red[i]);
                        break;
                    default:
                        break;
                }

            }
        }
        // 红包领取记录
        findViewById(R.id.award_code_item_bei).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(LingDetailsActivity.this,GetRedHistoryActivity.class);
                it.putExtra("planId", planId);
                it.putExtra("orderId", activityId);
                startActivity(it);
            }
        });
        // 再来一份
        findViewById(R.id.zailai).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LingDetailsActivity.this, FaHongBaoActivity.class);
                // Starts the send-packet screen with isFinish set to true.
                intent.putExtra("isFinish", true);
                startActivity(intent);
            }
        });
        // 炫耀
        findViewById(R.id.xuanyao).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new popup is built on each tap, and mExtensionSharePopupWindow keeps the
				// latest one, which itemsOnClick dismisses.
				mExtensionSharePopupWindow = new ExtensionSharePopupWindow(
						LingDetailsActivity.this, itemsOnClick);
				mExtensionSharePopupWindow
						.setAnimationStyle(R.style.ActionSheetDialogAnimation);
				mExtensionSharePopupWindow.showAtLocation(v,
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
    }

    /**
     * Sends the query with this activity as the receiver for
     * LotteryManager.queryLotteryActivityList; the reply is handled in onResult.
     */
    private void request() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        LotteryActivityListMessage msg = new LotteryActivityListMessage();
        msg.setPassport(QiQiApp.getPassport());
        // The passport's enterprise number is parsed with Long.valueOf, so a value that is not a
        // number throws here.
        msg.setEnterpriseNo(Long.valueOf(QiQiApp.getPassport().getEnterpriseNo()));
        msg.setPlanId(planId);
        msg.setOrderId(orderId);
        params.put("Request", msg);
        LotteryManager manager = new LotteryManager();
        manager.send(this, null, LotteryManager.queryLotteryActivityList, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back://返回
                finish();
                break;
            case R.id.award_code_item_bei://我的红包
                startActivity(new Intent(this, MyRedpackActivity.class));
                break;

            default:
                break;
        }
    }

    /**
     * 接口调通后 返回解析
     */
    @Override
    public boolean onResult(int action, HashMap<String, Object> sendData, Object obj) {
        // When the base class rejects the result, this method returns false at once and the list
        // is left as it was.
        if (!super.onResult(action, sendData, obj))
            return false;

        if (action == LotteryManager.queryLotteryActivityList) {
            response = (LotteryActivityListMessage) obj;
            // Success means a code equal to "0000", ignoring case; the list adapter then gets the
            // returned order records and the schedule type from the Intent.
            if (response != null && StringUtil.equalsIgnoreCase(response.getCode(), "0000")) {
                mLv.setAdapter(new LingDetailAdapter(this, response.getActivityOrderVos(), scheduleType));
            } else {
                // A null reply is treated as a network problem and shows the check-network string;
                // any other failure shows the server's message.
                showToast(response != null ? response.getMessage() : getString(R.string.check_network));
            }

        }
        return true;
    }

    /**
     * The bundle is posted to the SDK's main-thread handler, and nothing is shared if the QQ
     * client has not been created.
     */
    private void doShareToQQ(final Bundle params) {
        // QQ分享要在主线程做
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mTencent) {
                    mTencent.shareToQQ(LingDetailsActivity.this, params, qqShareListener);
                }
            }
        });
    }

    /**
     * Receives results from both the QQ and Qzone shares and reports each outcome with a toast.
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

    /**
     * Makes a WeChat transaction id from the type plus the current time in milliseconds, such as
     * "webpage" followed by that number; a null type gives the number alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // For PNG the quality value of 100 has no effect, since PNG compression is lossless.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens only after compress has written the pixels, so the bytes are complete;
        // the caller must not use the bitmap again when it passes true.
        if (needRecycle) {
            bmp.recycle();
        }

        // The bytes are copied out before close, and a failure while closing is only logged, so
        // the array is still returned.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
