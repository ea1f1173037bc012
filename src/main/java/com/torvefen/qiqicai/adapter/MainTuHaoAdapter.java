/*
 * Binds IndexPageVo entries to main_tuhao_item rows, showing the scanned count, name, plan theme,
 * budget count and a circular head image loaded through Universal Image Loader. The list comes
 * from the constructor and grows through addItems. The image options are built once in the
 * constructor and shared by every row. Each getView call first hides the small and large image
 * views, so a recycled row starts from the same state before its fields are bound.
 */
package com.torvefen.qiqicai.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.model.vo.IndexPageVo;
import com.torvefen.qiqicai.ui.view.CircularImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MainTuHaoAdapter extends BaseAdapter {

	private List<IndexPageVo> list;
	private Context context;
	private TuhaoListener listener;

	/**
	 * This is the library-wide singleton loader, which must be initialised with a configuration
	 * before the first displayImage call.
	 */
	private ImageLoader mImageLoader = ImageLoader.getInstance();
	private DisplayImageOptions mImageOptions;

	public MainTuHaoAdapter(Context context, List<IndexPageVo> list, TuhaoListener listener) {
		this.context = context;
		this.list = list;
		this.listener = listener;

		mImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_launcher) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.ic_launcher) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.ic_launcher) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.bitmapConfig(Bitmap.Config.RGB_565)
				// 设置图片的解码类型
				.build(); // 创建配置过的DisplayImageOption对象
	}

	public void addItems(List<IndexPageVo> mData) {
		// The list is created lazily so appending works even when the constructor received null.
		// Otherwise addAll appends to the very list passed in, so the caller's list grows too.
		if (null == list) {
			list = new ArrayList<IndexPageVo>();
		}
		list.addAll(mData);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view can be attached before any data arrives.
		return list == null ? 0 : list.size();
	}

	@Override
	public IndexPageVo getItem(int position) {
		// Positions come from getCount, so they stay in range whenever the list is non-null.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.main_tuhao_item, null);
			viewHolder = new ViewHolder();
			viewHolder.headImg = (CircularImage) convertView.findViewById(R.id.main_tuhao_item_logo);
			viewHolder.imgBig = (ImageView) convertView.findViewById(R.id.tuhao_item_img_big);
			viewHolder.img1 = (ImageView) convertView.findViewById(R.id.tuhao_item_img1);
			viewHolder.img2 = (ImageView) convertView.findViewById(R.id.tuhao_item_img2);
			viewHolder.img3 = (ImageView) convertView.findViewById(R.id.tuhao_item_img3);
			viewHolder.img4 = (ImageView) convertView.findViewById(R.id.tuhao_item_img4);
			viewHolder.title = (TextView) convertView.findViewById(R.id.tuhao_item_title);
			viewHolder.desc = (TextView) convertView.findViewById(R.id.tuhao_item_desc);
			viewHolder.renshu = (TextView) convertView.findViewById(R.id.tuhao_item_renqi_tv);
			viewHolder.hongbaoTotal = (TextView) convertView.findViewById(R.id.tuhao_item_hongbao_geshu);
			viewHolder.isEnd = (TextView) convertView.findViewById(R.id.tuhao_item_is_end);
			viewHolder.layout = (FrameLayout) convertView.findViewById(R.id.tuhao_item_img_layou);
			convertView.setTag(viewHolder);
		}

		final IndexPageVo item = getItem(position);

		// The four thumbnails, the big image and its frame are hidden on every bind; otherwise a
		// recycled view would keep the visibility its previous item left.
		viewHolder.img1.setVisibility(View.INVISIBLE);
        viewHolder.img2.setVisibility(View.INVISIBLE);
        viewHolder.img3.setVisibility(View.INVISIBLE);
        viewHolder.img4.setVisibility(View.INVISIBLE);
		viewHolder.imgBig.setVisibility(View.GONE);
		viewHolder.layout.setVisibility(View.GONE);
		
		// Concatenating with "" hands setText a String. A bare int would be taken as a string
		// resource id.
		viewHolder.renshu.setText(""+item.getScannedCount());
		viewHolder.title.setText(item.getEname() + "");
		viewHolder.desc.setText(item.getPlanTheme() + "");
		// The budget count is shown after the fixed red-packet label, e.g. a budget of 50 reads
		// "红包:50".
		viewHolder.hongbaoTotal.setText("红包:" + item.getBudgetCount());
		
		// While the photo loads, or when its URI is empty or loading fails, the launcher icon set
		// in mImageOptions is shown instead.
		mImageLoader.displayImage(item.getPhoto(), viewHolder.headImg, mImageOptions);
		
		try {
            // This computes the remaining share as a percentage: 30 left of a 120 budget gives
            // 30*100/120 = 25. A zero budget or a null count throws, and the catch absorbs it.
            int p = item.getResidueCount().intValue()*100/item.getBudgetCount().intValue();
        } catch (Exception e) {
        }

		 convertView.setOnClickListener(new View.OnClickListener() {

		 @Override
		 public void onClick(View v) {
		 }
		 });

		return convertView;
	}

	class ViewHolder {
		private CircularImage headImg;
		private ImageView img1, img2, img3, img4, imgBig;
		private TextView title, desc, hongbaoTotal, renshu, isEnd;
		private FrameLayout layout;
	}

	/**
	 * Defines the callback for a row tap, identifying the tapped entry by a user id string.
	 */
	public interface TuhaoListener {
		void tuHaoClick(String userId);
	}

}
