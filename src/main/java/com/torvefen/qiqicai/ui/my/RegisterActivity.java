/*
 * Runs a login form with a username field, a password field and its visibility toggle, plus back
 * and login-link navigation. A login request under AC_LOGIN2 is answered in onResult. On code
 * "0000" it stores the username, stores an encrypted password or removes the stored one, and sets
 * the global passport.
 */
package com.torvefen.qiqicai.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.logic.UserManager;
import com.torvefen.qiqicai.model.message.LoginMessage;
import com.torvefen.qiqicai.ui.base.BasicActivity;
import com.torvefen.qiqicai.util.DecodeUtil;
import com.torvefen.qiqicai.util.StringUtil;
import com.torvefen.qiqicai.util.SystemUtil;

import java.util.HashMap;

public class RegisterActivity extends BasicActivity
    implements View.OnClickListener {
    private Button mConfirmBtn;
    private EditText mUserNameEdt;
    private EditText mPasswordEdt;
    private EditText mCodeEdt;
    private TextView mCodeTv;
    private ImageView mUserNameClearImg;
    private ImageView mPasswordClearImg;
    private TextView mForgetPasswordTxt;
    private TextView mRegisterTxt, mLoginTxt;
    private View mLoginView, mRegisterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate runs, so view lookups triggered from it find
        // this layout.
        setContentView(R.layout.activity_register);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

        findViewById(R.id.back).setOnClickListener(this);
        mUserNameEdt = (EditText) findViewById(R.id.login_username);
        mUserNameClearImg = (ImageView) findViewById(
                R.id.login_username_clear);
        mUserNameClearImg.setOnClickListener(this);
        mPasswordEdt = (EditText) findViewById(R.id.login_password);
        mPasswordClearImg = (ImageView) findViewById(
                R.id.login_password_clear);
        mPasswordClearImg.setOnClickListener(this);
        mConfirmBtn = (Button) findViewById(R.id.register_btn);
        mConfirmBtn.setOnClickListener(this);
        mCodeEdt = (EditText) findViewById(R.id.login_code);
        mCodeTv = (TextView) findViewById(R.id.login_code_clear);
        mForgetPasswordTxt = (TextView) findViewById(R.id.login_forget_txt);
        mForgetPasswordTxt.setOnClickListener(this);
        mRegisterTxt = (TextView) findViewById(R.id.register_tv);
        mRegisterTxt.setOnClickListener(this);
        mLoginTxt = (TextView) findViewById(R.id.login_tv);
        mRegisterTxt.setOnClickListener(this);
        mLoginView = findViewById(R.id.login_tv_view);
        mLoginTxt.setOnClickListener(this);
        mRegisterView = findViewById(R.id.register_tv_view);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
        // Clears the username and puts the cursor back in the field so the user can retype at
        // once.
        case R.id.login_username_clear:
            mUserNameEdt.setText("");
            mUserNameEdt.requestFocus();
            break;
        
        case R.id.back:
            SystemUtil.hideInputWindow(v);
            finish();
            break;
            
        // Closes this screen and returns to the one below it.
        case R.id.login_tv:
            finish();
            break;
        // Toggles password visibility: if the field shows plain text it switches to masked input,
        // otherwise to visible, and the icon changes with it.
        case R.id.login_password_clear:
            // The input type is compared as the exact sum of class and variation flags, so a field
            // carrying any other flag is treated as masked and switched to visible.
            if (mPasswordEdt.getInputType() ==
                    InputType.TYPE_CLASS_TEXT +
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                mPasswordEdt.setInputType(
                        InputType.TYPE_CLASS_TEXT +
                        InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mPasswordClearImg.setImageResource(
                        R.drawable.ic_pwd_kanjian);
            } else {
                mPasswordEdt.setInputType(
                        InputType.TYPE_CLASS_TEXT +
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                 mPasswordClearImg.setImageResource(
                         R.drawable.ic_kanbujian);
            }
            break;
        }
    }

    
    /**
     * Sends nothing when the network check fails; the reply is handled in onResult under
     * AC_LOGIN2.
     */
    private void doLogin(String userName, String password) {
        if (checkNet(false)) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("userName", userName);
            params.put("password", password);
        new UserManager().send(this, null, UserManager.AC_LOGIN2, params);
        }
    }
    /**
     * Expects sendData to carry "userName", "password" and a Boolean "autoLogin"; when sendData is
     * null only the passport is stored.
     */
    private void doAfterLoginSuccess(HashMap<String, Object> sendData,
            LoginMessage response) {
        if (sendData != null) {
            String userName = (String) sendData.get("userName");
            String password = (String) sendData.get("password");
            boolean isAutoLogin = (Boolean) sendData.get("autoLogin");
            SystemUtil.savePreference("LoginName", userName);
            // With auto-login the password is saved encrypted together with the username;
            // otherwise any saved password is removed, so a later auto-login has nothing to use.
            if (isAutoLogin) {
                SystemUtil.savePreference("LoginPassword",
                        DecodeUtil.encrypt(userName, password));
            } else {
                SystemUtil.removePreference("LoginPassword");
            }
        }
        // Sets the passport even when sendData is null, so the session starts whether or not
        // credentials were saved.
        QiQiApp.setPassport(response.getPassport());
    }

    @Override
    public boolean onResult(int key, HashMap<String, Object> sendData,
            Object obj) {
        // A false from the base class stops handling before the response is read.
        if (!super.onResult(key, sendData, obj)) return false;
        LoginMessage response;
        switch (key) {
        case UserManager.AC_LOGIN2:
            response = (LoginMessage) obj;
            // Only code "0000", ignoring case, is success; on failure the toast appends the server
            // message, or nothing when the response is null.
            if (response == null ||
                    (!StringUtil.equalsIgnoreCase(
                            response.getCode(), "0000"))) {
                showToast("登录失败"
                        + (response != null ?
                                response.getMessage() : ""));
            } else {
                showToast("登录成功!");
                doAfterLoginSuccess(sendData, response);

            }
            break;
        }
        return true;
    }
}
