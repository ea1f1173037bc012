/*
 * Settings screen with a version label, help, about, customer-service dial, feedback and logout
 * entries. The version label doubles as an update check: tapping it sends AC_CHECK_UPGRADE through
 * UserManager, and onResult passes a successful reply to doAfterCheckUpdate. That method compares
 * integer version codes and may offer an APK download. Logout clears the in-memory passport, any
 * Tencent session held by LoginActivity and two stored login preferences.
 */
package com.torvefen.qiqicai.ui.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.logic.UserManager;
import com.torvefen.qiqicai.logic.download.ApkDownloadManager;
import com.torvefen.qiqicai.model.message.ClientVersionInfo;
import com.torvefen.qiqicai.ui.base.BasicActivity;
import com.torvefen.qiqicai.ui.base.ShowHtmlActivity;
import com.torvefen.qiqicai.ui.view.SwitchView;
import com.torvefen.qiqicai.util.StringUtil;
import com.torvefen.qiqicai.util.SystemUtil;

import java.util.HashMap;

public class SettingsActivity extends BasicActivity {
	
	private SwitchView sw;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate so it is already in place when the base class
		// continues.
		setContentView(R.layout.my_settings);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		initTitle();
		mTitleTxt.setText("设置");
		mTitleBackBtn.setVisibility(View.VISIBLE);

		mTitleBackBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		sw = (SwitchView) findViewById(R.id.push_settings_lottery_switchView);
		// The switch always starts in the on position when this screen opens.
		sw.setSwitchStatus(true);
		
		TextView version = (TextView) findViewById(R.id.settings_version);
		// The label reads "当前版本 " followed by getVersionName(), e.g. "当前版本 V2.3".
		version.setText("当前版本 " + getVersionName());
		
		findViewById(R.id.settings_version).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestCheckUpgrade();
			}
		});

	}

	@Override
	protected void initData() {
		// With no passport nobody is logged in, so the logout row is hidden.
		if(QiQiApp.getPassport()==null){
			findViewById(R.id.login_out).setVisibility(View.GONE);
		}
	}
	
	private void requestCheckUpgrade(){
		// Nothing is sent when checkNet(false) fails.
		if(checkNet(false)){
			new UserManager().send(this, this, UserManager.AC_CHECK_UPGRADE, null);
		}
	}
	
	public void doClick(View v){
		switch (v.getId()) {
		case R.id.settings_help:
			Intent it = new Intent(this, ShowHtmlActivity.class);
			it.putExtra("titleName", "帮助中心");
			it.putExtra("localUri", "http://www.app-host.example/page/app/help.jsp");
			startActivity(it);
			break;
		case R.id.settings_kefu:
			showConfirmDialog(R.string.forget_pwd_tel_prompt, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Uri uri = Uri.parse("tel:01234567890");
					Intent intent = new Intent(Intent.ACTION_DIAL, uri);
					startActivity(intent);
				}
			});
			break;
		case R.id.settings_about:
			Intent itt = new Intent(this, ShowHtmlActivity.class);
			itt.putExtra("titleName", "关于我们");
			itt.putExtra("localUri", "http://www.app-host.example//appCore/toAboutUs.htm");
			startActivity(itt);
			break;
		case R.id.settings_fankui:
			if (QiQiApp.getPassport() == null) {
				showToast("请先登录!");
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				Intent ittt = new Intent(this, FeedbackActivity.class);
				startActivity(ittt);
			}
			break;
		case R.id.login_out:
			showConfirmDialog(R.string.my_logout_tips, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Dropping the passport comes first; the Tencent logout runs only when
					// LoginActivity holds a client.
					QiQiApp.setPassport(null);
					/**清除第三方用户登录状态**/
					if(LoginActivity.mTencent!=null){
						LoginActivity.mTencent.logout(getApplicationContext());
					}
					// Both stored identifiers are overwritten with empty strings rather than
					// removed.
					SystemUtil.savePreference("Loginopenid", "");
					SystemUtil.savePreference("Loginnionid","");
					finish();
				}
			});
			break;

		}
	}

	@Override
	public boolean onResult(int action, HashMap<String, Object> sendData,
			Object obj) {
		// The progress dialog is closed before anything else so it goes away even when the base
		// class rejects the result.
		closeProgressDialog();
		if (!super.onResult(action, sendData, obj)) {
			return false;
		}
		if (action == UserManager.AC_CHECK_UPGRADE) {
			ClientVersionInfo versionInfo = (ClientVersionInfo) obj;  
			// Any reply that is not non-null with code "0000" (case ignored) shows the
			// already-latest toast.
			if (versionInfo != null && 
					StringUtil.equalsIgnoreCase(versionInfo.getCode(), "0000")) {
				doAfterCheckUpdate(versionInfo);
			}else {
				showToast("当前是最新版本，不需要更新!");
			}
		}
		return true;
		
	}

	private void doAfterCheckUpdate(final ClientVersionInfo versionInfo) {
		try {
			if (versionInfo != null) {
				int currentVersionCode = SystemUtil.getAppVersionCode();
				int newcode = versionInfo.getNewVerCode();
				// Integer codes are compared, e.g. installed 5 and offered 6 opens the dialog,
				// while 6 and 6 shows the is-newest toast.
				if (currentVersionCode < newcode) {
					String summary = versionInfo.getSummary();
					boolean isShow = versionInfo.isForceUpdate();
					// A null or empty summary falls back to the upgrade title string, so the
					// dialog body is never blank.
					if(StringUtil.isNullOrEmpty(summary)){
						summary = getString(R.string.upgrade_title);
					}
					
					// The force flag from the reply is passed straight through as the first
					// argument.
					showConfirmDialog(isShow,
								getResources().getString(R.string.upgrade_title),
								summary,
								new DialogInterface.OnClickListener() {
			
									@Override
									public void onClick(DialogInterface dialog, int which) {
										ApkDownloadManager apkDownloadManager = new ApkDownloadManager(
												SettingsActivity.this);
										apkDownloadManager.downloadUpgradeApk("https://www.app-host.example/appresource/qqc.apk");
										showToast(R.string.upgrade_download_for_background);
									}
									
								}, R.string.upgrade_confirm, R.string.upgrade_cancel,
								new DialogInterface.OnClickListener() {
			
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
				} else {
					showToast(R.string.upgrade_is_newest);
				}
			} 
		} catch (Exception e) {

		}
	}
	
	/**
	 * 获取版本名字
	 */
	private String getVersionName() {
		// Returned unchanged if the package lookup throws.
		String version = "V1.0";
		PackageManager manager = getPackageManager();
		PackageInfo info;
		try {
			info = manager.getPackageInfo(getPackageName(), 0);
			// A versionName of "2.3" becomes "V2.3".
			version = "V" + info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
	
}
