/*
 * Base class for the app's screens. onCreate registers each instance in a shared static list, then
 * calls the subclass's initView and initData in that order. The dialog helpers build alert, prompt
 * and progress dialogs through getBuilder and keep the latest of each kind in a field, so
 * closeProgressDialog, closePromptDialog and onDestroy can dismiss it. Most helpers skip showing
 * while isPaused is set. Network callbacks arrive through onProgress, which toggles the progress
 * dialog, and onResult, which sends the user to the login screen when a response carries code
 * "4054"; quit finishes every registered screen and ends the process.
 */
package com.torvefen.qiqicai.ui.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.googlez.framework.net.http.Activity;
import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.framework.network.ConnectionChangedReceiver;
import com.torvefen.qiqicai.model.message.PrivateMessage;
import com.torvefen.qiqicai.model.message.TransMessage;
import com.torvefen.qiqicai.model.vo.Passport;
import com.torvefen.qiqicai.ui.hall.FaHongBaoActivity;
import com.torvefen.qiqicai.ui.hall.MainActivity;
import com.torvefen.qiqicai.ui.my.LoginActivity;
import com.torvefen.qiqicai.ui.view.loadProgress.CircularProgressBar;
import com.torvefen.qiqicai.ui.view.loadProgress.CircularProgressDrawable;
import com.torvefen.qiqicai.util.StringUtil;
import com.torvefen.qiqicai.util.SystemUtil;
import com.torvefen.qiqicai.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * 各Activity父类
 */
public abstract class BasicActivity extends Activity {
	
	/**
	 * Static, so one list is shared by every subclass instance. onCreate appends, onDestroy
	 * removes, and quit walks it to finish all open screens.
	 */
	protected static LinkedList<Activity> activityList = new  LinkedList<Activity>();

    /**
     * Set to true by the showProgressDialog variants when they actually show the dialog, and
     * cleared by closeProgressDialog.
     */
    protected boolean progressIsLoading;
    /**
     * The progress helpers reset this to false whenever they show the dialog;
     * getProgressIsCanceled reports it.
     */
    private boolean isCanceled = false;
    
    /**
     * Spinner view, inflated anew on each circular-progress call and installed as the progress
     * dialog's window content.
     */
    private CircularProgressBar mCircularProgressBar;

    /**
     * One progress dialog is shared by every showProgressDialog variant. It is created lazily and
     * nulled by closeProgressDialog, so the cancelable flag chosen by whichever variant created it
     * stays until it is closed.
     */
    private AlertDialog mProgressDialog;
    private AlertDialog           mProgressDialog2;
    /**
     * Holds the most recent confirm dialog. Each showConfirmDialog overload overwrites it, so
     * onDestroy can dismiss only the latest one.
     */
    private AlertDialog           mShowConfirmDialog;
    private AlertDialog           mShowPromptDialog;
    private AlertDialog           mCustomConfirmDialog;

    /**
     * Set to this in onCreate. getBuilder falls back to it when there is no parent activity.
     */
    private Context mContext;

    /**
     * Title bar views, filled only by initTitle; they stay null until a subclass calls it.
     */
    protected TextView         mTitleTxt;
    protected LinearLayout mTitleLayoutCenter;
    protected ImageButton      mTitleBackBtn, mTitleOkBtn;

    /**
     * The dialog helpers check this and skip show() while it is true.
     */
    protected boolean isPaused;
    /**
     * Set in onDestroy so that onResult drops results arriving after the screen is gone.
     */
    protected boolean isFinished;

    /**
     * 抽象方法，加载各个界面布局
     */
    protected abstract void initView();

