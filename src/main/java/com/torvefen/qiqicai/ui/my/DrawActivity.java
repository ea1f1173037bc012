/*
 * Runs the withdraw screen: the user binds a WeChat account, enters an amount and an SMS code, and
 * submits a withdraw request. Tapping the WeChat row starts a WeChat authorization. Its result
 * comes back as a broadcast to NofitySignReceiver, which keeps openid and unionid and fetches the
 * nickname on a background thread to fill wxHao. The code button asks UserManager to send an SMS
 * and starts a 120-second countdown on success. The confirm button builds a WechatWithDrawMessage
 * from the passport, the amount, the code and the unionid. Replies to both requests arrive in
 * onResult, and a successful withdraw broadcasts on the my-center action and closes the screen
 * after a dialog.
 */
package com.torvefen.qiqicai.ui.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.logic.UserManager;
import com.torvefen.qiqicai.model.message.LoginMessage;
import com.torvefen.qiqicai.model.message.WechatWithDrawMessage;
import com.torvefen.qiqicai.model.vo.Passport;
import com.torvefen.qiqicai.ui.base.BasicActivity;
import com.torvefen.qiqicai.ui.view.CountDownTimerTextView2;
import com.torvefen.qiqicai.util.StringUtil;
import com.torvefen.qiqicai.util.SystemUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ta.utdid2.android.utils.StringUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DrawActivity extends BasicActivity implements View.OnClickListener,
        CountDownTimerTextView2.CountDownTimerListener {

    /**
     * Registered at the end of onCreate and unregistered in onDestroy; it delivers the WeChat
     * authorization result.
     */
    private NofitySignReceiver mNotifySignReceiver;
    private ImageView mIv_code;
    private TextView mTv_tip;

    private TextView mdraw;
    private TextView phone;
    private EditText money;
    private String webChatName = "";
    private String webChatCode = "";
    /**
     * Text shown in the dialog after a successful withdraw, taken from the "tip" extra.
     */
    private String tip = "";
    private CountDownTimerTextView2 mSendVerifyCodeTxt;
    private EditText mVerifyCodeEdt;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    private DisplayImageOptions mImageOptions;

    /**
     * Static, so its value is shared across instances. When it is 1, initData fills the WeChat
     * label from the passport nickname.
     */
    public static int wxLogin = 0;
    private TextView wxHao;

    /**
     * Set by the receiver after WeChat authorization. While it stays empty, the withdraw request
     * falls back to QiQiApp.unionid.
     */
    private String unionid = "";

    @Override
    protected void onDestroy() {

        if (mNotifySignReceiver != null) {
            this.unregisterReceiver(mNotifySignReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.draw_activity);
        // The extras are read before super.onCreate, because initView uses webChatName and
        // webChatCode to fill the tip text and the image.
        if (getIntent() != null) {
            webChatName = getIntent().getStringExtra("wechatName");
            webChatCode = getIntent().getStringExtra("wechatPhoto");
            tip = getIntent().getStringExtra("tip");

        }

        mImageOptions = new DisplayImageOptions.Builder().showImageOnLoading( // 设置图片在下载期间显示的图片
                R.drawable.draw_erweima)
                .showImageForEmptyUri(R.drawable.draw_erweima) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.draw_erweima) // 设置图片加载/解码过程中错误时候显示的图片
                .build();
        super.onCreate(savedInstanceState);
        mNotifySignReceiver = new NofitySignReceiver();
        // Android delivers only broadcasts from senders holding QiQiApp.BROADCAST_PERMISSION.
        // onResult uses the same action string for its success broadcast.
        this.registerReceiver(mNotifySignReceiver, new IntentFilter(
                "com.torvefen.msclient.action.NOTIFY_MY_CENTER"), QiQiApp.BROADCAST_PERMISSION, null);
    }

    @Override
    protected void initView() {
        initTitle();
        mTitleBackBtn.setVisibility(View.VISIBLE);
        mTitleBackBtn.setOnClickListener(this);
        mTitleTxt.setText("提现");
        mTv_tip = (TextView) findViewById(R.id.draw_tip);
        mIv_code = (ImageView) findViewById(R.id.imageView1);
        mTv_tip.setText("提现请关注\"" + webChatName + "\"公众号");
        mImageLoader.displayImage(webChatCode, mIv_code);
        findViewById(R.id.draw_confirm).setOnClickListener(this);
        // The confirm button starts selected. The amount watchers make it enabled and unselected
        // once an amount is typed, and disabled and selected when the amount is cleared.
        btn = (Button) findViewById(R.id.draw_confirm);
        btn.setSelected(true);
        wxHao = (TextView) findViewById(R.id.wx_hao);
        mdraw = (TextView) findViewById(R.id.draw_tv);
        phone = (TextView) findViewById(R.id.draw_phone_tv);
        findViewById(R.id.wx_hao_layout).setOnClickListener(this);
        mVerifyCodeEdt = (EditText) findViewById(R.id.login_password);
        mSendVerifyCodeTxt = (CountDownTimerTextView2) findViewById(R.id.login_code_clear);
        mSendVerifyCodeTxt.setOnClickListener(this);
        mSendVerifyCodeTxt.setListener(this);
        // Reacts to edits in the code field but decides from the amount field alone. money is
        // assigned further down, and this callback reads it only on later edits.
        mVerifyCodeEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String moneyStr = money.getText().toString();
                if (!StringUtil.isNullOrEmpty(moneyStr)) {
                    btn.setEnabled(true);
                    btn.setSelected(false);
                }
                else {
                    btn.setEnabled(false);
                    btn.setSelected(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        money = (EditText) findViewById(R.id.money_edit);
        money.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String moneyStr = money.getText().toString();
                if (!StringUtil.isNullOrEmpty(moneyStr)) {
                    btn.setEnabled(true);
                    btn.setSelected(false);
                }
                else {
                    btn.setEnabled(false);
                    btn.setSelected(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = money.getText().toString().trim();
                int len = s.toString().length();

                // A lone leading 0 or decimal point is erased, so an amount cannot begin with
                // either.
                if (len == 1 && string.equals("0")) {
                    s.clear();
                }
                if (len == 1 && string.equals(".")) {
                    s.clear();
                }

                // An entry that Double.valueOf cannot parse leaves num at 0.
                double num = 0;
                if (string.length() > 0) {
                    try {
                        num = Double.valueOf(string);
                    }
                    catch (Exception e) {

                    }
                }

                // The limit is the passport bonus value divided by 100 with integer division. With
                // a bonus of 15000 the limit is 150: typing 180 resets the field to 150, and
                // typing 250, being over 200, resets it to 200. Each setText runs this watcher
                // again on the new value.
                if (num > QiQiApp.getPassport().getBonusMoney().intValue() / 100) {
                    if (num > 200) {

                        showToast("当前金额超过可提现金额!");
                        money.setText("200");

                    }
                    else {
                        showToast("当前金额超过可提现金额!");
                        money.setText(QiQiApp.getPassport().getBonusMoney().intValue() / 100 + "");
                    }
                }

            }
        });

    }

    @Override
    protected void initData() {
        Passport p = QiQiApp.getPassport();
        if (p != null) {
            // wxLogin is static, so a value set elsewhere decides whether the nickname is shown
            // here.
            if (DrawActivity.wxLogin == 1) {
                wxHao.setText(p.getNickName());
            }

            phone.setText("绑定手机: "
                    + (StringUtils.isEmpty(p.getMobileNo()) ? "" : StringUtil.phoneToShiel(p
                            .getMobileNo())));
            // Uses the same integer division as the amount limit, so a bonus of 12345 shows as
            // 123.
            mdraw.setText("可提现金额: " + p.getBonusMoney().intValue() / 100 + "元");
        }

    }

    private Button btn;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_back:
            SystemUtil.hideInputWindow(mTitleBackBtn);
            finish();
            break;
        case R.id.login_code_clear:
            // The passport's mobile number must pass StringUtil.isMobile. Otherwise the user is
            // sent to ModifyPhoneActivity and no code is requested.
            String mobile = QiQiApp.getPassport().getMobileNo();
            if (!StringUtil.isMobile(mobile)) {
                showToast("请输先绑定手机号码");
                startActivity(new Intent(this, ModifyPhoneActivity.class));
                break;
            }
            if (checkNet(false)) {
                HashMap<String, Object> sendData = new HashMap<String, Object>();
                sendData.put("mobile", mobile);
                sendData.put("verifyType", LoginMessage.VerifyType.VALIDMOBILE);
                new UserManager().send(this, this, UserManager.AC_SEND_SM_VERIFY_CODE, sendData);
                // Disabled right after sending to block repeat taps. onResult starts the countdown
                // on success or re-enables the button on failure. With no network nothing is sent
                // and the button stays enabled.
                mSendVerifyCodeTxt.setEnabled(false);

            }

            break;

        case R.id.wx_hao_layout:

            loginWithWeixin();

            break;
        case R.id.draw_confirm:
            // A WeChat label still showing its bind prompt means no account is bound yet. The
            // checks run in the order binding, amount, code, and the first failure stops the
            // submit.
            if (wxHao.getText().toString().equals("绑定微信号")) {
                showToast("请先绑定微信号!");
                break;
            }
            String moneyStr = money.getText().toString();
            if (StringUtil.isNullOrEmpty(moneyStr)) {
                showToast("提现的金额不能为空!");
                money.requestFocus();
                break;
            }

            String yanz = mVerifyCodeEdt.getText().toString();
            if (TextUtils.isEmpty(yanz)) {
                showToast("验证码不能为空");
                mVerifyCodeEdt.requestFocus();

                break;
            }

            if (checkNet(false)) {

                WechatWithDrawMessage msg = new WechatWithDrawMessage();
                msg.setEnterpriseNo(QiQiApp.getPassport().getEnterpriseNo());
                msg.setPassport(QiQiApp.getPassport());
                msg.setPhone(QiQiApp.getPassport().getMobileNo());
                msg.setMoney(moneyStr);

                msg.setVerifyCode(yanz);
                // Prefers the unionid from this screen's authorization over the app-wide one.
                msg.setWithDrawUnionId(TextUtils.isEmpty(unionid) ? QiQiApp.unionid : unionid);
                msg.setVerifyType(LoginMessage.VerifyType.VALIDMOBILE);
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("content", msg);
                // The reply arrives in onResult under AC_DRAW_MONEY.
                new UserManager().send(this, null, UserManager.AC_DRAW_MONEY, params);
            }

            break;
        default:
            break;

        }
    }

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * 微信登录
     */

    private IWXAPI mWeixinAPI;

    /**
     * The API object is created on the first tap and reused afterward. registerApp runs before
     * sendReq. The authorization result does not come back here; it arrives through
     * NofitySignReceiver.
     */
    private void loginWithWeixin() {
        if (mWeixinAPI == null) {
            mWeixinAPI = WXAPIFactory.createWXAPI(this,
                    APP_ID, false);
        }

        if (!mWeixinAPI.isWXAppInstalled()) {
            showToast("未安装微信客户端!");
        }
        else {
            mWeixinAPI.registerApp(APP_ID);
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo requests access to the user's profile, which the receiver then reads
            // from /sns/userinfo.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo";
            mWeixinAPI.sendReq(req);
        }
    }

    public String openid;

    // 接收微信授权结果广播，并获取微信用户信息
    private class NofitySignReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles only broadcasts whose action extra equals
            // LoginActivity.ACTION_RECE_WX_LOGIN. Other broadcasts, and a missing or empty data
            // extra, are ignored.
            int action = intent.getIntExtra("action", -1);
            if (LoginActivity.ACTION_RECE_WX_LOGIN == action) {
                String data = intent.getStringExtra("data");
                if (!TextUtils.isEmpty(data)) {
                    try {
                        // getString throws JSONException when openid or unionid is missing, and
                        // the outer catch then drops the broadcast without any message.
                        final JSONObject jsonObject = new JSONObject(data);
                        openid = jsonObject.getString("openid");
                        unionid = jsonObject.getString("unionid");
                        // The profile request runs on a new thread because Android rejects network
                        // calls on the main thread.
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                HttpURLConnection httpconn = null;
                                try {
                                    // The base URL can be overridden by the qiqicai.weixin.url
                                    // system property and otherwise defaults to the public WeChat
                                    // API host. access_token comes from the broadcast data.
                                    URL url = new URL(System.getProperty("qiqicai.weixin.url", "https://api.weixin.qq.com") + "/sns/userinfo?access_token="
                                            + jsonObject.getString("access_token")
                                            + "&openid="
                                            + openid);
                                    httpconn = (HttpURLConnection) url
                                            .openConnection();
                                    // Any status other than 200 is ignored and the label keeps its
                                    // text.
                                    if (httpconn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                        InputStreamReader isr = new InputStreamReader(
                                                httpconn.getInputStream(),
                                                "utf-8");
                                        String content = "";
                                        int i;
                                        // Reads the body one char at a time as UTF-8 and appends
                                        // each char to content.
                                        while ((i = isr.read()) != -1) {
                                            content += (char) i;
                                        }
                                        isr.close();
                                        try {
                                            JSONObject jsonObject = new JSONObject(content);
                                            final String nickname = jsonObject.getString("nickname");
                                            // views may only be touched on the UI thread
                                            runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {
                                                    wxHao.setText(nickname);
                                                }
                                            });

                                            // Stores the unionid from the profile reply in
                                            // LoginActivity's static field, separately from this
                                            // activity's unionid field.
                                            LoginActivity.unionId = jsonObject
                                                    .getString("unionid");

                                        }
                                        catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }
                                catch (Exception e) {

                                    e.printStackTrace();
                                }
                                finally {
                                    // 出错时也断开连接（连同其读取流）
                                    if (httpconn != null) {
                                        httpconn.disconnect();
                                    }
                                }
                            }
                        }).start();
                    }
                    catch (Exception e) {
                    }

                }
            }

        }
    }

    @Override
    public boolean onResult(int action, HashMap<String, Object> sendData, Object obj) {

        // The base class judges the reply first, and a false result ends handling without touching
        // the views.
        boolean bSucc = super.onResult(action, sendData, obj);
        if (!bSucc) {
            return bSucc;
        }
        switch (action) {
        case UserManager.AC_DRAW_MONEY:
            WechatWithDrawMessage response = (WechatWithDrawMessage) obj;
            if (response != null && StringUtil.equalsIgnoreCase(response.getCode(), "0000")) {
                MobclickAgent.onEvent(this, "my_withdraw_success");
                // Tells receivers on the my-center action that a withdraw succeeded, marked with
                // action 1.
                Intent intent = new Intent("com.torvefen.msclient.action.NOTIFY_MY_CENTER");
                intent.putExtra("action", 1);
                sendBroadcast(intent);

                // The screen closes only when the dialog button is pressed.
                showPromptDialog3(tip, "客官提现完成咯", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        DrawActivity.this.finish();
                    }

                }, true);

            }
            else {
                MobclickAgent.onEvent(this, "my_withdraw_failed");
                showPromptDialog(getResources().getString(R.string.operator_fail_param,
                        response != null ? response.getMessage() : ""));
            }
            break;

        case UserManager.AC_SEND_SM_VERIFY_CODE:
            LoginMessage response2 = (LoginMessage) obj;
            if (response2 != null && StringUtil.equalsIgnoreCase(response2.getCode(), "0000")) {
                showToast("验证码发送成功,请注意查收!");
                mSendVerifyCodeTxt.setEnabled(false);
                // Counts down 120000 ms in 1000 ms steps, 120 ticks in all, after which
                // onTimeFinished re-enables the button.
                mSendVerifyCodeTxt.startTime(120000, 1000);
            }
            else {
                showPromptDialog(getResources().getString(R.string.operator_fail_param,
                        response2 != null ? response2.getMessage() : ""));
                mSendVerifyCodeTxt.setEnabled(true);

            }
            break;

        default:
            break;
        }

        return bSucc;
    }

    @Override
    public void onTimeFinished() {
        // Re-enables sending and restores the button label once the countdown ends.
        mSendVerifyCodeTxt.setEnabled(true);
        mSendVerifyCodeTxt.setText("获取");
    }

}
