/*
 * Dialog-styled rules screen that renders two prize descriptions as HTML with inline medal images
 * and closes through its back button.
 */
package com.torvefen.qiqicai.ui.award;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.ui.base.BasicActivity;
import com.torvefen.qiqicai.util.SystemUtil;

public class PaiHShuomActivity extends BasicActivity {
	
	private TextView tv1,tv2;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_paih_shuom);
		super.onCreate(savedInstanceState);
		SystemUtil.setDialogActiviWidthPercent(this);
		// setFinishOnTouchOutside exists only from Honeycomb on, and the check keeps older devices
		// from calling it. On newer devices a touch outside the dialog does not close it.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
			setFinishOnTouchOutside(false);
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void initView() {
		tv1 = (TextView)findViewById(R.id.tv_shuom_1);
		tv2 = (TextView)findViewById(R.id.tv_shuom_2);
		
		// img sources are drawable resource ids, resolved by the image getter
		String html = "2.进入土豪榜的用户，前三名将分别获得金牌<img src='" + R.drawable.ic_paih_1 + "'/>" +
				"银牌<img src='" + R.drawable.ic_paih_2 + "'/>" +
				"铜牌<img src='" + R.drawable.ic_paih_3 + "'/>" +
				"土豪标志";
		// Turns each src back into a resource id and draws that image at half its intrinsic size,
		// so 64 by 48 becomes 32 by 24. A non-numeric src would throw NumberFormatException.
		Html.ImageGetter imgGetter = new Html.ImageGetter() {  
		    @Override  
		    public Drawable getDrawable(String source) {  
		    	int id = Integer.parseInt(source);
		    	Drawable d = getResources().getDrawable(id);
		    	d.setBounds(0, 0,d.getIntrinsicWidth()/2, d.getIntrinsicHeight()/2);
		        return d;  
		    }  
		}; 
		// No tag handler is passed, so only tags that Html supports itself are rendered.
		Spanned span1 = Html.fromHtml(html,imgGetter,null);
		tv1.setText(span1);
		
		String html2 = "3.进入运气榜的用户，前三名将分别获得金牌<img src='" + R.drawable.ic_paih_1 + "'/>" +
				"银牌<img src='" + R.drawable.ic_paih_2 + "'/>" +
				"铜牌<img src='" + R.drawable.ic_paih_3 + "'/>" +
				"运气标志";
		// Identical to imgGetter; either one could serve both texts.
		Html.ImageGetter imgGetter2 = new Html.ImageGetter() {  
		    @Override  
		    public Drawable getDrawable(String source) {  
		    	int id = Integer.parseInt(source);
		    	Drawable d = getResources().getDrawable(id);
		    	d.setBounds(0, 0,d.getIntrinsicWidth()/2, d.getIntrinsicHeight()/2);
		        return d;  
		    }  
		}; 
		Spanned span2 = Html.fromHtml(html2,imgGetter2,null);
		tv2.setText(span2);
		
		// With outside touches ignored, this button and the system back key are the ways out.
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}

	@Override
	protected void initData() {
		
	}

}
