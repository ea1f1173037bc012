/*
 * Dialog-style activity that binds a QQ or WeChat login to a phone number confirmed by SMS code.
 * initData reads the third-party profile from the intent's "content" JSON, with type 2 selecting
 * WeChat and anything else QQ. The send-code button requests a code via AC_SEND_SM_VERIFY_CODE,
 * and a successful reply starts a two-minute countdown that onTimeFinished ends. The confirm
 * button packs profile, phone and code into a LoginMessage for AC_LOGIN_THRID. Success stores the
 * passport and finishes any LoginActivity in activityList as well as this one.
 */
package com.torvefen.qiqicai.ui.my;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ThridDialogActivity extends BasicActivity implements View.OnClickListener, CountDownTimerTextView2.CountDownTimerListener {
	private EditText mUserNameEdt;
	private ImageView mUserNameClearImg;
	private EditText mPasswordEdt;
	private CountDownTimerTextView2 mSendVerifyCodeTxt;
	private Button mConfirmBtn;
	private TextView mForgetPasswordTxt;
	/**
	 * Holds "男" or "女" for WeChat, or the raw "gender" value for QQ; only "男" later maps to MAN.
	 */
	private String sexStr;
	private String imgUrl,realName;
	private ImageLoader mImageLoader = ImageLoader.getInstance();
	/**
	 * Stays "" if the intent or JSON never supplies an id.
	 */
	private String openId = "";
	private String unionid = "";
	private DisplayImageOptions mImageOptions;
	private String content;
	
	/**
	 * Only a default; initData always sets it from the intent's type.
	 */
	private LoginType mLoginType=LoginType.QQ_LOGIN;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_login_bind);
		super.onCreate(savedInstanceState);
		// Touching outside the dialog is disabled only on API 11 and above, where the call exists.
		SystemUtil.setDialogActiviWidthPercent(ThridDialogActivity.this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setFinishOnTouchOutside(false);
		}
		/**退出QQ绑定登录状态**/
		if(LoginActivity.mTencent!=null){
			// Any existing Tencent session is logged out when the dialog opens.
			LoginActivity.mTencent.logout(getApplicationContext());
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void initView() {
		findViewById(R.id.back).setOnClickListener(this);
		mUserNameEdt = (EditText) findViewById(R.id.login_username);
		mUserNameClearImg = (ImageView) findViewById(R.id.login_username_clear);
		mUserNameClearImg.setOnClickListener(this);
		mPasswordEdt = (EditText) findViewById(R.id.login_password_bind);
		mSendVerifyCodeTxt = (CountDownTimerTextView2) findViewById(R.id.login_code_clear);
		mSendVerifyCodeTxt.setOnClickListener(this);
		mSendVerifyCodeTxt.setListener(this);
		mConfirmBtn = (Button) findViewById(R.id.login_btn);
		mConfirmBtn.setOnClickListener(this);
		mForgetPasswordTxt = (TextView) findViewById(R.id.login_forget_txt);
		mForgetPasswordTxt.setOnClickListener(this);
	}

	
	@Override
	protected void initData() {
		// A missing "type" extra defaults to 1 and takes the QQ branch.
		int type = this.getIntent().getIntExtra("type", 1);
		content = this.getIntent().getStringExtra("content");		
		//微信登录
		if(type == 2){
			mLoginType=LoginType.WEIXIN_LOGIN;
			try {
				// getString throws on a missing key, so fields read before the failing key keep
				// their values and later ones keep their defaults.
				JSONObject jsonObject = new JSONObject(content);
				imgUrl = jsonObject.getString("headimgurl");
				realName = jsonObject.getString("nickname");
				sexStr = jsonObject.getString("sex");
				// Any sex value other than "1", including "2" or "0", becomes "女".
				if("1".equals(sexStr)){
					sexStr="男";
				}else{
					sexStr="女";
				}
				openId = jsonObject.getString("openid");
				unionid = jsonObject.getString("unionid");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}else{
			mLoginType=LoginType.QQ_LOGIN;
			// For QQ the openid comes from a separate "openID" extra, not from the JSON.
			openId=this.getIntent().getStringExtra("openID");
			try {
				JSONObject jsonObject = new JSONObject(content);
				imgUrl = jsonObject.getString("figureurl_qq_2");
				realName = jsonObject.getString("nickname");
				sexStr = jsonObject.getString("gender");
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.login_code_clear:
			String mobile = this.mUserNameEdt.getText().toString();
			// Any number that isMobile rejects gets the empty-number message, not only a blank
			// field.
			if (!StringUtil.isMobile(mobile)) {
				showToast("手机号不能为空");
				this.mUserNameEdt.requestFocus();
				return;
			}

			if (checkNet(false)) {
				HashMap<String, Object> sendData = new HashMap<String, Object>();
				sendData.put("mobile", mobile);
				sendData.put("verifyType", LoginMessage.VerifyType.REGISTER);
				new UserManager().send(this, this, UserManager.AC_SEND_SM_VERIFY_CODE, sendData);
				// The button is disabled right away so repeated taps cannot send again while the
				// request is pending.
				mSendVerifyCodeTxt.setEnabled(false);
			}
			break;
		case R.id.login_username_clear:
			mUserNameEdt.setText("");
			mUserNameEdt.requestFocus();
			break;
		case R.id.login_btn:
			String mobile1 = this.mUserNameEdt.getText().toString();
			if (!StringUtil.isMobile(mobile1)) {
				showToast("手机号不能为空");
				this.mUserNameEdt.requestFocus();
				return;
			}
			String code = this.mPasswordEdt.getText().toString();
			if (TextUtils.isEmpty(code)) {
				showToast("验证码号不能为空");
				this.mPasswordEdt.requestFocus();
				return;
			}
			
			if (checkNet(false)) {
				LoginMessage loginMessage=new LoginMessage();
				//微信,qq登录信息
				loginMessage.setLoginType(mLoginType);
				// QQ sends its openId as the union id; the WeChat branch overrides this with
				// openId as user id and the real unionid.
				loginMessage.setUnionId(openId);
				if(LoginType.WEIXIN_LOGIN==mLoginType){
					loginMessage.setUserId(openId);
					loginMessage.setUnionId(unionid);
				}
				loginMessage.setRealName(realName);
				loginMessage.setHeadImgUrl(imgUrl);
				if("男".equals(sexStr)){
					loginMessage.setSex("MAN");
				}else{
					loginMessage.setSex("WOMAN");
				}
				
				loginMessage.setLoginName(mobile1);
				loginMessage.setMobile(mobile1);
				// The same code fills both the mobile-code and verify-code fields.
				loginMessage.setMobileCode(code);
				loginMessage.setVerifyCode(code);
				loginMessage.setVerifyType(LoginMessage.VerifyType.REGISTER);
				
				HashMap<String,Object> params = new HashMap<String,Object>();
				// The message travels under the key "orderId".
				params.put("orderId", loginMessage);
				new UserManager().send(this, this, UserManager.AC_LOGIN_THRID,
						params);
			}
			break;
		}
	}

	@Override
	public boolean onResult(int action, HashMap<String, Object> sendData,
			Object obj) {
		// The progress dialog is closed before the base check so it never stays open.
		this.closeProgressDialog();
		if (!super.onResult(action, sendData, obj)) {
			return false;
		}
		if (action == UserManager.AC_LOGIN_THRID) {
			LoginMessage response = (LoginMessage) obj;
			if (response != null
					&& StringUtil.equalsIgnoreCase(response.getCode(), "0000")) {
				showToast("登录成功!");
				QiQiApp.setPassport(response.getPassport());
				// Every LoginActivity still in activityList is finished so the user does not
				// return to the login screen.
				for(Activity activity : activityList){
					if (activity instanceof LoginActivity) {
						activity.finish();
					}
				}
				finish();
			} else {
				// A null response appends nothing after "登录失败".
				showPromptDialog("登录失败" + (response != null ? response.getMessage() : ""));
			}
		} else if (action == UserManager.AC_SEND_SM_VERIFY_CODE) {
			LoginMessage response = (LoginMessage) obj;
			if (response != null
					&& StringUtil.equalsIgnoreCase(response.getCode(), "0000")) {
				showToast("验证码发送成功,请注意查收!");
				this.mSendVerifyCodeTxt.setEnabled(false);
				// 60 * 2 * 1000 = 120000 ms, ticking every 1000 ms, so the button stays disabled
				// for two minutes.
				this.mSendVerifyCodeTxt.startTime(60 * 2 * 1000L, 1000L);
			} else {
				showPromptDialog(getResources().getString(R.string.operator_fail_param, response != null ? response.getMessage() : ""));
				// Re-enabled on failure so the user can request again without waiting.
				this.mSendVerifyCodeTxt.setEnabled(true);
			}
		}
		return true;
	}

	@Override
	public void onTimeFinished() {
		// Called when the countdown ends; this re-enables the button and restores its "获取" label.
		this.mSendVerifyCodeTxt.setEnabled(true);
		this.mSendVerifyCodeTxt.setText("获取");
	}
}
