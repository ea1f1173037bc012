/*
 * Home screen of the hall tab: it shows banners, scrolling notices, company red packets, a gallery
 * of ads and the timed red-packet grab list. initData sends the index request and the grab request
 * through LotteryManager. The replies come back to onResult, which passes them to showIndex and
 * showGrab by action code. Check-in and company red-packet clicks need a logged-in passport and
 * send their own requests; their replies also go through onResult. The grab countdown calls
 * requestGrab again when it ends, so the grab list refreshes and the next countdown starts without
 * user action.
 */
package com.torvefen.qiqicai.ui.hall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.adapter.GrabRedPackAdapter;
import com.torvefen.qiqicai.adapter.JDViewAdapter;
import com.torvefen.qiqicai.adapter.MainCompanyAdapter;
import com.torvefen.qiqicai.adapter.MyGalleryAdapter;
import com.torvefen.qiqicai.logic.LotteryManager;
import com.torvefen.qiqicai.model.FlashInfo;
import com.torvefen.qiqicai.model.QianDao;
import com.torvefen.qiqicai.model.message.IndexInfoMessage;
import com.torvefen.qiqicai.model.message.LotteryValidateMessage;
import com.torvefen.qiqicai.model.message.MarketPlanGrapMessage;
import com.torvefen.qiqicai.model.message.MarketPlanGrapTimeMessage;
import com.torvefen.qiqicai.model.vo.IndexArticleVo;
import com.torvefen.qiqicai.model.vo.IndexPageVo;
import com.torvefen.qiqicai.ui.base.ShowHtmlActivity;
import com.torvefen.qiqicai.ui.base.TabBasicActivity;
import com.torvefen.qiqicai.ui.my.LoginActivity;
import com.torvefen.qiqicai.ui.view.BannerView;
import com.torvefen.qiqicai.ui.view.CountDownTimerTextView2;
import com.torvefen.qiqicai.ui.view.JDAdverView;
import com.torvefen.qiqicai.ui.view.MyGallery;
import com.torvefen.qiqicai.ui.view.MyListView;
import com.torvefen.qiqicai.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 首页（抢红包）：轮播图、公告、准点抢红包、企业红包、签到
 */
