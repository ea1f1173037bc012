/*
 * Stand-in for com.tencent.connect.share.QzoneShare of the QQ open SDK, which no registry serves.
 * The keys and values of a Qzone share Bundle the app uses (values as in the SDK).
 */
package com.tencent.connect.share;

public class QzoneShare {

	public static final int SHARE_TO_QZONE_TYPE_IMAGE_TEXT = 1;
	public static final String SHARE_TO_QQ_TITLE = "title";
	public static final String SHARE_TO_QQ_SUMMARY = "summary";
	public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
}
