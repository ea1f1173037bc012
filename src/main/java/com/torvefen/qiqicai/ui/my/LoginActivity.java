/*
 * Drives the login entry screen: QQ and WeChat third-party login, a separate account login screen,
 * and a skip option. Both third-party paths build a LoginMessage with the profile (name, avatar,
 * sex, push ids) and send it under UserManager.AC_LOGIN. onResult then saves the openid, unionid
 * and login time to preferences, and doAfterLoginSuccess stores the passport, syncs the push id in
 * the background and finishes. QQ runs through the Tencent SDK listeners (loginListener, then
 * userInfoListener), while WeChat sends an auth request and gets its result by broadcast in
 * NofitySignReceiver, which fetches the profile over HTTP on a worker thread. The static fields
 * LoginTag, unionId and mTencent hold state beyond one instance.
 */
package com.torvefen.qiqicai.ui.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.logic.UserManager;
import com.torvefen.qiqicai.logic.port.ClientService;
import com.torvefen.qiqicai.model.message.LoginForTestMessage;
import com.torvefen.qiqicai.model.message.LoginMessage;
import com.torvefen.qiqicai.model.vo.LoginType;
import com.torvefen.qiqicai.model.vo.Passport;
import com.torvefen.qiqicai.ui.base.BasicActivity;
import com.torvefen.qiqicai.util.DensityUtils;
import com.torvefen.qiqicai.util.ImageUtil;
import com.torvefen.qiqicai.util.LogUtil;
import com.torvefen.qiqicai.util.StringUtil;
import com.torvefen.qiqicai.util.SystemUtil;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */
public class LoginActivity extends BasicActivity implements View.OnClickListener
{

    /**
     * Debounce window in milliseconds shared by the QQ, WeChat and account buttons: a tap counts
     * only if more than 2000 ms have passed since the last accepted one.
     */
    public static final int MIN_CLICK_DELAY_TIME = 2000;
    /**
     * Set to 1 when the user leaves by the skip button or the back key; it is static, so the value
     * outlives this activity.
     */
    public static int LoginTag;

    private IWXAPI mWeixinAPI;

    /**
     * Static, so it is created at most once per process in onCreate; every later instance reuses
     * it and logs out of it at start.
     */
    public static Tencent mTencent;
    private String mAppid = "YOUR_QQ_APP_ID";
    private UserInfo userInfo;

    private String imgUrl;// 头像图片地址
    private String realName;// 真实姓名
    private String sexStr;// 性别
    /**
     * Set from the server reply on a successful AC_LOGIN; static, so it stays readable after this
     * screen finishes.
     */
    public static String unionId;// 登录返回的unionId
    /**
     * Holds the raw profile JSON from whichever third-party login last completed; both the QQ
     * listener and the WeChat worker thread overwrite it.
     */
    private String WXContent = "";// 第三方登录返回的用户信息

