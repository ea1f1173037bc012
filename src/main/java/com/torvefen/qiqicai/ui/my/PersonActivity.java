/*
 * Shows the logged-in user's profile (nickname, sex, phone, email, avatar) from the global
 * passport and lets the user edit it before saving to the server. Name, email and phone edits go
 * to other screens started with request code 10, and their results come back through
 * onActivityResult. Avatar changes run camera (request 1) or gallery (request 2), then the system
 * crop screen (request 3), which puts the cropped bitmap into the avatar view. Saving reads every
 * field back from the views, so what is on screen is what gets sent. A successful save replaces
 * the global passport and closes the screen.
 */
package com.torvefen.qiqicai.ui.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.logic.UserManager;
import com.torvefen.qiqicai.model.message.EnterpriseInfoMessage;
import com.torvefen.qiqicai.model.vo.Passport;
import com.torvefen.qiqicai.ui.base.BasicActivity;
import com.torvefen.qiqicai.ui.view.CircularImage;
import com.torvefen.qiqicai.util.ActionSheetDialog;
import com.torvefen.qiqicai.util.ReadImgToBinary2;
import com.torvefen.qiqicai.util.StringUtil;
import com.torvefen.qiqicai.util.SystemUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.util.HashMap;

public class PersonActivity extends BasicActivity implements View.OnClickListener {

  /**
   * Message code for a delayed profile reload, posted two seconds after a request-123 result with
   * code "0000".
   */
  private static final int WHAT_MY_DETAILS_CHANGE = 999;

  private TextView name;
  private TextView sex;
  private TextView phone;
  private TextView email;
  private CircularImage cover_user_photo;
  // 显示头像
  private ImageLoader mImageLoader = ImageLoader.getInstance();
  private DisplayImageOptions mImageOptions;

  /**
   * Created with the activity on the main thread, so delayed messages run initData on that thread.
   */
  private MyDetailsHandler mHandler = new MyDetailsHandler();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The layout is set before the base onCreate runs, so any view lookups it triggers find this
    // layout.
    setContentView(R.layout.person_activity);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onRestart() {
    // Refreshes only the phone label on return from another screen, since the phone screen may
    // have changed the passport's number; other fields keep what the user has edited.
    if (QiQiApp.getPassport() != null) {
      // A missing number may come back as the literal text "null", so it is treated the same as
      // empty and shows the bind/modify prompt instead.
      if (TextUtils
          .isEmpty(QiQiApp.getPassport().getMobileNo())
          || "null"
              .equals(QiQiApp.getPassport().getMobileNo())) {
        phone.setText("绑定/修改");
      } else {
        phone.setText(QiQiApp.getPassport().getMobileNo());
      }
    }
    super.onRestart();
  }

  @Override
  protected void initView() {
    initTitle();
    mTitleBackBtn.setVisibility(View.VISIBLE);
    mTitleBackBtn.setOnClickListener(this);
    mTitleTxt.setText("个人资料");
    cover_user_photo = (CircularImage) findViewById(R.id.cover_user_photo);
    findViewById(R.id.person_head_layout).setOnClickListener(this);
    findViewById(R.id.baocun_confirm).setOnClickListener(this);
    name = (TextView) findViewById(R.id.person_name);
    name.setOnClickListener(this);
    sex = (TextView) findViewById(R.id.person_sex);
    findViewById(R.id.person_sex).setOnClickListener(this);
    phone = (TextView) findViewById(R.id.person_phone);
    email = (TextView) findViewById(R.id.person_email);
    findViewById(R.id.person_email).setOnClickListener(this);
    phone.setOnClickListener(this);
  }

