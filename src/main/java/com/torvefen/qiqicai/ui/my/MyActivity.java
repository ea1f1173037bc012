/*
 * Shows the user's account centre: avatar, sex icon, nickname, balance, red-packet counts and
 * prize amounts. When no passport is held it shows placeholder dashes and a login link instead.
 * The global passport in QiQiApp is the shared state: switchLoginLayout renders it, request asks
 * the server for fresh user info, and onResult stores a successful reply back into QiQiApp before
 * rendering again. onResume draws the cached passport and triggers a refresh, and a broadcast with
 * action 1 does the same. Clicks lead to the profile, history, red-packet, help, rules, settings,
 * login and withdrawal screens, and most of them require a login.
 */
package com.torvefen.qiqicai.ui.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.logic.LotteryManager;
import com.torvefen.qiqicai.logic.UserManager;
import com.torvefen.qiqicai.model.message.LoginMessage;
import com.torvefen.qiqicai.model.message.SkipToWechatWithDrawMessage;
import com.torvefen.qiqicai.model.vo.Passport;
import com.torvefen.qiqicai.ui.base.ShowHtmlActivity;
import com.torvefen.qiqicai.ui.base.TabBasicActivity;
import com.torvefen.qiqicai.ui.view.CircularImage;
import com.torvefen.qiqicai.ui.view.LoadingDialog;
import com.torvefen.qiqicai.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.HashMap;

public class MyActivity extends TabBasicActivity implements View.OnClickListener {
    private TextView mBalance, mCurHongbao, mTotalHongbao, mdraw ,mWinLast ,mUserName;
    private CircularImage  cover_user_photo;
    private ImageView sex ;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    private LoadingDialog dLoadingDialog;
    private DisplayImageOptions mImageOptions;
    /**
     * Time in ms of the last accepted tap on the login text; it starts at 0, so the first tap
     * always passes the 1500 ms check in onClick.
     */
    private long lastClickTime = 0;
    private NofitySignReceiver mNotifySignReceiver;
    /**
     * Receives the NOTIFY_MY_CENTER broadcast; only an int extra "action" equal to 1 triggers
     * work, and a missing extra reads as -1 and is ignored.
     */
    private class NofitySignReceiver extends BroadcastReceiver {
        public NofitySignReceiver() {
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            int action = intent.getIntExtra("action", -1);
            if(action == 1){
                // Redraws from the current passport first, then asks the server for fresh data,
                // whose reply redraws the screen again in onResult.
                switchLoginLayout();
                MyActivity.this.request();
            }
        }
    }
    