    public static final int ACTION_RECE_WX_LOGIN = 202;
    public static final int ACTION_RECE_QQ_LOGIN = 203;
    /**
     * 1 for QQ and 2 for WeChat; set on every tap of those buttons, even a tap the debounce then
     * ignores.
     */
    private int type = 1;
    private NofitySignReceiver mNotifySignReceiver;
    private String openID;
    private int width, heigth;
    private LinearLayout mBackground;
    private String content;
    /**
     * Time of the last accepted tap; starting at 0 lets the first tap always pass the check.
     */
    private long lastClickTime = 0;
    private static final String TAG = "LoginActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.new_login);
        // The screen size is taken before super.onCreate, so width and heigth are already set
        // whenever initView decodes the background at that size.
        int[] displaySize = DensityUtils.getDisplaySize(this);
        width = displaySize[0];
        heigth = displaySize[1];
        super.onCreate(savedInstanceState);
        LogUtil.d("TAG", "width" + width + "===" + heigth);
        // 创建QQ实例
        if (mTencent == null) {
            mTencent = Tencent.createInstance(mAppid, this);
        }
        // 退出QQ登录清除缓存
        if (mTencent != null) {
            mTencent.logout(getApplicationContext());
        }
        // Asks the server whether to show the account-login entry; the reply arrives as
        // AC_LoginForTest in onResult, which shows or hides that button.
        LoginForTestMessage msg = new LoginForTestMessage();
        msg.setClientType("ANDROID");
        HashMap<String, Object> sendData = new HashMap<String, Object>();
        sendData.put("content", msg);
        new UserManager().send(this, this, UserManager.AC_LoginForTest, sendData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // QQ登录回调的请求码
        if (requestCode == 11101 || requestCode == 10102) {
            // Hands the result to the SDK together with loginListener, so a completed QQ login
            // reaches its doComplete.
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化view
     */
    protected void initView()
    {

        mBackground = (LinearLayout) findViewById(R.id.login_background);
        findViewById(R.id.zanbudengl).setOnClickListener(this);
        findViewById(R.id.login_quick_login_iv_qq).setOnClickListener(this);
        findViewById(R.id.login_quick_login_iv_wx).setOnClickListener(this);
        findViewById(R.id.login_quick_login_iv_zh).setOnClickListener(this);

        // Decodes the background sampled toward the screen size measured in onCreate, then sets it
        // as the layout's background.
        Bitmap backgroundBitmap = ImageUtil.decodeSampledBitmapFromResource(getResources(),
                R.drawable.login_beijing,
                width,
                heigth);
        BitmapDrawable drawable = new BitmapDrawable(backgroundBitmap);
        mBackground.setBackgroundDrawable(drawable);
    }

    /**
     * 初始化数据
     */
    protected void initData()
    {
        mNotifySignReceiver = new NofitySignReceiver();
        // Registering with QiQiApp.BROADCAST_PERMISSION limits delivery to senders that hold that
        // permission; the receiver is unregistered in onDestroy.
        registerReceiver(mNotifySignReceiver, new IntentFilter("com.torvefen.msclient.action.NOTIFY_MY_CENTER"), QiQiApp.BROADCAST_PERMISSION, null);
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy()
    {
        // The null check covers the case where initData never created the receiver.
        if(mNotifySignReceiver != null)
            this.unregisterReceiver(mNotifySignReceiver);
        super.onDestroy();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent();
        long currentTime = Calendar.getInstance().getTimeInMillis();

        switch (v.getId())
        {

            case R.id.login_forget_txt:
                // 进入“忘记密码”页面
                intent.setClass(this, ForgotActivity.class);
                startActivity(intent);
                break;
            case R.id.login_quick_login_iv_qq:
                MobclickAgent.onEvent(this, "login_qq");
                type = 1;
                // Debounce example: an accepted tap at 10000 ms sets lastClickTime to 10000; a tap
                // at 11500 (gap 1500) is ignored, and one at 12001 (gap 2001) goes through. The
                // analytics event and type above still update on ignored taps.
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    // With a still-valid QQ session nothing happens here; onCreate has already
                    // called logout on the shared instance.
                    if (!mTencent.isSessionValid()) {
                        mTencent.login(LoginActivity.this, "all", loginListener);
                    }
                }

                break;
            case R.id.login_quick_login_iv_wx:
                MobclickAgent.onEvent(this, "login_wechat");
                type = 2;
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    loginWithWeixin();
                }
                break;
            case R.id.login_quick_login_iv_zh:
                // The account entry shares the same lastClickTime, so a tap here within 2000 ms of
                // an accepted QQ or WeChat tap is ignored.
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    intent.setClass(this, LoginActivityNew.class);
                    startActivity(intent);
                }
                break;
            case R.id.zanbudengl:
                // Skipping sets LoginTag to 1 before closing, the same as the back key in
                // onKeyDown.
                LoginTag = 1;
                finish();
                break;
        }
    }

