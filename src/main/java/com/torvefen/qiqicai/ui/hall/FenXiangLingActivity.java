/*
 * Shows the result of a shared red-packet claim in a popup that touching outside does not close
 * (API 11 and up). Type 1 lists each packet code from the "code" extra; any other type shows a
 * cash amount converted from the "money" extra. All setup happens in initView, and initData is
 * empty. Back broadcasts a share action and closes the popup. Confirm opens the user's red-packet
 * page in ShowHtmlActivity and leaves this screen open.
 */
package com.torvefen.qiqicai.ui.hall;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.adapter.LingHongbaoAdapter;
import com.torvefen.qiqicai.ui.base.BasicActivity;
import com.torvefen.qiqicai.ui.base.ShowHtmlActivity;

public class FenXiangLingActivity extends BasicActivity implements View.OnClickListener {

	private ListView mListView;
	private TextView title;
	private TextView xianJin;
	/** 1,是彩票红包 2，满送金额 */
	private int type = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fenxiang_linghongbao);
		super.onCreate(savedInstanceState);
		// setFinishOnTouchOutside exists only from Honeycomb on, so older devices skip the call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			this.setFinishOnTouchOutside(false);
		}
	}

	@Override
	protected void initView() {
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.linghongbao_confirm).setOnClickListener(this);
		
		title = (TextView) findViewById(R.id.pay_money_tv);
		xianJin = (TextView) findViewById(R.id.xianjin_money);
		mListView = (ListView) findViewById(R.id.linghongbao_listview);
		
		type = getIntent().getIntExtra("type", 1);

		if (type == 1) {
			mListView.setVisibility(View.VISIBLE);
			findViewById(R.id.xianjin_layout).setVisibility(View.GONE);
			// 因为会包含多个红包号码，所以需要显示在Listview；
			String codeText = getIntent().getStringExtra("code");
			// Codes are separated by semicolons; for example, "A;B;C" gives three list rows.
			String[] result = codeText.split(";");
			mListView.setAdapter(new LingHongbaoAdapter(this, result));
		} else {
			mListView.setVisibility(View.GONE);
			title.setVisibility(View.GONE);
			// The amount arrives in hundredths: 250 shows "2.5元", and a missing extra defaults to
			// 100, shown as "1.0元".
			int money = getIntent().getIntExtra("money", 100);
			double zhuanhuan = money / 100.0;
			xianJin.setText(zhuanhuan + "元");
			findViewById(R.id.xianjin_layout).setVisibility(View.VISIBLE);

		}

	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.back:
			Intent intent = new Intent("com.torvefen.msclient.action.share");
			// Sends action value 2 on the share broadcast before finishing.
			intent.putExtra("action", 2);
			sendBroadcast(intent);
			finish();
			break;

		case R.id.linghongbao_confirm:

			Intent it = new Intent(FenXiangLingActivity.this, ShowHtmlActivity.class);
			it.putExtra("titleName", "我的红包");
			it.putExtra("localUri", "http://www.redpacket.example/appInteractiveCore/toMyRedPackets.htm?enterpriseNo=" + QiQiApp.getPassport().getEnterpriseNo());
			// This screen is not finished, so it stays underneath the opened page.
			startActivity(it);
			break;

		}

	}

}
