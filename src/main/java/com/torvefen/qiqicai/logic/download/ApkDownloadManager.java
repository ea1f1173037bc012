/*
 * Downloads an upgrade package on a new thread into the public Downloads folder and shows progress
 * in one notification with id NOTIFY_ID. downloadUpgradeApk checks storage and builds the
 * notification on the calling thread, then the worker runs download and, by its result, onSuccess
 * or onFail. The notification and its RemoteViews are fields shared by all three steps. Each call
 * replaces them, and all calls post under the same id.
 */
package com.torvefen.qiqicai.logic.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.RemoteViews;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.util.LogUtil;
import com.torvefen.qiqicai.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 升级安装包下载：下载到存储卡的Download目录，通知栏显示进度，完成后打开安装
 */
public class ApkDownloadManager {

	private static final String TAG = "ApkDownloadManager";
	private static final int NOTIFY_ID = 1001;

	private Context context;
	private NotificationManager notificationManager;
	private Notification notification;
	private RemoteViews views;

	public ApkDownloadManager(Context context) {
		// Keeps the application context rather than the caller's, so a pending download holds no
		// activity after it closes.
		this.context = context.getApplicationContext();
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void downloadUpgradeApk(final String url) {
		// With no mounted external storage the method only shows a toast; no notification or
		// thread is started.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			ToastUtil.showShortText(context, R.string.sdcard_no_found);
			return;
		}
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		dir.mkdirs();
		// The file name is the text after the last slash, e.g. ".../files/app-2.apk" gives
		// "app-2.apk". A later download with the same name overwrites the file, because
		// FileOutputStream truncates it.
		final File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));

		views = new RemoteViews(context.getPackageName(), R.layout.download_notification_layout);
		views.setTextViewText(R.id.nd_filename, file.getName());
		views.setTextViewText(R.id.nd_rate, context.getString(R.string.apk_download_percent_init));
		views.setProgressBar(R.id.nd_progress, 100, 0, false);
		notification = new Notification.Builder(context)
				.setSmallIcon(android.R.drawable.stat_sys_download)
				.setTicker(context.getString(R.string.apk_download_start))
				.setContent(views)
				.setOngoing(true)
				.build();
		notificationManager.notify(NOTIFY_ID, notification);

		new Thread(new Runnable() {
			@Override
			public void run() {
				if (download(url, file)) {
					onSuccess(file);
				} else {
					onFail();
				}
			}
		}).start();
	}

	private boolean download(String url, File file) {
		HttpURLConnection conn = null;
		OutputStream out = null;
		// The regex matches scheme plus host (and any port). The default replacement "$0" puts the
		// match back, so the URL is unchanged. A set property swaps only that prefix and keeps the
		// path. As a replacement string, any "$" or "\" in it is treated specially.
		url = url.replaceFirst("^[^:/]+://[^/]+", System.getProperty("qiqicai.download.host", "$0")); // 下载服务器设置（协议+主机），未设置时用代码给出的地址
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(60000);
			// Returns -1 when the server sends no length; percent then stays 0 and the bar does
			// not move.
			long total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			long done = 0;
			int lastPercent = 0;
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
				done += len;
				// Example: total 2,000,000 bytes and done 20,000 gives 1. Long arithmetic keeps
				// done*100 from overflowing.
				int percent = total > 0 ? (int) (done * 100 / total) : 0;
				// Posts only when the whole percent rises, so the notification is updated at most
				// 100 times rather than once per 8 KB block.
				if (percent > lastPercent) {
					lastPercent = percent;
					views.setTextViewText(R.id.nd_rate, percent + "%");
					views.setProgressBar(R.id.nd_progress, 100, percent, false);
					notificationManager.notify(NOTIFY_ID, notification);
				}
			}
			// Closed before returning true, so the file is complete before onSuccess hands it to
			// the installer; the second close in finally does nothing to a closed stream.
			out.close();
			in.close();
			return true;
		} catch (Exception e) {
			// Any failure (connect, HTTP error, write) is logged and turns into false, so the
			// worker thread calls onFail.
			LogUtil.e(TAG, e);
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void onSuccess(File file) {
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		views.setTextViewText(R.id.nd_filename, context.getString(R.string.apk_download_success));
		views.setTextViewText(R.id.nd_rate, "100%");
		views.setProgressBar(R.id.nd_progress, 100, 100, false);
		// Clearing ongoing and adding auto-cancel lets the user dismiss the finished notification,
		// and tapping it removes it.
		notification.flags &= ~Notification.FLAG_ONGOING_EVENT;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// Tapping the notification opens the same install intent again; FLAG_UPDATE_CURRENT
		// refreshes any earlier pending intent with request code 0.
		notification.contentIntent = PendingIntent.getActivity(context, 0, install, PendingIntent.FLAG_UPDATE_CURRENT);
		notificationManager.notify(NOTIFY_ID, notification);
		// NEW_TASK is needed because the activity is started from the application context, not
		// from an activity.
		context.startActivity(install);
	}

	private void onFail() {
		views.setTextViewText(R.id.nd_filename, context.getString(R.string.apk_download_fail));
		notification.flags &= ~Notification.FLAG_ONGOING_EVENT;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(NOTIFY_ID, notification);
	}
}
