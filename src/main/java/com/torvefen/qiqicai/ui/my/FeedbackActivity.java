/*
 * Collects a feedback text and an optional contact (QQ number or phone) and submits them as a
 * SuggestGatherMessage through UserManager under AC_SUBMIT_FEEDBACK. onClick builds and sends the
 * message with this activity as the callback target. The server's reply comes back through
 * onResult, which closes the screen on success or shows the server's message in a prompt dialog.
 */
package com.torvefen.qiqicai.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.logic.UserManager;
import com.torvefen.qiqicai.model.message.SuggestGatherMessage;
import com.torvefen.qiqicai.model.message.TransMessage;
import com.torvefen.qiqicai.ui.base.BasicActivity;
import com.torvefen.qiqicai.util.StringUtil;
import com.torvefen.qiqicai.util.SystemUtil;

import java.util.HashMap;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BasicActivity implements View.OnClickListener {
    private EditText mInputEdt; //用户反馈内容输入框
    private EditText mInputEdtQQ; //QQ号或联系电话

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views already exist when the
        // superclass's onCreate runs.
        setContentView(R.layout.feedback);
        super.onCreate(savedInstanceState);
    }

    protected void initView() {
        initTitle();
        mTitleBackBtn.setVisibility(View.VISIBLE);
        mTitleBackBtn.setOnClickListener(this);
        mTitleTxt.setText("意见反馈");
        mInputEdt = (EditText) findViewById(R.id.feedback_edt);
        mInputEdtQQ = (EditText) findViewById(R.id.feedback_edt_contact);
        findViewById(R.id.feedback_confirm).setOnClickListener(this);
    }

    protected void initData()
    {

    }

    protected void onResume()
    {
        super.onResume();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.title_back:
                // Closes the soft keyboard tied to the back button's window before the activity
                // finishes.
                SystemUtil.hideInputWindow(mTitleBackBtn);
                finish();
                break;
            case R.id.feedback_confirm: {
                String content = mInputEdt.getText().toString(); //反馈内容
                // Empty feedback is rejected here with a toast and nothing is sent; the contact
                // field may be left empty.
                if (StringUtil.isNullOrEmpty(content)) {
                    showToast("反馈内容不能为空");
                    break;
                }
                String contentQQ = mInputEdtQQ.getText().toString();
                SuggestGatherMessage msg = new SuggestGatherMessage();
                msg.setPlayer(contentQQ);
                // Logged-in users attach their passport and enterprise number, and an empty
                // contact box is replaced by the passport's mobile number; without a passport only
                // the typed contact and the remark go out.
                if (QiQiApp.getPassport() != null) {
                    msg.setPassport(QiQiApp.getPassport());
                    if (StringUtil.isNullOrEmpty(contentQQ)) {
                        msg.setPlayer(QiQiApp.getPassport().getMobileNo());
                    }
                    msg.setEnterpriseNo(Long.valueOf(QiQiApp.getPassport().getEnterpriseNo()));
                }
                msg.setRemark(content);
                HashMap<String, Object> sendData = new HashMap<String, Object>();
                // The message travels under the key "content" in the request map.
                sendData.put("content", msg);
                new UserManager().send(this, FeedbackActivity.this, UserManager.AC_SUBMIT_FEEDBACK, sendData);
            } break;
        }
    }

    public boolean onResult(int action, HashMap<String, Object> sendData, Object obj)
    {
        // When the base class rejects the result, false is returned and nothing below runs.
        if(!super.onResult(action, sendData, obj))
            return false;

        switch(action)
        {

            case UserManager.AC_SUBMIT_FEEDBACK: {
                TransMessage response = (TransMessage) obj;
                // Success is code "0000", compared case-insensitively; a null response counts as
                // failure.
                if (response != null && StringUtil.equalsIgnoreCase(response.getCode(), "0000")) {
                    showToast("反馈提交成功,感谢您的评价!");
                    finish();
                } else {
                    // The failure text is operator_fail_param filled with the server message, or
                    // with an empty string when there was no response.
                    showPromptDialog(getResources().getString(R.string.operator_fail_param, (response != null)? response.getMessage() : ""));
                }
            } break;

        }
        return true;
    }
}
