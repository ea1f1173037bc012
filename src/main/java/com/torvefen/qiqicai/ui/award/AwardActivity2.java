/*
 * Shows the drawn result of one lottery issue for the current user, and lets the user share the
 * result, claim a grand prize or withdraw winnings. Each onResume, and each issue picked in the
 * history list, calls request(), which sends an award query through AwardsManager. onResult takes
 * the IssueInfoMessage reply and renders it. It rebuilds the order adapter through initViewPager,
 * fills the drawn balls, works out a win status from the user's orders, and switches texts, images
 * and button actions to match. The same pass sets the title and content fields that itemsOnClick
 * later reads to pick the share page type and text for WeChat, QQ, Qzone or SMS. A withdraw tap
 * sends a second request, and onResult turns its reply into the draw screen.
 */
package com.torvefen.qiqicai.ui.award;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.ImageButton;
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
import com.torvefen.qiqicai.ui.base.BasicActivity;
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

/**
 * Acts as the click listener for the back button, the history link and the my-code link. It also
 * receives both the award query reply and the withdraw reply through the onResult override, which
 * tells them apart by action code.
 */
public class AwardActivity2 extends BasicActivity implements OnClickListener {

    private ImageLoader mImageLoader = ImageLoader.getInstance();
    private BannerView  banner;

    private TextView    time;
    private TextView    total;

    /**
     * Order id handed to the claim screen. It is taken from the first order of a reply and
     * replaced by the first grand-prize order if one exists. It stays null until a reply with
     * orders arrives.
     */
    private Long        orderId;

    private TextView    issueName;
    /**
     * Secondary action link under the result message. onResult hides, shows or relabels it, and
     * swaps its click handler between the claim screen and the withdraw request according to the
     * win status.
     */
    private TextView    mBtmTv2;
    private TextView    mBtmTv;
    private TextView    mMoneyTv;
    private ImageView   mBtmIMG;
    private MyListView  mCodeListView;

    private TextView    mOneBallTxt;
    private TextView    mTwoBallTxt;
    private TextView    mThreeBallTxt;
    private TextView    mFourBallTxt;
    private TextView    mFiveBallTxt;
    private TextView    mSixBallTxt;
    private TextView    mSevenBallTxt;

    /**
     * Created anew in initViewPager for each successful reply. It is null before the first one,
     * which is why the my-code click checks it.
     */
    private AwardCodeAdapter mCodeAdapter;

    private String      mAppid     = "YOUR_QQ_APP_ID";
    /**
     * Static, so the first instance of this screen creates it and later instances reuse it.
     * doShareToQQ and the Qzone share branch both read it.
     */
    public static Tencent mTencent;

    private static final int REQUEST_CODE_CHOICE_CODE   = 1000;
    /**
     * Static issue chosen in the history list. request() sends it with every query, so the choice
     * stays in effect across instances until another choice overwrites it. It is null until a
     * choice is made.
     */
    public static String     currentIssueName = null;
    private IWXAPI           api;

    private IssueInfoMessage response;

    /**
     * Set true when an award reply arrives and set back to false at the end of handling that same
     * reply.
     */
    private boolean          isLoad;

    private List<ImageView>  views = new ArrayList<ImageView>();

    private int              mGalleryPreSelectedImgIndex = 0;

    /**
     * True when any order in the latest reply has a win flag of YES. It is reset to false at the
     * start of each pass over a non-null order array.
     */
    private boolean          hasWinningOrder = false;

    private CycleViewPager     cycleViewPager;

    /**
     * Built again on every tap of the show-off button; itemsOnClick dismisses whichever instance
     * was built last.
     */
    private ExtensionSharePopupWindow mExtensionSharePopupWindow;

