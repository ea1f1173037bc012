/*
 * Lists the user's red-packet history in two tabs, received (type 0) and sent (type 1), which
 * share one CustListView and one set of summary text views. Each tab pages through the server 15
 * records at a time and keeps its own page counter. request and request2 send the current page,
 * and onResult builds a new adapter on page 1 or appends to the existing one on later pages, then
 * advances the counter. Pulling up at the bottom of the list fetches the next page of the active
 * tab. A full page of 15 shows the load-more footer, and a shorter page hides it.
 */
package com.torvefen.qiqicai.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.adapter.MyRedpackAdapter;
import com.torvefen.qiqicai.adapter.MyRedpackAdapter2;
import com.torvefen.qiqicai.logic.UserManager;
import com.torvefen.qiqicai.model.message.DrawRedPacketMessage;
import com.torvefen.qiqicai.model.message.SendRedPacketMessage;
import com.torvefen.qiqicai.model.vo.MarketPlanVo;
import com.torvefen.qiqicai.model.vo.RedPacketsVo;
import com.torvefen.qiqicai.ui.base.BasicActivity;
import com.torvefen.qiqicai.ui.base.ShowHtmlActivity;
import com.torvefen.qiqicai.ui.view.CustListView;
import com.torvefen.qiqicai.util.StringUtil;
import com.torvefen.qiqicai.util.SystemUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class MyRedpackActivity extends BasicActivity implements View.OnClickListener{

	private CustListView mLv;
	private MyRedpackAdapter mAdapter ;
	private MyRedpackAdapter2 mAdapter2 ;
	private ImageView title1,title2;
	private TextView guize,descTv1,descTv1d,descTv2,descTv2d;
	/**
	 * Selects which request, adapter and item click target are active; only the two tab click
	 * handlers change it.
	 */
	private int type = 0; // 0 红包收取; 1红包发出
	/**
	 * Next page to request for each tab, starting at 1; page 1 means the reply replaces the
	 * adapter instead of appending to it.
	 */
	private int mCurrentPageIndex = 1;
	private int mCurrentPageIndex2 = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.my_redpack_history);
		super.onCreate(savedInstanceState);
		// The received tab is the default, so its first page loads as soon as the screen is
		// created.
		request();
		MobclickAgent.onEvent(this, "my_redPacket_receive");
	}

	@Override
	protected void initView() {
		initTitle();
		mTitleBackBtn.setVisibility(View.VISIBLE);
		mTitleBackBtn.setOnClickListener(this);
		mLv = (CustListView) findViewById(R.id.my_redpack_lv);
		title1 = (ImageView)findViewById(R.id.redpage_type_money);
		title1.setOnClickListener(this);
		title2 = (ImageView)findViewById(R.id.redpage_type_lottery);
		title2.setOnClickListener(this);
		descTv1 = (TextView)findViewById(R.id.desc_tv1);
		descTv1d = (TextView)findViewById(R.id.desc_tv1_desc);
		descTv2 = (TextView)findViewById(R.id.desc_tv2);
		descTv2d = (TextView)findViewById(R.id.desc_tv2_desc);
		
		guize = (TextView)findViewById(R.id.guize);
		// Html.fromHtml renders the font tag, so the rules part shows in blue; the click listener
		// covers the whole text view.
		guize.setText(Html.fromHtml("可查询3个月的记录<font color='blue'>  兑奖规则</font>"));
		guize.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it = new Intent(MyRedpackActivity.this, ShowHtmlActivity.class);
                it.putExtra("titleName", "兑奖规则");
                it.putExtra("localUri", "http://www.redpack-portal.example/appCore/rule.htm");
                startActivity(it);
			}
		});
	}

	@Override
	protected void initData() {
		// 事件监听
		mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent it = new Intent();
				if(type == 0){
					// Positions past the adapter's last item are ignored, e.g. with 15 items a tap
					// at position 15 opens nothing.
					if(position <= mAdapter.getCount()-1){
						it.setClass(MyRedpackActivity.this, GetRedHistoryActivity.class);
						// The extras identify the tapped record for GetRedHistoryActivity; if the
						// list is null, the screen opens without them.
						if(mAdapter.getRedPacketList() != null){
							String scheduleType = mAdapter.getRedPacketList().get(position).getScheduleType();
							it.putExtra("scheduleType", scheduleType);
							it.putExtra("planId", mAdapter.getRedPacketList().get(position).getPlanId());
							it.putExtra("orderId", mAdapter.getRedPacketList().get(position).getOrderId());
						}
						startActivity(it);
					}
				}else{
					// Sent entries open WinDetailsActivity with no extras.
					it.setClass(MyRedpackActivity.this, WinDetailsActivity.class);
					startActivity(it);
				}		          		
			}
		});
		// 上拉加载
		mLv.setListener(new CustListView.CustListViewOnScrollListener() {   			
			@Override
			public void onScrollDataChange() {
				// The scroll callback loads the next page of whichever tab is showing.
				if(type == 0){
					request();
				}else{
					request2();
				}												
			}
		});			
	}
	
	private void request() {
		DrawRedPacketMessage request = new DrawRedPacketMessage();
		// Needs a logged-in passport, because getPassport is dereferenced here; MyActivity opens
		// this screen only when one exists. Long.valueOf throws NumberFormatException for a
		// non-numeric enterprise number.
		request.setEnterpriseNo(Long.valueOf(QiQiApp.getPassport().getEnterpriseNo()));
		request.setPageIndex(mCurrentPageIndex);
		// The page size of 15 must match the 15 used in onResult to decide whether more pages may
		// follow.
		request.setPageSize(15);
		HashMap<String, Object> sendData = new HashMap<String, Object>();
		sendData.put("content", request);
		new UserManager().send(this, this, UserManager.AC_MyDrawRedPacket, sendData);
	}
	
	private void request2() {
		SendRedPacketMessage request = new SendRedPacketMessage();
		request.setEnterpriseNo(Long.valueOf(QiQiApp.getPassport().getEnterpriseNo()));
		request.setPageIndex(mCurrentPageIndex2);
		request.setPageSize(15);
		HashMap<String, Object> sendData = new HashMap<String, Object>();
		sendData.put("content", request);
		new UserManager().send(this, this, UserManager.AC_sendRedPacket, sendData);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			SystemUtil.hideInputWindow(mTitleBackBtn);
			finish();
			break;
		case R.id.redpage_type_money:
			MobclickAgent.onEvent(this, "my_redPacket_receive");
			// Both counters reset, so the first reply for the chosen tab builds a new adapter
			// instead of appending to the other tab's list.
			mCurrentPageIndex = 1;
			mCurrentPageIndex2 = 1;
			type = 0;
			title1.setImageResource(R.drawable.ic_shoudao_press);
			title2.setImageResource(R.drawable.ic_fachu_normal);
			// The summary numbers stay blank until the reply fills them in.
			descTv1.setText("");
			descTv1d.setText("收到数量");
			descTv2.setText("");
			descTv2d.setText("双色球奖金");
			request();
			break;
		case R.id.redpage_type_lottery:
			MobclickAgent.onEvent(this, "my_redPacket_send");
			mCurrentPageIndex = 1;
			mCurrentPageIndex2 = 1;
			type = 1;
			title1.setImageResource(R.drawable.ic_shoudao_normal);
			title2.setImageResource(R.drawable.ic_fachu_press);
			descTv1.setText("");
			descTv1d.setText("送出数量");
			descTv2.setText("");
			descTv2d.setText("送出总额");
			request2();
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
        if (action == UserManager.AC_MyDrawRedPacket) {
        	DrawRedPacketMessage msg = (DrawRedPacketMessage)obj;
            if(msg != null){
                if (StringUtil.equalsIgnoreCase(msg.getCode(), "0000")){
                	MobclickAgent.onEvent(this, "my_redPacket_receivelist");  	
                	descTv1.setText(msg.getRedPacketCount()+"");
                	descTv1d.setText("收到数量");
                	// Amounts come in hundredths, e.g. a prizeMoney of 250 shows as 2.50元.
                	descTv2.setText(StringUtil.formatDouble("#0.00",msg.getPrizeMoney()/100d)+"元");
                	descTv2d.setText("双色球奖金");
                	RedPacketsVo[] resultItems = msg.getRedPacketList();
                    // A null list is treated as an empty page.
                    int len = resultItems == null ? 0 : resultItems.length;
                    ArrayList<RedPacketsVo> dataMList = new ArrayList<RedPacketsVo>();
                    for(int i = 0;i < len; i++){
                        dataMList.add(resultItems[i]);
                    }  
                    // 判断是否为第一次查看该数据，是话就要重新设置Adapter，否则只是向Adapter中增加数据，并且要判断是否读到的最后一页
                    if (mCurrentPageIndex == 1) {
                        mAdapter = new MyRedpackAdapter(this, dataMList);
                        mLv.setAdapter(mAdapter);
                    } else {
                        mAdapter.addItems(dataMList);
                    }
                    // 下一页的已读页为此页加一                
                	mCurrentPageIndex++;
                	//为了避免最后一页未读取完就出现上拉加载
                	if(msg.getRedPacketList() != null && msg.getRedPacketList().length >= 15){
                		mLv.visibleBtmView();
                	}else{
                		mLv.hideBtmView();
                	}
                }
            }
        } else if (action == UserManager.AC_sendRedPacket) {
        	SendRedPacketMessage msg = (SendRedPacketMessage)obj;
            if(msg != null){
                if (StringUtil.equalsIgnoreCase(msg.getCode(), "0000")){
                	MobclickAgent.onEvent(this, "my_redPacket_sendlist");
                	descTv1.setText(msg.getSendCount()+"");
                	descTv1d.setText("送出数量");
                	descTv2.setText(StringUtil.formatDouble("#0.00",msg.getSendMoney()/100d)+"元");
                	descTv2d.setText("送出总额");
                	MarketPlanVo[] resultItems = msg.getMarketPlanList();
                    int len = resultItems == null ? 0 : resultItems.length;
                    ArrayList<MarketPlanVo> dataMList = new ArrayList<MarketPlanVo>();
                    for(int i = 0;i < len; i++){
                        dataMList.add(resultItems[i]);
                    }
                    // 判断是否为第一次查看该数据，是话就要重新设置Adapter，否则只是向Adapter中增加数据，并且要判断是否读到的最后一页
                    if (mCurrentPageIndex2 == 1) {
                        mAdapter2 = new MyRedpackAdapter2(this, dataMList);
                        mLv.setAdapter(mAdapter2);
                    } else {
                        mAdapter2.addItems(dataMList);
                    }
                    // 下一页的已读页为此页加一                
                	mCurrentPageIndex2++;
                	//为了避免最后一页未读取完就出现上拉加载
                	if(dataMList != null && dataMList.size() >= 15){
                		mLv.visibleBtmView();
                	}else{
                		mLv.hideBtmView();
                	}
                }
            }
        }
        return true;
	}
}
