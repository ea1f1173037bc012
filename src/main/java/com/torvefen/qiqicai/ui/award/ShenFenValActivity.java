/*
 * Collects a phone number, SMS verification code, real name and ID card number, and submits them
 * with the order id through AwardsManager's complete-person-info action. On start, the same action
 * is sent with only the order id, enterprise number and passport. Replies to either request are
 * handled in onResult, which opens ShenFenValSuccessActivity when the reply is flagged as already
 * filled. Code requests go through UserManager, and the send button stays disabled from the
 * request until onTimeFinished ends the countdown.
 */
package com.torvefen.qiqicai.ui.award;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.logic.AwardsManager;
import com.torvefen.qiqicai.logic.UserManager;
import com.torvefen.qiqicai.model.message.LoginMessage;
import com.torvefen.qiqicai.model.message.PersonInfoMessage;
import com.torvefen.qiqicai.ui.base.BasicActivity;
import com.torvefen.qiqicai.ui.view.CountDownTimerTextView2;
import com.torvefen.qiqicai.util.StringUtil;

import java.util.HashMap;

public class ShenFenValActivity extends BasicActivity implements
		View.OnClickListener, CountDownTimerTextView2.CountDownTimerListener {

	private EditText mUserNameEdt, mVerifyCodeEdt;
	private EditText mName, mIdCard;
	/**
	 * Read from the "orderId" intent extra. A missing extra yields 0, which is then sent as the
	 * string "0".
	 */
	private Long orderId;

	/**
	 * Tapped to request an SMS code. It also reports the end of its countdown back to this
	 * activity through onTimeFinished.
	 */
	private CountDownTimerTextView2 mSendVerifyCodeTxt;

	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.shenfen_activity);
		super.onCreate(savedInstanceState);
	}

	protected void initView() {
		this.initTitle();
		this.mTitleTxt.setText("身份验证");
		this.mTitleBackBtn.setVisibility(View.VISIBLE);
		this.mTitleBackBtn.setOnClickListener(this);

		mName = (EditText) findViewById(R.id.person_name);
		mIdCard = (EditText) findViewById(R.id.person_idcard);

		mUserNameEdt = (EditText) this.findViewById(R.id.login_username);
		mVerifyCodeEdt = (EditText) this.findViewById(R.id.yanzm);

		mSendVerifyCodeTxt = (CountDownTimerTextView2) this
				.findViewById(R.id.login_code_clear);
		mSendVerifyCodeTxt.setOnClickListener(this);
		mSendVerifyCodeTxt.setListener(this);
		this.findViewById(R.id.shenfen_btn).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		this.orderId = this.getIntent().getLongExtra("orderId", 0);

		// This request carries no name, phone or card number. Its reply reaches onResult under the
		// same action as a full submission, so a filled reply can open the success screen straight
		// away.
		if (checkNet(false)) {
			PersonInfoMessage user = new PersonInfoMessage();
			user.setOrderId("" + orderId);
			user.setEnterpriseNo(Long.valueOf(QiQiApp.getPassport()
					.getEnterpriseNo()));
			user.setPassport(QiQiApp.getPassport());
			HashMap<String, Object> sendData = new HashMap<String, Object>();
			sendData.put("awardQueryListMessage", user);
			new AwardsManager().send(this, this,
					AwardsManager.AC_CompletePersonInfo, sendData);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			this.finish();
			break;
		case R.id.login_code_clear:

			String mobile = mUserNameEdt.getText().toString();
			// Only the code request checks the number's format. Submission below only checks that
			// the phone field is non-empty.
			if (!StringUtil.isMobile(mobile)) {
				this.showToast("请输入有效的手机号码!");
				mUserNameEdt.requestFocus();
				return;
			}

			if (checkNet(false)) {
				HashMap<String, Object> sendData = new HashMap<String, Object>();
				sendData.put("mobile", mobile);
				sendData.put("verifyType", LoginMessage.VerifyType.VALIDMOBILE);
				new UserManager().send(this, this,
						UserManager.AC_SEND_SM_VERIFY_CODE, sendData);
				// Disabled while the request is out, so repeated taps don't send several codes.
				// onResult re-enables it on failure or starts the countdown on success. If
				// checkNet fails, the button stays enabled.
				mSendVerifyCodeTxt.setEnabled(false);
			}

			break;
		case R.id.shenfen_btn:

			// Fields are checked in a fixed order: code, phone, name, ID card presence, then ID
			// card format. The first failure shows a toast, focuses that field and returns without
			// sending.
			String verifyCode = mVerifyCodeEdt.getText().toString();
			if (TextUtils.isEmpty(verifyCode)) {
				this.showToast("验证码不能为空");
				mVerifyCodeEdt.requestFocus();
				return;
			}

			String phone = mUserNameEdt.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				this.showToast("手机号不能为空");
				mUserNameEdt.requestFocus();
				return;
			}

			String name = mName.getText().toString();
			if (TextUtils.isEmpty(name)) {
				this.showToast("真实姓名不能为空");
				mName.requestFocus();
				return;
			}

			String idCard = mIdCard.getText().toString();
			if (TextUtils.isEmpty(idCard)) {
				this.showToast("身份证不能为空");
				mIdCard.requestFocus();
				return;
			}

			if (!StringUtil.isIdentificationCard(idCard)) {
				this.showToast("身份证号码格式不正确");
				mIdCard.requestFocus();
				return;
			}

			if (checkNet(false)) {
				PersonInfoMessage user = new PersonInfoMessage();
				user.setCardNumber(idCard);
				user.setRealName(name);
				user.setVerifyCode(verifyCode);
				user.setMobile(phone);
				user.setOrderId("" + orderId);
				user.setEnterpriseNo(Long.valueOf(QiQiApp.getPassport()
						.getEnterpriseNo()));
				user.setPassport(QiQiApp.getPassport());
				HashMap<String, Object> sendData = new HashMap<String, Object>();
				sendData.put("awardQueryListMessage", user);
				new AwardsManager().send(this, this,
						AwardsManager.AC_CompletePersonInfo, sendData);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onResult(int action, HashMap<String, Object> sendData,
			Object obj) {
		// Closed before delegating, so the dialog is dismissed even when the base class rejects
		// the result and false is returned.
		closeProgressDialog();
		if (!super.onResult(action, sendData, obj))
			return false;
		if (action == AwardsManager.AC_CompletePersonInfo) {

			PersonInfoMessage response = (PersonInfoMessage) obj;
			// A reply counts as success only when its code equals "0000", ignoring case. A null
			// reply is treated as a failure.
			if (response == null
					|| !StringUtil.equalsIgnoreCase(response.getCode(), "0000")) {
				// Even with a non-success code, a reply flagged as already filled opens the
				// success screen instead of the error dialog.
				if (response != null && response.getIsFill()) {

					this.showToast("你已经填写过相关资料");
					startActivity(new Intent(this,
							ShenFenValSuccessActivity.class));
					return true;

				} else {
					showPromptDialog(getResources().getString(
							R.string.operator_fail_param,
							response != null ? response.getMessage() : ""));
				}

			} else {

				// On success, only an already-filled reply does anything here. The success screen
				// opens, the fields are refilled from the reply and the code is cleared. Otherwise
				// nothing visible happens and true is returned.
				if (response != null && response.getIsFill()) {

					startActivity(new Intent(this,
							ShenFenValSuccessActivity.class));

					mVerifyCodeEdt.setText("");
					mUserNameEdt.setText(response.getMobile() + "");
					mName.setText(response.getRealName() + "");
					mIdCard.setText(response.getCardNumber());
					return true;

				}
			}
		} else if (action == UserManager.AC_SEND_SM_VERIFY_CODE) {
			LoginMessage response = (LoginMessage) obj;
			if (response == null
					|| !StringUtil.equalsIgnoreCase(response.getCode(), "0000")) {
				showPromptDialog(getResources().getString(
						R.string.operator_fail_param,
						response != null ? response.getMessage() : ""));
				// Re-enabled so the user can retry after a failed send.
				mSendVerifyCodeTxt.setEnabled(true);
			} else {
				this.showToast("验证码发送成功,请注意查收!");
				mSendVerifyCodeTxt.setEnabled(false);
				// Counts down 120 * 1000 = 120000 ms with a 1000 ms interval, so the button stays
				// disabled for two minutes.
				mSendVerifyCodeTxt.startTime(120 * 1000, 1 * 1000);
			}
		}
		return true;
	}

	@Override
	public void onTimeFinished() {
		// Restores the button once the countdown ends, allowing a new code request.
		mSendVerifyCodeTxt.setEnabled(true);
		mSendVerifyCodeTxt.setText("获取");
	}
}
