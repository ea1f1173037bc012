/*
 * Application subclass that keeps process-wide state in static fields: the application context,
 * the logged-in passport, push values, channel and union id. onCreate stores the context and sets
 * up the shared image loader once per process, before any activity runs. Both push getters always
 * return null.
 */
package com.torvefen.qiqicai;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.torvefen.qiqicai.model.vo.Passport;

/**
 * 应用：保存登录用户、推送信息，初始化图片加载
 */
public class QiQiApp extends Application {

	/**
	 * 应用内广播的权限（签名级，见 AndroidManifest.xml）：只收本应用发出的通知
	 */
	public static final String BROADCAST_PERMISSION = "com.torvefen.qiqicai.permission.BROADCAST";

	private static Context context;

	/**
	 * Stays null until setPassport is called; screens such as the pay page read null as not logged
	 * in.
	 */
	private static Passport passport;

	/**
	 * 推送标记：1表示由推送打开，MainTabActivity处理后清零
	 */
	public static int pushFlag;

	/**
	 * 推送的类型（打开哪个页面）
	 */
	public static String pushAction;

	/**
	 * 渠道号
	 */
	public static String channelId;

	/**
	 * 微信unionid
	 */
	public static String unionid;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		// Uses the library's default configuration; this must run before any screen asks
		// ImageLoader to load an image.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
	}

	public static Context getContext() {
		return context;
	}

	public static Passport getPassport() {
		return passport;
	}

	public static void setPassport(Passport passport) {
		QiQiApp.passport = passport;
	}

	/**
	 * 推送用户id（未接入推送，为空）
	 */
	public static String getPushUserId() {
		return null;
	}

	/**
	 * 推送通道id（未接入推送，为空）
	 */
	public static String getPushChannelId() {
		return null;
	}
}