  @Override
  protected void initData() {
    // Without a passport there is nothing to show or save, so the screen closes at once.
    Passport pp = QiQiApp.getPassport();
    if (pp == null) {
      showToast("账户未登录!");
      finish();
      return;
    }
    // String.valueOf turns a null nickname into the text "null" rather than throwing.
    name.setText(String.valueOf(pp.getNickName()));
    // Any value other than "MAN", ignoring case, including null, is shown as female.
    if ("MAN".equalsIgnoreCase(pp.getSex())) {
      sex.setText("男");
    } else {
      sex.setText("女");
    }

    if (TextUtils.isEmpty(QiQiApp.getPassport().getMobileNo())
        || "null".equals(QiQiApp.getPassport()
            .getMobileNo())) {
      phone.setText("绑定/修改");
    } else {
      phone.setText(QiQiApp.getPassport().getMobileNo());
    }
    email.setText(String.valueOf(pp.getEmail()));
    // Uses the app icon as the placeholder while loading, for an empty URL and on failure, caches
    // in memory and on disk, decodes as RGB_565 (2 bytes per pixel), and rounds corners with
    // radius 60.
    mImageOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.ic_launcher)
        .showImageForEmptyUri(R.drawable.ic_launcher)
        .showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
        .cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
        .displayer(new RoundedBitmapDisplayer(60)).build();
    mImageLoader.displayImage(pp.getHeadImgUrl(),
        cover_user_photo, mImageOptions);
  }

  /**
   * Sends nothing when the network check fails; the server reply arrives in onResult under
   * AC_MODIFY_USER_INFO.
   */
  private void modify() {
    if (checkNet(false)) {
      EnterpriseInfoMessage user = new EnterpriseInfoMessage();
      user.setPassport(QiQiApp.getPassport());
      user.setEnterpriseNo(Long.valueOf(QiQiApp.getPassport()
          .getEnterpriseNo()));
      // Reads the avatar straight from the view, so the drawable must be a BitmapDrawable, either
      // loaded by the image loader or set after cropping.
      Bitmap photo = ((BitmapDrawable) cover_user_photo.getDrawable()).getBitmap();
      user.setImgData(ReadImgToBinary2.imgToBase64("", photo, "png"));
      // The image is named after the enterprise number, for example 1001 gives "1001.png".
      user.setImgName(QiQiApp.getPassport().getEnterpriseNo() + ".png");
      user.setEmail(email.getText().toString());
      user.setNickName(name.getText().toString());
      // The phone label holds the bind/modify prompt when there is no real number, so the phone is
      // sent only when the passport already has one.
      if (!TextUtils.isEmpty(QiQiApp.getPassport().getMobileNo())
          && !"null".equals(QiQiApp.getPassport().getMobileNo())) {
        user.setMobileNo(phone.getText().toString());
      }
      // Maps the label back to the server value: "男" becomes MAN and anything else WOMAN.
      if ("男".equals(sex.getText().toString())) {
        user.setSex("MAN");
      } else {
        user.setSex("WOMAN");
      }
      HashMap<String, Object> sendData = new HashMap<String, Object>();
      sendData.put("content", user);
      new UserManager().send(this, this, UserManager.AC_MODIFY_USER_INFO, sendData);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.title_back:
        SystemUtil.hideInputWindow(mTitleBackBtn);
        finish();
        break;
      case R.id.person_head_layout:
        new ActionSheetDialog(this).builder().setTitle("选择您的头像")
            .setCancelable(true).setCanceledOnTouchOutside(true)
            .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
              @Override
              public void onClick(int which) {
                photo1();
              }
            }).addSheetItem("从本地上传", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
              @Override
              public void onClick(int which) {
                photo2();
              }
            }).show();
        break;
      case R.id.person_name:
        // Name and email share one edit screen, told apart by the "type" extra: 0 for name, 1 for
        // email.
        Intent it = new Intent(PersonActivity.this, ModifyPersonActivity.class);
        it.putExtra("type", 0);
        startActivityForResult(it, 10);
        break;
      case R.id.person_sex:
        // Picking a sex only changes the label; it reaches the server only when the save button is
        // pressed.
        new ActionSheetDialog(this).builder().setTitle("选择您的性别")
            .setCancelable(true).setCanceledOnTouchOutside(true)
            .addSheetItem("男", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
              @Override
              public void onClick(int which) {
                sex.setText("男");
              }
            }).addSheetItem("女", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
              @Override
              public void onClick(int which) {
                sex.setText("女");
              }
            }).show();
        break;
      case R.id.person_phone:
        Intent it1 = new Intent(PersonActivity.this, ModifyPhoneActivity.class);
        startActivityForResult(it1, 10);
        break;
      case R.id.person_email:
        Intent it2 = new Intent(PersonActivity.this, ModifyPersonActivity.class);
        it2.putExtra("type", 1);
        startActivityForResult(it2, 10);
        break;
      case R.id.baocun_confirm:
        modify();
        break;
    }
  }

  @Override
  public boolean onResult(int key, HashMap<String, Object> sendData, Object obj) {
    // The progress dialog is closed before the base class check, so it is dismissed even when that
    // check rejects the result.
    closeProgressDialog();
    if (!super.onResult(key, sendData, obj))
      return false;
    switch (key) {
      case UserManager.AC_MODIFY_USER_INFO:
        EnterpriseInfoMessage response = (EnterpriseInfoMessage) obj;
        // Only code "0000", ignoring case, counts as success; a null response shows the failure
        // prompt with an empty message.
        if (response == null
            || (!StringUtil.equalsIgnoreCase(response.getCode(), "0000")))
          showPromptDialog(getResources().getString(
              R.string.operator_fail_param,
              response != null ? response.getMessage() : ""));
        else {
          showToast("修改成功!");
          // The server's passport replaces the global one, so later screens see the saved values.
          QiQiApp.setPassport(response.getPassport());
          finish();
        }

        break;
    }
    return true;
  }

  private void photo1() {
    if (QiQiApp.getPassport() != null) {
      Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      // 判断存储卡是否可以用，可用进行存储

      if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

        // With storage mounted, the camera writes the full photo to <external
        // storage>/<enterpriseNo>.png, the same path onActivityResult rebuilds for cropping.
        intent.putExtra(
            MediaStore.EXTRA_OUTPUT,
            Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                QiQiApp.getPassport().getEnterpriseNo() + ".png")));
      }
      startActivityForResult(intent, 1);
    }
  }

  private void photo2() {
    Intent intent = new Intent(Intent.ACTION_PICK);
    // Any image MIME type may be picked; the result comes back as request code 2.
    intent.setType("image/*");

    startActivityForResult(intent, 2);

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Matched on result code 10 rather than request code; type 1 carries "mail", any other type
    // carries "name", and empty values leave the label unchanged.
    if (resultCode == 10 && data != null) {
      int type = data.getIntExtra("type", 0);

      if (type == 1) {
        String mail = data.getStringExtra("mail");
        if (!TextUtils.isEmpty(mail)) {
          email.setText(mail);
        }
      } else {
        String mName = data.getStringExtra("name");
        if (!TextUtils.isEmpty(mName)) {
          name.setText(mName);
        }
      }
    }
    // A gallery pick goes to cropping whenever data is present, whatever the result code.
    if (requestCode == 2 && data != null) {

      crop(data.getData());
    }

    // The camera returns no data when EXTRA_OUTPUT was set, so the file is found again by
    // rebuilding its path from the enterprise number.
    if (requestCode == 1 && resultCode == RESULT_OK) {// 拍照返回

      if (Environment.getExternalStorageState().equals(
          Environment.MEDIA_MOUNTED)) {

        File temp = new File(Environment.getExternalStorageDirectory()
            .getPath(), QiQiApp.getPassport().getEnterpriseNo() + ".png");
        crop(Uri.fromFile(temp));

      } else {
        showToast("未找到存储卡，无法存储照片!");
      }
      // Returns early so the camera result never reaches the crop and reload checks below.
      return;

    }
    if (data != null) {
      if (requestCode == 3) {// 裁剪返回
        try {
          // The crop was asked for with return-data true, so the cropped bitmap comes back in the
          // "data" extra and not as a file.
          Bitmap bitmap = data.getParcelableExtra("data");
          if (bitmap != null) {
            // The bitmap shown here is the one modify later reads back from the view and uploads.
            cover_user_photo.setImageBitmap(bitmap); // 将更改过后的图片显示在imageview上
            return;
          }

        } catch (Exception e) {
        }

      }
      // A "0000" code schedules a reload through the handler after 2000 ms.
      if (requestCode == 123) {
        if (data.getStringExtra("code").equals("0000")) {
          mHandler.sendEmptyMessageDelayed(WHAT_MY_DETAILS_CHANGE, 2000);
        }
      }

    }

  }

  /**
   * Asks the system crop screen for a 1:1 area scaled to 320x320 pixels in PNG, returned inline as
   * request code 3.
   */
  private void crop(Uri uri) {
    Intent intent = new Intent("com.android.camera.action.CROP");

    intent.setDataAndType(uri, "image/*");
    intent.putExtra("crop", "true");
    intent.putExtra("aspectX", 1);
    intent.putExtra("aspectY", 1);
    intent.putExtra("outputX", 320);
    intent.putExtra("outputY", 320);
    intent.putExtra("outputFormat", "PNG");
    intent.putExtra("return-data", true);
    startActivityForResult(intent, 3);

  }

  private class MyDetailsHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case WHAT_MY_DETAILS_CHANGE:
          // Reloading re-reads the passport and resets every label and the avatar, dropping
          // unsaved edits.
          initData();
          break;
      }
      super.handleMessage(msg);
    }
  }
}
