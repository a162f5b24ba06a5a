/*
 * Shows a popup with a visitor pass QR code and its valid time range, and lets the user save,
 * share or copy it. The constructor inflates the layout, binds views with ButterKnife, draws the
 * QR code from a URL and fills in the time range. Saving and both share paths use one cached
 * bitmap, qrcodeBitmap, which is a white-backed snapshot of the whole pass layout taken the first
 * time it is needed. setQrcodeBitmap clears that cache so the next use captures the layout again.
 * Button taps go to OnMyClickListener, and the file itself is written only when downloadFile or
 * saveBitmapToSDCard is called.
 */
package com.welrator.chuangcom.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.calendar.utils.MyLog;
import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.Constants;
import com.welrator.chuangcom.model.VisitorInfo;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.QrCodeUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.zxing.WriterException;

import java.io.File;
import java.io.FileOutputStream;

public class DownloadQrcodeDialog extends BasePopupWindow {


    @BindView(R.id.qrcode_iv)
    ImageView qrcode_iv;
    @BindView(R.id.pass_qrcode_ll)
    LinearLayout pass_qrcode_ll;

    @BindView(R.id.pass_duration_tv)
    TextView pass_duration_tv;

    private Context mContext;

    private OnMyClickListener onMyClickListener;

    /**
     * Snapshot of pass_qrcode_ll used by saving and by both share buttons; null means the current
     * QR code has not been captured yet.
     */
    private Bitmap qrcodeBitmap;

    public DownloadQrcodeDialog(Context context, String url, VisitorInfo visitorInfo, OnMyClickListener onMyClickListener) {
        super(context);

        this.mContext = context;
        this.onMyClickListener = onMyClickListener;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.dialog_download_qrcode, null);
        ButterKnife.bind(this, view);

        setViw();

        setQrcodeBitmap(url);
        // Cuts each time at its last colon, e.g. "09:30:00" and "18:00:00" give "09:30 - 18:00";
        // each time must contain a colon, or substring gets -1 and throws.
        pass_duration_tv.setText(visitorInfo.getStartTime().substring(0, visitorInfo.getStartTime().lastIndexOf(":")) + " - " + visitorInfo.getEndTime().substring(0, visitorInfo.getEndTime().lastIndexOf(":")));

    }


    public void setPassTime(VisitorInfo visitorInfo) {
        pass_duration_tv.setText(visitorInfo.getStartTime().substring(0, visitorInfo.getStartTime().lastIndexOf(":")) + " - " + visitorInfo.getEndTime().substring(0, visitorInfo.getEndTime().lastIndexOf(":")));

    }

    @OnClick({R.id.save_qrcode_ll, R.id.wx_share_ll, R.id.qq_share_ll, R.id.copy_linked_ll, R.id.ib_add_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_add_close:
                dismiss();
                break;
            case R.id.save_qrcode_ll:
                // Only notifies the listener; this case does not write any file itself.
                onMyClickListener.onDownload();
                break;
            case R.id.wx_share_ll:
                // The pass layout is captured once per QR and cached in qrcodeBitmap. Later shares
                // and downloads of that pass reuse that same image.
                if (qrcodeBitmap == null) {
                    viewSaveToImage(pass_qrcode_ll);
                }

                onMyClickListener.onWxShare(qrcodeBitmap);
                break;
            case R.id.qq_share_ll:
                if (qrcodeBitmap == null) {
                    viewSaveToImage(pass_qrcode_ll);
                }

                onMyClickListener.onQqShare(qrcodeBitmap);
                break;
            case R.id.copy_linked_ll:
                onMyClickListener.onCopyLinked();
                break;
        }
    }


    /**
     * Builds a unique name from the current time in milliseconds, e.g. FILE_PATH +
     * "1700000000000.jpeg"; FILE_PATH is joined with no separator, so it must end with one.
     */
    public void downloadFile() {

        saveBitmapToSDCard(Constants.FILE_PATH + System.currentTimeMillis() + ".jpeg");

    }

    /**
     * Clearing the cache first makes the next save or share capture the layout with the new code;
     * on a WriterException the view keeps its old image and only a stack trace is printed.
     */
    public void setQrcodeBitmap(String url) {
        qrcodeBitmap = null;
        try {
            qrcode_iv.setImageBitmap(QrCodeUtils.createCode(mContext, url));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets the drawing cache options and then destroys the cache, but the stored pixels come from
     * the separate canvas that viewConversionBitmap draws on.
     */
    private void viewSaveToImage(View view) {
        view.setDrawingCacheEnabled(true);
        // 允许当前窗口保存缓存信息，这样获取图片就会包含此次截屏信息
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        qrcodeBitmap = viewConversionBitmap(view);
        view.destroyDrawingCache();
    }

    /**
     * 把视图绘制到白底位图上
     */
    public Bitmap viewConversionBitmap(View v) {
        // The view must already be laid out, because a zero width or height makes
        // Bitmap.createBitmap throw IllegalArgumentException.
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        /**如果不设置canvas画布为白色，则生成透明**/
        v.layout(0, DisplayUtil.dip2px(mContext, 95), w, h + DisplayUtil.dip2px(mContext, 95));
        v.draw(c);

        return bmp;
    }


    /**
     * 保存位图到本地
     */
    public void saveBitmapToSDCard(String fileNamePath) {

        // Captures the pass layout only if no earlier save or share of this QR has cached it.
        if (qrcodeBitmap == null) {
            viewSaveToImage(pass_qrcode_ll);
        }
        try {
            File file = new File(fileNamePath);
            MyLog.d(file.exists() + "");
            // createNewFile needs the parent folder to exist; a missing folder or any write error
            // goes to the catch, which shows the failure toast and skips the scan.
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            // The format argument, not the file name, decides the encoding; 100 is the highest
            // JPEG quality.
            qrcodeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast(mContext, "下载失败");
            return;
        }

        // Runs only after a successful write and asks the media scanner to index the new file so
        // gallery apps can list it.
        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + fileNamePath)));
        ToastUtils.toast(mContext, "下载成功");
    }


    /**
     * Callbacks for the dialog's buttons; the two share callbacks receive the cached pass
     * snapshot, and the other two receive nothing.
     */
    public interface OnMyClickListener {

        void onWxShare(Bitmap bitmap);

        void onQqShare(Bitmap bitmap);

        void onCopyLinked();


        void onDownload();

    }
}
