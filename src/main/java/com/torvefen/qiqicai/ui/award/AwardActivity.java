/*
 * Shows the results screen for one lottery issue. It requests the issue data on every resume and
 * after an issue is picked in the history list. From that single response, onResult fills in the
 * drawn balls, the winner count, the user's outcome panel, the code list, the banner and the pool
 * amount. The user's orders are reduced to one status text, which picks the bottom panel's
 * message, image, button labels and click targets. The same outcome sets the title and content
 * fields that the share popup later sends to WeChat, QQ, Qzone or SMS. The withdraw link starts a
 * second request whose answer returns through the same onResult and opens the withdrawal screen.
 */
package com.torvefen.qiqicai.ui.award;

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
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.adapter.AwardCodeAdapter;
import com.torvefen.qiqicai.logic.AwardsManager;
import com.torvefen.qiqicai.logic.LotteryManager;
import com.torvefen.qiqicai.model.FlashInfo;
import com.torvefen.qiqicai.model.message.IssueInfoMessage;
import com.torvefen.qiqicai.model.message.SkipToWechatWithDrawMessage;
import com.torvefen.qiqicai.model.vo.IndexArticleVo;
import com.torvefen.qiqicai.model.vo.RedPacketsVo;
import com.torvefen.qiqicai.ui.base.TabBasicActivity;
import com.torvefen.qiqicai.ui.hall.FaHongBaoActivity;
import com.torvefen.qiqicai.ui.my.DrawActivity;
import com.torvefen.qiqicai.ui.my.LoginActivity;
import com.torvefen.qiqicai.ui.view.BannerView;
import com.torvefen.qiqicai.ui.view.ExtensionSharePopupWindow;
import com.torvefen.qiqicai.ui.view.MyListView;
import com.torvefen.qiqicai.ui.view.cycleviewpager.CycleViewPager;
import com.torvefen.qiqicai.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AwardActivity extends TabBasicActivity implements
		OnClickListener {

	private CycleViewPager cycleViewPager;
	private BannerView banner;
	private ImageLoader mImageLoader = ImageLoader.getInstance();

	private List<ImageView> views = new ArrayList<ImageView>();
	private String mAppid = "YOUR_QQ_APP_ID";
	private DisplayImageOptions mImageOptions;
	private IWXAPI api;

	/**
	 * Static, so the QQ SDK instance is created by the first onCreate in the process and then
	 * reused by later instances of this screen and by doShareToQQ.
	 */
	public static Tencent mTencent;
	private TextView time, total;
	private ImageView mBtmIMG;
	private TextView mBtmTv, mBtmTv2;
	/**
	 * Set when any of the user's orders in the response has winFlag "YES"; it is reset only when
	 * the order array is present, so a response without orders keeps the previous value.
	 */
	private boolean hasWinningOrder = false;

	// 每一球号码
	private TextView mOneBallTxt;// 红球一
	private TextView mTwoBallTxt;// 红球二
	private TextView mThreeBallTxt;// 红球三
	private TextView mFourBallTxt;// 红球四
	private TextView mFiveBallTxt;// 红球五
	private TextView mSixBallTxt;// 红球六
	private TextView mSevenBallTxt;// 蓝球
	private IssueInfoMessage response;
	private static final int REQUEST_CODE_CHOICE_CODE = 1000;
	private TextView mMoneyTv;
	/**
	 * Issue chosen in the history list; null until a choice returns, and once set every later
	 * request, including those from onResume, asks for that issue.
	 */
	private String currentIssueName = null;
	private MyListView mCodeListView;
	private AwardCodeAdapter mCodeAdapter;

	private boolean isLoad;
	private TextView issueName;
	/**
	 * Order handed to the claim screen; taken from the first order, or from the grand-prize order
	 * when there is one, and read by the click listeners when they fire rather than when they are
	 * bound.
	 */
	private Long orderId;
	/**
	 * Share title and body, reset on each successful issue response according to the outcome;
	 * itemsOnClick reads them at tap time, and its link type depends on the exact title text.
	 */
	private String title;
	private String content;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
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
		if (requestCode == REQUEST_CODE_CHOICE_CODE && resultCode == RESULT_OK) {
			if (null != data) {
				// The extra is read under the key "currenName"; a missing extra gives null, which
				// sends a request with no issue name.
				currentIssueName = data.getStringExtra("currenName");
				request();
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_award);
		super.onCreate(savedInstanceState);
		if (mTencent == null) {
			mTencent = Tencent.createInstance(mAppid, AwardActivity.this);
		}

		// The WeChat API handle belongs to this instance and is created once per activity; sendReq
		// in the share handler depends on it.
		if (api == null) {
			api = WXAPIFactory.createWXAPI(AwardActivity.this,
					"YOUR_WECHAT_APP_ID", false);
		}
		MobclickAgent.onEvent(AwardActivity.this, "lottery_page_show");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void initView() {
		findViewById(R.id.title_bar_id).setVisibility(View.GONE);
		banner = (BannerView) findViewById(R.id.award_banner);
		mCodeListView = (MyListView) findViewById(R.id.award_haoma_listview);
		mBtmTv = (TextView) findViewById(R.id.award_message);
		mBtmTv2 = (TextView) findViewById(R.id.award_message2);
		mBtmIMG = (ImageView) findViewById(R.id.award_img);
		mMoneyTv = (TextView) findViewById(R.id.award_cup_tv);
		issueName = (TextView) findViewById(R.id.award_issu_name);
		mOneBallTxt = (TextView) findViewById(R.id.awards_ball_one);
		mTwoBallTxt = (TextView) findViewById(R.id.awards_ball_two);
		mThreeBallTxt = (TextView) findViewById(R.id.awards_ball_three);
		mFourBallTxt = (TextView) findViewById(R.id.awards_ball_four);
		mFiveBallTxt = (TextView) findViewById(R.id.awards_ball_five);
		mSixBallTxt = (TextView) findViewById(R.id.awards_ball_six);
		mSevenBallTxt = (TextView) findViewById(R.id.awards_ball_seven);
		time = (TextView) findViewById(R.id.award_silver_time);
		total = (TextView) findViewById(R.id.award_silver_total);

		findViewById(R.id.award_history).setOnClickListener(this);
		findViewById(R.id.my_code).setOnClickListener(this);

		// Initial action for the secondary bottom link: opens the claim screen with orderId, which
		// is still null before the first response; onResult replaces this listener when a win is
		// shown.
		mBtmTv2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(AwardActivity.this,
						ShenFenValActivity.class);
				it.putExtra("orderId", orderId);
				startActivity(it);
			}
		});
		// The same purchase target is bound again in onResult and initViewPager, because the
		// logged-out branch of onResult replaces this button's listener with one that opens login.
		findViewById(R.id.zailai).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(AwardActivity.this,
								FaHongBaoActivity.class);
						intent.putExtra("isFinish", true);
						startActivity(intent);
					}
				});
		findViewById(R.id.xuanyao).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// A new popup is built on each tap; itemsOnClick dismisses it through this
						// field, so the field must hold the popup currently shown.
						mExtensionSharePopupWindow = new ExtensionSharePopupWindow(
								AwardActivity.this, itemsOnClick);
						mExtensionSharePopupWindow
								.setAnimationStyle(R.style.ActionSheetDialogAnimation);
						mExtensionSharePopupWindow.showAtLocation(v,
								Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					}
				});
	}

	@Override
	protected void initData() {
		// Built once and reused: one placeholder for loading, empty and failed images, memory and
		// disk caching, and RGB_565, which uses two bytes per pixel instead of the four of
		// ARGB_8888.
		if (mImageOptions == null) {
			mImageOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.ic_zhan_da)
					.showImageForEmptyUri(R.drawable.ic_zhan_da)
					.showImageOnFail(R.drawable.ic_zhan_da).cacheInMemory(true)
					.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
					.build();
		}

	}

	@Override
	protected void onResume() {
		// Reloads on every resume, so coming back from purchase, claim, login or share screens
		// refreshes the result panel.
		request();
		super.onResume();
		MobclickAgent.onResume(AwardActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void request() {
		// Nothing is sent when checkNet(false) fails, so the screen keeps whatever it showed
		// before.
		if (checkNet(false)) {
			HashMap<String, Object> sendData = new HashMap<String, Object>();

			IssueInfoMessage msg = new IssueInfoMessage();
			// The game id is fixed; the issue name stays null until one is chosen in the history
			// list.
			msg.setGameId(11);
			msg.setIssueName(currentIssueName);
			msg.setPassport(QiQiApp.getPassport());
			sendData.put("Message", msg);

			// The activity is both context and callback, so the answer arrives in onResult under
			// AC_QUERY_AWARD.
			AwardsManager manager = new AwardsManager();
			manager.send(this, this, AwardsManager.AC_QUERY_AWARD,
					sendData);
		}

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.award_history:
			MobclickAgent.onEvent(AwardActivity.this, "lottery_history_click");
			Intent it = new Intent(AwardActivity.this, AwardListActivity.class);
			// The chosen issue comes back in onActivityResult under REQUEST_CODE_CHOICE_CODE.
			startActivityForResult(it, REQUEST_CODE_CHOICE_CODE);
			break;
		case R.id.my_code:
			// The adapter exists only after a successful response has run initViewPager, so taps
			// before that do nothing.
			if (mCodeAdapter != null) {
				MobclickAgent
						.onEvent(AwardActivity.this, "lottery_detail_click");
				Intent codeIt = new Intent(this, MyCodeListActivity.class);
				codeIt.putExtra("codeList", mCodeAdapter.getList());
				startActivity(codeIt);
			}
			break;

		default:
			break;
		}

	}

	@Override
	public boolean onResult(int action, HashMap<String, Object> sendData,
			Object obj) {
		// The dialog is closed first, whatever the base class then decides about the result.
		closeProgressDialog();
		// A false from the base class stops all processing here and is passed on to the caller.
		if (!super.onResult(action, sendData, obj)) {
			return false;
		}
		if (action == AwardsManager.AC_QUERY_AWARD) {
			isLoad = true;
			response = (IssueInfoMessage) obj;
			if (response != null
					&& StringUtil.equalsIgnoreCase(response.getCode(), "0000")) {
				// initViewPager runs first: it creates mCodeAdapter, which is used further down,
				// and sets the no-orders panel that the outcome branches below may overwrite.
				initViewPager(response);
				issueName.setText("双色球第" + response.getIssueName()
						+ "期结果揭晓");

				String winFlag = "";
				String state = "";
				String winningCode = "";
				boolean isGrandPrize = false;
				double bonusMoney = 0;
				// Any exception in this block is swallowed, so a malformed code or a missing field
				// stops filling the views at that point while processing continues below.
				try {
					if (response.getDrawTime() != null) {
						time.setText("开奖日期：" + response.getDrawTime());
					} else {
						time.setText("开奖日期：待定");
					}
					// 显示的中奖数在实际数量上加固定基数
					int totalCount = response.getTotalCount() + 16888;
					total.setText(Html.fromHtml("本期中奖：<font color='red'>"
							+ totalCount + "</font>个红包"));
					RedPacketsVo[] personalorderlists = response
							.getPersonalorderlists();
					// The first order seeds state, winning code and order id, and every order adds
					// its bonus. The first grand-prize order replaces those three values and ends
					// the loop, so orders after it add nothing. Example: bonuses 300 and 200 where
					// the second order is the grand prize give bonusMoney 500 and that order's id.
					if (personalorderlists != null) {
						hasWinningOrder = false;
						for (int i = 0; i < personalorderlists.length; i++) {
							RedPacketsVo vo = personalorderlists[i];
							if (i == 0) {
								vo.getBonusState().getText();
								state = vo.getState();
								winningCode = vo.getWinningCode();
								orderId = vo.getOrderId();
							}
							winFlag = vo.getWinFlag();
							if ("YES".equals(winFlag)) {
								hasWinningOrder = true;
							}
							// intValue drops any fractional part before the amount is added.
							if (vo.getBonusMoney() != null) {
								bonusMoney += vo.getBonusMoney().intValue();
							}
							if ("YES".equals(vo.getIsGrandPrize())) {
								isGrandPrize = true;
								state = vo.getState();// 领奖用中大奖的那一单
								winningCode = vo.getWinningCode();
								orderId = vo.getOrderId();
								break;
							}
						}
						// The loop leaves winFlag as the last order's own flag, so it is rewritten
						// here from the any-order result.
						if (hasWinningOrder) {
							winFlag = "YES";
						} else {
							winFlag = "";
						}
					}
					String winCode = response.getWinningCode();
					if (!TextUtils.isEmpty(winCode)) {
						// Expected form is the red numbers, then '#', then the blue numbers, each
						// list comma-separated. For example "01,05,12,20,28,33#07" fills the six
						// red balls and shows 07 as blue. Only the first blue value and the first
						// six red values are shown.
						String[] codeArray = winCode.split("#");
						if (codeArray != null && codeArray.length > 0) {
							String[] blueCode = codeArray[1].split(",");
							mSevenBallTxt.setText(blueCode[0]);
						}
						String[] redCode = codeArray[0].split(",");
						for (int i = 0; i < redCode.length; i++) {
							switch (i) {
							case 0:
								mOneBallTxt.setText(redCode[i]);
								break;
							case 1:
								mTwoBallTxt.setText(redCode[i]);
								break;
							case 2:
								mThreeBallTxt.setText(redCode[i]);
								break;
							case 3:
								mFourBallTxt.setText(redCode[i]);
								break;
							case 4:
								mFiveBallTxt.setText(redCode[i]);
								break;
							case 5:
								mSixBallTxt.setText(redCode[i]);
								break;

							default:
								break;
							}
						}
					}
				} catch (Exception e) {
				}

				RedPacketsVo[] array = response.getPersonalorderlists();
				List<RedPacketsVo> list = new ArrayList<RedPacketsVo>();
				if (array != null) {
					for (int i = 0; i < array.length; i++) {
						RedPacketsVo item = array[i];
						if (response.getIssueName().equals(item.getIssueName())) {
							if (QiQiApp.getPassport().getNickName()
									.equals(item.getEnterpriseName())) {
								list.add(item);
							}
						}
					}
				}
				
				// The status text comes from the chosen order's state. A state other than the ones
				// tested leaves it empty, which matches none of the panel branches below, so the
				// panel set by initViewPager stays.
				String text ="";
				title = "我收到一份双色球红包哟";
				content = "猴开心呀,感觉要中1000万!快来抱大腿";
				if (state == null) {
					text = "处理中";
				} else if (state != null
						&& (state.equals("CANCEL") || state
								.equals("FAIL"))) {
					text = "出票失败";
				} else if (state != null
						&& (state.equals("PROCESS") || state
								.equals("START"))) {
					text = "处理中";
				} else if (state != null && state.equals("SUCCESS")) {

					if (winningCode != null) {
						if (isGrandPrize) {
							text = "中大奖";
							title ="晒幸福啦";
							content = QiQiApp.getPassport().getNickName()+"通过开心彩红彩票红包中奖了";
						} else if (bonusMoney > 0) {
							// bonusMoney is divided as a double, so 1500 becomes "15.0", which the
							// win panel shows as the prize amount.
							text = bonusMoney / 100 + "";
						} else if (winFlag != null && winFlag.equals("YES")
								|| winFlag != null && winFlag.equals("ture")) {
							text = "派奖中";
							mBtmTv2.setVisibility(View.GONE);
							mBtmIMG.setImageResource(R.drawable.yeah);
							title ="晒幸福啦";
							content = QiQiApp.getPassport().getNickName()+"通过开心彩红彩票红包中奖了";
						} else {
							text = "未中奖";
							title = "走,助力公益去";
							content = "你的小善举,承载着社会的一步一步,下载开心彩红,传递爱心";
						}
					} else {
						text = "待揭晓";
					}
				}
				// Applied after the status chain, so any positive bonus sets the win share text
				// even when the status is not SUCCESS; the panel below still follows the status
				// text first.
				if (bonusMoney > 0) {// 有奖金时显示中奖分享内容
					mBtmIMG.setImageResource(R.drawable.yeah);
					title ="晒幸福啦";
					content = QiQiApp.getPassport().getNickName()+"通过开心彩红彩票红包中奖了";
				}
				// Branches are tested in order, so a pending, processing or failed status shows
				// the encouragement panel even when bonusMoney is positive.
				if (text.equals("待揭晓") || text.equals("处理中")
						|| text.equals("出票失败")) {
					mBtmTv.setText("孤注一掷\n不如再来一注");
					mBtmTv2.setVisibility(View.GONE);
					Button showOffBtn = (Button) findViewById(R.id.xuanyao);
					showOffBtn.setText("炫耀一下");
					mBtmIMG.setImageResource(R.drawable.award_win_img);
				} else if (text.equals("未中奖")) {
					mBtmTv.setText("很遗憾未中奖\n一份爱心，一份事业\n感谢您助力公益事业");
					mBtmTv2.setVisibility(View.GONE);
					mBtmIMG.setImageResource(R.drawable.award_lose_img);
					Button showOffBtn = (Button) findViewById(R.id.xuanyao);
					showOffBtn.setText("传递爱心");
					showOffBtn.setVisibility(View.VISIBLE);
					title = "走,助力公益去";
					content = "你的小善举,承载着社会的一步一步,下载开心彩红,传递爱心";
				} else if (text.equals("中大奖") || text.equals("派奖中")
						|| bonusMoney > 0) {
					mBtmTv2.setVisibility(View.VISIBLE);
					if (text.equals("派奖中")) {
						mBtmTv.setText("恭喜你，中奖啦！！\n正在派奖中，请耐心等候哟");
						mBtmTv2.setVisibility(View.GONE);
					} else {
						mBtmTv.setText("恭喜你，中奖啦！！\n奖金" + text + "元");
					}
					// The withdraw link calls getWithDrawInfo, whose answer comes back through
					// onResult.
					mBtmTv2.setText("去提现");// 派奖中，去提现
					mBtmTv2.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							getWithDrawInfo();
						}
					});
					// A grand prize replaces the withdraw text and listener set just above with
					// the claim action.
					if (text.equals("中大奖")) {
						mBtmTv.setText("恭喜你，中大奖啦！！");
						mBtmTv2.setText("去领奖");

						mBtmTv2.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								MobclickAgent.onEvent(AwardActivity.this,
										"lottery_accept_click");
								Intent it = new Intent(AwardActivity.this,
										ShenFenValActivity.class);
								it.putExtra("orderId", orderId);
								startActivity(it);
							}
						});

					}
					Button showOffBtn = (Button) findViewById(R.id.xuanyao);
					showOffBtn.setText("炫耀一下");
					Button againBtn = (Button) findViewById(R.id.zailai);
					againBtn.setText("再来一注");
					findViewById(R.id.zailai).setOnClickListener(
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									Intent intent = new Intent(
											AwardActivity.this,
											FaHongBaoActivity.class);
									intent.putExtra("isFinish", true);
									startActivity(intent);
								}
							});
					showOffBtn.setVisibility(View.VISIBLE);
					againBtn.setVisibility(View.VISIBLE);
				}
				// Runs after every outcome branch, so a missing passport overrides them with a
				// login prompt and rebinds the again button to the login screen.
				if (QiQiApp.getPassport() == null) {
					mBtmTv.setText("您还未登录");
					mBtmTv2.setVisibility(View.GONE);
					mBtmIMG.setImageResource(R.drawable.award_win_img);
					findViewById(R.id.xuanyao).setVisibility(View.GONE);
					Button againBtn = (Button) findViewById(R.id.zailai);
					againBtn.setText("去登录");
					againBtn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							startActivity(new Intent(AwardActivity.this,
									LoginActivity.class));
						}
					});
				}
				// Relies on mCodeAdapter, which initViewPager has just created for this response.
				mCodeAdapter
						.setCode(response.getGetWinCode());

				IndexArticleVo[] articleList = response
						.getIndexScrollPhotoLists();
				// The banner and the pool amount are updated only when the response has at least
				// one banner item, because the pool text sits inside this check.
				if (articleList != null && articleList.length > 0) {
					ArrayList<FlashInfo> flashList = new ArrayList<FlashInfo>();
					views.clear();
					FlashInfo flashInfo = null;
					for (IndexArticleVo article : articleList) {
						flashInfo = new FlashInfo();
						flashInfo.id = article.getTitle();
						flashInfo.imgUrl = article.getImagesUrl();
						flashInfo.action = article.getLink();
						flashList.add(flashInfo);
					}
					// imgUrls keeps the order of flashList, so index i of the images matches index
					// i of the data passed to transData.
					String imgUrls[] = new String[flashList.size()];
					for (int i = 0; i < flashList.size(); i++) {
						imgUrls[i] = flashList.get(i).imgUrl;
					}
					banner.transData(flashList);
					banner.setData(imgUrls);
					if (response.getIssuebonusMoney() != null) {
						try {
							Long bonus = response.getIssuebonusMoney();
							mMoneyTv
									.setText(Html
											.fromHtml("奖池金额："
													+ "<font color=\"#FF0000\">"
													+ bonus + "元</font>"));
						} catch (Exception e) {
						}
					}
				}
			} else {
				// A null response gives a toast with an empty message.
				showToast(response != null ? response.getMessage() : "");
			}
			isLoad = false;
		}else if(action == LotteryManager.skipToAppWechatWithDraw ){
			// This local variable hides the field of the same name. Only a "0000" code opens the
			// withdrawal screen with the WeChat name, photo and tip; any other result does nothing
			// here.
			SkipToWechatWithDrawMessage response = (SkipToWechatWithDrawMessage) obj;
			if (response != null
					&& StringUtil.equalsIgnoreCase(response.getCode(), "0000")) {
				String userName = response.getWechatName();
				String userPhoto = response.getWechatPhoto();
				String tip = response.getDrawSuccessDesc();
				MobclickAgent.onEvent(AwardActivity.this, "my_withdraw");
				Intent intent = new Intent(AwardActivity.this,
						DrawActivity.class);
				intent.putExtra("wechatName", userName);
				intent.putExtra("wechatPhoto", userPhoto);
				intent.putExtra("tip", tip);
				startActivity(intent);
			}
		}
		// Every action the base class accepts returns true, including actions not handled here.
		return true;
	}

	/**
	 * Keeps the orders whose issue name equals the response's, then replaces mCodeAdapter with one
	 * over that list even when it is empty, so my_code works after any successful load. With no
	 * matching orders it shows the no-numbers panel, hides the show-off button and binds the again
	 * button to the purchase screen. Of the two setImageResource calls, the later one wins.
	 */
	public void initViewPager(IssueInfoMessage response) {
		RedPacketsVo[] array = response.getPersonalorderlists();
		ArrayList<RedPacketsVo> list = new ArrayList<RedPacketsVo>();
		if (array != null) {
			for (int i = 0; i < array.length; i++) {
				RedPacketsVo item = array[i];
				if (response.getIssueName().equals(item.getIssueName())) {
				
						list.add(item);
				
				}
			}
		}
		if (null == list||list.size()<=0) {
			mBtmTv.setText("您本期暂无号码\n来一注呗，成则旺，不成则善");
			mBtmIMG.setImageResource(R.drawable.ku);
			findViewById(R.id.xuanyao).setVisibility(View.GONE);
			
			Button againBtn = (Button) findViewById(R.id.zailai);
			findViewById(R.id.zailai).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(AwardActivity.this,
									FaHongBaoActivity.class);
							intent.putExtra("isFinish", true);
							startActivity(intent);
						}
					});
			againBtn.setText("来一注呗");
			mBtmIMG.setImageResource(R.drawable.award_win_img);
			mBtmTv2.setVisibility(View.GONE);
		}
		mCodeAdapter = new AwardCodeAdapter(this,
				list);
		if (mCodeListView != null) {

			mCodeListView.setAdapter(mCodeAdapter);
		}
	}

	private ExtensionSharePopupWindow mExtensionSharePopupWindow; // 自定义的分享PopupWindow

	/**
	 * Runs for each tap in the share popup. The link's type parameter follows the exact title set
	 * in onResult (SHOWOFF, COMPASSION or OTHER), and the user's enterprise number is appended,
	 * empty when logged out. Without a passport it sends the user to login and leaves the popup
	 * open; otherwise it closes the popup and shares to the tapped target.
	 */
	private OnClickListener itemsOnClick = new OnClickListener() {
		String url = "";

		@SuppressLint("NewApi")
		public void onClick(View v) {
			String no = "";
			if (QiQiApp.getPassport() != null) {
				no = QiQiApp.getPassport().getEnterpriseNo();
			}
			url = "http://www.lottery-share.example/appCore/toShowOffOrShareLucky.htm?type=SHOWOFF&enterpriseNo="+no;
					if ("晒幸福啦".equals(title)) {
						url = "http://www.lottery-share.example/appCore/toShowOffOrShareLucky.htm?type=SHOWOFF&enterpriseNo="+no;
					}else if("走,助力公益去".equals(title)){
						url ="http://www.lottery-share.example/appCore/toShowOffOrShareLucky.htm?type=COMPASSION&enterpriseNo="+no;
					}else{
						url ="http://www.lottery-share.example/appCore/toShowOffOrShareLucky.htm?type=OTHER&enterpriseNo="+no;
					}
			if (QiQiApp.getPassport() == null) {
				showToast("请先登录!");
				startActivity(new Intent(AwardActivity.this, LoginActivity.class));
			} else {
				// content is read at tap time, so the shared body follows the latest response.
				String planTheme  = content;
				mExtensionSharePopupWindow.dismiss();
				switch (v.getId()) {

				// 分享微信
				case R.id.tg_fx_wx_layout:

					// 点击分享操作
					WXWebpageObject localWXWebpageObject = new WXWebpageObject();
					localWXWebpageObject.webpageUrl = url;
					WXMediaMessage localWXMediaMessage = new WXMediaMessage(
							localWXWebpageObject);
					localWXMediaMessage.title = title;// 标题内容
					localWXMediaMessage.description = planTheme;// 描述内容

					Bitmap thumb;
					// The launcher icon is compressed and recycled for the thumbnail. If building
					// it or sending throws, the same message is sent again with no thumbnail.
					try {
						thumb = BitmapFactory.decodeResource(
								AwardActivity.this.getResources(),
								R.drawable.ic_launcher);// 图标

						localWXMediaMessage.thumbData = bmpToByteArray(thumb,
								true);

						SendMessageToWX.Req req = new SendMessageToWX.Req();
						req.transaction = buildTransaction("webpage");
						req.message = localWXMediaMessage;
						api.sendReq(req);
					} catch (Exception e) {
						localWXMediaMessage.thumbData = null;

						SendMessageToWX.Req req = new SendMessageToWX.Req();
						req.transaction = buildTransaction("webpage");
						req.message = localWXMediaMessage;
						api.sendReq(req);
					}

					break;
				// The Moments share sets WXSceneTimeline and carries no thumbnail.
				case R.id.tg_fx_pyq_layout:

					// 点击分享操作
					WXWebpageObject localWXWebpageObject1 = new WXWebpageObject();
					localWXWebpageObject1.webpageUrl = url;
					WXMediaMessage localWXMediaMessage1 = new WXMediaMessage(
							localWXWebpageObject1);
					localWXMediaMessage1.title = title;// 标题内容
					localWXMediaMessage1.description = planTheme;// 描述内容

					SendMessageToWX.Req req1 = new SendMessageToWX.Req();
					req1.transaction = buildTransaction("webpage");
					req1.message = localWXMediaMessage1;
					req1.scene = SendMessageToWX.Req.WXSceneTimeline;
					api.sendReq(req1);

					break;

				// The QQ share is posted to the main thread by doShareToQQ; its results reach
				// qqShareListener, including through onActivityResult.
				case R.id.tg_fx_qq_layout:
					String imgUrl ="http://www.lottery-share.example/page/app/images/ic_launcher.png";
					Bundle params = new Bundle();
					params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);

					params.putString("title", title);
					params.putString("summary", planTheme);// 描述内容
					params.putString("targetUrl", url);
					params.putString("imageUrl", imgUrl);
					params.putString("appName", "开心彩红");// app名称
					doShareToQQ(params);// 调用qq分享接口
					break;
				// Only the link goes into the SMS body; request code 1002 gets no handling in
				// onActivityResult.
				case R.id.tg_fx_lj_layout:// 短信分享
					String smsBody = url;
					Uri smsToUri = Uri.parse("smsto:");
					Intent smsIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
					// 添加额外的数据
					smsIntent.putExtra("sms_body", smsBody);
					// 设置类型
					smsIntent.setType("vnd.android-dir/mms-sms");
					// 开启Activity
					startActivityForResult(smsIntent, 1002);
					break;
				// Qzone takes a list of image URLs and reports to the same listener as the QQ
				// share.
				case R.id.tg_fx_kongjian_layout:// 空间分享
					String imgUrl1 = "http://www.lottery-share.example/page/app/images/ic_launcher.png";
					Bundle params1 = new Bundle();
					params1.putInt("req_type", QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
					params1.putString("title", title);
					params1.putString("summary", planTheme);
					ArrayList<String> arrayList = new ArrayList<String>();
					arrayList.add(imgUrl1);
					params1.putStringArrayList("imageUrl",
							arrayList);

					params1.putString("targetUrl", url);
					mTencent.shareToQzone(AwardActivity.this, params1, qqShareListener);// 调用qq空间分享
					break;
				case R.id.tg_fx_qx_btn:// 取消：分享窗口已在上面关闭
					break;

				default:
					break;
				}
			}
		}

	};
	/**
	 * Never reassigned in this class, so onCancel shows the cancel toast for every share.
	 */
	private int shareType = QQShare.SHARE_TO_QQ_TYPE_DEFAULT;
	/**
	 * Shared by the QQ and Qzone shares and by onActivityResult, so each outcome ends in one
	 * toast; onError shows the SDK's own error message.
	 */
	IUiListener qqShareListener = new IUiListener() {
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
	 * 分享到qq
	 * 
	 * @param params
	 */
	private void doShareToQQ(final Bundle params) {
		// Posting to the main handler runs the share on the UI thread whichever thread calls this;
		// with a null mTencent nothing happens and no toast appears.
		ThreadManager.getMainHandler().post(new Runnable() {

			@Override
			public void run() {
				if (null != mTencent) {
					mTencent.shareToQQ(AwardActivity.this, params,
							qqShareListener);
				}
			}
		});
	}

	/**
	 * Tags each WeChat request with a value unique to the millisecond: "webpage" followed by the
	 * current time in milliseconds, or the number alone for a null type. WeChat returns the tag
	 * with its response.
	 */
	private String buildTransaction(final String type) {
		return type == null ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * Compresses to PNG, which is lossless, so the quality value of 100 has no effect. With
	 * needRecycle the bitmap is recycled after compressing, so callers must not draw it
	 * afterwards. Closing a ByteArrayOutputStream does nothing, so the catch only logs.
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
	/**
	 * Needs a logged-in passport with a numeric enterprise number: getPassport() is dereferenced,
	 * and Long.parseLong throws NumberFormatException otherwise. The payload goes under the key
	 * "Request", unlike the "Message" key used by request(), and the answer arrives in onResult
	 * under skipToAppWechatWithDraw.
	 */
	private void getWithDrawInfo() {
		HashMap<String, Object> sendData = new HashMap<String, Object>();
		SkipToWechatWithDrawMessage message = new SkipToWechatWithDrawMessage();
		message.setPassport(QiQiApp.getPassport());
		message.setEnterpriseNo(Long.parseLong(QiQiApp.getPassport()
				.getEnterpriseNo()));
		sendData.put("Request", message);

		LotteryManager lotteryManager = new LotteryManager();
		lotteryManager.send(AwardActivity.this, AwardActivity.this,
				LotteryManager.skipToAppWechatWithDraw, sendData);
	}
}