    /**
     * QQ登陆验证
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            // Reads openid, access_token and expires_in, and a missing key throws JSONException,
            // which the catch turns into a toast. Setting them on mTencent lets getQQToken build
            // the UserInfo request, whose reply goes to userInfoListener.
            if (!TextUtils.isEmpty(values.toString())) {
                try {
                    JSONObject jo = new JSONObject(values.toString());
                    openID = jo.getString("openid");
                    String accessToken = jo.getString("access_token");
                    String expires = jo.getString("expires_in");
                    mTencent.setOpenId(openID);
                    mTencent.setAccessToken(accessToken, expires);
                    userInfo = new UserInfo(LoginActivity.this, mTencent.getQQToken());
                    userInfo.getUserInfo(userInfoListener);
                } catch (Exception e) {
                    showToast("获取用户数据失败，请稍后再试！");
                }
            }
        }
    };

    /**
     * Base for QQ callbacks: onComplete drops null and empty JSON replies and passes the rest to
     * doComplete, which loginListener overrides; errors and cancels are ignored.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {

            if (null != response) {
                JSONObject jsonResponse = (JSONObject) response;
                if (jsonResponse != null && jsonResponse.length() == 0) {
                    return;
                }

                doComplete(jsonResponse);

            }
        }

        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {

        }

        @Override
        public void onCancel() {

        }
    }

    IUiListener userInfoListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (null == response) {
                showToast("获取用户数据失败，请稍后再试！");
                return;
            }
            try {
                JSONObject jo = (JSONObject) response;
                // Keeps the raw profile in WXContent and marks the login as QQ for DrawActivity (0
                // here, 1 on the WeChat path).
                WXContent = String.valueOf(jo);
                DrawActivity.wxLogin = 0;
                try {
                    JSONObject jsonObject = new JSONObject(WXContent);
                    // If any of these keys is missing, the JSONException is only printed, and the
                    // fields after it keep whatever values they held before, possibly null.
                    imgUrl = jsonObject.getString("figureurl_qq_2");
                    realName = jsonObject.getString("nickname");
                    sexStr = jsonObject.getString("gender");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LoginMessage loginMessage = new LoginMessage();
                loginMessage.setLoginType(LoginType.QQ_LOGIN);

                // For QQ the openid goes into the unionId field; onResult relies on this when it
                // saves Loginopenid for non-WeChat logins.
                loginMessage.setUnionId(openID);
                loginMessage.setRealName(realName);
                loginMessage.setHeadImgUrl(imgUrl);
                // The QQ gender string maps "男" to MAN and anything else, null included, to WOMAN.
                if ("男".equals(sexStr)) {
                    loginMessage.setSex("MAN");
                } else {
                    loginMessage.setSex("WOMAN");
                }
                loginMessage.setBaiduChannelId(QiQiApp.getPushChannelId());
                loginMessage.setBaiduUserId(QiQiApp.getPushUserId());
                HashMap<String, Object> sendData = new HashMap<String, Object>();
                Log.d("TAG", "information" + loginMessage.toString());
                // onResult reads this LoginMessage back from the "userName" key of the same map;
                // cityId carries the openid alongside it.
                sendData.put("userName", loginMessage);
                sendData.put("cityId", openID);
                new UserManager().send(LoginActivity.this, LoginActivity.this, UserManager.AC_LOGIN, sendData);
            } catch (Exception e) {
                showToast("登录失败");
            }
        }

        @Override
        public void onError(UiError arg0) {
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * 微信登陆
     */
    private void loginWithWeixin() {
        // The WeChat API object is created on the first tap and reused afterwards.
        if (null == mWeixinAPI) {
            mWeixinAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        }

        // Without the WeChat app installed, only a toast is shown and no request is sent.
        if (!mWeixinAPI.isWXAppInstalled()) {
            showToast("未安装微信客户端!");
            return;
        }

        mWeixinAPI.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // No result comes back from this call; this screen learns the outcome only through
        // NofitySignReceiver, which acts on ACTION_RECE_WX_LOGIN broadcasts.
        mWeixinAPI.sendReq(req);
    }

    /**
     * 微信登陆验证
     */
    private class NofitySignReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {

