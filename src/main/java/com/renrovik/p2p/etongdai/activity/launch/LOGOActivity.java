/*
 * Runs the splash screen, first showing a launch image cached in the app's cache directory and
 * then asking the server for a fresh one. When the picture reply arrives, the MD5 check of the
 * installed APK starts at once, whether or not the picture request succeeded, and any new image
 * loads in the background. A check answer of "0" opens HomeActivity. Any other answer is kept in
 * the url field and shown in a blocking dialog. Each dialog carries a string tag, and the button
 * callbacks use that tag to choose between retry, opening the download page and closing the
 * screen.
 */
package com.renrovik.p2p.etongdai.activity.launch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.activity.home.HomeActivity;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialog;
import com.renrovik.p2p.etongdai.data.vo.HomeInfoBodyVo;
import com.renrovik.p2p.etongdai.data.vo.HomeInfoVo;
import com.renrovik.p2p.etongdai.data.vo.HomePicListItemBodyVo;
import com.renrovik.p2p.etongdai.data.vo.MD5CheckBodyVo;
import com.renrovik.p2p.etongdai.util.AsyncImageLoader;
import com.renrovik.p2p.etongdai.util.Logger;
import com.renrovik.p2p.etongdai.util.Util;
import com.tendcloud.tenddata.TCAgent;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

/**
 * @Des 启动页
 */
@SuppressLint("HandlerLeak")
public class LOGOActivity extends BaseFragmentActivity implements ETongDaiDialog.ETongDaiDialogListener {