    /**
     * Handles two kinds of result: share callbacks that the Tencent SDK routes through the
     * activity, and the issue picked in the history list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// QQ / QQ空间分享回调
    	if (requestCode == 10104) {
            // Results with these request codes are handed back to the Tencent SDK together with
            // qqShareListener. This makes the listener's success, cancel or error toast fire after
            // a QQ or Qzone share returns.
            Tencent.onActivityResultData(requestCode, resultCode, data,qqShareListener);
        }
        if (requestCode == 10103 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        }
        
    	super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return carrying data refreshes the screen. The "currenName" extra
        // becomes currentIssueName and request() queries that issue. A cancelled return or missing
        // data leaves the screen as it was.
        if (requestCode == REQUEST_CODE_CHOICE_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                currentIssueName = data.getStringExtra("currenName");
                request();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_award);
        super.onCreate(savedInstanceState);
        // mTencent is static and checked for null, so only the first creation in the process
        // builds it with this activity as context.
        if (mTencent == null) {
            mTencent = Tencent.createInstance(mAppid, this);
        }
        // api is an instance field, so every new instance builds its own WeChat API object. The
        // WeChat and Moments share branches send through it.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        }
        MobclickAgent.onEvent(this, "lottery_page_show");
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    /*
     * 初始化控件
     */
    @Override
    protected void initView() {
        // The back button uses the main_message view; onClick finishes the screen for that id.
        mTitleBackBtn = (ImageButton) findViewById(R.id.main_message);
        mTitleBackBtn.setVisibility(View.VISIBLE);
        mTitleBackBtn.setOnClickListener(this);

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
        // Initial handler, which opens the claim screen with the current orderId; that is null if
        // no reply has set it yet. onResult may replace this handler with the withdraw or claim
        // action.
        mBtmTv2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent it = new Intent(AwardActivity2.this, ShenFenValActivity.class);
                it.putExtra("orderId", orderId);
                startActivity(it);
            }
        });
        // Opens the red-packet screen with isFinish set to true. onResult and initViewPager
        // reassign this button's handler later, and the logged-out branch turns it into a login
        // action.
        findViewById(R.id.zailai).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(AwardActivity2.this, FaHongBaoActivity.class);
                intent.putExtra("isFinish", true);
                startActivity(intent);
            }
        });
        // Each tap builds a fresh popup wired to itemsOnClick and shows it at the bottom centre of
        // the window, anchored to the tapped view.
        findViewById(R.id.xuanyao).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                mExtensionSharePopupWindow = new ExtensionSharePopupWindow(AwardActivity2.this,
                    itemsOnClick);
                // 显示窗口
                // 设置layout在PopupWindow中显示的位置
                mExtensionSharePopupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
                mExtensionSharePopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    /**
     * Image loader options. One placeholder serves loading, empty and failed images; memory and
     * disk caching are on; bitmaps use RGB_565. initData builds them only once, when the field is
     * still null.
     */
    private DisplayImageOptions mImageOptions;
    /*
     * 初始化
     */
    @Override
    protected void initData() {

        if (mImageOptions == null) {
            mImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_zhan_da).showImageForEmptyUri(R.drawable.ic_zhan_da)
                .showImageOnFail(R.drawable.ic_zhan_da).cacheInMemory(true).cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        }
    }

    /**
     * Queries on every resume, so coming back from the claim, red-packet, login or draw screens
     * refreshes the results.
     */
    @Override
    protected void onResume() {

        request();
        super.onResume();
    }

    /**
     * Sends the award query only when checkNet(false) reports a connection; otherwise nothing is
     * sent and the screen keeps its current values. The message carries game id 11, the selected
     * issue (null when none has been picked) and the current passport under the key "Message". The
     * reply comes back through onResult with action AC_QUERY_AWARD.
     */
    private void request() {

        if (checkNet(false)) {
            HashMap<String, Object> sendData = new HashMap<String, Object>();
            IssueInfoMessage msg = new IssueInfoMessage();
            msg.setGameId(11);
            msg.setIssueName(AwardActivity2.currentIssueName);
            msg.setPassport(QiQiApp.getPassport());
            sendData.put("Message", msg);
            new AwardsManager().send(this, this, AwardsManager.AC_QUERY_AWARD, sendData);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.main_message:
                finish();
                break;
            // Logs an Umeng event, opens the history list for a result, and then finishes this
            // screen.
            case R.id.award_history:
                MobclickAgent.onEvent(this, "lottery_history_click");
                Intent it = new Intent(this, AwardListActivity.class);
                startActivityForResult(it, REQUEST_CODE_CHOICE_CODE);
                finish();
                break;
            // Acts only once a reply has built mCodeAdapter. The adapter's list of this issue's
            // orders is passed to the code list screen as the codeList extra.
            case R.id.my_code:
                if (mCodeAdapter != null) {
                    MobclickAgent.onEvent(this, "lottery_detail_click");
                    Intent it2 = new Intent(this, MyCodeListActivity.class);
                    it2.putExtra("codeList", mCodeAdapter.getList());
                    startActivity(it2);
                }
                break;
        }
    }

    /**
     * Closes the progress dialog first. If the base class's onResult rejects the reply, this
     * returns false without touching any view. Otherwise an award reply is rendered in a fixed
     * order: order adapter, header texts, drawn balls, win status, status-specific texts and
     * buttons, the login override, the adapter code, and finally the banner and pool amount.
     */
    @Override
    public boolean onResult(int action, HashMap<String, Object> sendData, Object obj) {
        closeProgressDialog();
        if (!super.onResult(action, sendData, obj)) {
            return false;
        }
        if (action == AwardsManager.AC_QUERY_AWARD) {
            isLoad = true;
            response = (IssueInfoMessage) obj;
            // Only a reply whose code equals "0000", ignoring case, is rendered. Any other code
            // shows the reply's message as a toast; a null reply shows an empty toast.
            if (response != null && StringUtil.equalsIgnoreCase(response.getCode(), "0000")) {

                // Must run before mCodeAdapter.setCode further down, because this call creates the
                // adapter that setCode uses.
                initViewPager(response);

                issueName.setText("双色球第" + response.getIssueName() + "期结果揭晓");
                // 控件设值
                boolean isGrandPrize = false;
                // state and winningCode start as empty strings, not null. With no orders in the
                // reply, the state chain below therefore matches nothing and winStatus stays
                // empty, which leaves in place the texts initViewPager set for an empty list.
                String winFlag = "";
                String state = "";
                String winningCode = "";
                double bonusMoney = 0;
                // Any exception inside this block is swallowed. A failure part way through keeps
                // the texts and values set up to that point, and rendering carries on after the
                // block.
                try {
                    if (response.getDrawTime() != null) {
                        time.setText("开奖日期：" + response.getDrawTime());
                    } else {
                        time.setText("开奖日期：待定");
                    }
                    // The shown count is the reply's total plus a fixed 16888; a total of 120 is
                    // shown in red as 17008.
                    int totalCount = response.getTotalCount() + 16888;
                    total
                        .setText(Html.fromHtml("本期中奖：<font color='red'>" + totalCount + "</font>个红包"));

                    // The first order supplies the default state, winning code and order id. Every
                    // order adds the integer part of its bonus to bonusMoney, and any YES flag
                    // sets hasWinningOrder. The first grand-prize order overrides state, code and
                    // order id and ends the loop, so orders after it are neither flagged nor
                    // summed. Example: bonuses of 200 and 300 and no grand prize give a bonusMoney
                    // of 500.
                    RedPacketsVo[] personalorderlists = response.getPersonalorderlists();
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

                        // After the loop, winFlag says whether any order won, not only the last
                        // order examined: "YES" if one did, otherwise empty.
                        if (hasWinningOrder) {
                            winFlag = "YES";
                        } else {
                            winFlag = "";
                        }
                    }

                    // The drawn code holds comma-separated red numbers before "#" and the blue
                    // number after it. For "01,05,12,20,28,33#07", the six red fields fill balls
                    // one to six and "07" fills the seventh. A code without "#" leaves the blue
                    // ball unchanged, and red fields beyond the sixth are ignored.
                    String winCode = response.getWinningCode();
                    if (!TextUtils.isEmpty(winCode)) {
                        String[] codeArray = winCode.split("#");
                        if (codeArray != null && codeArray.length > 1) {
                            // 获取中奖号码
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
                        // 再次筛选 只添加该期 和 该用户的中奖注
                        if (response.getIssueName().equals(item.getIssueName())
                            && QiQiApp.getPassport().getNickName().equals(item.getEnterpriseName())) {
                            list.add(item);
                        }

                    }
                }

                // Default share texts. The status branches below replace them for wins and losses,
                // and itemsOnClick compares title against fixed texts to choose the share page
                // type.
                title = "我收到一份双色球红包哟";
                content = "猴开心呀,感觉要中1000万!快来抱大腿";

                // A null state means processing; CANCEL or FAIL means the ticket failed; PROCESS
                // or START means processing. SUCCESS means pending while winningCode is null, and
                // otherwise grand prize, a bonus amount, paying out, or not won. Any other state,
                // including the empty default, leaves winStatus empty.
                String winStatus = "";
                if (state == null) {
                    winStatus = "处理中";
                } else if (state.equals("CANCEL") || state.equals("FAIL")) {
                    winStatus = "出票失败";
                } else if (state.equals("PROCESS") || state.equals("START")) {
                    winStatus = "处理中";

                } else if (state != null && state.equals("SUCCESS")) {

                    if (winningCode != null) {
                        if (isGrandPrize) {
                            winStatus = "中大奖";
                            title = "晒幸福啦";
                            content = QiQiApp.getPassport().getNickName() + "通过开心彩红彩票红包中奖了";
                        } else if (bonusMoney > 0) {
                            // bonusMoney is divided by 100 as a double and turned into text, so
                            // 500 becomes "5.0". The win branch below then shows that text as the
                            // prize amount in yuan.
                            winStatus = bonusMoney / 100 + "";
                        } else {
                            // Reached on SUCCESS with a winning code, no grand prize and no bonus.
                            // By this point winFlag has already been normalised to "YES" or empty
                            // by the loop.
                            if ((winFlag != null && winFlag.equals("YES"))
                                || (winFlag != null && winFlag.equals("ture"))) {
                                winStatus = "派奖中";
                                mBtmTv2.setVisibility(View.GONE);
                                mBtmIMG.setImageResource(R.drawable.yeah);
                                title = "晒幸福啦";
                                content = QiQiApp.getPassport().getNickName() + "通过开心彩红彩票红包中奖了";
                            } else {
                                winStatus = "未中奖";
                                title = "走,助力公益去";
                                content = "你的小善举,承载着社会的一步一步,下载开心彩红,传递爱心";
                            }
                        }
                    } else {
                        winStatus = "待揭晓";
                    }
                }
                // Any positive bonus sets the win image and the win share texts whatever the
                // state. The branches below may still replace the image, for example the
                // failed-ticket branch.
                if (bonusMoney > 0) {
                    mBtmIMG.setImageResource(R.drawable.yeah);
                    title = "晒幸福啦";
                    content = QiQiApp.getPassport().getNickName() + "通过开心彩红彩票红包中奖了";
                }

                // Pending, processing and failed statuses all show the bet-again message, hide the
                // secondary link, label the show-off button, and use the default award image.
                if (winStatus.equals("待揭晓") || winStatus.equals("处理中") || winStatus.equals("出票失败")) {
                    mBtmTv.setText("孤注一掷\n不如再来一注");
                    mBtmTv2.setVisibility(View.GONE);
                    Button showOffBtn = (Button) findViewById(R.id.xuanyao);
                    showOffBtn.setText("炫耀一下");

                    mBtmIMG.setImageResource(R.drawable.award_win_img);
                } else if (winStatus.equals("未中奖")) {
                    mBtmTv.setText("很遗憾未中奖\n一份爱心，一份事业\n感谢您助力公益事业");
                    mBtmTv2.setVisibility(View.GONE);
                    mBtmIMG.setImageResource(R.drawable.award_lose_img);
                    Button showOffBtn = (Button) findViewById(R.id.xuanyao);
                    showOffBtn.setText("传递爱心");
                    showOffBtn.setVisibility(View.VISIBLE);
                    title = "走,助力公益去";
                    content = "你的小善举,承载着社会的一步一步,下载开心彩红,传递爱心";
                } else if (winStatus.equals("中大奖") || winStatus.equals("派奖中") || bonusMoney > 0) {
                    mBtmTv2.setVisibility(View.VISIBLE);
                    if (winStatus.equals("派奖中")) {
                        mBtmTv.setText("恭喜你，中奖啦！！\n正在派奖中，请耐心等候哟");
                        mBtmTv2.setVisibility(View.GONE);
                    } else {
                        mBtmTv.setText("恭喜你，中奖啦！！\n奖金" + winStatus + "元");
                    }
                    mBtmTv2.setText("去提现");
                    // The withdraw handler sends its request through getWebChatWithDrawInfo; the
                    // reply is handled in the skipToAppWechatWithDraw branch of onResult.
                    mBtmTv2.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // 去提现
                            getWebChatWithDrawInfo();
                        }
                    });
                    // A grand prize relabels the secondary link as claim and points it at the
                    // claim screen with the grand-prize orderId, replacing the withdraw handler
                    // set just above.
                    if (winStatus.equals("中大奖")) {
                        mBtmTv.setText("恭喜你，中大奖啦！！");
                        mBtmTv2.setText("去领奖");
                        mBtmTv2.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                MobclickAgent.onEvent(AwardActivity2.this, "lottery_accept_click");
                                Intent it = new Intent(AwardActivity2.this,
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
                    findViewById(R.id.zailai).setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(AwardActivity2.this, FaHongBaoActivity.class);
                            intent.putExtra("isFinish", true);
                            startActivity(intent);
                        }
                    });
                    showOffBtn.setVisibility(View.VISIBLE);
                    againBtn.setVisibility(View.VISIBLE);
                }
                // Runs after all status branches, so without a passport its login prompt replaces
                // whatever they set. The show-off button is hidden and the again button opens the
                // login screen.
                if (QiQiApp.getPassport() == null) {
                    mBtmTv.setText("您还未登录");
                    mBtmTv2.setVisibility(View.GONE);
                    mBtmIMG.setImageResource(R.drawable.award_win_img);
                    findViewById(R.id.xuanyao).setVisibility(View.GONE);
                    Button againBtn = (Button) findViewById(R.id.zailai);
                    againBtn.setText("去登录");
                    againBtn.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            startActivity(new Intent(AwardActivity2.this, LoginActivity.class));
                        }
                    });
                }

                // Passes the reply's winning code to the adapter that initViewPager just created
                // for this reply.
                mCodeAdapter.setCode(response.getGetWinCode());

                // Each article becomes a FlashInfo with its title as id, its image URL, and its
                // link as action. The banner receives both that list and an array of image URLs in
                // the same order. Without articles the banner keeps its previous content.
                IndexArticleVo[] articleList = response.getIndexScrollPhotoLists();

                if (articleList != null && articleList.length > 0) {
                    ArrayList<FlashInfo> flashList = new ArrayList<FlashInfo>();

                    views.clear();
                    for (IndexArticleVo article : articleList) {

                        FlashInfo flashInfo = new FlashInfo();
                        flashInfo.id = article.getTitle();
                        flashInfo.imgUrl = article.getImagesUrl();
                        flashInfo.action = article.getLink();
                        flashList.add(flashInfo);
                    }

                    String[] imageUrls = new String[flashList.size()];
                    for (int i = 0; i < flashList.size(); i++) {
                        imageUrls[i] = flashList.get(i).imgUrl;
                    }
                    banner.transData(flashList);
                    banner.setData(imageUrls);

                    // The pool amount is refreshed only inside the banner block, so a reply
                    // without articles leaves the previous pool text on screen.
                    if (response.getIssuebonusMoney() != null) {
                        try {
                            Long bonus = response.getIssuebonusMoney();
                            mMoneyTv.setText(Html
                                .fromHtml("奖池金额：<font color=\"#FF0000\">" + bonus + "元</font>"));
                        } catch (Exception e) {
                        }
                    }
                }

            } else {
                showToast(response != null ? response.getMessage() : "");
            }
            isLoad = false;
        } else if (action == LotteryManager.skipToAppWechatWithDraw) {
            SkipToWechatWithDrawMessage response = (SkipToWechatWithDrawMessage) obj;
            if (response != null && StringUtil.equalsIgnoreCase(response.getCode(), "0000")) {
                String wechatName = response.getWechatName();
                String wechatPhoto = response.getWechatPhoto();
                String tip = response.getDrawSuccessDesc();
                MobclickAgent.onEvent(AwardActivity2.this, "my_withdraw");
                Intent intent = new Intent(AwardActivity2.this, DrawActivity.class);
                intent.putExtra("wechatName", wechatName);
                intent.putExtra("wechatPhoto", wechatPhoto);
                intent.putExtra("tip", tip);
                startActivity(intent);
            }
        }
        // Returns true for every action the base class accepted, including actions neither branch
        // above handles.
        return true;
    }

    /**
     * Keeps only the orders whose issue name equals the reply's issue name and builds a fresh
     * adapter over them, attaching it to the list view when that view exists. onResult calls this
     * before any other rendering, so texts set here can be overwritten later in the same pass.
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

        // With no orders for this issue, the screen invites a first bet and points the again
        // button at the red-packet screen. If the reply holds orders from other issues only, the
        // first of them still supplies the state in onResult, whose status branches may replace
        // these texts.
        if (list == null || list.size() <= 0) {
            mBtmTv.setText("您本期暂无号码\n来一注呗，成则旺，不成则善");
            mBtmIMG.setImageResource(R.drawable.ku);
            findViewById(R.id.xuanyao).setVisibility(View.GONE);
            Button againBtn = (Button) findViewById(R.id.zailai);
            findViewById(R.id.zailai).setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(AwardActivity2.this, FaHongBaoActivity.class);
                            intent.putExtra("isFinish", true);
                            startActivity(intent);
                        }
                    });
            againBtn.setText("来一注呗");
            mBtmIMG.setImageResource(R.drawable.award_win_img);

            mBtmTv2.setVisibility(View.GONE);
        }
        // A new adapter is made for every reply; the my-code link reads its list, and onResult
        // calls setCode on it.
        mCodeAdapter = new AwardCodeAdapter(this, list);
        if (mCodeListView != null) {
            mCodeListView.setAdapter(mCodeAdapter);
        }

    }

    /**
     * If mTencent is null when the posted task runs, nothing is shared and qqShareListener is
     * never called.
     */
    private void doShareToQQ(final Bundle params) {
        // QQ分享要在主线程做
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mTencent) {
                    mTencent.shareToQQ(AwardActivity2.this, params, qqShareListener);
                }
            }
        });
    }

    /**
     * Share texts that onResult sets and itemsOnClick reads. Both are null until a successful
     * reply; then the share page type falls to OTHER and the message goes out with a null title
     * and description.
     */
    private String title;
    private String content;

    /**
     * Chooses the share page type from title: SHOWOFF for the win title, COMPASSION for the
     * charity title, OTHER otherwise. The user's enterprise number is appended, or an empty one
     * when logged out. A logged-out user gets a toast and the login screen while the popup stays
     * open. Otherwise the popup is closed and the tapped item's id picks the channel.
     */
    private OnClickListener itemsOnClick = new OnClickListener() {
                                             String url = "";

                                             @SuppressLint("NewApi")
                                             @Override
                                             public void onClick(View v) {
                                                 String no = "";

                                                 if (QiQiApp.getPassport() != null) {
                                                     no = QiQiApp.getPassport().getEnterpriseNo();
                                                 }

                                                 url = "http://www.share-host.example/appCore/toShowOffOrShareLucky.htm?type=SHOWOFF&enterpriseNo="
                                                     + no;

                                                 if ("晒幸福啦".equals(title)) {
                                                     url = "http://www.share-host.example/appCore/toShowOffOrShareLucky.htm?type=SHOWOFF&enterpriseNo="
                                                         + no;
                                                 } else if ("走,助力公益去".equals(title)) {
                                                     url = "http://www.share-host.example/appCore/toShowOffOrShareLucky.htm?type=COMPASSION&enterpriseNo="
                                                         + no;
                                                 } else {
                                                     url = "http://www.share-host.example/appCore/toShowOffOrShareLucky.htm?type=OTHER&enterpriseNo="
                                                         + no;
                                                 }

                                                 if (QiQiApp.getPassport() == null) {
                                                     showToast("请先登录!");
                                                     startActivity(new Intent(AwardActivity2.this,
                                                         LoginActivity.class));
                                                 } else {

                                                     String des = content;
                                                     mExtensionSharePopupWindow.dismiss();
                                                     switch (v.getId()) {
                                                         case R.id.tg_fx_wx_layout:
                                                             // WeChat chat share. The launcher icon is attached
                                                             // as a PNG thumbnail; if building or sending throws,
                                                             // the same message is sent again without a
                                                             // thumbnail.
                                                             WXWebpageObject webpage = new WXWebpageObject();
                                                             webpage.webpageUrl = url;
                                                             WXMediaMessage msg = new WXMediaMessage(
                                                                 webpage);
                                                             msg.title = title;
                                                             msg.description = des;
                                                             try {
                                                                 Bitmap thumb = BitmapFactory
                                                                     .decodeResource(
                                                                         AwardActivity2.this
                                                                             .getResources(),
                                                                         R.drawable.ic_launcher);
                                                                 msg.thumbData = bmpToByteArray(
                                                                     thumb, true);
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
                                                         // 分享到朋友圈
                                                         case R.id.tg_fx_pyq_layout:
                                                             WXWebpageObject webpage2 = new WXWebpageObject();
                                                             webpage2.webpageUrl = url;
                                                             WXMediaMessage msg2 = new WXMediaMessage(
                                                                 webpage2);
                                                             msg2.title = title;
                                                             msg2.description = des;
                                                             // The Moments share carries no thumbnail and sets
                                                             // the timeline scene, unlike the chat branch above,
                                                             // which leaves the scene unset.
                                                             SendMessageToWX.Req req2 = new SendMessageToWX.Req();
                                                             req2.transaction = buildTransaction("webpage");
                                                             req2.message = msg2;
                                                             req2.scene = SendMessageToWX.Req.WXSceneTimeline;
                                                             api.sendReq(req2);
                                                             break;
                                                         // QQ分享
                                                         case R.id.tg_fx_qq_layout:

                                                             // The QQ bundle carries the default share type,
                                                             // title, summary, target link, a fixed icon URL and
                                                             // the app name, and is sent through doShareToQQ.
                                                             String imagePath = "http://www.share-host.example/page/app/images/ic_launcher.png";
                                                             Bundle params = new Bundle();
                                                             params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);

                                                             params.putString("title", title);
                                                             params.putString("summary", des);
                                                             params.putString("targetUrl", url);
                                                             params.putString("imageUrl", imagePath);
                                                             params.putString("appName", "开心彩红");
                                                             doShareToQQ(params);
                                                             break;
                                                         // 短信分享
                                                         case R.id.tg_fx_lj_layout:

                                                             // Opens the messaging app with the share link as the
                                                             // message body. Request code 1002 is not one of the
                                                             // codes onActivityResult acts on.
                                                             String smsBody = url;
                                                             Uri smsToUri = Uri.parse("smsto:");
                                                             Intent intent = new Intent(
                                                                 android.content.Intent.ACTION_VIEW,
                                                                 smsToUri);
                                                             intent.putExtra("sms_body", smsBody);
                                                             intent.setType("vnd.android-dir/mms-sms");
                                                             startActivityForResult(intent, 1002);
                                                             break;
                                                         // QQ空间分享
                                                         case R.id.tg_fx_kongjian_layout:

                                                             String imagePath2 = "http://www.share-host.example/page/app/images/ic_launcher.png";
                                                             Bundle params2 = new Bundle();
                                                             // Qzone takes its images as a list under "imageUrl".
                                                             // This call is made directly on the click thread,
                                                             // not through the main-thread post that QQ uses.
                                                             params2.putInt("req_type", QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
                                                             params2.putString("title", title);
                                                             params2.putString("summary", des);
                                                             ArrayList<String> imageUrls = new ArrayList<String>();
                                                             imageUrls.add(imagePath2);
                                                             params2.putStringArrayList("imageUrl",
                                                                 imageUrls);
                                                             params2.putString("targetUrl", url);// 内容地址。
                                                             mTencent.shareToQzone(
                                                                 AwardActivity2.this, params2,
                                                                 qqShareListener);
                                                             break;

                                                         case R.id.tg_fx_qx_btn:
                                                             // 取消：分享窗口已在上面关闭
                                                             break;

                                                         default:
                                                             break;
                                                     }

                                                 }

                                             }
                                         };

    /**
     * shareType is never changed in this class, so onCancel always shows its toast.
     */
    private int                 shareType = QQShare.SHARE_TO_QQ_TYPE_DEFAULT;

                                                  /**
                                                   * Receives QQ and Qzone results, both from the
                                                   * direct SDK calls and through onActivityResult. It
                                                   * shows a toast on success, on cancel, and on error
                                                   * with the SDK's error message.
                                                   */
                                                  IUiListener qqShareListener      = new IUiListener() {
                                                                                       @Override
                                                                                       public void onCancel() {
                                                                                           if (shareType != QQShare.SHARE_TO_QQ_TYPE_IMAGE) {
                                                                                               showToast("取消分享");
                                                                                           }
                                                                                       }

                                                                                       @Override
                                                                                       public void onComplete(
                                                                                           Object response) {
                                                                                           showToast("分享成功!");
                                                                                       }

                                                                                       @Override
                                                                                       public void onError(
                                                                                           UiError e) {
                                                                                           showToast("onError: "
                                                                                               + e.errorMessage);
                                                                                       }

                                                                                   };
    
	/**
	 * Builds a transaction id from the type followed by the current millisecond count, or from the
	 * count alone for a null type. Two calls in the same millisecond with the same type produce
	 * the same id.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * Encodes the bitmap as PNG; the quality of 100 has no effect because PNG is lossless. With
	 * needRecycle true the bitmap is recycled after encoding, so callers must not draw it again. A
	 * failure while closing the stream is printed, and the bytes are still returned.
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
     * Needs a logged-in passport whose enterprise number parses as a long; otherwise this throws.
     * The withdraw link that calls it is hidden by onResult's logged-out branch. The message goes
     * under the key "Request", and the reply reaches onResult with action skipToAppWechatWithDraw.
     */
    private void getWebChatWithDrawInfo() {
        HashMap<String, Object> sendData = new HashMap<String, Object>();
        SkipToWechatWithDrawMessage message = new SkipToWechatWithDrawMessage();
        message.setPassport(QiQiApp.getPassport());
        message.setEnterpriseNo(Long.parseLong(QiQiApp.getPassport().getEnterpriseNo()));
        sendData.put("Request", message);
        new LotteryManager().send(this, this, LotteryManager.skipToAppWechatWithDraw, sendData);
    }

}
