/*
 * Tests the shake listener through Robolectric's sensor manager shadow. setUp adds a fake
 * accelerometer, read() pushes one reading to every registered listener, and the callback counts
 * shakes in the shakes field. Readings near gravity alone must not count, and a hard reading
 * counts once. A reading made while the listener is disabled is dropped, and stop() unregisters
 * the listener.
 */
package com.torvefen.qiqicai.logic.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * 摇一摇：由加速度读数判断，创建后即在监听（FaHongBaoActivity不调用start()）
 */
@RunWith(RobolectricTestRunner.class)
public class ShakeListenerTest {

	private SensorManager sensorManager;
	private Sensor accelerometer;
	/**
	 * Only the onShake callback increments this. JUnit builds a fresh test instance for each test,
	 * so the count starts at zero.
	 */
	private int shakes;

	@Before
	public void setUp() {
		sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The shadow manager holds no accelerometer by default, so one is added before the
		// listener is built.
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensorManager).addSensor(accelerometer);
	}

	private void read(long ms, float x, float y, float z) {
		// Sensor timestamps are in nanoseconds, so milliseconds are multiplied by 1000000; for
		// example, read(1300, ...) stamps 1300000000 ns.
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setTimestamp(ms * 1000000L).setValues(new float[] { x, y, z }).build());
	}

	@Test
	public void shakeIsDetectedFromAccelerometerReadings() {
		ShakeListener listener = new ShakeListener(RuntimeEnvironment.getApplication());
		listener.setOnShakeListener(new ShakeListener.OnShakeListener() {
			@Override
			public void onShake() {
				shakes++;
			}
		});
		// No start() call is made, so the constructor itself must have registered the listener.
		assertTrue(shadowOf(sensorManager).hasListener(listener));

		// 静止或轻微晃动：只有重力
		read(1000, 0f, 0f, 9.8f);
		// These readings differ from plain gravity by under half a unit per axis, and they must
		// stay below the shake threshold.
		read(1100, 0.3f, 0.2f, 9.6f);
		read(1200, 0.5f, 0.4f, 9.9f);
		assertEquals(0, shakes);

		// 用力摇动
		read(1300, 30f, 15f, 9.8f);
		// x=30 and y=15 sit far above the resting readings, and a single such reading is enough
		// for one callback.
		assertEquals(1, shakes);

		listener.setEnable(false);
		// This hard reading has the opposite sign. The listener stays registered while disabled,
		// but no callback fires.
		read(1400, -30f, -15f, 9.8f);
		assertEquals(1, shakes);

		listener.setEnable(true);
		read(1500, 30f, 15f, 9.8f);
		assertEquals(2, shakes);

		listener.stop();
		// After stop() the shadow no longer lists the listener, so later readings cannot reach it.
		assertFalse(shadowOf(sensorManager).hasListener(listener));
	}
}
