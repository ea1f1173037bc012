/*
 * Lists LotteryRecordMessage records, with each row showing a circular head image, nickname, money
 * text and time. Rows are recycled through a ViewHolder kept in the view tag. Head images are
 * loaded through the shared ImageLoader with the display options built in the constructor.
 */
package com.torvefen.qiqicai.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.model.message.LotteryRecordMessage;
import com.torvefen.qiqicai.ui.view.CircularImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GeRenHongBaoAdapter extends BaseAdapter{

	private Context context;
	private LotteryRecordMessage[] list;
	private ImageLoader mImageLoader = ImageLoader.getInstance();
	private DisplayImageOptions mImageOptions;
	public GeRenHongBaoAdapter(Context context,LotteryRecordMessage[] list){
		this.context = context;
		this.list = list;
		mImageOptions = new DisplayImageOptions.Builder()
		// 设置图片加载期间显示的图片
		.showImageOnLoading(R.drawable.ic_launcher)
		// 设置图片Uri为空或是错误的时候显示的图片
		.showImageForEmptyUri(R.drawable.ic_launcher)
		// 设置图片加载/解码过程中错误时候显示的图片
		.showImageOnFail(R.drawable.ic_launcher)
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
				.bitmapConfig(Bitmap.Config.RGB_565)// 设置最常用的颜色位数，不需要透明的话用RGB_565可以节省内存
				.build();
	}
	@Override
	public int getCount() {
		// A null array counts as empty, so getItem and getView are never asked for a row.
		return list == null ? 0 : list.length;
	}

	@Override
	public LotteryRecordMessage getItem(int position) {
		return list[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView!=null){
			holder = (ViewHolder)convertView.getTag();
		}else{
			convertView = View.inflate(context, R.layout.geren_hongbao_item, null);
			holder = new ViewHolder();
			holder.head = (CircularImage)convertView.findViewById(R.id.geren_head);
			holder.name = (TextView)convertView.findViewById(R.id.geren_name);
			holder.money = (TextView)convertView.findViewById(R.id.geren_money);
			holder.time = (TextView)convertView.findViewById(R.id.geren_time);
			convertView.setTag(holder);
		}
		LotteryRecordMessage item = getItem(position);
		// Appending "" turns the value into a string, so a null nickname shows as the text "null".
		holder.name.setText(item.getNickName() + "" );
		if(item.getBonusMoney() != null){
			// The integer value is divided by 100 in floating point, so 250 shows as "2.5元". A
			// zero or negative result, like a null amount, falls back to getDescMsg.
			double money = (double) item.getBonusMoney().intValue() / 100 ;
			if(money > 0){
				holder.money.setText(money + "元");
			}else{
				holder.money.setText(item.getDescMsg());
			}
		}else{
			holder.money.setText(item.getDescMsg());
		}
		
		// Appending "" turns the time value into text, so a null value appears as "null".
		holder.time.setText(item.getGetTime() + "");
		// A recycled row gets a new displayImage call for its own URL. The ic_launcher placeholder
		// shows until the image arrives, and also when the URL is empty or loading fails.
		mImageLoader.displayImage(item.getHeadImgUrl(), holder.head, mImageOptions);
		return convertView;
	}
	
	class ViewHolder{
		private CircularImage head;
		private TextView name;
		private TextView money;
		private TextView time;
	}

}
