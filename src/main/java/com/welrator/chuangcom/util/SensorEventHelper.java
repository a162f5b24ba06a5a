/*
 * Tracks which way the phone points, as a compass angle, using the rotation vector sensor. The
 * constructor looks up the sensor once, and registerSensorListener and unregisterSensorListener
 * start and stop the updates. Each update turns the vector into a rotation matrix, takes the
 * azimuth from it and stores that in angle.
 */
package com.welrator.chuangcom.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 方向传感器: 跟踪手机朝向(方位角, 0-360 度, 正北为 0)
 */
public class SensorEventHelper implements SensorEventListener {

    private final SensorManager sensorManager;
    private final Sensor sensor;
    private final float[] rotationMatrix = new float[9];
    private final float[] orientation = new float[3];
    /**
     * Latest azimuth in degrees; stays 0 until the first event arrives.
     */
    private float angle;

    public SensorEventHelper(Context context) {
        // Uses the application context, so the manager holds no reference to an activity.
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        // Null on devices without the sensor; both register methods then do nothing.
        sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    /**
     * 注册传感器监听 (设备没有方向传感器时不做任何事)
     */
    public void registerSensorListener() {
        if (sensorManager != null && sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * 注销传感器监听
     */
    public void unregisterSensorListener() {
        if (sensorManager != null && sensor != null) {
            sensorManager.unregisterListener(this, sensor);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ROTATION_VECTOR) {
            return;
        }
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        SensorManager.getOrientation(rotationMatrix, orientation);
        // orientation[0] is the azimuth in radians, from -π to π; for example -90° becomes 270°.
        float degree = (float) Math.toDegrees(orientation[0]);
        angle = degree < 0 ? degree + 360 : degree;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
