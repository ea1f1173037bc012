/*
 * Runs the login screen: the user enters a mobile number, requests an SMS code, then signs in with
 * the number and that code. Both requests go through UserManager.send with this activity as the
 * callback, and onResult branches on the action constant. A successful login stores the returned
 * passport in QiQiApp, finishes every LoginActivity on the inherited activityList and then
 * finishes this screen. The code button is disabled while a send is pending. It is re-enabled on
 * failure, or when its 120-second countdown calls onTimeFinished. A WeChat authorization request
 * can also be started here, and onResult handles AC_LOGIN_THRID_IS replies for third-party login.
 */
package com.torvefen.qiqicai.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.logic.UserManager;
import com.torvefen.qiqicai.model.message.LoginMessage;
import com.torvefen.qiqicai.model.vo.LoginType;
import com.torvefen.qiqicai.ui.base.BasicActivity;
import com.torvefen.qiqicai.ui.view.CountDownTimerTextView2;
import com.torvefen.qiqicai.util.StringUtil;
import com.torvefen.qiqicai.util.SystemUtil;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginActivityNew extends BasicActivity implements View.OnClickListener, CountDownTimerTextView2.CountDownTimerListener {
    public static final int ACTION_RECE_WX_LOGIN = 202;
    public static final int ACTION_RECE_QQ_LOGIN = 203;
    private static final String TAG = "LoginActivity";
    /**
     * Reads the openid from a QQ authorization result into a userName/loginType map; any parse
     * failure, such as a missing openid key, is swallowed and leaves the map unbuilt.
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            String openid = "";
            if (!TextUtils.isEmpty(values.toString())) {
                try {
                    JSONObject jo = new JSONObject(values.toString());
                    openid = jo.getString("openid");
                    HashMap<String, Object> sendData = new HashMap<String, Object>();
                    sendData.put("userName", openid);
                    sendData.put("loginType", LoginType.QQ_REGISTER);
                } catch (Exception e) {
                }
            }

        }
    };
    private Button mConfirmBtn;
    private TextView mForgetPasswordTxt;
    private EditText mUserNameEdt;
    private EditText mPasswordEdt;
    private CountDownTimerTextView2 mSendVerifyCodeTxt;
    private ImageView mUserNameClearImg;
    private IWXAPI mWeixinAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login2);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Any exception while wiring views is swallowed, so every field after the failing lookup
        // stays null.
        try {
            initTitle();
            mTitleTxt.setText("登录");
            findViewById(R.id.title_back).setVisibility(View.VISIBLE);
            findViewById(R.id.title_back).setOnClickListener(this);
            mUserNameEdt = (EditText) findViewById(R.id.login_username);
            mUserNameClearImg = (ImageView) findViewById(R.id.login_username_clear);
            mUserNameClearImg.setOnClickListener(this);
            mPasswordEdt = (EditText) findViewById(R.id.login_password);
            // The countdown view bound to login_code_clear is the send-code button; this activity
            // is both its click listener and its countdown listener, so it receives
            // onTimeFinished.
            mSendVerifyCodeTxt = (CountDownTimerTextView2) findViewById(R.id.login_code_clear);
            mSendVerifyCodeTxt.setOnClickListener(this);
            mSendVerifyCodeTxt.setListener(this);
            mConfirmBtn = (Button) findViewById(R.id.login_btn);
            mConfirmBtn.setOnClickListener(this);
            mForgetPasswordTxt = (TextView) findViewById(R.id.login_forget_txt);
            mForgetPasswordTxt.setOnClickListener(this);
            findViewById(R.id.login_forget_txt).setOnClickListener(this);
            findViewById(R.id.login_quick_login_iv_qq).setOnClickListener(this);
            findViewById(R.id.login_quick_login_iv_wx).setOnClickListener(this);
        } catch (Exception e) {
        }

    }

    @Override
    protected void initData() {
        try {
            String userName = SystemUtil.loadPreference("LoginName");
            SystemUtil.loadPreference("LoginPassword");

            // Only a non-empty saved login name is prefilled into the number field.
            if (!StringUtil.isNullOrEmpty(userName)) {
                mUserNameEdt.setText(userName);
                mUserNameEdt.requestFocus();
            }
        } catch (Exception e) {
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.title_back:
                SystemUtil.hideInputWindow(mTitleBackBtn);
                finish();
                break;
            case R.id.login_code_clear: {
                String mobile = mUserNameEdt.getText().toString();
                // An invalid number shows a toast, and break leaves the switch without sending
                // anything.
                if (!StringUtil.isMobile(mobile)) {
                    showToast("请检查手机号码有效性");
                    mUserNameEdt.requestFocus();
                    break;
                }

                // The request is sent only when checkNet(false) returns true; otherwise the tap
                // does nothing further.
                if (checkNet(false)) {
                    HashMap<String, Object> sendData = new HashMap<String, Object>();

                    sendData.put("mobile", mobile);
                    sendData.put("verifyType", LoginMessage.VerifyType.VALIDMOBILE);

                    new UserManager().send(LoginActivityNew.this, LoginActivityNew.this, UserManager.AC_SEND_SM_VERIFY_CODE, sendData);
                    // Disabled at once to block repeat taps; onResult either starts the countdown
                    // on success or re-enables the button on failure.
                    mSendVerifyCodeTxt.setEnabled(false);
                }

            }
            break;
            case R.id.login_username_clear:
                mUserNameEdt.setText("");
                mUserNameEdt.requestFocus();
                break;
            case R.id.login_forget_txt: {
                intent.setClass(LoginActivityNew.this, ForgotActivity.class);
                startActivity(intent);
            }

            break;
            case R.id.login_btn:
                try {
                    String mobile = mUserNameEdt.getText().toString();
                    if (!StringUtil.isMobile(mobile)) {
                        showToast("请检查手机号码有效性");
                        mUserNameEdt.requestFocus();
                        break;
                    }
                    String code = mPasswordEdt.getText().toString();
                    // The password field holds the SMS code, which is sent under the "password"
                    // key.
                    if (TextUtils.isEmpty(code)) {
                        showToast("验证码号不能为空");
                        mPasswordEdt.requestFocus();
                        break;
                    }

                    if (checkNet(false)) {
                        HashMap<String, Object> params = new HashMap<String, Object>();
                        params.put("userName", mobile);
                        params.put("password", code);

                        // The reply comes back through onResult under AC_LOGIN2.
                        new UserManager().send(LoginActivityNew.this, LoginActivityNew.this, UserManager.AC_LOGIN2, params);

                    }
                } catch (Exception e) {
                }
                break;
            case R.id.login_quick_login_iv_wx: {
                loginWithWeixin();
            }
            break;

        }
    }

    /**
     * 使用微信登录
     */
    private void loginWithWeixin() {
        // Created lazily on the first WeChat tap and reused on later taps.
        if (mWeixinAPI == null) {
            mWeixinAPI = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", false);
        }

        // Without the WeChat client installed, the user only sees a toast and no request is made.
        if (!mWeixinAPI.isWXAppInstalled()) {
            showToast("未安装微信客户端!");
        } else {
            // 将该app注册到微信
            mWeixinAPI.registerApp("YOUR_WEIXIN_APP_ID");
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            mWeixinAPI.sendReq(req);
        }
    }

    /**
     * Reads the credentials from sendData when it is non-null, then hides the keyboard and
     * finishes any LoginActivity still open before finishing itself. response must be non-null;
     * every caller in onResult checks this first.
     */
    private void doAfterLoginSuccess(HashMap<String, Object> sendData,
                                     LoginMessage response) {
        String userName = "";
        String password = "";
        if (sendData != null) {
            userName = (String) sendData.get("userName");
            password = (String) sendData.get("password");
        }
        QiQiApp.setPassport(response.getPassport());
        SystemUtil.hideInputWindow(mTitleBackBtn);
        for (Activity activity : activityList) {
            if (activity instanceof LoginActivity) {
                activity.finish();
            }
        }
        finish();
    }

    @Override
    public boolean onResult(int action, HashMap<String, Object> sendData,
                            Object obj) {
        closeProgressDialog();
        // The progress dialog is closed before this check, so it is dismissed even when the base
        // class stops handling.
        if (!super.onResult(action, sendData, obj)) {
            return false;
        }
        if (action == UserManager.AC_LOGIN2) {
            LoginMessage response = (LoginMessage) obj;
            // A server code of "0000", compared ignoring case, means success; any other code or a
            // null response counts as failure.
            if (response != null && StringUtil.equalsIgnoreCase(response.getCode(), "0000")) {
                showToast("登录成功!");

                doAfterLoginSuccess(sendData, response);
            } else {
                showToast("登录失败" + (response != null ? response.getMessage() : ""));
            }
        } else if (action == UserManager.AC_SEND_SM_VERIFY_CODE) {
            LoginMessage response = (LoginMessage) obj;
            if (response != null && StringUtil.equalsIgnoreCase(response.getCode(), "0000")) {
                showToast("验证码发送成功,请注意查收!");
                mSendVerifyCodeTxt.setEnabled(false);
                // Runs a 120 000 ms countdown that ticks every 1000 ms, which is 120 one-second
                // steps, before onTimeFinished re-enables the button.
                mSendVerifyCodeTxt.startTime(120000, 1000);

            } else {
                // Puts the server message into the operator_fail_param string; a null response
                // gives an empty message.
                showPromptDialog(getResources().getString(R.string.operator_fail_param,
                        response != null ? response.getMessage() : ""));
                mSendVerifyCodeTxt.setEnabled(true);
            }

        } else if (action == UserManager.AC_LOGIN_THRID_IS) {
            LoginMessage response = (LoginMessage) obj;
            if (response != null && StringUtil.equalsIgnoreCase(response.getCode(), "0000")) {
                // Only the exact, case-sensitive value "YES" completes the login. Any other value,
                // including null or empty, opens ThridDialogActivity instead.
                if (!TextUtils.isEmpty(response.getIsWechatRegister()) && "YES".equals(response.getIsWechatRegister())) {
                    showToast("登录成功!");
                    showToast("openid" + sendData.get("userName"));
                    doAfterLoginSuccess(sendData, response);
                } else {
                    Intent it = new Intent();
                    it.setClass(LoginActivityNew.this,
                            ThridDialogActivity.class);
                    startActivity(it);
                }
            } else {
                showPromptDialog("登录失败" + (response != null ? response.getMessage() : ""));
            }
        }
        return true;
    }

    @Override
    public void onTimeFinished() {
        mSendVerifyCodeTxt.setEnabled(true);
        mSendVerifyCodeTxt.setText("获取");

    }

    /**
     * Casts the completion object to JSONObject and forwards it to doComplete only when it is
     * non-null and has at least one key. Subclasses override doComplete, and errors and cancels
     * are ignored.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            JSONObject jsonResponse = (JSONObject) response;
            if (response != null) {
                // an empty response is ignored
                if (jsonResponse.length() != 0) {
                    doComplete(jsonResponse);
                }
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

}