            // Any other action, including a missing extra (read as -1), is only logged.
            int action = intent.getIntExtra("action", -1);
            LogUtil.d(TAG, "onReceive(), action: " + action);
            if (ACTION_RECE_WX_LOGIN == action)
            {
                String data = intent.getStringExtra("data");
                // The "data" extra must be JSON with openid and access_token. A parse error or a
                // missing openid is caught below and shown as a login-failure toast, while a
                // missing access_token fails later inside the thread and is only printed.
                if (!TextUtils.isEmpty(data))
                {
                    try
                    {
                        final JSONObject jsonObject = new JSONObject(data);

                        final String openid = jsonObject.getString("openid");

                        // The profile fetch does blocking network I/O, which Android does not
                        // allow on the main thread, so it runs on a new thread that writes the
                        // same fields the QQ path uses.
                        new Thread(new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                String content = "";
                                HttpURLConnection httpconn = null;

                                try
                                {
                                    // The base URL can be overridden with the qiqicai.weixin.url
                                    // system property.
                                    URL url = new URL(System.getProperty("qiqicai.weixin.url", "https://api.weixin.qq.com") + "/sns/userinfo?access_token=" + jsonObject.getString("access_token")
                                            + "&openid=" + openid);
                                    httpconn = (HttpURLConnection) url.openConnection();
                                    // Only an HTTP 200 reply leads to a login request; any other
                                    // status ends the thread without telling the user.
                                    if (httpconn.getResponseCode() == HttpURLConnection.HTTP_OK)
                                    {
                                        InputStreamReader isr = new InputStreamReader(httpconn.getInputStream(), "utf-8");
                                        int i;
                                        // The reader decodes UTF-8, so each read() returns one
                                        // char, appended until -1 marks the end of the stream.
                                        while ((i = isr.read()) != -1)
                                            content += (char) i;
                                        isr.close();
                                        WXContent = content;
                                        DrawActivity.wxLogin = 1;
                                        String unionid = "";
                                        try
                                        {
                                            JSONObject jsonObject = new JSONObject(content);
                                            imgUrl = jsonObject.getString("headimgurl");
                                            realName = jsonObject.getString("nickname");
                                            sexStr = jsonObject.getString("sex");
                                            // The unionid is stored in QiQiApp and in preferences
                                            // as soon as it is parsed, before the server login
                                            // result is known.
                                            unionid = jsonObject.getString("unionid");
                                            // 保存微信unionid
                                            QiQiApp.unionid = unionid;
                                            SystemUtil.savePreference("Loginnionid", unionid);
                                            // WeChat sex "1" becomes "男" and any other value
                                            // becomes "女", which then maps to MAN or WOMAN below;
                                            // for example "2" becomes "女" and then WOMAN.
                                            if ("1".equals(sexStr))
                                                sexStr = "男";
                                            else
                                                sexStr = "女";
                                        } catch (JSONException e)
                                        {
                                            e.printStackTrace();
                                        }
                                        LoginMessage loginMessage = new LoginMessage();
                                        loginMessage.setLoginType(LoginType.WEIXIN_LOGIN);
                                        // Here the unionid fills unionId and the openid fills
                                        // userId, unlike the QQ path, which puts its openid in
                                        // unionId.
                                        loginMessage.setUnionId(unionid);
                                        loginMessage.setUserId(openid);
                                        loginMessage.setRealName(realName);
                                        loginMessage.setHeadImgUrl(imgUrl);
                                        if ("男".equals(sexStr))
                                            loginMessage.setSex("MAN");
                                        else
                                            loginMessage.setSex("WOMAN");
                                        loginMessage.setBaiduChannelId(QiQiApp.getPushChannelId());
                                        loginMessage.setBaiduUserId(QiQiApp.getPushUserId());
                                        HashMap<String, Object> sendData = new HashMap<String, Object>();
                                        sendData.put("userName", loginMessage);
                                        // Sent from the worker thread with the activity as the
                                        // callback target; the reply is handled in onResult under
                                        // AC_LOGIN.
                                        new UserManager().send(LoginActivity.this, LoginActivity.this, UserManager.AC_LOGIN, sendData);
                                    }
                                } catch (Exception e)
                                {
                                    e.printStackTrace();
                                } finally
                                {
                                    // 出错时也断开连接（连同其读取流）
                                    if (httpconn != null)
                                        httpconn.disconnect();
                                }
                            }
                        }).start();
                    } catch (Exception e)
                    {
                        showToast("登录失败");
                    }
                }
            }
        }
    }

    private void doAfterLoginSuccess(HashMap<String, Object> sendData, LoginMessage response)
    {
        // The passport from the reply becomes the app-wide login state through
        // QiQiApp.setPassport.
        Passport mPassport = response.getPassport();
        QiQiApp.setPassport(mPassport);
        final LoginMessage loginMessage = new LoginMessage();
        loginMessage.setBaiduChannelId(QiQiApp.getPushChannelId());
        loginMessage.setBaiduUserId(QiQiApp.getPushUserId());
        loginMessage.setPassport(QiQiApp.getPassport());
        // Profile preferences are written only when a passport is present after the set.
        if (QiQiApp.getPassport() != null)
        {
            loginMessage.setEnterpriseNo(QiQiApp.getPassport().getEnterpriseNo());
            SystemUtil.savePreference("realName", mPassport.getNickName());
            SystemUtil.savePreference("headImgUrl", mPassport.getHeadImgUrl());
            SystemUtil.savePreference("sex", mPassport.getSex());
        }

        // The push id sync runs on its own thread and is not awaited; finish() follows at once.
        new Thread(new Runnable()
        {

            @Override
            public void run()
            {

                ClientService.synchroBaiduPushId("https://lottery-server.example/clientrequest/process.htm", loginMessage);
            }
        }).start();

        finish();
    }

    /**
     * 返回结果
     */
    public boolean onResult(int action, HashMap<String, Object> sendData, Object obj)
    {
        // The progress dialog is closed before the base check, so it is dismissed even when the
        // base class rejects the result.
        closeProgressDialog();
        if (!super.onResult(action, sendData, obj))
            return false;

        if (action == UserManager.AC_LOGIN)
        {
            LoginMessage response = (LoginMessage) obj;
            if (response != null && StringUtil.equalsIgnoreCase(response.getCode(), "0000"))
            {
                unionId = response.getUnionId();
                showToast("登录成功!");
                // The request's LoginMessage is read back from sendData to tell which login path
                // produced this reply.
                LoginMessage mLoginMessage = (LoginMessage) sendData.get("userName");
                // 将得到的openid 与 unionid 保存到本地当前用户
                if (mLoginMessage.getLoginType() == LoginType.WEIXIN_LOGIN)
                {
                    SystemUtil.savePreference("Loginopenid", mLoginMessage.getUserId());
                    SystemUtil.savePreference("Loginnionid", mLoginMessage.getUnionId());
                } else
                {
                    // For QQ the openid sits in unionId, so the getters swap here to keep
                    // Loginopenid holding the openid on both paths.
                    SystemUtil.savePreference("Loginopenid", mLoginMessage.getUnionId());
                    SystemUtil.savePreference("Loginnionid", mLoginMessage.getUserId());
                }
                // Login time is saved as epoch milliseconds in string form.
                SystemUtil.savePreference("LoginTime", System.currentTimeMillis() + "");

                // 登录成功后
                doAfterLoginSuccess(sendData, response);
            } else
            {
                showPromptDialog("登录失败" + ((response != null) ? response.getMessage() : ""));
            }
        }
        else if (action == UserManager.AC_LoginForTest) //根据服务端返回控制账号登录入口的显示
        {
            LoginForTestMessage response = (LoginForTestMessage) obj;
            // The account entry is shown only for the exact string "TRUE"; a null response hides
            // it.
            if (response != null && response.getIsShow().equals("TRUE"))
            {
                findViewById(R.id.login_quick_login_iv_zh).setVisibility(View.VISIBLE);
            } else
            {
                findViewById(R.id.login_quick_login_iv_zh).setVisibility(View.GONE);
            }

        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            LoginTag = 1;
            finish();
        }
        // Returns false for every key without calling super, so the back key is handled entirely
        // by setting LoginTag and finishing here.
        return false;
    }

}
