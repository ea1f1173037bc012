/*
 * Supplies banner images to a Gallery that appears endless. getCount reports Integer.MAX_VALUE
 * whenever data is non-empty, and getItem maps any position back into the list with position
 * modulo size. setData replaces the list and redraws. Each row is one ImageView filled by the
 * image loader using the options passed at construction.
 */
package com.torvefen.qiqicai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.torvefen.qiqicai.model.FlashInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 广告图（MyGallery）：循环显示，位置取data.size()的余数
 */
public class MyGalleryAdapter extends BaseAdapter {

	private Context context;
	private ImageLoader mImageLoader;
	private DisplayImageOptions mImageOptions;
	private List<FlashInfo> data;

	public MyGalleryAdapter(Context context, ImageLoader imageLoader, DisplayImageOptions options) {
		this.context = context;
		this.mImageLoader = imageLoader;
		this.mImageOptions = options;
	}

	public void setData(List<FlashInfo> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	public List<FlashInfo> getData() {
		return data;
	}

	@Override
	public int getCount() {
		// Null or empty data reports zero, so getItem is never asked to take a modulo by a zero
		// size.
		return data == null || data.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public FlashInfo getItem(int position) {
		// With 3 banners, position 7 maps to index 7 % 3 = 1.
		return data.get(position % data.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView != null) {
			// A recycled view is reused as-is and keeps the FIT_XY scale type and layout params
			// set when it was created.
			imageView = (ImageView) convertView;
		} else {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		mImageLoader.displayImage(getItem(position).imgUrl, imageView, mImageOptions);
		return imageView;
	}
}