public class MainActivity extends TabBasicActivity implements View.OnClickListener,
		GrabRedPackAdapter.GrabRedPackListener {

	/**
	 * 显示了退出确认框时为1
	 */
	public static int status;

	/**
	 * 新人红包
	 */
	public static Long redPacktesForNewUser_planId;
	/**
	 * Both new-user red packet fields are overwritten each time a successful index reply is shown.
	 */
	public static String redPacktesForNewUser_scheduType;

	private BannerView mBanner;
	private JDAdverView mNoticeView;
	private View mZhundianLayout;
	private CountDownTimerTextView2 mCountDownTxt;
	private MyListView mGrabLv, mCompanyLv;
	private FrameLayout mAdsLayout;
	private MyGallery mGallery;
	private LinearLayout mPointLayout;
	private MainCompanyAdapter mCompanyAdapter;
	private MyGalleryAdapter mGalleryAdapter;

	/**
	 * The layout is set before the base onCreate so the views that initView looks up already exist
	 * whenever the base class calls it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_main);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// These fields are assigned in initView, so onDestroy assumes initView has already run.
		mBanner.stopPlay();
		mNoticeView.stop();
		mGallery.destroy();
		super.onDestroy();
	}

	@Override
	protected void initView() {
		mBanner = (BannerView) findViewById(R.id.main_cyclepager);
		mNoticeView = (JDAdverView) findViewById(R.id.main_paomadeng_tv);
		mZhundianLayout = findViewById(R.id.zhundian_tt_layout);
		mCountDownTxt = (CountDownTimerTextView2) findViewById(R.id.lottery_result_end_time_txt);
		mGrabLv = (MyListView) findViewById(R.id.main_time_get_redpack_listview);
		mCompanyLv = (MyListView) findViewById(R.id.main_company_listview);
		mAdsLayout = (FrameLayout) findViewById(R.id.lottery_ads_layout2);
		mGallery = (MyGallery) findViewById(R.id.lottery_ads_gallery2);
		mPointLayout = (LinearLayout) findViewById(R.id.lottery_ads_point_container2);
		findViewById(R.id.qiye_more).setOnClickListener(this);
		findViewById(R.id.main_qiandao).setOnClickListener(this);
		findViewById(R.id.main_message).setOnClickListener(this);

		// When the countdown to the next grab slot ends, the grab list is requested again so slot
		// states and the next countdown are refreshed.
		mCountDownTxt.setListener(new CountDownTimerTextView2.CountDownTimerListener() {
			@Override
			public void onTimeFinished() {
				requestGrab();
			}
		});
		mCompanyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				requestQiyeHongbao(mCompanyAdapter.getItem(position));
			}
		});

		// Loading, empty and failed images all fall back to ic_default. Images are cached in
		// memory and on disk, and RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_default).showImageForEmptyUri(R.drawable.ic_default)
				.showImageOnFail(R.drawable.ic_default).cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		mGalleryAdapter = new MyGalleryAdapter(this, ImageLoader.getInstance(), options);
		mGallery.setAdapter(mGalleryAdapter);
		mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Gallery positions can exceed the number of ads, so they are folded back with a
				// modulo. For example, with 3 ads, position 7 lights dot 1.
				int j = position % mGalleryAdapter.getData().size();
				for (int i = 0; i < mPointLayout.getChildCount(); i++) {
					((ImageView) mPointLayout.getChildAt(i)).setImageResource(
							i == j ? R.drawable.ic_ads_focus_select : R.drawable.ic_ads_focus);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The click uses the same modulo mapping as the dots, so the page opened is the ad
				// whose dot is highlighted.
				FlashInfo info = mGalleryAdapter.getItem(position % mGalleryAdapter.getData().size());
				startActivity(new Intent(MainActivity.this, ShowHtmlActivity.class)
						.putExtra("titleName", "资讯详情").putExtra("localUri", info.action));
			}
		});
	}

	@Override
	protected void initData() {
		// Both requests are sent only when checkNet passes. The index and grab replies arrive
		// separately and can arrive in either order.
		if (checkNet(false)) {
			new LotteryManager().send(this, this, LotteryManager.AC_MAIN, null);
			requestGrab();
		}
	}

	private void requestGrab() {
		MarketPlanGrapMessage msg = new MarketPlanGrapMessage();
		// The passport is null when nobody is logged in; the grab list is still requested in that
		// case.
		msg.setPassport(QiQiApp.getPassport());
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put(LotteryManager.PARAMS_REQUEST, msg);
		new LotteryManager().send(this, null, LotteryManager.AC_MarketPlanGrap, params);
	}

	/**
	 * 领企业红包：先验证能否领取，同更多红包页
	 */
	private void requestQiyeHongbao(IndexPageVo vo) {
		// Without a passport, the user is sent to log in and no validation request is sent.
		if (QiQiApp.getPassport() == null) {
			showToast("请先登录!");
			startActivity(new Intent(this, LoginActivity.class));
			return;
		}
		// The company link is passed through a static field on the detail activity rather than in
		// the intent, so it is set before the request goes out.
		CompayDetailsActivity.companyUrl = vo.getCompanyUrl();
		LotteryValidateMessage msg = new LotteryValidateMessage();
		msg.setPassport(QiQiApp.getPassport());
		msg.setEnterpriseNo(QiQiApp.getPassport().getEnterpriseNo());
		msg.setPlanId(vo.getPlanId());
		msg.setScheduleType(vo.getScheduleType());
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put(LotteryManager.PARAMS_REQUEST, msg);
		// These display values ride along in the request map; onResult reads them back from
		// sendData to fill the detail intent on success.
		params.put("ename", vo.getEname());
		params.put("planTheme", vo.getPlanTheme());
		params.put("photo", vo.getPhoto());
		new LotteryManager().send(this, this, LotteryManager.AC_QIYE_HONGBAO, params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.qiye_more:
			startActivity(new Intent(this, QiYeMoreActivity.class));
			break;
		case R.id.main_message:
			startActivity(new Intent(this, MessageActivity.class));
			break;
		// Check-in needs a login, just as claiming a company red packet does.
		case R.id.main_qiandao:
			if (QiQiApp.getPassport() == null) {
				showToast("请先登录!");
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				new LotteryManager().send(this, this, LotteryManager.AC_QIANDAO, null);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void grabRedPackClick(String planId, String ename) {
		// Only the plan id is passed on; ename is not used here.
		startActivity(new Intent(this, GeRenHongBaoActivity.class).putExtra("planID", planId));
	}

	@Override
	public boolean onResult(int action, HashMap<String, Object> sendData, Object obj) {
		// When the base class rejects the result, this method returns false without handling it.
		if (!super.onResult(action, sendData, obj)) {
			return false;
		}
		// Null replies to the index and grab requests are ignored silently. Null replies to
		// check-in and the company packet show the network error toast.
		if (action == LotteryManager.AC_MAIN && obj != null) {
			showIndex((IndexInfoMessage) obj);
		} else if (action == LotteryManager.AC_MarketPlanGrap && obj != null) {
			showGrab((MarketPlanGrapMessage) obj);
		} else if (action == LotteryManager.AC_QIANDAO) {
			QianDao response = (QianDao) obj;
			if (response != null && StringUtil.equalsIgnoreCase(response.getCode(), "0000")) {
				// The reward is in fen. For example, 150 becomes 1.50 through the "#0.00" pattern,
				// giving "获得1.50元".
				showToast("签到成功，获得" + StringUtil.formatDouble("#0.00", response.getMoney() / 100d) + "元");
			} else {
				showToast(response != null ? response.getMessage() : getString(R.string.check_network));
			}
		} else if (action == LotteryManager.AC_QIYE_HONGBAO) {
			LotteryValidateMessage response = (LotteryValidateMessage) obj;
			// Code "0000" means the packet can be claimed and opens the detail page. "1111" means
			// it was already claimed and opens the claim record. Any other code shows the server
			// message.
			if (response != null && StringUtil.equalsIgnoreCase(response.getCode(), "0000")) {
				startActivity(new Intent(this, CompayDetailsActivity.class)
						.putExtra("planId", response.getPlanId())
						.putExtra("scheduleType", response.getScheduleType())
						.putExtra("ename", (String) sendData.get("ename"))
						.putExtra("planTheme", (String) sendData.get("planTheme"))
						.putExtra("photo", (String) sendData.get("photo")));
			} else if (response != null && StringUtil.equalsIgnoreCase(response.getCode(), "1111")) {
				// 已领过：直接看领取详情
				startActivity(new Intent(this, LingDetailsActivity.class)
						.putExtra("planId", response.getPlanId())
						.putExtra("orderId", response.getOrderId())
						.putExtra("scheduleType", response.getScheduleType())
						.putExtra("ename", response.getNickName())
						.putExtra("planTheme", response.getNickName() + "送你一张彩票")
						.putExtra("issueName", response.getIssueName())
						.putExtra("tips", "该红包已领取" + response.getDrawCount() + "/" + response.getTotalCount())
						.putExtra("drawTime", response.getDrawTime())
						.putExtra("photo", response.getHeadImgUrl())
						.putExtra("codeText", response.getCodeText())
						.putExtra("activityId", response.getActivityId()));
				showToast(response.getMessage());
			} else {
				showToast(response != null ? response.getMessage() : getString(R.string.check_network));
			}
		}
		return true;
	}

	private void showIndex(IndexInfoMessage response) {
		// On a failure code the toast is shown and every section keeps whatever it showed before.
		if (!StringUtil.equalsIgnoreCase(response.getCode(), "0000")) {
			showToast(response.getMessage());
			return;
		}
		redPacktesForNewUser_planId = response.getRedPacktesForNewUser_planId();
		redPacktesForNewUser_scheduType = response.getRedPacktesForNewUser_scheduType();

		// The URL array has the same order as the banner list, so index i in both refers to the
		// same picture.
		List<FlashInfo> banners = toFlashInfo(response.getIndexScrollPhotoLists());
		if (!banners.isEmpty()) {
			String[] urls = new String[banners.size()];
			for (int i = 0; i < urls.length; i++) {
				urls[i] = banners.get(i).imgUrl;
			}
			mBanner.transData(banners);
			mBanner.setData(urls);
		}

		IndexPageVo[] notices = response.getNoticeContentLists();
		// Notices are shown only when the array has entries; otherwise the previous adapter, if
		// any, stays in place.
		if (notices != null && notices.length > 0) {
			String[] texts = new String[notices.length];
			for (int i = 0; i < texts.length; i++) {
				texts[i] = notices[i].getNoticeContent();
			}
			mNoticeView.setAdapter(new JDViewAdapter(texts));
			mNoticeView.start();
		}

		// The company list is rebuilt on every successful reply, and a missing array gives an
		// empty list.
		List<IndexPageVo> companies = new ArrayList<IndexPageVo>();
		if (response.getEnSendRedPacketsToppedLists() != null) {
			companies.addAll(Arrays.asList(response.getEnSendRedPacketsToppedLists()));
		}
		mCompanyAdapter = new MainCompanyAdapter(this, companies);
		mCompanyLv.setAdapter(mCompanyAdapter);

		List<FlashInfo> ads = toFlashInfo(response.getIndexAdPhotoLists());
		// The ads frame is hidden when there are no ads. Otherwise one dot per ad is rebuilt, with
		// the first dot selected to match the gallery's starting item.
		mAdsLayout.setVisibility(ads.isEmpty() ? View.GONE : View.VISIBLE);
		if (!ads.isEmpty()) {
			mGalleryAdapter.setData(ads);
			mPointLayout.removeAllViews();
			for (int i = 0; i < ads.size(); i++) {
				ImageView point = new ImageView(this);
				point.setPadding(5, 5, 5, 5);
				point.setImageResource(i == 0 ? R.drawable.ic_ads_focus_select : R.drawable.ic_ads_focus);
				mPointLayout.addView(point);
			}
		}
	}

	/**
	 * A null array gives an empty list, which the callers treat as "nothing to show". The title is
	 * stored as the FlashInfo id.
	 */
	private List<FlashInfo> toFlashInfo(IndexArticleVo[] articles) {
		List<FlashInfo> list = new ArrayList<FlashInfo>();
		if (articles != null) {
			for (IndexArticleVo article : articles) {
				FlashInfo info = new FlashInfo();
				info.id = article.getTitle();
				info.imgUrl = article.getImagesUrl();
				info.action = article.getLink();
				list.add(info);
			}
		}
		return list;
	}

	/**
	 * 准点抢红包：各场次状态，倒计时到下一场开抢
	 */
	private void showGrab(MarketPlanGrapMessage response) {
		// The whole timed-grab section is hidden when the code is not "0000" or there are no
		// slots.
		MarketPlanGrapTimeMessage[] times = response.getTimes();
		if (!StringUtil.equalsIgnoreCase(response.getCode(), "0000") || times == null || times.length == 0) {
			mZhundianLayout.setVisibility(View.GONE);
			mGrabLv.setVisibility(View.GONE);
			return;
		}
		mZhundianLayout.setVisibility(View.VISIBLE);
		mGrabLv.setVisibility(View.VISIBLE);
		mGrabLv.setAdapter(new GrabRedPackAdapter(this, times, this, String.valueOf(response.getPlanId()), null));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		// The countdown stays hidden unless a not-yet-started slot is found and its start time
		// parses.
		mCountDownTxt.setVisibility(View.GONE);
		for (MarketPlanGrapTimeMessage time : times) {
			// Only the first NOTSTART slot in array order is used; the break stops the search even
			// when parsing fails.
			if ("NOTSTART".equals(time.getState())) {
				try {
					// If parse throws, the catch runs before the countdown is made visible, so it
					// stays hidden.
					long left = sdf.parse(time.getStartTime()).getTime() - System.currentTimeMillis();
					mCountDownTxt.setVisibility(View.VISIBLE);
					// A start time already in the past is clamped to one second. For example, left
					// = -5000 becomes 1000, so the timer soon ends and calls requestGrab again.
					mCountDownTxt.startTime(Math.max(left, 1000), 1000);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}
}