    /**
     * 抽象方法，加载数据
     */
    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // Flags are reset before the subclass hooks run, because those hooks may already show
        // dialogs.
        isPaused = false;
        isFinished = false;
        progressIsLoading = false;
        activityList.add(this);
        // initView runs inside this call, so a subclass must call setContentView before
        // super.onCreate (PushDialog does) for findViewById to see its layout.
        initView();
        initData();
    }

    @Override
    protected void onPause() {
        isPaused = false;
        super.onPause();
        // Analytics session pause, paired with the resume call in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Marks the screen finished first, so any later onResult returns false straight away.
        isFinished = true;
        activityList.remove(this);
        // Each tracked dialog that is still showing is dismissed and dropped, so no dialog
        // outlives this activity's window. A dialog that exists but is hidden keeps its reference.
        if (this.mProgressDialog != null && this.mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            this.mProgressDialog = null;
        }
        if (this.mProgressDialog2 != null && this.mProgressDialog2.isShowing()) {
            mProgressDialog2.dismiss();
            mProgressDialog2 = null;
        }
        if (this.mShowConfirmDialog != null && this.mShowConfirmDialog.isShowing()) {
            mShowConfirmDialog.dismiss();
            mShowConfirmDialog = null;
        }
        if (this.mShowPromptDialog != null && this.mShowPromptDialog.isShowing()) {
            mShowPromptDialog.dismiss();
            mShowPromptDialog = null;
        }

        if (this.mCustomConfirmDialog != null && this.mCustomConfirmDialog.isShowing()) {
            mCustomConfirmDialog.dismiss();
            mCustomConfirmDialog = null;
        }

    }

    /**
     * Looks up the common title bar views. The subclass layout must contain these ids; otherwise
     * findViewById returns null and the fields stay null.
     */
    protected void initTitle() {
        mTitleTxt = (TextView) findViewById(R.id.title_name);
        mTitleLayoutCenter = (LinearLayout) findViewById(R.id.title_layout_center);
        mTitleBackBtn = (ImageButton) findViewById(R.id.title_back);
        mTitleOkBtn = (ImageButton) findViewById(R.id.title_ok);
    }

    protected void quit() {
    	
    	// Walks from the newest screen to the oldest. finish() does not run onDestroy during the
    	// loop, so the list size and the indices stay valid.
    	int len = activityList.size() ;
    	for (int i = len -1; i >= 0; i-- ) {
    		activityList.get(i).finish();
    	}
    	
    	// Resets two static flags, then sleeps 100 ms on the calling thread before killing the
    	// current process.
    	FaHongBaoActivity.showDiag = 0;
    	QiQiApp.pushFlag = 0;
    	SystemClock.sleep(100);
    	android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void showToast(int msgId) {
        ToastUtil.showShortText(this, msgId);
    }

    public void showToastLong(int msgId) {
        ToastUtil.showLongText(this, msgId);
    }

    public void showToast(CharSequence message) {
        ToastUtil.showShortText(this, message);
    }

    /**
     * Returns true when ConnectionChangedReceiver reports a connection. Otherwise it shows a short
     * toast and returns false. When toSetNetwork is true it also shows a confirm dialog whose
     * confirm button opens the system wireless settings.
     */
    protected boolean checkNet(boolean toSetNetwork) {
        boolean isNetOpen = ConnectionChangedReceiver.isNet();
        if (isNetOpen == true) {
            return true;
        } else {
            if (toSetNetwork) {
                this.showConfirmDialog(R.string.basic_no_net_msg, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                });
            }
            this.showToast(R.string.check_network);
            return false;
        }
    }

    /**
     * Convenience overloads that fill in the standard confirm and cancel labels.
     */
    protected void showConfirmDialog(int msgResId, DialogInterface.OnClickListener onConfirmListener) {
        this.showConfirmDialog(msgResId, onConfirmListener, R.string.confirm, R.string.cancel);
    }

    protected void showConfirmDialog(int msgResId, int iconId, DialogInterface.OnClickListener onConfirmListener) {
        this.showConfirmDialog(msgResId, iconId, onConfirmListener, R.string.confirm, R.string.cancel);
    }

    /**
     * Skipped entirely while isPaused. The negative button has no listener, so it only dismisses.
     * Touching outside does not close the dialog, but back still cancels it because cancelable
     * keeps its default.
     */
    protected void showConfirmDialog(int msgResId, DialogInterface.OnClickListener onConfirmListener, int confirmResId, int cancelResId) {
        if (!isPaused) {
            mShowConfirmDialog = getBuilder().setTitle(R.string.prompt).setMessage(msgResId).setPositiveButton(confirmResId, onConfirmListener).setNegativeButton(cancelResId, null).create();
            mShowConfirmDialog.setCanceledOnTouchOutside(false);

            mShowConfirmDialog.show();
        }
    }

    protected void showConfirmDialog(int msgResId, int iconId, DialogInterface.OnClickListener onConfirmListener, int confirmResId, int cancelResId) {
        if (!isPaused) {
            mShowConfirmDialog = getBuilder().setIcon(iconId).setTitle(R.string.prompt).setMessage(msgResId).setPositiveButton(confirmResId, onConfirmListener).setNegativeButton(cancelResId, null).create();
            mShowConfirmDialog.setCanceledOnTouchOutside(false);
            mShowConfirmDialog.show();
        }
    }

    /**
     * The only overload that lets the caller set the title, a cancel listener and whether back may
     * cancel the dialog.
     */
    protected void showConfirmDialog(String msg, DialogInterface.OnClickListener onConfirmListener, DialogInterface.OnClickListener onCancelListener, int titleResId, int confirmResId, int cancelResId, boolean cancelable) {
        if (!isPaused) {
            mShowConfirmDialog = getBuilder().setTitle(titleResId).setMessage(msg).setPositiveButton(confirmResId, onConfirmListener).setNegativeButton(cancelResId, onCancelListener).setCancelable(cancelable).create();
            mShowConfirmDialog.setCanceledOnTouchOutside(false);

            mShowConfirmDialog.show();
        }
    }
    
    
    /**
     * Shared back-key handler for confirm dialogs. On the first back press (repeat count 0) it
     * quits the whole app instead of closing the dialog; returning true consumes the key so the
     * default cancel does not run.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
		
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				Log.d("TAG", "监听到按返回键");
				quit();
				return true;
			}
			return false;
		}
	};

    /**
     * Like the four-argument String overload, but with a cancel listener. It also attaches
     * keylistener after show(), so back quits the app, and sets MainActivity.status to 1.
     */
    protected void showConfirmDialog(String msg, DialogInterface.OnClickListener onConfirmListener, int confirmResId, int cancelResId,DialogInterface.OnClickListener cancelListener) {
        if (!isPaused) {
            mShowConfirmDialog = getBuilder().setTitle(R.string.prompt).setMessage(msg)
                            .setPositiveButton(confirmResId, onConfirmListener)
                            .setNegativeButton(cancelResId, cancelListener)
                            .create();
            mShowConfirmDialog.setCanceledOnTouchOutside(false);
            mShowConfirmDialog.show();
            mShowConfirmDialog.setOnKeyListener(keylistener);
            MainActivity.status = 1;
        }
    }
    
    /**
     * With flag true, only the confirm button is shown and back quits the app through keylistener.
     * With flag false, both buttons are shown and back cancels normally. Either way
     * MainActivity.status becomes 1.
     */
    protected void showConfirmDialog(boolean flag,String title,String msg, DialogInterface.OnClickListener onConfirmListener, int confirmResId, int cancelResId,DialogInterface.OnClickListener cancelListener) {
    	if (!isPaused) {
    		if ( !flag ) {
    			mShowConfirmDialog = getBuilder().setTitle(title).setMessage(msg)
    			.setPositiveButton(confirmResId, onConfirmListener)
    			.setNegativeButton(cancelResId, cancelListener)
    			.create();
    		} else {
    			mShowConfirmDialog = getBuilder().setTitle(title).setMessage(msg)
    			.setPositiveButton(confirmResId, onConfirmListener)
    			.create();
    		}
    		mShowConfirmDialog.setCanceledOnTouchOutside(false);
    		mShowConfirmDialog.show();
    		if ( flag ) {
    			mShowConfirmDialog.setOnKeyListener(keylistener);
    		}
    		MainActivity.status = 1;
    	}
    }

    /**
     * Uses the standard prompt title and a listener-less negative button that just dismisses.
     */
    protected void showConfirmDialog(String msg, DialogInterface.OnClickListener onConfirmListener, int confirmResId, int cancelResId) {
        if (!isPaused) {
            mShowConfirmDialog = getBuilder().setTitle(R.string.prompt).setMessage(msg).setPositiveButton(confirmResId, onConfirmListener).setNegativeButton(cancelResId, null).create();
            mShowConfirmDialog.setCanceledOnTouchOutside(false);

            mShowConfirmDialog.show();
        }
    }

    /**
     * The int and short String forms pass no listener and allow back to cancel; the single neutral
     * button only dismisses.
     */
    protected void showPromptDialog(int msgResId) {
        this.showPromptDialog(getResources().getString(msgResId), null, true);
    }
    
    protected void showPromptDialog(String msg) {
        this.showPromptDialog(msg, null, true);
    }
    
    /**
     * The canceled argument controls back-key cancelling; touching outside never closes the
     * dialog.
     */
    protected void showPromptDialog(String message, DialogInterface.OnClickListener onClickListener, boolean canceled){
        if(!isPaused){
        	mShowPromptDialog = getBuilder().setTitle(R.string.prompt).setMessage(message).setNeutralButton(R.string.confirm, onClickListener).create();
        	mShowPromptDialog.setCancelable(canceled);
        	mShowPromptDialog.setCanceledOnTouchOutside(false);
        	mShowPromptDialog.show();
        }
    }
    
    /**
     * Same as showPromptDialog but without the isPaused check, so it shows even while paused.
     */
    protected void showPromptDialog2(String message, DialogInterface.OnClickListener onClickListener, boolean canceled){
        	mShowPromptDialog = getBuilder().setTitle(R.string.prompt).setMessage(message).setNeutralButton(R.string.confirm, onClickListener).create();
        	mShowPromptDialog.setCancelable(canceled);
        	mShowPromptDialog.setCanceledOnTouchOutside(false);
        	mShowPromptDialog.show();
    }
    
    /**
     * Like showPromptDialog2, with a caller-supplied title in place of the standard prompt title.
     */
    protected void showPromptDialog3(String message, String title, DialogInterface.OnClickListener onClickListener, boolean canceled){
    	mShowPromptDialog = getBuilder().setTitle(title).setMessage(message).setNeutralButton(R.string.confirm, onClickListener).create();
    	mShowPromptDialog.setCancelable(canceled);
    	mShowPromptDialog.setCanceledOnTouchOutside(false);
    	mShowPromptDialog.show();
    }

    /**
     * Dialogs are built on the parent activity when this screen is hosted inside one (getParent
     * non-null); otherwise they use this activity's own context.
     */
    protected AlertDialog.Builder getBuilder() {

        AlertDialog.Builder builder;
        if (getParent() != null) {
            builder = new AlertDialog.Builder(getParent());
        } else {
            builder = new AlertDialog.Builder(mContext);
        }
        return builder;
    }

    /**
     * 获取存储在本地的数据
     */
    protected SharedPreferences getSharedPreferences() {
        // One fixed private preferences file, shared by every subclass.
        return getSharedPreferences("com.torvefen.msclient", MODE_PRIVATE);
    }

    protected void showProgressDialog(int msgResId) {
        this.showProgressDialog(getResources().getString(msgResId));
    }
    
    /**
     * The message argument is not used; the dialog shows only the circular spinner. Every
     * exception thrown while building or showing it is caught and ignored.
     */
    @SuppressLint("NewApi") 
    protected void showProgressDialog(String message) {
    	try {
    		// An existing dialog is reused, and in that case it keeps its earlier cancelable
    		// setting. The themed builder constructor is used from HONEYCOMB on.
    		if (this.mProgressDialog == null) {
    			if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
    				mProgressDialog = new AlertDialog.Builder(this,R.style.dialog).create();
    			}else {
    				mProgressDialog = new AlertDialog.Builder(this).create();
    			}
    			
    			mProgressDialog.setCancelable(true);
    		}
    		
    		// When paused, the dialog is not shown and progressIsLoading stays as it was, but its
    		// content is still replaced below.
    		if (!isPaused) {
    			progressIsLoading = true;
    			mProgressDialog.show();
    			isCanceled = false;
    		}
    		Window dialogWindow = mProgressDialog.getWindow();
    		mCircularProgressBar = (CircularProgressBar) LayoutInflater.from(this).inflate(R.layout.load_progress_multicolor, null);
    		// Spinner settings: colours from the gplus_colors array, rotation speed 2, a stroke of
    		// 2 dp, style 1, and an accelerating sweep with factor 0.7.
    		CircularProgressDrawable.Builder builder = new CircularProgressDrawable.Builder(this)
    		.colors(getResources().getIntArray(R.array.gplus_colors))
    		.rotationSpeed(2f)
    		.strokeWidth(SystemUtil.dip2px(this, 2))
    		.style(1);
    		builder.sweepInterpolator(new AccelerateInterpolator(0.7f));
    		mCircularProgressBar.setIndeterminateDrawable(builder.build());
    		
    		// The spinner is sized to 25 x 25 dp, converted to pixels for this screen.
    		dialogWindow.setContentView(mCircularProgressBar, new ViewGroup.LayoutParams(SystemUtil.dip2px(this, 25),SystemUtil.dip2px(this, 25)));
    	}catch (Exception e) {
    		
    	}
    }
    
    @SuppressLint("NewApi") 
    protected void showProgressDialog2(){
        if (mProgressDialog == null) {
            mProgressDialog = new AlertDialog.Builder(this).create();
            mProgressDialog.setCancelable(false);
        }
        
        if (!isPaused) {
            progressIsLoading = true;
            mProgressDialog.show();
            isCanceled = false;
        }
        Window dialogWindow = mProgressDialog.getWindow();
        View v = LayoutInflater.from(BasicActivity.this).inflate(R.layout.progress_box, null);
        dialogWindow.setContentView(v);
    }
    
    @SuppressLint("NewApi") 
    protected void showProgressDialog3(String message){
        if (mProgressDialog == null) {
            mProgressDialog = new AlertDialog.Builder(this).create();
            mProgressDialog.setCancelable(true);
        }
        
        if (!isPaused) {
            progressIsLoading = true;
            mProgressDialog.show();
            isCanceled = false;
        }
        Window dialogWindow = mProgressDialog.getWindow();
        View v = LayoutInflater.from(BasicActivity.this).inflate(R.layout.progress_box, null);
        TextView tv = (TextView) v.findViewById(R.id.progress_message);
        tv.setText(message);
        dialogWindow.setContentView(v);
    }
    
    @SuppressLint("NewApi") 
    protected void showProgressDialog2(String message) {
        if (mProgressDialog == null) {
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
                mProgressDialog = new AlertDialog.Builder(this,R.style.dialog).create();
            }else {
                mProgressDialog = new AlertDialog.Builder(this).create();
            }
            mProgressDialog.setCancelable(true);
        }
        
        if (!isPaused) {
            progressIsLoading = true;
            mProgressDialog.show();
            isCanceled = false;
        }
        Window dialogWindow = mProgressDialog.getWindow();
        mCircularProgressBar = (CircularProgressBar) LayoutInflater.from(this).inflate(R.layout.load_progress_multicolor, null);
        CircularProgressDrawable.Builder builder = new CircularProgressDrawable.Builder(this)
        .colors(getResources().getIntArray(R.array.gplus_colors))
        .rotationSpeed(2f)
        .strokeWidth(SystemUtil.dip2px(this, 2))
        .style(1);
        builder.sweepInterpolator(new AccelerateInterpolator(0.7f));
        mCircularProgressBar.setIndeterminateDrawable(builder.build());
        
        dialogWindow.setContentView(mCircularProgressBar, new ViewGroup.LayoutParams(SystemUtil.dip2px(this, 25),SystemUtil.dip2px(this, 25)));
    }
    
    @SuppressLint("NewApi") 
    protected void showProgressDialogNoCancel(String message) {
    	if (this.mProgressDialog == null) {
    		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
    			mProgressDialog = new AlertDialog.Builder(this,R.style.dialog).create();
    		}else {
    			mProgressDialog = new AlertDialog.Builder(this).create();
    		}
    		
    		mProgressDialog.setCancelable(false);
    	}
    	
    	if (!isPaused) {
    		progressIsLoading = true;
    		mProgressDialog.show();
    		isCanceled = false;
    	}
    	Window dialogWindow = mProgressDialog.getWindow();
    	mCircularProgressBar = (CircularProgressBar) LayoutInflater.from(this).inflate(R.layout.load_progress_multicolor, null);
    	CircularProgressDrawable.Builder builder = new CircularProgressDrawable.Builder(this)
    	.colors(getResources().getIntArray(R.array.gplus_colors))
    	.rotationSpeed(2f)
    	.strokeWidth(SystemUtil.dip2px(this, 2))
    	.style(1);
    	builder.sweepInterpolator(new AccelerateInterpolator(0.7f));
    	mCircularProgressBar.setIndeterminateDrawable(builder.build());
    	
    	dialogWindow.setContentView(mCircularProgressBar, new ViewGroup.LayoutParams(SystemUtil.dip2px(this, 25),SystemUtil.dip2px(this, 25)));
    }

    /**
     * Nulling the dialog makes the next show call create a fresh one with its own cancelable
     * setting.
     */
    protected void closeProgressDialog() {
        if (this.mProgressDialog != null) {
            this.mProgressDialog.dismiss();
            this.progressIsLoading = false;
            this.mProgressDialog = null;
        }
        if (this.mProgressDialog2 != null) {
            this.mProgressDialog2.dismiss();
            this.progressIsLoading = false;
            this.mProgressDialog2 = null;
        }
    }

    protected void closePromptDialog() {
        if (this.mShowPromptDialog != null) {
            this.mShowPromptDialog.dismiss();
            this.mShowPromptDialog = null;
        }
    }

    /**
     * Reports the flag that each progress show resets to false.
     */
    protected boolean getProgressIsCanceled() {
        return this.isCanceled;
    }

    /**
     * Network-layer hook: true shows the is_loading spinner and false closes whatever progress
     * dialog is open.
     */
    @Override
    public void onProgress(boolean isInProgress) {
        if (isInProgress) {
            this.showProgressDialog(R.string.is_loading);
        } else {
            this.closeProgressDialog();
        }
    }

    /**
     * Returns false when the result is dropped (the screen is finished) or handled here (an
     * invalid session); returns true otherwise, so subclasses can stop early on false.
     */
    @Override
    public boolean onResult(int action, HashMap<String, Object> sendData, Object result) {
        super.onResult(action, sendData, result);
        if (isFinished) {
            return false;
        }
        // Code "4054" on a PrivateMessage shows the session toast, removes the stored password,
        // clears the passport and opens LoginActivity.
        if (result instanceof PrivateMessage && StringUtil.equalsIgnoreCase("4054", ((PrivateMessage) result).getCode())) {
            this.showToast(R.string.error_session_invalidated);
            SystemUtil.removePreference("LoginPassword");
            QiQiApp.setPassport(null);
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }else if (result instanceof TransMessage && StringUtil.equalsIgnoreCase("4054", ((TransMessage) result).getCode())){
        	this.showToast(R.string.error_session_invalidated);
            SystemUtil.removePreference("LoginPassword");
            QiQiApp.setPassport(null);
            SystemUtil.savePreference("Loginopenid", "");
            SystemUtil.savePreference("Loginnionid", "");
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current passport so onRestoreInstanceState can put it back after the activity
        // is recreated.
        outState.putSerializable("passport", QiQiApp.getPassport());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Passport p = (Passport) savedInstanceState.getSerializable("passport");
        // The restored passport is applied only if it exists and has a non-empty enterprise
        // number, so an empty saved passport cannot overwrite the current one.
        if (p != null && !TextUtils.isEmpty(p.getEnterpriseNo())) {
            QiQiApp.setPassport(p);
        }

    }

}
