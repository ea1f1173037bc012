/*
 * Lists companies offering red packets, page by page, under an ads gallery with indicator dots.
 * request asks AC_MAIN_2 for 15 items of mCurrentPageIndex, from initData, a pull or a scroll to
 * the list end. Clicking a company stores its getOver flag and sends AC_QIYE_HONGBAO through a
 * two-second click throttle. onResult then opens CompayDetailsActivity, shows a toast, or opens
 * LingDetailsActivity, depending on the reply code and that stored flag. Gallery clicks open the
 * item's action in ShowHtmlActivity.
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

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.adapter.MainCompanyAdapter;
import com.torvefen.qiqicai.adapter.MyGalleryAdapter;
import com.torvefen.qiqicai.logic.LotteryManager;
import com.torvefen.qiqicai.model.FlashInfo;
import com.torvefen.qiqicai.model.message.IndexInfoMessage;
import com.torvefen.qiqicai.model.message.LotteryValidateMessage;
import com.torvefen.qiqicai.model.vo.IndexPageVo;
import com.torvefen.qiqicai.ui.base.BasicActivity;
import com.torvefen.qiqicai.ui.base.ShowHtmlActivity;
import com.torvefen.qiqicai.ui.my.LoginActivity;
import com.torvefen.qiqicai.ui.view.CustListView;
import com.torvefen.qiqicai.ui.view.MyGallery;
import com.torvefen.qiqicai.ui.view.swipyrefreshlayout.SwipyRefreshLayout;
import com.torvefen.qiqicai.ui.view.swipyrefreshlayout.SwipyRefreshLayoutDirection;
import com.torvefen.qiqicai.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class QiYeMoreActivity extends BasicActivity implements View.OnClickListener,
		SwipyRefreshLayout.OnRefreshListener {

	private CustListView mCompanyLv;
	private MainCompanyAdapter mAdapter;

	private MyGallery mGallery;
	private LinearLayout mAllPointLayout;
	private ImageLoader mImageLoader = ImageLoader.getInstance();
	private MyGalleryAdapter mGalleryAdapter;
	private DisplayImageOptions mImageOptions;
	/**
	 * Index of the dot currently drawn as selected; it starts at 0 to match the first dot that
	 * initFocusIndicatorContainer marks.
	 */
	private int mGalleryPreSelectedImgIndex = 0;
	private FrameLayout mAdsLayout;

	private SwipyRefreshLayout mSwipyRefreshLayout;

	/**
	 * Page for the next list request, counted from 1. It moves forward only after a successful
	 * reply, so any page above 1 means page 1 has already built mAdapter.
	 */
	private int mCurrentPageIndex = 1;

	/**
	 * isGetOver of the company clicked last, read when the AC_QIYE_HONGBAO reply arrives.
	 */
	private boolean getOver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_qiye_more);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// The gallery is released before the base teardown runs.
		if (mGallery != null) {
			mGallery.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void initView() {
		initTitle();
		
		mTitleTxt.setText("更多红包");

		findViewById(R.id.title_back).setVisibility(View.VISIBLE);
		findViewById(R.id.title_back).setOnClickListener(this);

		mCompanyLv = (CustListView) findViewById(R.id.main_company_listview);

		mAdsLayout = (FrameLayout) findViewById(R.id.lottery_ads_layout);
		mAllPointLayout = (LinearLayout) findViewById(R.id.lottery_ads_point_container);
		mGallery = (MyGallery) findViewById(R.id.lottery_ads_gallery);
		// Options are built once. Every image shows ic_default while loading, for an empty URI and
		// on failure; images are cached in memory and on disc and decoded as RGB_565.
		if (mImageOptions == null) {
			mImageOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.ic_default)
					.showImageForEmptyUri(R.drawable.ic_default)
					.showImageOnFail(R.drawable.ic_default).cacheInMemory(true)
					.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
					.build();
		}
		mGalleryAdapter = new MyGalleryAdapter(this, mImageLoader, mImageOptions);
		mGallery.setAdapter(mGalleryAdapter);
		mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int selectedIndex, long id) {
				if (mGalleryAdapter.getData() != null) {
					// The gallery position can exceed the data size, so it is reduced modulo the
					// size: with 3 items, position 7 gives dot 1. Dots are found by id because
					// initFocusIndicatorContainer gives dot i the id i.
					int j = selectedIndex % mGalleryAdapter.getData().size();
					((ImageView) mAllPointLayout
							.findViewById(mGalleryPreSelectedImgIndex))
							.setImageResource(R.drawable.ic_ads_focus);
					((ImageView) mAllPointLayout.findViewById(j))
							.setImageResource(R.drawable.ic_ads_focus_select);
					// Remembering j lets the next selection reset this dot to the unselected
					// image.
					mGalleryPreSelectedImgIndex = j;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent,
					View view, final int position, long id) {
				if (mGalleryAdapter != null && mGalleryAdapter.getData() != null) {
					// Uses the same modulo mapping as the selection listener, so any gallery
					// position resolves to a real FlashInfo; its action is passed as localUri.
					int j = position % mGalleryAdapter.getData().size();
					FlashInfo info = mGalleryAdapter.getItem(j);
					Intent intent = new Intent(QiYeMoreActivity.this,
							ShowHtmlActivity.class);
					intent.putExtra("titleName", "资讯详情");
					intent.putExtra("localUri",
							info.action);
					startActivity(intent);
				}
			}
		});

		mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyrefreshlayout);
		mSwipyRefreshLayout.setOnRefreshListener(this);

		mCompanyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions past the last adapter item, such as a footer row, are ignored.
				if (position > mAdapter.getCount() - 1) {
					return;
				}
				if (mAdapter != null) {
					IndexPageVo vo = mAdapter.getItem(position);
					getOver = vo.isGetOver();
					if (vo == null) {
						return;
					} else {
						// The company URL goes to CompayDetailsActivity through a static field,
						// set before the request is sent.
						CompayDetailsActivity.companyUrl = vo.getCompanyUrl();
						requestQiyeHongbao(vo.getPlanId(),
								vo.getScheduleType(), vo.getEname(),
								vo.getPlanTheme(), vo.getPhoto());
					}
				}
			}
		});
		mCompanyLv
				.setListener(new CustListView.CustListViewOnScrollListener() {

					@Override
					public void onScrollDataChange() {
						// Reaching the list's end requests the page held in mCurrentPageIndex.
						request();
					}
				});
	}

	@Override
	protected void initData() {
		request();
	}

	private void request() {
		if (checkNet(false)) {
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("count", 15);
			params.put("PARAMS_PAGE_INDEX", mCurrentPageIndex);
			new LotteryManager().send(this, null,
					LotteryManager.AC_MAIN_2, params);
		} else {
			// With no network, only the pull spinner is stopped and no request goes out.
			mSwipyRefreshLayout.setRefreshing(false);
		}
	}

	/**
	 * Rebuilds one dot per gallery item, with an id equal to its index and the first one selected,
	 * then shows the ads frame. With no items, the old dots and the frame's visibility are left as
	 * they were.
	 */
	private void initFocusIndicatorContainer() {
		int len = mGalleryAdapter.getData().size();
		if (len > 0) {
			mAllPointLayout.removeAllViews();
		}
		for (int i = 0; i < len; i++) {
			ImageView point = new ImageView(this);
			point.setId(i);
			point.setScaleType(ImageView.ScaleType.FIT_XY);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			point.setLayoutParams(layoutParams);
			point.setPadding(5, 5, 5, 5);
			if (i == 0)
				point.setImageResource(R.drawable.ic_ads_focus_select);
			else {
				point.setImageResource(R.drawable.ic_ads_focus);
			}
			mAllPointLayout.addView(point);
		}
		if (len > 0) {
			mAdsLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onResult(int action, HashMap<String, Object> sendData,
			Object obj) {
		// The spinner and the progress dialog are cleared on every reply, before the base check,
		// for both request types.
		if (mSwipyRefreshLayout != null) {
			mSwipyRefreshLayout.setRefreshing(false);
		}
		closeProgressDialog();
		if (super.onResult(action, sendData, obj)) {
			if (action == LotteryManager.AC_MAIN_2) {
				IndexInfoMessage response = (IndexInfoMessage) obj;
				if (response != null
						&& StringUtil.equalsIgnoreCase(response.getCode(),
								"0000")) {
					IndexPageVo[] voV = response
							.getEnSendRedPacketsToppedLists();
					List<IndexPageVo> dataV = new ArrayList<IndexPageVo>();
					if (voV != null) {
						Collections.addAll(dataV, voV);
					}
					// Page 1 creates a fresh adapter, which drops old rows after a top refresh;
					// later pages append to it.
					if (mCurrentPageIndex == 1) {
						mAdapter = new MainCompanyAdapter(QiYeMoreActivity.this,dataV);
						mCompanyLv.setAdapter(mAdapter);
					} else {
						mAdapter.addItems(dataV);
					}
					mCurrentPageIndex++;
					// Example: a page with 3 items hides the bottom view, and a page with 15 shows
					// it again.
					if (dataV.size() < 5) {
						mCompanyLv.hideBtmView();
					} else {
						mCompanyLv.visibleBtmView();
					}
				} else {
					// On failure a prompt dialog shows the server message, or an empty string when
					// the response is null.
					showPromptDialog(getResources()
							.getString(
									R.string.operator_fail_param,
									response != null ? response.getMessage()
											: ""));
				}
			} else if (action == LotteryManager.AC_QIYE_HONGBAO) {
				LotteryValidateMessage response = (LotteryValidateMessage) obj;
				if (response != null
						&& StringUtil.equalsIgnoreCase(response.getCode(),
								"0000")) {
					// getOver comes from the item clicked last. When it is set, only the message
					// is shown (concatenated with "" to make it a string) instead of opening the
					// details.
					if (getOver) {
						showToast(response.getMessage()+"");
					} else {
						Intent it = new Intent(this,
								CompayDetailsActivity.class);
						// planId and scheduleType come from the response, while ename, planTheme
						// and photo are read back from the params given to send, which return here
						// as sendData.
						it.putExtra("planId",
								response.getPlanId());
						it.putExtra("scheduleType",
								response.getScheduleType());
						it.putExtra("ename",
								(String) sendData.get("ename"));
						it.putExtra(
								"planTheme",
								(String) sendData.get(
										"planTheme"));
						it.putExtra("photo",
								(String) sendData.get(
										"photo"));
						startActivity(it);
					}
				} else if (response != null
						&& StringUtil.equalsIgnoreCase(response.getCode(),
								"1111")) {
					// The red packet was already drawn: show the draw details
					String tips = "该红包已领取"+response.getDrawCount()
							+"/"+response.getTotalCount();
					// Every extra for the details screen comes from the response. Example:
					// drawCount 3 and totalCount 10 give a tips text ending in 3/10.
					Intent it = new Intent(this, LingDetailsActivity.class);
					it.putExtra("planId",
							response.getPlanId());
					it.putExtra("orderId",
							response.getOrderId());
					it.putExtra("scheduleType",
							response.getScheduleType());
					it.putExtra("ename",
							response.getNickName());
					it.putExtra(
							"planTheme",response.getNickName()+"送你一张彩票");
					it.putExtra("issueName", response.getIssueName());
					it.putExtra("tips",
							tips);
					it.putExtra("drawTime",
							response.getDrawTime());
					it.putExtra("photo",
							response.getHeadImgUrl());
					it.putExtra("codeText", response.getCodeText());
					it.putExtra("activityId", response.getActivityId());
					startActivity(it);
					
					showToast(response.getMessage());
				} else {
					// Any other code, or a null response, only shows a toast.
					showToast(response != null ? response.getMessage() : getString(R.string.check_network));
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		default:
			break;
		}
	}

	private long lastClickTime = 0;
	private void requestQiyeHongbao(Long planID, String scheduleType, String ename,String planTheme,String photo) {
		// Time is read in milliseconds. Example: a click at 10000 passes and is stored, one at
		// 11500 is dropped, one at 12100 passes. The stamp is stored before the login and network
		// checks, so a click that only leads to LoginActivity still starts the two-second window.
		long currentTime = Calendar.getInstance().getTimeInMillis();
		// Ignore repeated clicks within two seconds
		if (currentTime - lastClickTime > 2000) {
			lastClickTime = currentTime;
			if (QiQiApp.getPassport() == null) {
				showToast("请先登录!");
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				if (checkNet(false)) {
					HashMap<String, Object> params = new HashMap<String, Object>();
					LotteryValidateMessage msg = new LotteryValidateMessage();
					msg.setPassport(QiQiApp.getPassport());
					msg.setEnterpriseNo(QiQiApp.getPassport().getEnterpriseNo());
					msg.setPlanId(planID);
					msg.setScheduleType(scheduleType);
					params.put("Request", msg);
					// These values are not part of the message; they travel in params so onResult
					// can read them back from sendData.
					params.put("ename", ename);
					params.put("planTheme", planTheme);
					params.put("photo", photo);
					// onResult calls closeProgressDialog when the reply arrives.
					showProgressDialog2();
					new LotteryManager().send(this, null,
							LotteryManager.AC_QIYE_HONGBAO, params);
					
				}
			}
		}
	}

	@Override
	public void onRefresh(SwipyRefreshLayoutDirection direction) {
		// Any other direction keeps the current index, so the request loads the next page.
		if (direction == SwipyRefreshLayoutDirection.TOP) {
			mCurrentPageIndex = 1;
		}
		request();
	}
}
