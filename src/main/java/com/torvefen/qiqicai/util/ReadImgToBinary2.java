/*
 * Encodes an image as Base64 text. A non-empty path is decoded from disk and replaces the bitmap
 * argument, which is then compressed at quality 100 and encoded with line breaks (Base64.DEFAULT).
 */
package com.torvefen.qiqicai.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片转Base64字符串
 */
public class ReadImgToBinary2 {

	/**
	 * @param imgPath 图片路径，为空时使用bitmap
	 * @param imgFormat "png"或"jpg"
	 */
	public static String imgToBase64(String imgPath, Bitmap bitmap, String imgFormat) {
		if (!TextUtils.isEmpty(imgPath)) {
			bitmap = BitmapFactory.decodeFile(imgPath);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Any format other than "png", in any case, gives JPEG.
		Bitmap.CompressFormat format = "png".equalsIgnoreCase(imgFormat) ? Bitmap.CompressFormat.PNG
				: Bitmap.CompressFormat.JPEG;
		bitmap.compress(format, 100, out);
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}
}
