/*
 * Edits one profile field chosen by the "type" intent extra: 1 asks for an email, any other value
 * for a nickname. initData relies on initView having bound mTitleTxt and edt. On confirm, onClick
 * validates the text, returns it under "mail" or "name" with result code 10, then finishes. Back
 * hides the keyboard and finishes without setting a result.
 */
package com.torvefen.qiqicai.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.ui.base.BasicActivity;
import com.torvefen.qiqicai.util.StringUtil;
import com.torvefen.qiqicai.util.SystemUtil;

public class ModifyPersonActivity extends BasicActivity implements View.OnClickListener{
	private TextView confirm;
	private EditText edt;
	/**
	 * Stays 0, meaning nickname mode, when the extra is absent.
	 */
	private int type=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.modify_person);
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void initView() {
		mTitleTxt = (TextView) findViewById(R.id.title_name);
		mTitleBackBtn = (ImageButton)findViewById(R.id.title_back);
		mTitleBackBtn.setOnClickListener(this);
		
		confirm = (TextView) findViewById(R.id.title_ok);
		confirm.setOnClickListener(this);
		
		edt= (EditText) findViewById(R.id.modify_edt);
	}
	
	@Override
	protected void initData() {
		type = getIntent().getIntExtra("type", 0);
		if(type==1){
			mTitleTxt.setText("邮箱");
			edt.setHint("请输入邮箱");
		}else{
			// Nickname mode only caps the field width at 20 ems and leaves the title unchanged.
			edt.setMaxEms(20);
		}
	}
	

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.title_back:
			SystemUtil.hideInputWindow(mTitleBackBtn);
			this.finish();
			break;
		case R.id.title_ok:
			Intent it = new Intent();
			
			// Each failed check breaks out of the switch, so the activity stays open with no
			// result.
			if(type==1){
				String nickString = edt.getText().toString();
				if(TextUtils.isEmpty(nickString)){
					showToast("邮箱不能为空");
					break;
				}
				if(!StringUtil.isEmail(nickString)){
					showToast("邮箱格式不正确");
					break;
				}
				it.putExtra("mail", nickString);
			}else{
				String nickString = edt.getText().toString();
				if(TextUtils.isEmpty(nickString)){
					showToast("昵称不能为空");
					break;
				}
				it.putExtra("name", nickString);
			}
			// Echoing the type lets the caller tell which key holds the value.
			it.putExtra("type", type);
			setResult(10, it);
			this.finish();
			break;
		}
	}
	
}
