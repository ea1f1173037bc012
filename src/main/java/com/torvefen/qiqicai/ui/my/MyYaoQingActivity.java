/*
 * Shows the My Invitations screen with a title and a back button that hides the soft keyboard and
 * closes the screen; it also handles the result of a feedback submission.
 */
package com.torvefen.qiqicai.ui.my;

import android.os.Bundle;
import android.view.View;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.logic.UserManager;
import com.torvefen.qiqicai.model.message.UserCommentMessage;
import com.torvefen.qiqicai.ui.base.BasicActivity;
import com.torvefen.qiqicai.util.StringUtil;
import com.torvefen.qiqicai.util.SystemUtil;

import java.util.HashMap;

public class MyYaoQingActivity extends BasicActivity implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.my_yaoqing);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		initTitle();
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);
		mTitleTxt.setText("我的邀请");
	}

	@Override
	protected void initData() {
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			SystemUtil.hideInputWindow(mTitleBackBtn);
			finish();
			break;
		
		default:
			break;
		}
	}
	
	
	@Override
    public boolean onResult(int action, HashMap<String, Object> sendData, Object obj){
        if (!super.onResult(action, sendData, obj)) {
            return false;
        }
        // Code "0000" shows a thank-you toast and closes the screen; any other reply, or none,
        // shows the failure prompt with the server message, or with an empty string when the reply
        // is null.
        if (action == UserManager.AC_SUBMIT_FEEDBACK) {
        	UserCommentMessage msg = (UserCommentMessage)obj;
            if (msg != null && StringUtil.equalsIgnoreCase(msg.getCode(), "0000")) {
                showToast("反馈提交成功,感谢您的评价!");
                finish();
            } else {
                showPromptDialog(getResources().getString(R.string.operator_fail_param, msg != null ? msg.getMessage() : ""));
            }
        } 
        return true;
	}

	
	
}
