/*
 * Binds a new mobile number to the logged-in account after SMS verification. Two text watchers cap
 * the number at 11 characters and the code at 6. They enable the confirm button only when the
 * number is exactly 11 characters and the code is non-empty. Successful code sends are counted in
 * the static clickMSN; once more than 2 have been counted, a tap starts a lockout countdown
 * instead of a request. Confirm sends an EnterpriseInfoMessage built from the current passport,
 * and success replaces the app passport and closes the screen.
 */
package com.torvefen.qiqicai.ui.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.logic.UserManager;
import com.torvefen.qiqicai.model.message.EnterpriseInfoMessage;
import com.torvefen.qiqicai.model.message.LoginMessage;
import com.torvefen.qiqicai.model.vo.Passport;
import com.torvefen.qiqicai.ui.base.BasicActivity;
import com.torvefen.qiqicai.ui.view.CountDownTimerTextView2;
import com.torvefen.qiqicai.util.StringUtil;
import com.torvefen.qiqicai.util.SystemUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ModifyPhoneActivity extends BasicActivity implements View.OnClickListener, CountDownTimerTextView2.CountDownTimerListener
{
 private EditText mUserNameEdt, mVerifyCodeEdt;
 private CountDownTimerTextView2 mSendVerifyCodeTxt;
 private Button confirmBtn;
 /**
  * Static, so the count is shared by every instance in the process. It rises on each successful
  * send and on each blocked tap, and is reset only by onTimeFinished once it exceeds 3.
  */
 public static int  clickMSN = 0;
 @Override
 protected void onCreate(Bundle savedInstanceState)
 {
  this.setContentView(R.layout.modify_phone);

  super.onCreate(savedInstanceState);

  // Logs a "login_bind_phone" analytics event every time the screen is created.
  MobclickAgent.onEvent(this, "login_bind_phone");
 }

 @Override
 protected void initView()
 {

  mTitleBackBtn = (ImageButton) findViewById(R.id.title_back);
  mTitleBackBtn.setOnClickListener(this);
  findViewById(R.id.login_code_clear).setOnClickListener(this);
  mUserNameEdt = (EditText) findViewById(R.id.login_username);
  mVerifyCodeEdt = (EditText) findViewById(R.id.login_password);

  mSendVerifyCodeTxt = (CountDownTimerTextView2) findViewById(R.id.login_code_clear);
  mSendVerifyCodeTxt.setOnClickListener(this);
  mSendVerifyCodeTxt.setListener(this);
  confirmBtn = (Button) findViewById(R.id.login_btn);
  /***
   * 手机号码和验证码输入监听
   */
  mUserNameEdt.addTextChangedListener(new TextWatcher()
  {
   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count)
   {

   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after)
   {

   }

   @Override
   public void afterTextChanged(Editable s)
   {
    // Over 11 characters, the last character is dropped and setText re-runs this watcher. Pasting
    // 13 digits therefore trims to 12 and then to 11, with one toast per step, leaving the cursor
    // at the end.
    String str = mUserNameEdt.getText().toString();
    if (str.length() > 11)
    {
     mUserNameEdt.setText(str.substring(0, str.length() - 1));
     mUserNameEdt.setSelection(str.length() - 1);
     showToast("输入位数超过限制");
    } else
    {
     String str2 = mVerifyCodeEdt.getText().toString();
     // Both conditions are checked on every edit, so clearing either field disables the button and
     // swaps back to the normal background.
     if (str.length() == 11 && !TextUtils.isEmpty(str2))
     {
      confirmBtn.setEnabled(true);
      confirmBtn.setBackgroundResource(R.drawable.geren_hongbao_btn_press);
     } else
     {
      confirmBtn.setEnabled(false);
      confirmBtn.setBackgroundResource(R.drawable.geren_hongbao_btn_normal);
     }
    }
   }
  });
  mVerifyCodeEdt.addTextChangedListener(new TextWatcher()
  {
   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count)
   {

   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after)
   {

   }

   @Override
   public void afterTextChanged(Editable s)
   {
    String str = mVerifyCodeEdt.getText().toString();
    // Applies the same trimming to the code field with a limit of 6, so a 7-character code becomes
    // 6.
    if (str.length() > 6)
    {
     mVerifyCodeEdt.setText(str.substring(0, str.length() - 1));
     mVerifyCodeEdt.setSelection(str.length() - 1);
     showToast("输入位数超过限制");
    } else
    {
     String str2 = mUserNameEdt.getText().toString();
     if (str2.length() == 11 && !TextUtils.isEmpty(str))
     {
      confirmBtn.setEnabled(true);
      confirmBtn.setBackgroundResource(R.drawable.geren_hongbao_btn_press);
     } else
     {
      confirmBtn.setEnabled(false);
      confirmBtn.setBackgroundResource(R.drawable.geren_hongbao_btn_normal);
     }
    }

   }
  });

  findViewById(R.id.login_btn).setOnClickListener(this);
 }

 @Override
 protected void initData()
 {
 }

 private void modify(String mobileNo, String code)
 {
  if (checkNet(false))
  {
   // Requires a logged-in passport, because QiQiApp.getPassport() is dereferenced several times.
   // The entered code is set as both the mobile code and the verify code.
   EnterpriseInfoMessage user = new EnterpriseInfoMessage();
   
   user.setPassport(QiQiApp.getPassport());
   user.setEnterpriseNo(QiQiApp.getPassport().getEnterpriseNo());
   user.setMobileNo(mobileNo);
   user.setMobileCode(code);
   user.setVerifyCode(code);
   user.setNickName(QiQiApp.getPassport().getNickName());
   user.setSex(QiQiApp.getPassport().getSex());
   HashMap<String, Object> sendData = new HashMap<String, Object>();
   sendData.put("content", user);
   new UserManager().send(ModifyPhoneActivity.this, ModifyPhoneActivity.this, UserManager.AC_MobileBind, sendData);
  }
 }

 @Override
 public void onClick(View v)
 {
  switch (v.getId())
  {
   case R.id.title_back:
    SystemUtil.hideInputWindow(mTitleBackBtn);
    finish();
    break;
   case R.id.login_code_clear:
    
    String mobile = mUserNameEdt.getText().toString();
    if (!StringUtil.isMobile(mobile))
    {
     this.showToast("请输入有效的手机号码!");
     mUserNameEdt.requestFocus();
     break;
    }
    // After three counted sends, the fourth tap raises clickMSN to 4 and starts a 1000*60*60+10000
    // = 3 610 000 ms countdown, one hour and ten seconds, without sending anything.
    if(clickMSN>2){
     showToast("验证码获取超过限制,请稍后再试!");
     clickMSN++;
     mSendVerifyCodeTxt.setEnabled(false);
     mSendVerifyCodeTxt.startTime(1000*60*60+10000, 1000);
     break;
    }
    if (checkNet(false))
    {
     HashMap<String, Object> sendData = new HashMap<String, Object>();
     sendData.put("mobile", mobile);
     // Here the code is requested with the REGISTER verify type.
     sendData.put("verifyType", LoginMessage.VerifyType.REGISTER);
     new UserManager().send(ModifyPhoneActivity.this, ModifyPhoneActivity.this,
       UserManager.AC_SEND_SM_VERIFY_CODE, sendData);
     mSendVerifyCodeTxt.setEnabled(false);
    }
    break;
   case R.id.login_btn:
    String mobile2 = mUserNameEdt.getText().toString();
    if (!StringUtil.isMobile(mobile2))
    {
     this.showToast("请输入有效的手机号码!");
     mUserNameEdt.requestFocus();
     break;
    }
  
    String yanz = mVerifyCodeEdt.getText().toString();
    // The same checks the watchers apply are repeated here, because the button listener can fire
    // only after they pass.
    if (TextUtils.isEmpty(yanz))
    {
     this.showToast("验证码不能为空");
     mVerifyCodeEdt.requestFocus();
     break;
    }
    modify(mobile2, yanz);
    break;
  }

 }

 @Override
 public boolean onResult(int action, HashMap<String, Object> sendData, Object obj)
 {
  closeProgressDialog();
  if (!super.onResult(action, sendData, obj))
  {
   return false;
  }

  // On success the passport returned by the server replaces the app-wide one before the screen
  // finishes.
  if (action == UserManager.AC_MobileBind)
  {
   EnterpriseInfoMessage response = (EnterpriseInfoMessage) obj;
   if (response != null
     && StringUtil.equalsIgnoreCase(response.getCode(), "0000"))
   {
    showToast("修改成功!");
    Passport ps= response.getPassport();
    mUserNameEdt.getText().toString();
    QiQiApp.setPassport(ps);
    finish();
   } else
   {
    // Failure shows only the server message, or an empty dialog if there was no response.
    showPromptDialog(response != null ? response.getMessage() : "");
   }
  }

  else if (action == UserManager.AC_SEND_SM_VERIFY_CODE)
  {
   LoginMessage response = (LoginMessage) obj;
   if (response != null
     && StringUtil.equalsIgnoreCase(response.getCode(), "0000"))
   {
    showToast("验证码发送成功,请注意查收!");
    // Only successful sends are counted, so failed requests do not move the user toward the
    // lockout.
    clickMSN++;
    mSendVerifyCodeTxt.setEnabled(false);
    mSendVerifyCodeTxt.startTime(120000, 1000);
   } else
   {
    showPromptDialog(getResources().getString(R.string.operator_fail_param,
      response != null ? response.getMessage() : ""));
    mSendVerifyCodeTxt.setEnabled(true);
   }
  }
  return true;
 }

 @Override
 public void onTimeFinished()
 {
  // 超过限制后的等待结束，重新计数
  if (clickMSN > 3)
  {
   clickMSN = 0;
  }
  mSendVerifyCodeTxt.setEnabled(true);
  mSendVerifyCodeTxt.setText("获取");

 }
}
