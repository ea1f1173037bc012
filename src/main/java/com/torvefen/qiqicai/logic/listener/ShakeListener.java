/*
 * Detects a shake from accelerometer readings and calls OnShakeListener.onShake. The constructor
 * registers at once through start. start and stop are guarded by started, so repeat calls do
 * nothing, and stop also clears lastUpdateTime so the next reading only seeds the stored axes.
 * Readings less than 70 ms after the last accepted one are dropped.
 */
package com.torvefen.qiqicai.logic.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇监听：由加速度传感器的读数判断手机是否被摇动。
 * 创建时即开始监听，stop()停止，start()重新开始；setEnable(false)时不回调。
 */
public class ShakeListener implements SensorEventListener {

	/** 速度阈值，两次读数间加速度变化的速度超过该值即为摇动 */
	private static final int SPEED_SHRESHOLD = 3000;
	/** 两次检测的最小时间间隔（毫秒） */
	private static final int UPTATE_INTERVAL_TIME = 70;

	private SensorManager sensorManager;
	private Sensor sensor;
	private OnShakeListener onShakeListener;
	private boolean enable = true;
	private boolean started;

	private float lastX;
	private float lastY;
	private float lastZ;
	/** 上次检测的时间（毫秒），0表示还没有读数 */
	private long lastUpdateTime;

	public ShakeListener(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		start();
	}

	public void start() {
		if (started) {
			return;
		}
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			// started stays false if registration fails, so a later start tries again.
			started = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void stop() {
		if (started) {
			sensorManager.unregisterListener(this);
			started = false;
		}
		lastUpdateTime = 0;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void setOnShakeListener(OnShakeListener listener) {
		onShakeListener = listener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Sensor timestamps are nanoseconds, so dividing by 1,000,000 gives milliseconds.
		long currentUpdateTime = event.timestamp / 1000000;
		long timeInterval = currentUpdateTime - lastUpdateTime;
		if (lastUpdateTime != 0 && timeInterval < UPTATE_INTERVAL_TIME) {
			return;
		}
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		boolean first = lastUpdateTime == 0;
		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;
		lastUpdateTime = currentUpdateTime;
		lastX = x;
		lastY = y;
		lastZ = z;
		if (first) {
			return;
		}
		// The length of the axis change is divided by the elapsed ms and multiplied by 10000. At
		// the 70 ms minimum, the change must have a length of at least 21 to reach 3000. A change
		// of (3,4,0) over 100 ms gives only 500.
		double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000;
		// The stored readings are updated even while disabled, so re-enabling never compares
		// against stale values.
		if (speed >= SPEED_SHRESHOLD && enable && onShakeListener != null) {
			onShakeListener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public interface OnShakeListener {
		void onShake();
	}
}
