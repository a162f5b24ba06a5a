/*
 * Scans QR codes from the back camera preview. Opening the camera needs camera permission, a live
 * preview surface and the decode thread started in onResume all at once, so onResume,
 * surfaceCreated and the permission result each try openCamera, which returns early if a camera is
 * already open. Frames are pulled one at a time: requestFrame arms a one-shot preview callback,
 * onPreviewFrame hands the bytes to the decode thread, and decode either posts mRequestFrame back
 * to the main thread for the next frame or posts handleDecode. handleDecode sets mDecoded and
 * closes the camera, which ends the loop.
 */
package com.welrator.chuangcom.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.welrator.chuangcom.R;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * 扫码页基类：后置摄像头预览，逐帧在后台线程识别二维码，识别到后在主线程调用 handleDecode。
 * 没有相机权限时先申请，被拒绝则提示并关闭。
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "CaptureActivity";
    /**
     * Request code checked in onRequestPermissionsResult, so results for other requests are
     * ignored.
     */
    private static final int REQUEST_CAMERA = 0x2001;
    /** 预览尺寸上限，太大解码慢 */
    private static final int MAX_PREVIEW_PIXELS = 1920 * 1080;

    private SurfaceHolder mHolder;
    /**
     * True between surfaceCreated and surfaceDestroyed; openCamera needs this surface for
     * setPreviewDisplay.
     */
    private boolean mHasSurface;
    private Camera mCamera;
    /**
     * The decode thread and its handler live from onResume to onPause; a null mDecodeHandler means
     * the activity is paused and the camera must not be opened.
     */
    private HandlerThread mDecodeThread;
    private Handler mDecodeHandler;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Used only on the decode thread and for one frame at a time, because the next frame is
     * requested only after decode finishes.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();
    /** 已识别出结果，不再取帧 */
    private volatile boolean mDecoded;
    /**
     * Set on the first request so that onResume, which runs again once the permission dialog
     * closes, does not ask a second time.
     */
    private boolean mPermissionAsked;

    /**
     * Lets the decode thread ask for a frame on the main thread, and lets onPause cancel a pending
     * request with removeCallbacks.
     */
    private final Runnable mRequestFrame = new Runnable() {
        @Override
        public void run() {
            requestFrame();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_capture);
        SurfaceView preview = findViewById(R.id.capture_preview);
        mHolder = preview.getHolder();
        mHolder.addCallback(this);
        findViewById(R.id.capture_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Limiting formats to QR_CODE keeps the reader from trying other symbologies on every
        // frame; the hints stay in force across the reset calls in decode.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        mReader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDecodeThread = new HandlerThread("decode");
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper());
        // Opens here only if the surface already exists; otherwise surfaceCreated opens the camera
        // later.
        if (hasCameraPermission()) {
            if (mHasSurface) {
                openCamera();
            }
        } else if (!mPermissionAsked) {
            mPermissionAsked = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onPause() {
        // The camera closes first, then the pending mRequestFrame is removed; a decode still
        // running can post mRequestFrame afterwards, but requestFrame then finds mCamera null and
        // does nothing.
        closeCamera();
        mMainHandler.removeCallbacks(mRequestFrame);
        if (mDecodeThread != null) {
            // quit drops decode tasks still queued on the thread.
            mDecodeThread.quit();
            mDecodeThread = null;
            mDecodeHandler = null;
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // A null mDecodeHandler means the activity paused before the result arrived; onResume
            // or surfaceCreated opens the camera instead.
            if (mHasSurface && mDecodeHandler != null) {
                openCamera();
            }
        } else {
            // An empty grantResults, as when the request is cancelled, counts as a denial and also
            // closes the page.
            Toast.makeText(this, "没有相机权限，无法扫码", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHasSurface = true;
        // Same condition as onResume; whichever of the two runs last actually opens the camera.
        if (hasCameraPermission() && mDecodeHandler != null) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHasSurface = false;
        // Released here and reopened by surfaceCreated, since openCamera binds the preview to this
        // surface.
        closeCamera();
    }

    private void openCamera() {
        // mDecoded blocks a reopen after a result was handled, for example when the surface is
        // recreated.
        if (mCamera != null || mDecoded) {
            return;
        }
        try {
            // Falls back to camera 0 when no back-facing camera exists; info is reloaded below
            // because after a full loop it holds the last camera's data.
            int cameraId = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = i;
                    break;
                }
            }
            Camera.getCameraInfo(cameraId, info);
            mCamera = Camera.open(cameraId);
            // getRotation gives 0 to 3 quarter turns, so degrees is 0, 90, 180 or 270. Example:
            // sensor orientation 90 with the display at 90 gives (90 - 90 + 360) % 360 = 0; adding
            // 360 keeps the result non-negative when degrees exceeds the orientation.
            int degrees = getWindowManager().getDefaultDisplay().getRotation() * 90;
            mCamera.setDisplayOrientation((info.orientation - degrees + 360) % 360);
            Camera.Parameters parameters = mCamera.getParameters();
            Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
            // null means no supported size fits under the limit, and the camera's default preview
            // size stays.
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            mCamera.setParameters(parameters);
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
            // Starts the frame loop; every later frame is requested only after the previous one
            // has been decoded.
            requestFrame();
        } catch (Exception e) {
            // Any failure, such as the camera being held by another app, releases what was opened
            // and leaves the page showing the toast.
            Log.e(TAG, "open camera failed", e);
            closeCamera();
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Picks the supported size with the largest area not above MAX_PREVIEW_PIXELS. Example: from
     * 1280x720, 1920x1080 and 3840x2160 it returns 1920x1080, since 3840x2160 exceeds the limit;
     * null when the list is null or every size is too large.
     */
    private static Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes == null) {
            return null;
        }
        for (Camera.Size size : sizes) {
            int pixels = size.width * size.height;
            if (pixels <= MAX_PREVIEW_PIXELS && (best == null || pixels > best.width * best.height)) {
                best = size;
            }
        }
        return best;
    }

    private void closeCamera() {
        if (mCamera != null) {
            // Clears the pending one-shot callback before release so no frame is delivered for a
            // released camera.
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * A one-shot callback delivers a single frame to onPreviewFrame, so at most one frame is being
     * decoded at a time.
     */
    private void requestFrame() {
        if (mCamera != null && !mDecoded) {
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        Handler decodeHandler = mDecodeHandler;
        // Drops the frame if the activity paused, a result was already handled, or the camera was
        // closed meanwhile; no new frame is requested in that case.
        if (data == null || decodeHandler == null || mDecoded || mCamera == null) {
            return;
        }
        // Frame size is read here on the main thread while the camera is open and passed along
        // with the bytes.
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                decode(data, width, height);
            }
        });
    }

    /** 在解码线程运行；预览帧为 NV21，前 width*height 字节即亮度 */
    private void decode(byte[] data, int width, int height) {
        // The crop rectangle is the whole frame, so a code is found anywhere in the preview; only
        // the luminance plane is read.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        Result result = null;
        try {
            result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // 这一帧没有可识别的码
        } finally {
            // Runs after success and failure alike, so each frame starts from a clean reader.
            mReader.reset();
        }
        if (result == null) {
            // No code in this frame: ask for the next one on the main thread, where the camera is
            // used.
            mMainHandler.post(mRequestFrame);
            return;
        }
        int[] pixels = source.renderThumbnail();
        int thumbWidth = source.getThumbnailWidth();
        int thumbHeight = source.getThumbnailHeight();
        final Bitmap barcode = Bitmap.createBitmap(pixels, 0, thumbWidth, thumbWidth, thumbHeight, Bitmap.Config.ARGB_8888);
        // Thumbnail-to-frame width ratio for mapping result points onto the thumbnail; a 960-wide
        // thumbnail of a 1920-wide frame gives 0.5.
        final float scaleFactor = (float) thumbWidth / width;
        final Result rawResult = result;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked again on the main thread so a second result, or one arriving while
                // finishing, is not delivered.
                if (!mDecoded && !isFinishing()) {
                    handleDecode(rawResult, barcode, scaleFactor);
                }
            }
        });
    }

    /**
     * 识别到二维码（主线程）。基类停止取景，子类先调 super 再处理结果。
     *
     * @param rawResult   识别结果
     * @param barcode     识别所用画面的灰度缩略图
     * @param scaleFactor 缩略图相对预览帧的缩放比例
     */
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        // From here on openCamera and requestFrame do nothing, so scanning does not restart on
        // resume or surface recreation.
        mDecoded = true;
        closeCamera();
    }
}
