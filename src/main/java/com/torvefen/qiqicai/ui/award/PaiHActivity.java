/*
 * Shows two leaderboards in one list, switched by two tab images: one ranked by money paid and one
 * by draw count. Each tab requests its board through AwardsManager with an empty parameter map.
 * onResult maps either response into PaiHInfo rows, reuses the totalPayMoney field for both
 * figures and sets the adapter's unit suffix to tell them apart. The money board loads on
 * creation; the other loads only when its tab is tapped.
 */
package com.torvefen.qiqicai.ui.award;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.adapter.PaiHAdapter;
import com.torvefen.qiqicai.logic.AwardsManager;
import com.torvefen.qiqicai.model.PaiHInfo;
import com.torvefen.qiqicai.model.message.LuckToppedMessage;
import com.torvefen.qiqicai.model.message.RichPeopleMessage;
import com.torvefen.qiqicai.model.vo.ActivityOrderVo;
import com.torvefen.qiqicai.model.vo.WXSendLotteryInfoVo;
import com.torvefen.qiqicai.ui.base.BasicActivity;
import com.torvefen.qiqicai.util.StringUtil;
import com.torvefen.qiqicai.util.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaiHActivity extends BasicActivity implements View.OnClickListener{
	
	private ListView mLv;
	private TextView mPaiTv;
	/**
	 * flash is the banner image swapped for each board; typeImg1 and typeImg2 are the money tab
	 * and the draw-count tab.
	 */
	private ImageView flash,typeImg1,typeImg2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.paihang_activity);
		super.onCreate(savedInstanceState);
		
		// Loads the money board by default.
		requestTuHao();
	}

	@Override
	protected void initView() {
		
		initTitle();
		findViewById(R.id.title_back).setOnClickListener(this);
		mLv = (ListView)findViewById(R.id.pai_lv);
		mPaiTv = (TextView)findViewById(R.id.paih_me_tv);
		mPaiTv.setVisibility(View.VISIBLE);
		findViewById(R.id.main_tuhao_item_logo).setVisibility(View.GONE);
		flash = (ImageView)findViewById(R.id.paih_flash);
		typeImg1 = (ImageView)findViewById(R.id.redpage_type_money);
		typeImg2 = (ImageView)findViewById(R.id.redpage_type_lottery);
		
		typeImg1.setOnClickListener(this);
		typeImg2.setOnClickListener(this);
		
		// Opens the rules screen on top of this one, which stays underneath.
		findViewById(R.id.main_qiandao).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		
	}
	
	private void requestTuHao(){
		if (checkNet(false)) {
			HashMap<String, Object> params = new HashMap<String, Object>();
			AwardsManager manager = new AwardsManager();
			manager.send(this, this, AwardsManager.AC_QUERY_PAIH, params);
		}
	}
	
	private void requestLucky(){
		if (checkNet(false)) {
			HashMap<String, Object> params = new HashMap<String, Object>();
			AwardsManager manager = new AwardsManager();
			manager.send(this, this, AwardsManager.AC_QUERY_PAIH_2, params);
		}
	}

	/**
	 * Both tabs are reset to their normal images first. Then each tab passed non-null is shown
	 * pressed and its board requested, so passing both would send both requests.
	 */
	private void clickType(View typeImg1View,View typeImg2View){
		typeImg1.setImageResource(R.drawable.ic_award_paih_1_normal);
		typeImg2.setImageResource(R.drawable.ic_award_paih_2_normal);
		
		if(typeImg1View != null){
			typeImg1.setImageResource(R.drawable.ic_award_paih_1_press);
			requestTuHao();
		}
		if(typeImg2View != null){
			typeImg2.setImageResource(R.drawable.ic_award_paih_2_press);
			requestLucky();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			SystemUtil.hideInputWindow(mTitleBackBtn);
			finish();
			break;
		case R.id.main_qiandao:
			startActivity(new Intent(this, PaiHShuomActivity.class));
			break;
		case R.id.redpage_type_money:
			clickType(typeImg1, null);
			flash.setImageResource(R.drawable.ic_pai_tuhao);
			break;
		case R.id.redpage_type_lottery:
			clickType(null, typeImg2);
			flash.setImageResource(R.drawable.ic_pai_yunqi);
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onResult(int actionId, HashMap<String, Object> hashMap,
			Object object) {
		boolean ret = super.onResult(actionId, hashMap, object);
		if (ret) {
			if (actionId == AwardsManager.AC_QUERY_PAIH) {
				RichPeopleMessage response = (RichPeopleMessage) object;
				if (response != null
						&& StringUtil.equalsIgnoreCase(response.getCode(),
								"0000")) {
					List<PaiHInfo> list = new ArrayList<PaiHInfo>();
					// A null array leaves the previous adapter in place; an empty array sets an
					// empty list.
					if (response.getRichpeoplelists() != null) {
						WXSendLotteryInfoVo[] info = response.getRichpeoplelists();
						for (int i = 0; i < info.length; i++) {
							WXSendLotteryInfoVo item = info[i];
							PaiHInfo data = new PaiHInfo();
							data.headImgUrl = item.getHeadImgUrl();
							data.nickName = item.getNickName();
							data.totalPayMoney = item.getTotalPayMoney();
							list.add(data);
						}
						PaiHAdapter adapter = new PaiHAdapter(this, list);
						// Unit suffix shown after each money value.
						adapter.desc = "元";
						mLv.setAdapter(adapter);
					}
					
				} else {
					// A null response fills the format string with an empty message.
					showPromptDialog(getResources().getString(
							R.string.operator_fail_param,
							response != null ? response.getMessage() : ""));
				}
			}else if(actionId == AwardsManager.AC_QUERY_PAIH_2){
				LuckToppedMessage response = (LuckToppedMessage) object;
				if (response != null
						&& StringUtil.equalsIgnoreCase(response.getCode(),
								"0000")) {
					List<PaiHInfo> list = new ArrayList<PaiHInfo>();
					if (response.getLucktoppedlists() != null) {
						ActivityOrderVo[] info = response.getLucktoppedlists();
						for (int i = 0; i < info.length; i++) {
							ActivityOrderVo item = info[i];
							PaiHInfo data = new PaiHInfo();
							data.headImgUrl = item.getHeadImgUrl();
							data.nickName = item.getNickName();
							// The draw count goes into the money field; the "个" suffix set below
							// marks it as a count.
							data.totalPayMoney = item.getDrawCount();
							list.add(data);
						}
						PaiHAdapter adapter = new PaiHAdapter(this, list);
						adapter.desc = "个";
						mLv.setAdapter(adapter);
					}
					
				} else {
					// Same failure handling as for the money board.
					showPromptDialog(getResources().getString(
							R.string.operator_fail_param,
							response != null ? response.getMessage() : ""));
				}
			}
		}
		return ret;
	}

}
