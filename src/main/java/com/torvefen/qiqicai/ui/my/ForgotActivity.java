/*
 * Shows the forgot-password screen: it sets the title, looks up the username, password, code and
 * confirm views, and wires the back and confirm buttons to onClick. onClick acts on the back
 * button alone, hiding the keyboard and finishing. doLogin sends a username/password request under
 * AC_LOGIN2 after a network check, and onResult reports that request's outcome with a toast.
 */
package com.torvefen.qiqicai.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.logic.UserManager;
import com.torvefen.qiqicai.model.message.LoginMessage;
import com.torvefen.qiqicai.ui.base.BasicActivity;
import com.torvefen.qiqicai.util.StringUtil;
import com.torvefen.qiqicai.util.SystemUtil;

import java.util.HashMap;

/**
 * 忘记密码
 */
public class ForgotActivity extends BasicActivity implements View.OnClickListener
{

    private EditText mUserNameEdt;
    private EditText mPasswordEdt;
    private Button mConfirmBtn;
    private EditText mCodeEdt;
    private TextView mCodeTv, mForgetPasswordTxt;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout is in place before super.onCreate runs.
        setContentView(R.layout.activity_forgot);
        super.onCreate(savedInstanceState);


    }

    protected void initView()
    {
        ((TextView) findViewById(R.id.title_name)).setText("忘记密码");
        findViewById(R.id.title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.title_back).setOnClickListener(this);
        mUserNameEdt = (EditText) findViewById(R.id.login_username);
        mPasswordEdt = (EditText) findViewById(R.id.login_password);
        mConfirmBtn = (Button) findViewById(R.id.register_btn);
        mConfirmBtn.setOnClickListener(this);
        mCodeEdt = (EditText) findViewById(R.id.login_code);
        mCodeTv = (TextView) findViewById(R.id.login_code_clear);

    }

    protected void initData()
    {

    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent();
        switch (v.getId())
        {

            case R.id.title_back:
                // Hides the keyboard attached to the clicked view's window before leaving.
                SystemUtil.hideInputWindow(v);
                finish();
                break;
        }
    }

    private void doLogin(String userName, String password)
    {
        // checkNet(false) gates the request; when it returns false nothing is sent.
        if(!checkNet(false))
            return;

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userName", userName);
        params.put("password", password);

        // Passes null where the other screens pass the activity; the reply is matched in onResult
        // by the AC_LOGIN2 action.
        new UserManager().send(this, null, UserManager.AC_LOGIN2, params);
    }

    public boolean onResult(int action, HashMap<String, Object> sendData, Object obj)
    {
        if(!super.onResult(action, sendData, obj))
            return false;

        switch(action)
        {
            case UserManager.AC_LOGIN2:
            {
                LoginMessage response = (LoginMessage) obj;
                // Code "0000" (case-insensitive) means success; otherwise the toast appends the
                // server message, or nothing when the response is null.
                if(response != null && StringUtil.equalsIgnoreCase(response.getCode(), "0000"))
                {
                    showToast("登录成功!");
                }
                else
                {
                    showToast("登录失败" +  ((response != null)? response.getMessage() : ""));
                }
            }
            break;
        }
        // Returns true for every action once the base check passes, including actions this switch
        // does not handle.
        return true;
    }

}
