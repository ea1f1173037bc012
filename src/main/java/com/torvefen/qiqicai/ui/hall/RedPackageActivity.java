/*
 * Lets the user compose and publish a red packet, either a passphrase packet or a share packet
 * (the intent extra "type"), funded with cash or with two-colour-ball lottery bets (advType). Two
 * text watchers clamp the amount, count and bet fields. They also keep the pay button's total and
 * the service-fee label in step with the input, reading the fee rate from the app passport. Up to
 * four pictures are taken or picked, cropped square into files under Folder_NAME, and their paths
 * kept in imgList in slot order. On confirm the inputs are validated, packed into a
 * MarketPlanMessage and passed with the picture paths to the pay screen, whose result can close
 * this one.
 */
package com.torvefen.qiqicai.ui.hall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.model.message.MarketPlanMessage;
import com.torvefen.qiqicai.ui.base.BasicActivity;
import com.torvefen.qiqicai.ui.base.ShowHtmlActivity;
import com.torvefen.qiqicai.ui.my.LoginActivity;
import com.torvefen.qiqicai.ui.pay.PayChoiceActivity;
import com.torvefen.qiqicai.ui.view.SwitchView;
import com.torvefen.qiqicai.util.ActionSheetDialog;
import com.torvefen.qiqicai.util.ActionSheetDialog.OnSheetItemClickListener;
import com.torvefen.qiqicai.util.ActionSheetDialog.SheetItemColor;
import com.torvefen.qiqicai.util.StringUtil;
import com.torvefen.qiqicai.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

public class RedPackageActivity extends BasicActivity implements OnClickListener {
	
	private ImageView img1,img2,img3,img4,img1d,img2d,img3d,img4d,typeImg1,typeImg2;
	private TextView fuwuFei,tips1,tips2,tag1,tag2,tag3,tag4,tag1ValueTv,tag2ValueTv;
	/** 编辑类型 */
	private EditText mContent,tag1Value,tag2Value,tag3Value;
	private SwitchView mSwitchView; 
	private RelativeLayout layout1,layout2,layout3,layout4;
	private Button confirmBtn;
	/**
	 * Directory on external storage that photos and crops are written into; computed once when the
	 * class loads and created in onCreate if it does not exist yet.
	 */
	public static final String Folder_NAME = Environment.getExternalStorageDirectory() + File.separator + "qiqicai";
	/** 1 口令红包  2 分享红包*/
	private int type = 1;
	/** 1 现金 2 双色球 */
	private int advType = 1;
	private ImageLoader mImageLoader = ImageLoader.getInstance();
	/**
	 * Built as the activity is constructed on the main thread, so its messages run there; it is
	 * used only to re-run initData after a delayed refresh.
	 */
	private RedPackageHandler mHandler = new RedPackageHandler();
	