	private Bitmap loadBitmap;
	private ImageView loadingLayout;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logo_view);

		FileInputStream fis = null;
		try {
			// Reads the image saved under Constants.LOADINGIMG in the cache directory. A missing
			// file is ignored, so loadBitmap stays null and the layout's own background remains.
			fis = new FileInputStream(getCacheDir().getAbsolutePath() + "/" + Constants.LOADINGIMG);
			loadBitmap = BitmapFactory.decodeStream(fis);
		} catch (FileNotFoundException e) {

		} finally {
			// Closes the stream in finally so it is released even when decoding fails; an error on
			// close is swallowed.
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
		}

		loadingLayout = (ImageView) findViewById(R.id.logo);
		if (loadBitmap != null) {
			loadingLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), loadBitmap));
		}

		// Starts the request chain; everything after this step is driven by replies reaching
		// requestHandler.
		getLoadingImg();

	}

	/**
	 * Asks for the launch picture with useType "0", client version "1" and the screen size taken
	 * from Constants; the reply arrives with what == LODINGLOGO.
	 */
	private void getLoadingImg() { // 获取启动图片
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		paramHashMap.put("useType", "0");
		paramHashMap.put("useClientVersion", "1");
		paramHashMap.put("width", String.valueOf(Constants.SCREEN_WIDTH));
		paramHashMap.put("height", String.valueOf(Constants.SCREEN_HEIGHT));

		RequestCommand rc = new RequestCommand();
		rc.requestHomePicListItemBodyVo(new requestHandler(this), this, paramHashMap);
	}

	/**
	 * 
	 * 初始化 接口
	 */
	public void initialization() {

		// Requests home info. On success the handler passes the result to HomeActivity as the
		// "homeinfo" extra; on failure it shows the retryable INITIALIZATION_FAIL dialog.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("useClientVersion", "1");

		RequestCommand commend = new RequestCommand();
		commend.requestHomeInfo(new requestHandler(this), this, paramMap, false);

	}

	private void checkMD5() {

		// Sends the current version name and the MD5 that Util computes for the installed APK; the
		// reply arrives with what == MD5_CHECK.
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		paramHashMap.put("currentVersion", Constants.VERSIONNAME);
		paramHashMap.put("md5", Util.getAPKMD5(this));

		RequestCommand rc = new RequestCommand();
		rc.requestMD5Check(new requestHandler(this), this, paramHashMap);
	}

	private void doInit1() {
		checkMD5();
	}

	/**
	 * A new handler instance is made for every request. It reads the outcome from the command
	 * field supplied by BaseHandler and branches on msg.what.
	 */
	private class requestHandler extends BaseHandler {
		public requestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LOGOActivity activity = (LOGOActivity) mActivity.get();
			// Drops the reply if the screen is gone or closing, so no dialog or navigation starts
			// on a dead activity.
			if (activity == null || activity.isFinishing()) {
				return;
			}

			// 获取初始化信息
			if (msg.what == Constants.HOME_INFO) {
				if (command.isSuccess) {

					// A success reply with no data leaves the splash screen up with nothing
					// further happening.
					if (command.resData != null) {
						HomeInfoBodyVo bodyVo = (HomeInfoBodyVo) command.resData;
						HomeInfoVo infoVo = bodyVo.getBody();

						Intent intent = new Intent(LOGOActivity.this, HomeActivity.class);
						intent.putExtra("homeinfo", infoVo);
						startActivity(intent);
						finish();
					}
				} else {

					ETongDaiDialog dialog = new ETongDaiDialog(activity, activity);
					dialog.setCancelable(false);
					dialog.setTag("INITIALIZATION_FAIL_DIALOG_TAG");
					dialog.show();

					// On failure, resData holds the message, and its string form becomes the
					// dialog text.
					dialog.getDialogContentTxt().setText(command.resData.toString());
					dialog.getPreviousBtn().setText("重试");
					dialog.getNextBtn().setText("退出");

				}

			}

			if (msg.what == Constants.LODINGLOGO) { // 启动图片

				// Starts the MD5 check before looking at this reply, so startup never waits for
				// the image download.
				doInit1();
				if (command.isSuccess && command.resData != null) {
					String url = ((HomePicListItemBodyVo) command.resData).getBodyString().getPicUrl();

					if (url != null) {
						AsyncImageLoader imgLoader = new AsyncImageLoader(getApplicationContext());
						imgLoader.setCache2File(true);
						// The download runs asynchronously; if it yields a bitmap, that bitmap
						// replaces the cached background on the splash view.
						imgLoader.downloadImage(url, true, new AsyncImageLoader.ImageCallback() {
							@Override
							public void onImageLoaded(Bitmap bitmap, String imageUrl) {
								if (bitmap != null) {
									loadingLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
								}
							}
						}, context);
					}
				}
			}

			if (msg.what == Constants.MD5_CHECK) {
				if (command.isSuccess) {
					if (command.resData != null) {
						MD5CheckBodyVo bodyVo = (MD5CheckBodyVo) command.resData;
						// The body string doubles as the verdict and the link: "0" means the APK
						// passed, and any other value is stored in url for the "go to download
						// page" button.
						if ("0".equals(bodyVo.getBodyString())) {
							Intent intent = new Intent(LOGOActivity.this, HomeActivity.class);
							startActivity(intent);
							finish();
						} else {
							Logger.LogE("==================");
							Logger.LogE("MD5校验失败");
							Logger.LogE("==================");
							LOGOActivity.this.url = bodyVo.getBodyString();

							ETongDaiDialog dialog = new ETongDaiDialog(activity, activity);
							dialog.setCancelable(false);
							dialog.setTag("MD5_CHECK_FAIL_DIALOG_TAG");
							dialog.show();

							dialog.getDialogContentTxt().setText(bodyVo.getInfo());
							dialog.getPreviousBtn().setText("前往下载页面");
							dialog.getNextBtn().setText("退出");
							dialog.getDialogImage().setBackgroundResource(R.drawable.dialog_error_icon);
						}
					}
				} else {

					// A failed check request gets its own tag, so the retry button reruns only
					// checkMD5 and not the image request.
					ETongDaiDialog dialog = new ETongDaiDialog(activity, activity);
					dialog.setCancelable(false);
					dialog.setTag("MD5_CHECK_NET_FAIL_DIALOG_TAG");
					dialog.show();

					dialog.getDialogContentTxt().setText(command.resData.toString());
					dialog.getPreviousBtn().setText("重试");
					dialog.getNextBtn().setText("退出");
				}
			}

		}
	}

	/**
	 * Dispatches on the tag of the dialog that was clicked. Retry tags dismiss the dialog and
	 * resend the failed request.
	 */
	@Override
	public void OnPreviousButtonClicked(ETongDaiDialog etongDaiDialog) {

		if ("INITIALIZATION_FAIL_DIALOG_TAG".equals(etongDaiDialog.getTag())) {// 调用初始化接口失败

			etongDaiDialog.dismiss();
			initialization();
		} else if ("MD5_CHECK_NET_FAIL_DIALOG_TAG".equals(etongDaiDialog.getTag())) {// MD5验证调用接口网络失败

			etongDaiDialog.dismiss();
			checkMD5();
		} else if ("MD5_CHECK_FAIL_DIALOG_TAG".equals(etongDaiDialog.getTag())) {// MD5验证失败

			etongDaiDialog.dismiss();
			if (url != null && !"".equals(url)
					&& (url.contains("http://") || url.contains("https://"))) {
				Uri content_url = Uri.parse(url);
				Intent it = new Intent(Intent.ACTION_VIEW, content_url);
				startActivity(it);
			}
			finish();
		}
	}

	@Override
	public void OnMiddleButtonClicked(ETongDaiDialog etongDaiDialog) {

	}

	/**
	 * For each of the three tags, the second button dismisses the dialog and closes the splash
	 * screen.
	 */
	@Override
	public void OnNextButtonClicked(ETongDaiDialog etongDaiDialog) {

		if ("INITIALIZATION_FAIL_DIALOG_TAG".equals(etongDaiDialog.getTag())) {// 调用初始化接口失败

			etongDaiDialog.dismiss();
			finish();
		} else if ("MD5_CHECK_NET_FAIL_DIALOG_TAG".equals(etongDaiDialog.getTag())) {// MD5验证调用接口网络失败

			etongDaiDialog.dismiss();
			finish();
		} else if ("MD5_CHECK_FAIL_DIALOG_TAG".equals(etongDaiDialog.getTag())) {// MD5验证失败

			etongDaiDialog.dismiss();
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports each resume to the TalkingData agent, paired with the onPause call below.
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}
}
