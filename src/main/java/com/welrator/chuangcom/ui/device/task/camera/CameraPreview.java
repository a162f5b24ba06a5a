/*
 * SurfaceView that owns at most one android.hardware.Camera. It picks a back-facing camera, starts
 * a rotated preview with continuous focus where supported, toggles torch mode and writes captured
 * JPEG bytes to a file. The surface callbacks drive its lifetime: surfaceCreated marks the surface
 * ready and opens the camera, surfaceChanged restarts the preview, and surfaceDestroyed releases
 * the camera. The hosting activity also calls openCamera and releaseCamera from its own lifecycle.
 * openCamera does nothing unless the surface exists, the permission is held and no camera is open,
 * so repeated calls are harmless. The camera, flash and capture fields are shared across these
 * methods, and releaseCamera resets all of them.
 */
package com.welrator.chuangcom.ui.device.task.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 相机预览: 有相机权限时打开后置摄像头并预览, 没有权限或没有摄像头时什么也不显示.
 * 拍照后把 JPEG 保存到应用的图片目录, 回调文件路径.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CameraPreview";

    /**
     * Null whenever no camera is open; every public method checks it before use.
     */
    private Camera camera;
    /**
     * Index chosen by findBackCamera; -1 until a camera has been looked up.
     */
    private int cameraId = -1;
    /**
     * True between surfaceCreated and surfaceDestroyed; openCamera requires it because the preview
     * display needs an existing surface.
     */
    private boolean surfaceReady;
    /**
     * Torch state as set by switchFlash; cleared whenever a camera is opened or released.
     */
    private boolean flashOn;
    /**
     * Set while a capture is pending, so a second takePicture call returns without calling the
     * listener.
     */
    private boolean taking;

    /**
     * Callback for takePicture: for each accepted capture exactly one method runs, and neither
     * runs when a capture is already pending.
     */
    public interface OnPictureSavedListener {
        void onPictureSaved(String path);

        void onFailed();
    }

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registering as the holder's callback is what lets surfaceCreated open the camera.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // There is nothing to restart when no camera is open or the surface is gone.
        if (camera == null || holder.getSurface() == null) {
            return;
        }
        try {
            // Stopping first lets startPreview apply the new rotation and parameters after a size
            // or orientation change.
            camera.stopPreview();
        } catch (Exception e) {
            // 预览尚未开始
        }
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // The camera is released here because the surface it previews into no longer exists.
        releaseCamera();
    }

    /**
     * 打开摄像头并开始预览; 未授权, 无摄像头或界面尚未就绪时不做任何事
     */
    public void openCamera() {
        // These guards make the calls from surfaceCreated, onResume and the permission result open
        // the camera only once.
        if (camera != null || !surfaceReady) {
            return;
        }
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            cameraId = findBackCamera();
            if (cameraId < 0) {
                return;
            }
            // Camera.open throws a RuntimeException when the device is busy or unavailable; that
            // is logged and the field stays null.
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            Log.e(TAG, "open camera failed", e);
            camera = null;
            return;
        }
        if (camera == null) {
            return;
        }
        // A freshly opened camera has its torch off, so the flag is reset to match.
        flashOn = false;
        startPreview();
    }

    /**
     * Returns the index of the first back-facing camera, 0 when only other cameras exist, and -1
     * when the device reports none.
     */
    private int findBackCamera() {
        int count = Camera.getNumberOfCameras();
        if (count <= 0) {
            return -1;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return 0;
    }

    private void startPreview() {
        try {
            int rotation = getCameraRotation();
            camera.setDisplayOrientation(rotation);
            Camera.Parameters parameters = camera.getParameters();
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            // The JPEG rotation is mirrored for front cameras: a computed 90 becomes (360 - 90) %
            // 360 = 270, while a back camera keeps 90.
            parameters.setRotation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - rotation) % 360 : rotation);
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(parameters);
            // An IOException from attaching the surface, or a RuntimeException from parameters the
            // device rejects, is only logged and leaves no preview running.
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "start preview failed", e);
        }
    }

    /**
     * 摄像头相对屏幕需要旋转的角度
     */
    private int getCameraRotation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Without a window service the display counts as unrotated, so degrees stays 0.
        if (windowManager != null) {
            switch (windowManager.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
                    break;
            }
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // For a front camera with orientation 270 on an unrotated display, this gives (360 -
            // 270) % 360 = 90, which accounts for the mirrored preview.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // For a back camera with orientation 90, display ROTATION_0 gives (90 - 0 + 360) % 360 =
        // 90, and ROTATION_90 gives 0.
        return (info.orientation - degrees + 360) % 360;
    }

    public void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException e) {
                // ignore
            }
            // Releasing frees the device, and nulling the field is what lets openCamera run again
            // later.
            camera.release();
            camera = null;
        }
        // Clearing the pending flag here means a capture cut short by a pause does not block the
        // next shot.
        taking = false;
        flashOn = false;
    }

    public boolean isFlashOn() {
        return flashOn;
    }

    /**
     * 切换闪光灯(常亮), 摄像头不支持时保持关闭
     *
     * @return 切换后闪光灯是否打开
     */
    public boolean switchFlash() {
        // With no open camera the torch is reported as off.
        if (camera == null) {
            return false;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            // When torch mode is unsupported the flag stays false, so callers keep the icon dim.
            if (modes == null || !modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                flashOn = false;
                return false;
            }
            flashOn = !flashOn;
            parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            Log.e(TAG, "switch flash failed", e);
            // If the parameters cannot be applied, the flag is forced off instead of being left at
            // the toggled value.
            flashOn = false;
        }
        return flashOn;
    }

    /**
     * 拍照并保存为 jpg: 存到 path (为空时存到应用的图片目录)
     */
    public void takePicture(final String path, final OnPictureSavedListener listener) {
        // Callers get onFailed at once when no camera is open.
        if (camera == null) {
            listener.onFailed();
            return;
        }
        if (taking) {
            return;
        }
        taking = true;
        try {
            // Only the JPEG callback is given; the shutter and raw callbacks are null. The pending
            // flag is cleared before saving so the next shot is allowed.
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    taking = false;
                    String saved = savePicture(data, path);
                    // 拍照后预览会停止, 重新开始
                    if (camera != null) {
                        try {
                            camera.startPreview();
                        } catch (RuntimeException e) {
                            // ignore
                        }
                    }
                    if (saved == null) {
                        listener.onFailed();
                    } else {
                        listener.onPictureSaved(saved);
                    }
                }
            });
        } catch (RuntimeException e) {
            Log.e(TAG, "take picture failed", e);
            taking = false;
            listener.onFailed();
        }
    }

    /**
     * Returns the absolute path of the written file, or null for null or empty data, a directory
     * that cannot be created, or a write error.
     */
    private String savePicture(byte[] data, String path) {
        if (data == null || data.length == 0) {
            return null;
        }
        // Falls back to a Pictures folder under internal files when the external files directory
        // is unavailable.
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getContext().getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        // The directory is checked and created even when an explicit path is given, and a failure
        // then aborts the save as well.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
        // The generated name is used only when no path was given; a given path is written as-is
        // and replaces any existing file.
        File file = path == null ? new File(dir, name) : new File(path);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "save picture failed", e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }
}