	private static final int WHAT_MY_DETAILS_CHANGE = 999;
	/**
	 * Id of the ImageView slot chosen for the picture in progress; the crop result is shown in the
	 * view with this id, and 0 means no slot has been chosen yet.
	 */
	private int curId = 0;
	/** 当前图片的文件名，每次选图新起一个，不与列表中的文件重名 */
	private String curName;
	/** 上传的图片文件临时保存*/
	private ArrayList<String> imgList = new ArrayList<String>();
	/** 连续单击的最短时间 */
	public static final int MIN_CLICK_DELAY_TIME = 2000;
	/** 最后单击按钮的时间 */
	private long lastClickTime = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_redpage);
		super.onCreate(savedInstanceState);
		// 创建一级目录
		File dirFirstFolder = new File(Folder_NAME);
		if (!dirFirstFolder.exists()) { // 如果目录不存在
			dirFirstFolder.mkdirs(); // 创建目录
		}
	}
	
	@Override
	protected void initView() {
		// Without a passport the screen sends the user to login and finishes, leaving every view
		// field unbound; the rest of the screen assumes a logged-in passport.
		if(QiQiApp.getPassport() == null){
			showToast("请先登录!");
			startActivity(new Intent(this,LoginActivity.class));
			finish();
		}else{
			mSwitchView = (SwitchView) this.findViewById(R.id.redpage_switchView);
			findViewById(R.id.title_back).setVisibility(View.VISIBLE);
			findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finish();
				}
			});
			mContent = (EditText) findViewById(R.id.redpage_mssage);
			img1 = (ImageView) findViewById(R.id.redpage_img1);
			img2 = (ImageView) findViewById(R.id.redpage_img2);
			img3 = (ImageView) findViewById(R.id.redpage_img3);
			img4 = (ImageView) findViewById(R.id.redpage_img4);
			layout1 = (RelativeLayout) findViewById(R.id.redpage_img1_layout);
			layout2 = (RelativeLayout) findViewById(R.id.redpage_img2_layout);
			layout3 = (RelativeLayout) findViewById(R.id.redpage_img3_layout);
			layout4 = (RelativeLayout) findViewById(R.id.redpage_img4_layout);
			img1d = (ImageView) findViewById(R.id.redpage_img1_delete);
			img2d = (ImageView) findViewById(R.id.redpage_img2_delete);
			img3d = (ImageView) findViewById(R.id.redpage_img3_delete);
			img4d = (ImageView) findViewById(R.id.redpage_img4_delete);
			fuwuFei = (TextView) findViewById(R.id.fuwufei);
			img1d.setOnClickListener(this);
			img2d.setOnClickListener(this);
			img3d.setOnClickListener(this);
			img4d.setOnClickListener(this);
			
			typeImg1 = (ImageView) findViewById(R.id.redpage_type_money);
			typeImg2 = (ImageView) findViewById(R.id.redpage_type_lottery);
			typeImg1.setOnClickListener(this);
			typeImg2.setOnClickListener(this);
			
			tag1 = (TextView) findViewById(R.id.redpage_tag1);
			tag2 = (TextView) findViewById(R.id.redpage_tag2);
			tag3 = (TextView) findViewById(R.id.redpage_tag3);
			tag4 = (TextView) findViewById(R.id.redpage_tag4);
			tips1 = (TextView) findViewById(R.id.redpage_tips1);
			tips2 = (TextView) findViewById(R.id.redpage_tips2);
			tag1Value = (EditText) findViewById(R.id.redpage_tag_value);
			tag2Value = (EditText) findViewById(R.id.redpage_tag2_value);
			tag3Value = (EditText) findViewById(R.id.redpage_tag3_value);
			tag1ValueTv = (TextView) findViewById(R.id.redpage_tag_value_tv);
			tag2ValueTv = (TextView) findViewById(R.id.redpage_tag2_value_tv);
			
			findViewById(R.id.redpage_img).setOnClickListener(this);
			findViewById(R.id.redpage_confirm).setOnClickListener(this);
			findViewById(R.id.redpackage_shuom).setOnClickListener(this);
			
			confirmBtn = (Button) findViewById(R.id.redpage_confirm);
			
			// In cash mode this field is the total amount, capped at 5000 yuan; in lottery mode it
			// is the packet count, kept within 1 to 200. Replacing the text with the limit fires
			// this watcher again, but the new value is in range, so it settles on the second pass.
			tag1Value.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				
				@Override
				public void afterTextChanged(Editable s) {
					String val = tag1Value.getText().toString();
					if(!TextUtils.isEmpty(val)){
						double value = StringUtil.strToDouble(val);
						if(advType == 1){
							if(value > 5000){
								showToast("红包最大金额不能超过5000元");
								tag1Value.setText("5000");
								tag1Value.requestFocus();
								return;
							}
						}else{
							if(value > 200){
								showToast("红包最大个数不能超过200个");
								tag1Value.setText("200");
								tag1Value.requestFocus();
								return;
							}else if(value <= 0){
								tag1Value.setText("1");
								tag1Value.requestFocus();
								showToast("红包最小个数不能为0个");
								return;
							}
						}
						// Only cash mode puts the amount on the button here, so typing 12.5 shows
						// a total of 12.50; in lottery mode the total comes from the bet field's
						// watcher.
						if(advType != 2){
							confirmBtn.setText("塞钱并发布(共支付"+StringUtil.formatDouble("#0.00", value)+"元)");
						}
					}
				}
			});
			
			// In cash mode this field is the packet count, kept within 1 to 200; in lottery mode
			// it is the number of bets, capped so the total with the fee stays within 5000 yuan.
			tag2Value.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				
				@Override
				public void afterTextChanged(Editable s) {
					String val = tag2Value.getText().toString();
					if(!TextUtils.isEmpty(val)){
						double value = Double.valueOf(val);
						if(advType == 1){
							if(value > 200){
								tag2Value.setText("200");
								tag2Value.requestFocus();
								showToast("红包最大个数不能超过200个");
								return;
							}else if(value <= 0){
								tag2Value.setText("1");
								tag2Value.requestFocus();
								showToast("红包最小个数不能为0个");
								return;
							}
						}else{
							// If the fee rate can't be read or parsed, the cap stays at 2083.
							int maxMoney = 5000;
							int maxCount = 2083;
							try {
								double fuwuAmt = Double.valueOf(QiQiApp.getPassport().getAppDefaultServiceFeeRate());
								// Each bet costs 2 yuan plus its share of the fee, so with a rate
								// of 0.1 the cap is (int)(5000 / 2.2) = 2272 bets.
								maxCount = (int) (maxMoney / (2 * (1+ fuwuAmt)));
							} catch (Exception e) {}
							if(value > maxCount){
								tag2Value.setText(maxCount+"");
								tag2Value.requestFocus();
								showToast("红包最大注数不能超过"+maxCount+"注");
								return;
							}
						}
					}
					// Each bet is 2 yuan, so the total is bets × 2 × (1 + rate): 10 bets at a rate
					// of 0.05 give a 1.00 fee and a 21.00 total. If the rate can't be read, the
					// button keeps the fee-free total set just before.
					if(advType == 2){
						if(!TextUtils.isEmpty(val)){
							double value = Double.valueOf(val);
							if(advType == 2) value *= 2;
							confirmBtn.setText("塞钱并发布(共支付"+StringUtil.formatDouble("#0.00", value)+"元)");
							
							// 双色球类型时计算服务费和总支付金额
							try {
								double fuwuAmt = Double.valueOf(QiQiApp.getPassport().getAppDefaultServiceFeeRate());
								fuwuFei.setText("服务费("+fuwuAmt*100+"%):"+StringUtil.formatDouble("#0.00", value * fuwuAmt)+"元");
								confirmBtn.setText("塞钱并发布(共支付"+StringUtil.formatDouble("#0.00", (1 + fuwuAmt) * value)+"元)");
							} catch (Exception e) {}
						}
					}
				}
			});
		}
	}
	
	@Override
	protected void initData() {
		// type defaults to 1, the passphrase packet; a share packet hides the passphrase row, and
		// the passphrase is then neither required nor sent.
		type = getIntent().getIntExtra("type", 1);
		TextView titleName = (TextView) findViewById(R.id.title_name);
		titleName.setText("口令红包");
		if(type == 2){
			titleName.setText("分享红包");
			findViewById(R.id.redpage_tag3_layout).setVisibility(View.GONE);
			findViewById(R.id.redpage_tag4_view).setVisibility(View.GONE);
		}
		// Guarded so that a missing passport or a rate getter that throws leaves the label as it
		// was; initData can also run again later from the handler.
		if(QiQiApp.getPassport() != null){
			try {
				fuwuFei.setText("服务费("+QiQiApp.getPassport().getAppDefaultServiceFeeRate()+"%)");
			} catch (Exception e) {}
		}
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		// The sheet only chooses the source; photo1 and photo2 pick the slot and the file name,
		// and crop produces the final file.
		case R.id.redpage_img: // 点击图片
			new ActionSheetDialog(RedPackageActivity.this)
					.builder()
					.setTitle("选择您的头像")
					.setCancelable(true)
					.setCanceledOnTouchOutside(true)
					.addSheetItem("拍照", SheetItemColor.Blue,
							new OnSheetItemClickListener() {
								@Override
								public void onClick(int which) {
									photo1();
								}
							})
					.addSheetItem("从本地上传", SheetItemColor.Blue,
							new OnSheetItemClickListener() {
								@Override
								public void onClick(int which) {
									photo2();
								}
							}).show();
			break;
		// Removes the picture at this slot's index only if the list reaches that far. initDeleImg
		// then redraws the slots from the list, so later pictures shift down one slot.
		case R.id.redpage_img1_delete: // 点击图片删除
			if (imgList == null || imgList.size() < 1) {
			} else {
				imgList.remove(0);
			}
			initDeleImg();
			break;
		case R.id.redpage_img2_delete: // 点击图片删除
			if (imgList == null || imgList.size() < 2) {
			} else {
				imgList.remove(1);
			}
			initDeleImg();
			break;
		case R.id.redpage_img3_delete: // 点击图片删除
			if (imgList == null || imgList.size() < 3) {
			} else {
				imgList.remove(2);
			}
			initDeleImg();
			break;
		case R.id.redpage_img4_delete: // 点击图片删除
			if (imgList == null || imgList.size() < 4) {
			} else {
				imgList.remove(3);
			}
			initDeleImg();
			break;
		// clickType runs before advType changes, but it empties both fields, so the watchers see
		// empty text and change nothing.
		case R.id.redpage_type_money: // 点击现金类型
			clickType(typeImg1, null);
			advType = 1;
			fuwuFei.setVisibility(View.GONE);
			break;
		case R.id.redpage_type_lottery: // 点击双色球类型
			clickType(null, typeImg2);
			advType = 2;
			fuwuFei.setVisibility(View.VISIBLE);
			break;
		case R.id.redpage_confirm: // 点击确定
			// Ignores a repeat tap within 2000 ms of the last accepted one, so a single burst of
			// taps can't open the pay screen twice.
			long currentTime = System.currentTimeMillis();
	        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
	        	lastClickTime = currentTime;
	        } else {
	        	return;
	        }
			
			if (TextUtils.isEmpty(mContent.getText().toString())) {
				showToast("请先说点什么吧!");
			} else {
				String val = tag1Value.getText().toString();
				String val2 = tag2Value.getText().toString();
				
				// Checks run in order: message text, then the second field, then the first; each
				// failure shows a toast and stops.
				if(TextUtils.isEmpty(val2)){
					if(advType == 1) showToast("请填写红包个数");
					else showToast("请填写注数");
					return;
				}else if(!TextUtils.isEmpty(val)){
					double value = StringUtil.strToDouble(val);
					double value2 = Double.valueOf(val2);
					if(advType == 1){
						if(value < 0.1){
							showToast("单个红包最小为0.10元");
							return;
						}else if(Math.round(value * 100) < value2 * 10){
							showToast("单个红包最小为0.10元,个数不能超过"+Math.round(value * 100) / 10+"个!");
							return;
						}
					}
				}else{
					if(advType == 1) showToast("单个红包最小为0.10元");
					else showToast("红包个数为整数");
					return;
				}
				
				if(type == 1){
					if(TextUtils.isEmpty(tag3Value.getText().toString())){
						showToast("请设置口令");
						return;
					}
				}
					
				// The fields swap meaning by mode. Cash sends the amount as the budget and the
				// second field as the count; lottery sends bets × 2 as the budget and the first
				// field as the count.
				MarketPlanMessage msg = new MarketPlanMessage();
				msg.setEnterpriseNo(Long.valueOf(QiQiApp.getPassport().getEnterpriseNo()));
				msg.setPassport(QiQiApp.getPassport());
				msg.setType(advType == 1 ? "CASH" : "NORMAL"); // 现金或双色球（每注2元）
				msg.setBudgetMoney(advType == 1 ? val : String.valueOf(Integer.valueOf(val2) * 2));
				msg.setSendNum(Integer.valueOf(advType == 1 ? val2 : val));
				msg.setPlanTheme(mContent.getText().toString());
				msg.setCommandDesc(type == 1 ? tag3Value.getText().toString() : null);
				// Request 99: the pay screen's result may carry isFinish, which makes
				// onActivityResult close this screen.
				Intent payIt = new Intent(this,PayChoiceActivity.class);
				payIt.putExtra("msg", msg);
				payIt.putStringArrayListExtra("list", imgList);
				startActivityForResult(payIt,99);
			}
			break;
		case R.id.redpackage_shuom:  // 帮助说明
			Intent it = new Intent(this,ShowHtmlActivity.class);
			it.putExtra("titleName", "发布说明");
			it.putExtra("localUri", "http://www.lottery-app.example/page/app/explain.jsp");
			startActivity(it);
			break;
		default:
			break;
		}
	}
	
	// 初始化删除图片
	private void initDeleImg(){
		// Hides every slot, then shows and fills the first slots from imgList in list order. This
		// is how deletions close gaps and how getImageView finds the first free slot.
		layout1.setVisibility(View.INVISIBLE);
		layout2.setVisibility(View.INVISIBLE);
		layout3.setVisibility(View.INVISIBLE);
		layout4.setVisibility(View.INVISIBLE);
		for (int i = 0; i < imgList.size(); i++) {
			Options o = new Options();
			o.inJustDecodeBounds = true;
			Bitmap bitmap = BitmapFactory.decodeFile(imgList.get(i));
			switch (i) {
			case 0:
				layout1.setVisibility(View.VISIBLE);
				img1.setImageBitmap(bitmap);
				break;
			case 1:
				layout2.setVisibility(View.VISIBLE);
				img2.setImageBitmap(bitmap);
				break;
			case 2:
				layout3.setVisibility(View.VISIBLE);
				img3.setImageBitmap(bitmap);
				break;
			}
		}
	}
	
	// 切换现金/双色球类型：现金时moneyView非空，双色球时lotteryView非空
	private void clickType(View moneyView,View lotteryView){
		// Both icons are reset first and then the chosen one is pressed. The fee label is shown as
		// a percent with two decimals, so a rate of 0.05 reads 5.00%.
		typeImg1.setImageResource(R.drawable.money_normal);
		typeImg2.setImageResource(R.drawable.lottery_normal);
		try {
			double fuwuAmt = Double.valueOf(QiQiApp.getPassport().getAppDefaultServiceFeeRate());
			fuwuFei.setText("服务费("+StringUtil.formatDouble("#0.00", fuwuAmt * 100)+"%)");
		} catch (Exception e) {}
		
		// Cash mode: the first field is a decimal amount, the second is the count, and the tag4
		// row is shown again.
		if(moneyView != null){
			typeImg1.setImageResource(R.drawable.money_press);
			tag1.setText("金额");
			tag1Value.setHint("填写金额");
			tag1Value.setText("");
			tag1ValueTv.setText("元");
			tips1.setText("单个红包最小为0.10元");
			tag2.setText("红包个数");
			tag2Value.setHint("填写发红包个数");
			tag2Value.setText("");
			tag2ValueTv.setText("个");
			tag3.setText("设置口令");
			tag3Value.setText("");
			tag3Value.setHint("请在上文给出提示");
			tips2.setText("红包个数为整数");
			tag1Value.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
			findViewById(R.id.redpage_tag4_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.redpage_tag4_view).setVisibility(View.VISIBLE);
			// For a share packet the lottery branch hides the passphrase row, so switching back to
			// cash has to show it again here.
			if(type == 2){
				findViewById(R.id.redpage_kouling_layout).setVisibility(View.VISIBLE);
				findViewById(R.id.redpage_tag4_view).setVisibility(View.GONE);
			}
			
			confirmBtn.setText("塞钱并发布");
		}
		// Lottery mode: the first field becomes a whole-number packet count and the second the bet
		// count, and the tag4 row is hidden.
		if(lotteryView != null){
			typeImg2.setImageResource(R.drawable.lottery_press);
			tag1.setText("红包个数");
			tag1Value.setHint("填写个数");
			tag1Value.setText("");
			tag1ValueTv.setText("个");
			tips1.setText("红包个数为整数");
			tag2.setText("双色球总注数");
			tag2Value.setHint("填写注数");
			tag2Value.setText("");
			tag2ValueTv.setText("注");
			tag3.setText("设置口令");
			tag3Value.setHint("请在上文给出提示");
			tag3Value.setText("");
			tips2.setText("每人可领多注双色球,也可能跟多人分享一注双色球");
			tag1Value.setInputType(InputType.TYPE_CLASS_NUMBER);
			findViewById(R.id.redpage_tag4_layout).setVisibility(View.GONE);
			findViewById(R.id.redpage_tag4_view).setVisibility(View.GONE);
			if(type == 2){
				findViewById(R.id.redpage_kouling_layout).setVisibility(View.GONE);
				findViewById(R.id.redpage_kouling_layout_view).setVisibility(View.GONE);
				findViewById(R.id.redpage_kouling_layout_view2).setVisibility(View.GONE);
			}
			
			confirmBtn.setText("塞钱并发布");
		}
	}
	
	/** 获取头像图片的显示控件*/
	private ImageView getImageView() {
		// Returns the first hidden slot after marking it visible, or null once all four are in
		// use; callers check imgList's size before using the result.
		ImageView imageView = null;
		initDeleImg(); // 取消过的选图留下的空位先按列表复原
		if (layout1.getVisibility() == View.INVISIBLE) {
			layout1.setVisibility(View.VISIBLE);
			imageView = img1;
		} else if (layout2.getVisibility() == View.INVISIBLE) {
			layout2.setVisibility(View.VISIBLE);
			imageView = img2;
		} else if (layout3.getVisibility() == View.INVISIBLE) {
			layout3.setVisibility(View.VISIBLE);
			imageView = img3;
		} else if (layout4.getVisibility() == View.INVISIBLE) {
			layout4.setVisibility(View.VISIBLE);
			imageView = img4;
		}
		return imageView;
	}
	
	/** 从相机选择图片 */
	private void photo1() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		ImageView iv = getImageView();
		// At four pictures getImageView has no free slot and returns null, so this check guards
		// the use of iv below.
		if(imgList.size() >= 4){
			showToast("最多只能上传4张图片");
		}else{
			curId = iv.getId();
			// A new millisecond-stamped name for each pick, so a new photo doesn't overwrite one
			// already in imgList.
			curName = System.currentTimeMillis() + ".png";
			// Without mounted storage the camera gets no output file, and onActivityResult then
			// shows a toast instead of cropping.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				// 照片保存为 Folder_NAME/拍照时间.png
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Folder_NAME,curName)));
			}
			startActivityForResult(intent, 1); // 拍照完成后在onActivityResult中裁剪
		}
	}

	/** 从本地相册选择图片 */
	private void photo2() {
		ImageView iv = getImageView();
		if(imgList.size() >= 4){
			showToast("最多只能上传4张图片");
		}else{
			curId = iv.getId();
			curName = System.currentTimeMillis() + ".png";
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			// Request 2: the URI of the picked image is passed to crop, which writes the result
			// into curName.
			startActivityForResult(intent, 2);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes: 99 is the pay screen, 1 the camera, 2 the gallery, 3 the crop and 123 a
		// refresh.
		if(requestCode == 99 && data != null){
			boolean isFinish = data.getBooleanExtra("isFinish", false);
			if(isFinish){
				finish();
			}
		}
		if (requestCode == 2 && data != null) { // 从相册选择后裁剪
			Uri uri = data.getData();
			crop(uri);
		}
		// The camera result is only accepted with RESULT_OK; the photo is then read from the file
		// named before capture.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				Uri uri = Uri.fromFile(new File(Folder_NAME,curName)); // 图片的绝对路径
				crop(uri);
			}else{
				ToastUtil.showShortText(RedPackageActivity.this,"未找到存储卡，无法存储照片!");
			}
		} else if (data != null) {
			if (requestCode == 3) {
				try {
					File mFile = new File(Folder_NAME,curName);
					if(mFile.exists()){
						// The slot chosen before the pick receives the cropped file, and its path
						// is appended to imgList, so list order matches slot order.
						ImageView iv = (ImageView) findViewById(curId);
						if(iv != null && curId != 0){
							Options o = new Options();
							o.inJustDecodeBounds = true;
							Bitmap bitmap = BitmapFactory.decodeFile(Folder_NAME+"/"+curName);
							imgList.add(Folder_NAME+"/"+curName);
							iv.setImageBitmap(bitmap);
						}
					}
				} catch (Exception e) {	}
			}
			if(requestCode == 123){
				String code = data.getStringExtra("code");
				// A code of 0000 schedules initData to run again after 2000 ms through the
				// handler.
				if(code.equals("0000")){
					mHandler.sendEmptyMessageDelayed(WHAT_MY_DETAILS_CHANGE, 2000);
				}
			}
		}
	}

	/** 裁剪图片的方法 */
	private void crop(Uri uri) {
		// Asks a crop activity for a 1:1, 320 × 320 PNG written back over Folder_NAME/curName
		// instead of returned in the intent; its result comes back as request 3.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Folder_NAME,curName)));
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, 3);
	}
	
	private class RedPackageHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Only WHAT_MY_DETAILS_CHANGE is acted on; other codes just go on to the base handler.
			switch (msg.what) {
			case WHAT_MY_DETAILS_CHANGE:
				initData();
				break;
			}
			super.handleMessage(msg);
		}
	}
}
