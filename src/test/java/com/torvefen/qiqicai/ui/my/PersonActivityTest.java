/*
 * Tests the profile screen under Robolectric, with no real editor, gallery, cropper or camera
 * running. edit builds ModifyPersonActivity from the intent a row started and hands its result
 * back to the profile. sheet taps an item of the action sheet on show. answer feeds the profile a
 * result for the last intent it started. After the save button the tests wait for the profile to
 * finish and read the passport the app keeps; one test also reopens the profile and fetches the
 * saved avatar from its URL, and MediaStoreProvider gives the camera path a media store to call.
 */
package com.torvefen.qiqicai.ui.my;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvefen.qiqicai.QiQiApp;
import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.TestBackend;
import com.torvefen.qiqicai.model.vo.Passport;
import com.torvefen.qiqicai.ui.Screens;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile: nickname and e-mail (ModifyPersonActivity), sex and avatar (action sheets, the avatar picked or shot
 * and cropped), saved through ModifyUser.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonActivityTest {

	private PersonActivity person;

	@Before
	public void setUp() {
		TestBackend.get();
		Screens.clearStarted();
	}

	private void open(String mobile) {
		TestBackend.login(mobile);
		person = Robolectric.buildActivity(PersonActivity.class).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps the item of the action sheet on show. */
	private static void sheet(String item) {
		// lLayout_content holds the sheet's items as TextViews; every item whose text equals the
		// argument is clicked, and nothing happens if none matches.
		ViewGroup items = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content);
		for (int i = 0; i < items.getChildCount(); i++) {
			if (item.equals(((TextView) items.getChildAt(i)).getText().toString())) {
				items.getChildAt(i).performClick();
			}
		}
	}

	/** Edits a field in ModifyPersonActivity, opened by the row, and hands its answer back. */
	private ModifyPersonActivity edit(int row, String value) {
		person.findViewById(row).performClick();
		Intent asked = Screens.started(ModifyPersonActivity.class);
		ModifyPersonActivity modify = Robolectric.buildActivity(ModifyPersonActivity.class, asked).setup().get();
		((EditText) modify.findViewById(R.id.modify_edt)).setText(value);
		modify.findViewById(R.id.title_ok).performClick();
		// Only an editor that finished has a result to pass back; a refused edit leaves it open
		// and the profile unchanged, and the caller then reads the toast.
		if (modify.isFinishing()) {
			shadowOf(person).receiveResult(asked, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
		}
		return modify;
	}

	/** Answers the request the profile made with this result. */
	private Intent answer(String action, Intent result) {
		// Screens.started() with no class answers the last intent started, whatever its target, so
		// its action is checked before the result is delivered with RESULT_OK.
		Intent asked = Screens.started();
		assertEquals(action, asked.getAction());
		shadowOf(person).receiveResult(asked, Activity.RESULT_OK, result);
		return asked;
	}

	@Test
	public void theProfileEditedIsSavedAndComesBack() {
		open("13800080601");
		assertEquals("138****0601", text(person, R.id.person_name));
		assertEquals("13800080601", text(person, R.id.person_phone));
		// Each edit round-trips through ModifyPersonActivity as a result; nothing reaches the
		// backend until the save below.
		edit(R.id.person_name, "小开");
		edit(R.id.person_email, "kai@example.com");
		person.findViewById(R.id.person_sex).performClick();
		sheet("男");
		person.findViewById(R.id.person_head_layout).performClick();
		sheet("从本地上传");
		// The pick is answered with a media URI, after which the profile asks for a crop; the next
		// answer returns a 320 by 320 bitmap in the data extra.
		answer(Intent.ACTION_PICK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Bitmap cropped = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
		answer("com.android.camera.action.CROP", new Intent().putExtra("data", cropped));
		// assertSame shows the profile displays that very bitmap object.
		assertSame(cropped, ((BitmapDrawable) ((ImageView) person.findViewById(R.id.cover_user_photo)).getDrawable()).getBitmap());

		// The passport read after saving carries every edit: the sex item 男 is kept as MAN, and
		// the avatar URL ends in the enterprise number plus .png.
		person.findViewById(R.id.baocun_confirm).performClick();
		TestBackend.until(person::isFinishing);
		Passport p = QiQiApp.getPassport();
		assertEquals("小开", p.getNickName());
		assertEquals("kai@example.com", p.getEmail());
		assertEquals("MAN", p.getSex());
		assertTrue(p.getHeadImgUrl().endsWith("/" + p.getEnterpriseNo() + ".png"));
	}

	/** The colour at the middle of the picture the profile shows. */
	private int shown() {
		Bitmap b = ((BitmapDrawable) ((ImageView) person.findViewById(R.id.cover_user_photo)).getDrawable()).getBitmap();
		// Samples the centre pixel, which for a picture filled with one colour reads that colour
		// whatever scaling the view applied.
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	/**
	 * Native graphics give bitmaps real pixels, so the red fill survives encoding, upload and
	 * decoding and can be compared.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theAvatarSavedShowsWhenTheProfileReopensAndASecondSaveKeepsIt() throws IOException {
		open("13800080603");
		person.findViewById(R.id.person_head_layout).performClick();
		sheet("从本地上传");
		answer(Intent.ACTION_PICK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Bitmap cropped = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
		cropped.eraseColor(Color.RED);
		answer("com.android.camera.action.CROP", new Intent().putExtra("data", cropped));
		person.findViewById(R.id.baocun_confirm).performClick();
		TestBackend.until(person::isFinishing);

		// A fresh profile loads the avatar from the backend, so the test waits until its centre
		// turns red.
		person = Robolectric.buildActivity(PersonActivity.class).setup().get();
		TestBackend.until(() -> shown() == Color.RED);
		// A second save that changes only the sex must keep the stored avatar, which is fetched
		// from its URL and must still be red at the centre.
		person.findViewById(R.id.person_sex).performClick();
		sheet("男");
		person.findViewById(R.id.baocun_confirm).performClick();
		TestBackend.until(person::isFinishing);
		assertEquals("MAN", QiQiApp.getPassport().getSex());
		try (InputStream kept = new URL(QiQiApp.getPassport().getHeadImgUrl()).openStream()) {
			Bitmap b = BitmapFactory.decodeStream(kept);
			assertEquals(Color.RED, b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
		}
	}

	@Test
	public void theCameraNeedsTheCardTheEditsNeedAText() {
		open("13800080602");
		// An empty nickname and an e-mail without @ are each refused with a toast; the editor
		// stays open, so nothing is passed to the profile.
		edit(R.id.person_name, "");
		assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
		edit(R.id.person_email, "kai.example.com");
		assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());

		person.findViewById(R.id.person_head_layout).performClick();
		sheet("拍照");
		// Without mounted storage the capture intent is still started and answered, and the
		// profile then toasts that no storage card was found.
		answer(MediaStore.ACTION_IMAGE_CAPTURE, null);
		assertEquals("未找到存储卡，无法存储照片!", ShadowToast.getTextOfLatestToast());

		// With storage mounted and a media store registered under its authority, answering the
		// capture leads to a crop request whose data URI is the file named after the enterprise
		// number in external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		person.findViewById(R.id.person_head_layout).performClick();
		sheet("拍照");
		answer(MediaStore.ACTION_IMAGE_CAPTURE, null);
		Uri shot = answer("com.android.camera.action.CROP", null).getData();
		assertEquals(new File(Environment.getExternalStorageDirectory(), QiQiApp.getPassport().getEnterpriseNo() + ".png"),
				new File(shot.getPath()));
	}

	/** The device's media store, which Android asks to scan a photo's file before the camera writes it. */
	public static class MediaStoreProvider extends ContentProvider {
		/**
		 * call answers an empty Bundle rather than null; the other operations answer null or 0,
		 * and nothing is stored.
		 */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			return new Bundle();
		}

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			return null;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
