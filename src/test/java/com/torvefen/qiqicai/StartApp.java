package com.torvefen.qiqicai;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import com.torvefen.qiqicai.model.message.MarketPlan.EnumScheduleType;
import com.torvefen.qiqicai.server.BackendServer;
import com.torvefen.qiqicai.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android would, under Robolectric: the backend stand-in, then the launcher activity
 * from the manifest (Screens.hall). Prints the screen's visible texts and writes target/start.png.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		BackendServer server = TestBackend.get();
		// What the operators have set up on the server
		server.hall.addNotice("开心彩虹上线啦，天天抢红包");
		server.hall.addEnterprisePlan("开心彩虹", "新年快乐，送你一注双色球", "", "", EnumScheduleType.NORMAL, 10);
		server.hall.setNewUserPlan("新人红包", "开心彩虹", "", EnumScheduleType.NORMAL, 100);

		Activity hall = Screens.hall();
		final ListView packets = (ListView) hall.findViewById(R.id.main_company_listview);
		// The hall's answer comes in on a worker thread, and the list gets its adapter only then.
		TestBackend.until(() -> packets.getAdapter() != null);
		// The tab activity's window holds the tab bar as well as the hall.
		Activity activity = hall.getParent();
		View root = activity.getWindow().getDecorView();
		System.out.println("---- " + activity.getClass().getSimpleName() + " ----\n" + Screens.texts(root));
		// Nothing has laid the window out at a size yet; 480×800 matches the bitmap.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Areas no view paints come out white in the PNG instead of transparent.
		canvas.drawColor(Color.WHITE);
		root.draw(canvas);
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + png.getAbsolutePath());
	}
}
