/*
 * Shows an enterprise red-packet invitation built from intent extras (sender name, theme, photo)
 * and, when the grab button is tapped, sends a lottery-enterprise request through LotteryManager
 * with this activity passed in. The reply is handled in onResult. On a success code it either
 * forwards the returned ticket details to LingDetailsActivity or, when the static companyUrl is
 * non-empty, shows a prompt and then opens that page in ShowHtmlActivity. initView has to run
 * before initData, because initData writes into the views that initView looks up. Taps on the grab
 * button less than a second apart are dropped.
 */
package com.torvefen.qiqicai.ui.hall;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.logic.LotteryManager;
import com.torvefen.qiqicai.model.message.LotteryValidateMessage;
import com.torvefen.qiqicai.ui.base.BasicActivity;
import com.torvefen.qiqicai.ui.base.ShowHtmlActivity;
import com.torvefen.qiqicai.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.HashMap;

public class CompayDetailsActivity extends BasicActivity implements View.OnClickListener {
	
	private Long planId;
	private String scheduleType;
	private String photo;
	private String ename;
	private String planTheme;
	private TextView name;
	private TextView desc;

	private ImageView head;

	private DisplayImageOptions mImageOptions;
	private ImageLoader mImageLoader = ImageLoader.getInstance();
	/**
	 * Minimum gap in milliseconds between accepted grab taps. lastClickTime starts at 0, so the
	 * first tap always passes.
	 */
	public final static int MIN_CLICK_DELAY_TIME = 1000;
	private long lastClickTime = 0;
	/**
	 * Static, so it is shared across instances and is never set in this class. When it is
	 * non-empty, a successful grab opens this page instead of the ticket details. After that it is
	 * reset to an empty string, so later grabs go to the details screen again.
	 */
	public static String companyUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_linghongbao);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		findViewById(R.id.title_back).setOnClickListener(this);
		findViewById(R.id.qiang).setOnClickListener(this);
		name=(TextView) findViewById(R.id.ling_name);
		desc=(TextView) findViewById(R.id.ling_desc);
		
		head=(ImageView) findViewById(R.id.ling_head);
	}

	@Override
	protected void initData() {
		// Empty or failed photo URIs fall back to the launcher icon. The photo is drawn with
		// rounded corners.
		mImageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_launcher).showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
		.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).displayer(new RoundedBitmapDisplayer(60)).build();
		// A missing planId extra becomes 0 and is sent in the request as is.
		planId = getIntent().getLongExtra("planId", 0);
		scheduleType = getIntent().getStringExtra("scheduleType");
		ename = getIntent().getStringExtra("ename");
		planTheme=getIntent().getStringExtra("planTheme");
		photo=getIntent().getStringExtra("photo");
		mImageLoader.displayImage(photo, head, mImageOptions);
		name.setText(ename+"送你一个红包");
		desc.setText(planTheme);
		
	}

	/**
	 * Builds the request from the app's current passport, its enterprise number, and the plan id
	 * and schedule type read from the intent. It then hands the request to LotteryManager, and the
	 * reply is matched in onResult under AC_LotteryEnterprise.
	 */
	private void ling() {

		HashMap<String, Object> params = new HashMap<String, Object>();
		LotteryValidateMessage msg = new LotteryValidateMessage();
		msg.setPassport(QiQiApp.getPassport());
		msg.setEnterpriseNo(QiQiApp.getPassport().getEnterpriseNo());
		msg.setPlanId(planId);
		msg.setScheduleType(scheduleType);
		params.put("Request", msg);
		LotteryManager mLotteryManager = new LotteryManager();
		mLotteryManager.send(this, null, LotteryManager.AC_LotteryEnterprise, params);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.qiang:
			long currentTime = Calendar.getInstance().getTimeInMillis();
			// Example: taps at 5000 ms and 5600 ms differ by 600, so the second tap is ignored. A
			// rejected tap does not move lastClickTime, so a tap at 6100 ms passes.
			if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
				MobclickAgent.onEvent(this, "get_companypacket_click");
				lastClickTime = currentTime;
				ling();
			}
			break;
		}
	}

	@Override
	public boolean onResult(int actionId, HashMap<String, Object> params, Object result) {

		// If the base class rejects the result, this returns false without reading the response.
		if (!super.onResult(actionId, params, result)) {
			return false;
		}

		switch (actionId) {
		case LotteryManager.AC_LotteryEnterprise:
			LotteryValidateMessage response = (LotteryValidateMessage) result;
			// Only a non-null response whose code equals "0000", ignoring case, counts as success.
			if (response != null && StringUtil.equalsIgnoreCase(response.getCode(), "0000")) {

				if (TextUtils.isEmpty(companyUrl)) {

					// The tip shows drawn count over total count; for example, 3 drawn of 10 gives
					// "3/10".
					String tips = "该红包已领取" + response.getDrawCount() + "/" + response.getTotalCount();

					Intent it = new Intent(CompayDetailsActivity.this, LingDetailsActivity.class);
					it.putExtra("planId", response.getPlanId());
					it.putExtra("orderId", response.getOrderId());
					it.putExtra("scheduleType", response.getScheduleType());
					it.putExtra("ename", ename);
					it.putExtra("planTheme", ename+"送你一张彩票");
					it.putExtra("issueName", response.getIssueName());
					it.putExtra("photo", photo);
					it.putExtra("drawTime", response.getDrawTime());
					it.putExtra("tips", tips);
					it.putExtra("codeText", response.getCodeText());
					it.putExtra("activityId", response.getActivityId());
					startActivity(it);
                    MobclickAgent.onEvent(this, "get_companypacket_result_success");
					finish();
				} else {

					// The page opens only from the dialog's button callback, and companyUrl is
					// cleared there, before this activity finishes.
					showPromptDialog3("红包领取成功，详情请到“我的红包”查看", "领取成功", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							Intent it = new Intent(CompayDetailsActivity.this, ShowHtmlActivity.class);
							it.putExtra("titleName", "领红包");
							it.putExtra("localUri", companyUrl);
							startActivity(it);
							companyUrl = "";
							finish();
						}
					}, true);

				}

			} else {
				// When the response is null, the network-check string is shown instead of a server
				// message.
				showToast(response != null ? response.getMessage() : getString(R.string.check_network));
                MobclickAgent.onEvent(this, "get_companypacket_result_failed");
			}

			break;

		default:
			break;
		}
		// Every action id that passes the base check is reported as handled.
		return true;
	}

}
