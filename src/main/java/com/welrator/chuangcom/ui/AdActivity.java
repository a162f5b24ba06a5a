/*
 * Shows a launch advertisement, then moves on to the next screen. initView reads an ad description
 * stored as JSON through SharedUtils, loads its image with Glide and starts a countdown. Each tick
 * updates the skip label, and once fewer than two seconds remain the user is sent to login, the
 * visitor home or the main home, depending on the stored token and user type. Tapping the skip
 * area does the same routing at once, and tapping the image opens the ad's link in a browser.
 */
package com.welrator.chuangcom.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.calendar.utils.MyLog;
import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动广告页
 */
public class AdActivity extends BaseActivity {
	@BindView(R.id.ad_image_view)
	ImageView ad_image_view;
	@BindView(R.id.jump_tv)
	TextView jump_tv;

	/**
	 * Seconds as text, read from the JSON and converted to milliseconds in initView.
	 */
	private String duration; // 广告展示时间
	/**
	 * Milliseconds passed to the CountDownTimer.
	 */
	private long totalTime; // 总倒计时
	/**
	 * Stays null when the JSON has no jumpLink key, and then taps on the image do nothing.
	 */
	private String jumpLink; // 跳转的URL链接

	private CountDownTimer countDownTimer;
	private String id;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad);
		ButterKnife.bind(this);
		initView();
	}


	protected void initView() {
		// Skips all setup if the activity is already finishing.
		if(isFinishing()) {
			return ;
		}
		String adUrlJson = SharedUtils.getAdPhotoUrl(this);
		try {
			// If the JSON is malformed or lacks disUrl, duration or id, control goes to the catch,
			// so no image loads and no timer starts.
			JSONObject object = new JSONObject(adUrlJson);
			String disUrl = object.getString("disUrl");
			duration = object.getString("duration");
			id = object.getString("id");
			if(object.has("jumpLink")) {
				jumpLink = object.getString("jumpLink");
				MyLog.d("jumpLink==" + jumpLink);
			}
			// Example: duration "5" gives 5 × 1000 + 1000 = 6000 ms. An empty duration, "0" or a
			// negative value also falls back to 6000 ms.
			if(TextUtils.isEmpty(duration) || Integer.valueOf(duration) <= 0) {
				totalTime = 1000 * 6;
			} else {
				totalTime = 1000 * Integer.valueOf(duration) + 1000;
			}
			Glide.with(this).load(disUrl).into(ad_image_view);
			startCount();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@OnClick({R.id.jump_rl, R.id.ad_image_view})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.jump_rl:
				// Routing: with no stored token the user goes to LoginActivity. Otherwise user
				// type "VISIT" picks VisitorMainActivity and any other type picks MainActivity.
				if (TextUtils.isEmpty(SharedUtils.getToken(this))) {
					Intent intent = new Intent(this, LoginActivity.class);
					startActivity(intent);
					finish();
				} else {
					if ("VISIT".equals(SharedUtils.getUserType(this))) {
						Intent intent = new Intent(this, VisitorMainActivity.class);
						startActivity(intent);
					} else {
						Intent intent = new Intent(this, MainActivity.class);
						startActivity(intent);
					}
					finish();
				}
				// Cancelling here stops pending ticks, which would otherwise run the same routing
				// a second time.
				if (countDownTimer != null) {
					countDownTimer.cancel();
					countDownTimer = null;
				}
				finish();
				break;
			case R.id.ad_image_view:
				jumpToBrowser(this, jumpLink);
				break;
		}
	}

	/**
	 * Static helper. A null or empty link returns without doing anything.
	 */
	public static void jumpToBrowser(Context mContext, String content) {
		if(TextUtils.isEmpty(content)) {
			return ;
		}
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri url = Uri.parse(content);
		intent.setData(url);
		// Checking for a handler first avoids starting an intent that no app can handle. Without
		// one, a toast asks the user to install a browser.
		if (intent.resolveActivity(mContext.getPackageManager()) != null) {
			mContext.startActivity(intent);
		} else {
			ToastUtils.toast(mContext, "请下载浏览器");
		}
	}

	// 广告展示倒计时
	private void startCount() {
		// The timer is created once and reused, and start restarts it from totalTime.
		if(countDownTimer == null) {
			countDownTimer = new CountDownTimer(totalTime, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					//剩余时间动态显示
					jump_tv.setText("跳过 " + millisUntilFinished / 1000);
					// Integer division floors the label, so 5999 ms left reads "5". The switch
					// happens on the first tick below 2000 ms, before onFinish (which is empty),
					// so the screen leaves one to two seconds before the full time runs out.
					if(millisUntilFinished < 2 * 1000) {
						if (TextUtils.isEmpty(SharedUtils.getToken(AdActivity.this))) {
							Intent intent = new Intent(AdActivity.this, LoginActivity.class);
							startActivity(intent);
							finish();
						} else {
							if ("VISIT".equals(SharedUtils.getUserType(AdActivity.this))) {
								Intent intent = new Intent(AdActivity.this, VisitorMainActivity.class);
								startActivity(intent);
							} else {
								Intent intent = new Intent(AdActivity.this, MainActivity.class);
								startActivity(intent);
							}
							finish();
						}
						if (countDownTimer != null) {
							countDownTimer.cancel();
							countDownTimer = null;
						}
						finish();
					}
				}

				@Override
				public void onFinish() {
				}
			};
		}
		countDownTimer.start();
	}

	@Override
	protected void onDestroy() {
		// Cancelling in onDestroy keeps a tick from starting another screen after this one is
		// gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed (returns true) instead of getting default handling, and the timer is
		// cancelled so no later tick routes onward.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			if (null != countDownTimer) {
				countDownTimer.cancel();
				countDownTimer = null;
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
