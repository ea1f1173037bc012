/*
 * Decodes a drawable resource at a power-of-two sample size, so the bitmap is no smaller than the
 * requested width and height yet not much larger. It first reads only the image bounds, then
 * decodes again with the chosen inSampleSize.
 */
package com.torvefen.qiqicai.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片工具
 */
public class ImageUtil {

	/**
	 * 按目标宽高缩小采样解码资源图片，避免大图占用过多内存
	 */
	public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass fills outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);
		int inSampleSize = 1;
		// Doubles the sample size while one more halving still keeps both sides at or above the
		// request. Example: a 2000x1500 image asked for 400x300 goes 1 → 2 → 4 (500x375), then
		// stops because 2000/8 = 250 < 400.
		while (options.outWidth / (inSampleSize * 2) >= reqWidth
				&& options.outHeight / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		options.inSampleSize = inSampleSize;
		// Bounds-only mode must be turned off, or the second decode returns no bitmap.
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}
}