    @Override
    protected void onDestroy() {
        // The receiver registered in onCreate has to be unregistered here, or Android reports a
        // leaked receiver when the activity is destroyed.
        if(mNotifySignReceiver != null) unregisterReceiver(mNotifySignReceiver);
        super.onDestroy();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.my);
        super.onCreate(savedInstanceState);
        mNotifySignReceiver = new NofitySignReceiver();
        // Passing QiQiApp.BROADCAST_PERMISSION limits delivery to senders that hold that
        // permission.
        registerReceiver(mNotifySignReceiver, new IntentFilter("com.torvefen.msclient.action.NOTIFY_MY_CENTER"), QiQiApp.BROADCAST_PERMISSION, null);
    }
    
    @Override
    protected void initView() {
        // 设置
        findViewById(R.id.my_settings).setOnClickListener(this);
        findViewById(R.id.my_draw_btn).setOnClickListener(this);
        findViewById(R.id.my_click_1).setOnClickListener(this);
        findViewById(R.id.my_click_2).setOnClickListener(this);
        findViewById(R.id.my_click_3).setOnClickListener(this);
        findViewById(R.id.my_click_4).setOnClickListener(this);
        findViewById(R.id.my_login).setOnClickListener(this);
        sex = (ImageView)findViewById(R.id.my_sex);
        cover_user_photo = (CircularImage) findViewById(R.id.cover_user_photo);
        cover_user_photo.setOnClickListener(this);
        mBalance = (TextView)findViewById(R.id.my_balance);
        mCurHongbao = (TextView)findViewById(R.id.my_cur_hongbao);
        mTotalHongbao = (TextView)findViewById(R.id.my_hongbao_total);
        mdraw = (TextView) findViewById(R.id.my_draw_money);
        mWinLast = (TextView) findViewById(R.id.my_last_win_money);
        mUserName = (TextView)findViewById(R.id.my_login);
    }
    @Override
    protected void initData() {
        
    }
    
    /**
     * 网络请求
     */
    private void request() {
        // Skips the query when nobody is logged in or checkNet(false) fails, which leaves the
        // screen on whatever passport is cached.
        if(QiQiApp.getPassport() != null && checkNet(false)){
            Log.d("TAG", "get data from net ");
            new UserManager().send(this, null, UserManager.AC_QUERY_USER_INFO, null);
        }
    }

    /**
     * Writes to every bound view, so it must run after initView; each branch sets all the text
     * views, so repeated calls simply overwrite earlier values.
     */
    private void switchLoginLayout(){
        Passport user = QiQiApp.getPassport();
        if (user != null) {
        	sex.setVisibility(View.VISIBLE);
			// Any sex value other than "MAN", including null, shows the female icon.
			if("MAN".equals(user.getSex())){
				sex.setImageResource(R.drawable.ic_my_man);
			}else{
				sex.setImageResource(R.drawable.ic_sex_woman);
			}
        	
            mUserName.setText(user.getNickName());
            //设置不可点击立即登陆
            mUserName.setOnClickListener(null);
            // Amounts arrive in hundredths and are divided by 100 after intValue(), e.g. 12345
            // becomes 123.45 and shows as ¥123.45元 with the "#0.00" pattern.
            double bl = (double)user.getBalanceMoney().intValue()/100;
            mBalance.setText("¥"+StringUtil.formatDouble("#0.00",bl)+"元");
            mCurHongbao.setText(user.getCurrentDayCount() + "个");
            mTotalHongbao.setText("获得红包总数:" + user.getTotalCount() + "个");
            
            double draw = (double)user.getBonusMoney().intValue()/100;
            mdraw.setText("¥"+StringUtil.formatDouble("#0.00",draw)+"元");
           
            double winLast = (double)user.getPreIssueBonusMoney().intValue()/100;
            mWinLast.setText("上期中奖金额:¥"+StringUtil.formatDouble("#0.00",winLast)+"元");
            
          //设置图片上载的优化设置
            mImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_de_head) // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.ic_de_head)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.ic_de_head) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565) 
                .displayer(new RoundedBitmapDisplayer(60))// 设置成圆角图片
                .build(); // 构建完成
            
            mImageLoader.displayImage(user.getHeadImgUrl(), cover_user_photo, mImageOptions);
        }  else {
        		mUserName.setText("立即登录");
        		//设置头像为默认		
        		cover_user_photo.setImageResource(R.drawable.ic_de_head);
        		//设置立即登录可点击
        		mUserName.setOnClickListener(this);
	            // Dashes replace every amount, so figures from an earlier passport do not stay on
	            // screen.
	            mBalance.setText("一一") ;
	            mCurHongbao.setText("一一") ;
	            mTotalHongbao.setText("获得红包总数: 一一") ;
	            mdraw.setText("一一");
	            mWinLast.setText("上期中奖金额: 一一");
	            sex.setVisibility(View.GONE);
        }
        
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The query is sent before the cached passport is drawn; the reply arrives later in
        // onResult and redraws the screen with the fresh passport.
        request() ;
        switchLoginLayout();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    
    /**
     * 获取提现信息
     */
    private void getWithDrawInfo() {
        // Only called from onClick after the passport null check, because the passport is
        // dereferenced here.
        HashMap<String, Object> map = new HashMap<String, Object>();
        SkipToWechatWithDrawMessage request = new SkipToWechatWithDrawMessage();
        request.setPassport(QiQiApp.getPassport());
        // The enterprise number string is parsed to a long; a non-numeric value throws
        // NumberFormatException.
        request.setEnterpriseNo(Long.parseLong(QiQiApp.getPassport().getEnterpriseNo()));
        map.put("Request", request);
        // The reply is handled in onResult's skipToAppWechatWithDraw branch, which opens
        // DrawActivity on success.
        new LotteryManager().send(this, this, LotteryManager.skipToAppWechatWithDraw, map);
}

    @Override
    public void onClick(View v) {
        // One Intent is shared by the cases that only need setClass; cases that carry extras build
        // their own.
        Intent it = new Intent();
        switch (v.getId()) {
            case R.id.cover_user_photo:
                // Entries that need a login show a toast and open LoginActivity when no passport
                // is held; the same check is repeated for history, red packets and withdrawal.
                if(QiQiApp.getPassport() == null){
                    showToast("请先登录!");
                    startActivity(new Intent(MyActivity.this, LoginActivity.class));
                }else {
                    MobclickAgent.onEvent(this, "my_userInfo");
                    it.setClass(this, PersonActivity.class);
                    startActivity(it);
                }
                break;
            //账户历史
            case R.id.my_click_2:
            	if(QiQiApp.getPassport() == null){
	        		showToast("请先登录!");
	        		startActivity(new Intent(MyActivity.this, LoginActivity.class));
	        	}else{
            	it.setClass(this, AccountHisActivity.class);
            	startActivity(it);
	        	}
            	break;
            //我的红包
            case R.id.my_click_1:
            	if(QiQiApp.getPassport() == null){
            		showToast("请先登录!");
            		startActivity(new Intent(MyActivity.this, LoginActivity.class));
            	}else{
            		MobclickAgent.onEvent(this, "my_redPacket");            	
	                it = new Intent(this,  MyRedpackActivity.class);
	            startActivity(it);
            	}
                break;
            //兑奖规则
            case R.id.my_click_4:
                MobclickAgent.onEvent(this, "my_rule");
                it = new Intent(this, ShowHtmlActivity.class);
                it.putExtra("titleName", "兑奖规则");
                it.putExtra("localUri", "http://www.redpack-portal.example/appCore/rule.htm");
                startActivity(it);
                break;
            //帮助中心
            case R.id.my_click_3:
                MobclickAgent.onEvent(this, "my_help");
                Intent it1 = new Intent(this, ShowHtmlActivity.class);
                it1.putExtra("titleName", "帮助中心");
                it1.putExtra("localUri", "http://www.redpack-portal.example//appCore/toHelpCenter.htm");
                startActivity(it1);
                break;
            //提现
            case R.id.my_draw_btn:
            	if(QiQiApp.getPassport() == null){
	        		showToast("请先登录!");
	        		startActivity(new Intent(MyActivity.this, LoginActivity.class));
	        	}else{
	        	    // Withdrawal also needs a bound mobile number; without one the user is sent to
	        	    // ModifyPhoneActivity and no request is sent.
	        	    if(TextUtils.isEmpty(QiQiApp.getPassport().getMobileNo())){
	        	        showToast("请先绑定手机号码!");
	                    startActivity(new Intent(this, ModifyPhoneActivity.class));
	                    return;
	        	    }
	        	    getWithDrawInfo();
            	}
                break;
            //设置   
            case R.id.my_settings:
            	it.setClass(this, SettingsActivity.class);
                startActivity(it);
            	break;
            //立即登录
            case R.id.my_login:
                long curTime =Calendar.getInstance().getTimeInMillis(); 
                // Ignores taps within 1500 ms of the last accepted one, e.g. taps at 10000 and
                // 11000 open one LoginActivity, and a third tap at 11600 opens another.
                if((curTime-lastClickTime)>1500){
                    lastClickTime =curTime;
                    it.setClass(this, LoginActivity.class);
                    startActivity(it);
                }
                
                break;
                    
        }
    }
    
    @Override
    public boolean onResult(int action, HashMap<String, Object> sendData, Object obj) {
        // The progress dialog is closed before the base check, so it also closes when the base
        // handler rejects the result.
        closeProgressDialog();
        // A false from the base handler ends processing and is passed back to the caller.
        if(!super.onResult(action, sendData, obj))
            return false;
        if (action == UserManager.AC_QUERY_USER_INFO) {
            LoginMessage msg = (LoginMessage)obj;
            if(msg != null){
                // Only code "0000", compared ignoring case, counts as success; other codes and a
                // null reply leave the screen unchanged.
                if(StringUtil.equalsIgnoreCase(msg.getCode(), "0000")){
                    // The new passport replaces the global one, so every later QiQiApp.getPassport
                    // call sees it.
                    QiQiApp.setPassport(msg.getPassport());
                    switchLoginLayout();
                }
            }
        } else if (action == LotteryManager.skipToAppWechatWithDraw) {
            SkipToWechatWithDrawMessage msg = (SkipToWechatWithDrawMessage) obj;
            if(msg != null){
                if(StringUtil.equalsIgnoreCase(msg.getCode(), "0000")){
                    String wechatName = msg.getWechatName();
                    String wechatPhoto = msg.getWechatPhoto();
                    String tip = msg.getDrawSuccessDesc();
                    MobclickAgent.onEvent(this, "my_withdraw");
                    // The WeChat name, photo and success text from the reply are passed to
                    // DrawActivity as extras.
                    Intent intent = new Intent(this,DrawActivity.class);
                    intent.putExtra("wechatName", wechatName);
                    intent.putExtra("wechatPhoto", wechatPhoto);
                    intent.putExtra("tip", tip);
                    startActivity(intent);
                }
            }
        }
        return true;
    }
    
}
