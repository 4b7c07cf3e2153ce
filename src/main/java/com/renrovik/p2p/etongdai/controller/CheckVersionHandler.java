/*
 * Runs the app's update flow. handleMessage reads the server's version-check reply, and when
 * isUsing is not "0" it builds a dialog for the new package, tagged optional (1), mandatory (2) or
 * no version (3). Choosing update passes the package URL to the inner DownloadManager, which
 * writes the file on a worker thread and reports progress, cancel, failure or completion to
 * DownloadHandler. The dialog tag, isMust, type and the volatile downloading flag together decide
 * what the dismiss buttons do: resume the launch screen, notify the more page, or finish the
 * activity. The ETongDaiDialog callbacks handle retry, install and the download-page choice on a
 * second dialog.
 */
package com.renrovik.p2p.etongdai.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.launch.LOGOActivity;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.custom.DefineDialog;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialog;
import com.renrovik.p2p.etongdai.data.vo.CheckVersionBodyVo;
import com.renrovik.p2p.etongdai.data.vo.CheckVersionVo;
import com.renrovik.p2p.etongdai.data.vo.PpctVersionMdlVo;
import com.renrovik.p2p.etongdai.fragment.more.MoreFragment;
import com.renrovik.p2p.etongdai.util.ErrorDialogUtil;
import com.renrovik.p2p.etongdai.util.Logger;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 版本更新处理
 */
@SuppressLint({ "HandlerLeak", "HandlerLeak" })
public class CheckVersionHandler extends BaseHandler implements
		ETongDaiDialog.ETongDaiDialogListener {
	// Either constructor hands the host to BaseHandler; later code branches on which of mActivity
	// and mFragment is non-null.
	public CheckVersionHandler(Activity activity) {
		super(activity);
	}
	public CheckVersionHandler(Fragment fragment) {
		super(fragment);
	}
	/**
	 *确认重试
	 */
	public static final int CHECK_AGIN = -2;
	/**
	 * 返回有新版本
	 */
	public static final int HAS_NEW_VERSION = 0;
	/**
	 * 返回没有新版本
	 */
	public static final int NO_NEW_VERSION = 1;
	/**
	 * 获取版本信息失败
	 */
	public static final int CHECK_FAIL = -1;
	/**
	 * 取消更新确认退出
	 */
	public static final int CHECK_EXIT=-3;
	// Rebuilt by initDownLoadingDialog on each positive check. Its tag ("optional", "must",
	// "noVersion", or "noSdCard" after a failed download) selects the branch noUpdateNow takes.
	private DefineDialog downLoadingDialog;
	private TextView versionNumberTv;
	private ProgressBar downProgress;
	private TextView down_percent;
	private TextView down_size;
	private ImageView cancleImage;
	private TextView updateSizeTv;
	private TextView updateContentTv;
	private Button updateNowBt;
	private Button noUpdateNowBt;
	private LinearLayout updateBtLayout;
	private RelativeLayout download_progressbar_layout;
	// True only when isUsing is "2"; together with type == 3 it turns every dismiss path into
	// finishing the activity.
	private boolean isMust;
	private PpctVersionMdlVo ppctVersionMdl;
	private CheckVersionVo vo;
	private DownloadManager downloadManager;
	String downloadURL = "http://dl.wandoujia.com/files/phoenix/3.6.0.3297/phoenix2-wandoujia_wap.apk";
	// Volatile because the download thread clears it while the UI thread reads it in noUpdateNow
	// to choose between cancelling and dismissing.
	private volatile boolean downloading = false;
	// isUsing parsed as an int: 1 optional, 2 mandatory, 3 no version available; it also sets the
	// dialog tag.
	private int type;
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Any click on the dialog clears the static flag on MoreFragment before the button is
			// handled.
			MoreFragment.checkingVersion=false;
			switch (v.getId()) {
			case R.id.update_now_bt:
				//立即更新
				download(ppctVersionMdl.getUrl(), isMust);
				break;
			case R.id.no_update_now_bt:
				noUpdateNow();
				break;
			case R.id.cancleImage:
				//取消更新
				noUpdateNow();
				break;

			}
		}
	};
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
			if (msg.what==Constants.CHECK_VERSION_IDENTIFIER) {
				// When the request fails, resData is treated as the error text for the retry
				// dialog.
				if (command.isSuccess) {
					if (command.resData != null) {
						CheckVersionBodyVo bodyVo = (CheckVersionBodyVo) command.resData;
						vo = bodyVo.getBody();
						ppctVersionMdl=vo.getPpctVersionMdl();
						// parseInt throws NumberFormatException if isUsing is not numeric.
						type = Integer.parseInt(vo.getIsUsing());
						isMust="2".equals(vo.getIsUsing());
						// Any value other than "0" builds and shows the dialog, including 3, which
						// dismisses it again at once. Example: isUsing "2" gives type 2, isMust
						// true, tag "must", and a quit label on the dismiss button.
						if (!"0".equals(vo.getIsUsing())) {
							Logger.LogD("----------需要更新--------");
							initDownLoadingDialog();
							if(ppctVersionMdl!=null){
								versionNumberTv.setText("V"+ppctVersionMdl.getCurrentVersion());
								updateSizeTv.setText(ppctVersionMdl.getPackSize());
								down_size.setText(ppctVersionMdl.getPackSize());
								updateContentTv.setText(ppctVersionMdl.getDescription());
							}
							// Values other than 1 to 3 leave the button texts as the layout sets
							// them, and the dialog gets no tag.
							switch (type) {
							case 1:
								Logger.LogD("----------非强制更新--------");
								noUpdateNowBt.setText("以后再说");
								noUpdateNowBt.setTag("download");
								break;
							case 2:
								Logger.LogD("----------强制更新--------");
								noUpdateNowBt.setText("退出");
								noUpdateNowBt.setTag("download");
								break;
							case 3:
								Logger.LogD("----------没有版本--------");
								if(downLoadingDialog!=null&&downLoadingDialog.isShowing()){
									downLoadingDialog.dismiss();
									downLoadingDialog=null;
								}
								showNoVersionDialog(bodyVo.getInfo());
								break;
							}
						} else {
							Logger.LogD("----------不--需要更新--------");
							// Launch-screen host: the cast requires mActivity to hold a
							// LOGOActivity, whose initialization continues startup.
							if (null != mActivity) {			
								LOGOActivity activity = (LOGOActivity) mActivity.get();
								activity.initialization();
							} else if (null != mFragment) {
								ErrorDialogUtil.showErrorDialog(context, "已经是最新版本！");
							}
						}	
					}
				} else {
					showSuccessIsFalseDialog((String) command.resData);
				}
			}else if(msg.what==Constants.CANCEL_POST_IDENTIFIER){
				Logger.LogD("取消版本检测");
			}
	}
	private void initDownLoadingDialog() {
		downLoadingDialog = new DefineDialog(context, "noTheme");
		switch (type) {
		case 1:
			downLoadingDialog.setTag("optional");
			break;
		case 2:
			downLoadingDialog.setTag("must");
			break;
		case 3:
			downLoadingDialog.setTag("noVersion");
			break;
		}
		View view = LayoutInflater.from(context).inflate(
				R.layout.downloading_dialog_view, null);
		downProgress = (ProgressBar) view.findViewById(R.id.download_progressbar);
		versionNumberTv = (TextView) view.findViewById(R.id.version_number_tv);
		cancleImage = (ImageView) view.findViewById(R.id.cancleImage);
		updateSizeTv = (TextView) view.findViewById(R.id.update_size_tv);
		updateContentTv = (TextView) view.findViewById(R.id.update_content_tv);
		updateBtLayout = (LinearLayout) view.findViewById(R.id.update_bt_layout);
		updateNowBt = (Button) view.findViewById(R.id.update_now_bt);
		noUpdateNowBt = (Button) view.findViewById(R.id.no_update_now_bt);
		down_percent = (TextView) view.findViewById(R.id.down_percent);
		down_size = (TextView) view.findViewById(R.id.down_size);
		download_progressbar_layout = (RelativeLayout) view.findViewById(R.id.download_progressbar_layout);
		updateNowBt.setOnClickListener(listener);
		noUpdateNowBt.setOnClickListener(listener);
		cancleImage.setOnClickListener(listener);
		// Opens in choice mode, with buttons shown and progress hidden. The bar is reset to 0 of
		// 100 so the download's percentage in arg1 maps onto it directly.
		updateBtLayout.setVisibility(View.VISIBLE);
		download_progressbar_layout.setVisibility(View.GONE);
		downProgress.setMax(100);
		downProgress.setProgress(0);
		// Lets a long description scroll inside its text view.
		updateContentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);
		downLoadingDialog.setView(view);
		downLoadingDialog.show();
	}
	// Needs mounted external storage; otherwise it only reports the problem. One DownloadManager
	// is reused until a cancel or fail message clears it, so the next attempt builds a fresh one.
	private void download(String path, boolean mustUpdate) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Logger.LogD("----------SD卡可用--------");
			try {
				if(downloadManager==null){
				downloadManager = new DownloadManager(new DownloadHandler(), context,
						isMust);
				}
				// The buttons are swapped for the progress bar before the download starts. If
				// downLoadFile throws, the download is reported as failed and the buttons are
				// shown again.
				updateBtLayout.setVisibility(View.GONE);
				download_progressbar_layout.setVisibility(View.VISIBLE);
				downloading = true;
				downloadManager.downLoadFile(path);
			} catch (Exception e) {
				e.printStackTrace();
				downloading = false;
				showDownloadFailDialog("下载失败！");
			}
		} else {
			showDownloadFailDialog("您的SD卡未装载，请先装载SD卡！");
		}
	}
	
	/**
	 * 版本獲取失败dialog
	 */
	private ETongDaiDialog successDialog;
	// successDialog is shared by all three show methods. Each one resets the tag and texts, so the
	// tag last set decides what the button callbacks do.
	private void showSuccessIsFalseDialog(String info) {
		if (null == successDialog) {
			successDialog = new ETongDaiDialog(context, this);
		}
		successDialog.setTag("SuccessIsFlase");
		successDialog.show();
		successDialog.getDialogContentTxt().setText(info);
		successDialog.getPreviousBtn().setText("重试");
		successDialog.getNextBtn().setText("退出");
		successDialog.getDialogImage().setBackgroundResource(R.drawable.dialog_error_icon);
	}
	/**
	 * 没有新版本dialog
	 */
	private void showNoVersionDialog(String msg) {
		if (null == successDialog) {
			successDialog = new ETongDaiDialog(context, this);
		}
		successDialog.setTag("noVersion");
		successDialog.show();
		successDialog.getDialogContentTxt().setText(msg);
		successDialog.getPreviousBtn().setText("前往下载页面");
		successDialog.getNextBtn().setText("退出");
				successDialog.getDialogImage().setBackgroundResource(R.drawable.dialog_error_icon);
	}
	private void showDownloadSuccessDialog() {
		if (null == successDialog) {
			successDialog = new ETongDaiDialog(context, this);
		}
		successDialog.setTag("downloadSuccess");
		successDialog.show();
		successDialog.getDialogContentTxt().setText("更新程序已下载完成");
		successDialog.getPreviousBtn().setText("安装");
		successDialog.getDialogImage().setBackgroundResource(R.drawable.success_dialogh_icon);
	}
	// Called both when storage is missing and when the worker thread fails. Retagging to
	// "noSdCard" sends the dismiss button to the failure branch of noUpdateNow. The update button
	// keeps its listener, so "重试" calls download again. downLoadingDialog must not be null here.
	private void showDownloadFailDialog(String msg) {
		ErrorDialogUtil.showErrorDialog(context, msg);
		downLoadingDialog.setTag("noSdCard");
		updateBtLayout.setVisibility(View.VISIBLE);
		download_progressbar_layout.setVisibility(View.GONE);
		// For a mandatory update or no version, the only alternative to retrying is quitting.
		if (isMust||type==3) {
			updateNowBt.setText("重试");
			noUpdateNowBt.setText("退出");
		} else {
			updateNowBt.setText("重试");
			noUpdateNowBt.setText("以后再说");
		}
	}

	// While a download runs, it only raises the cancel flag; the worker stops, posts cancel, and
	// DownloadHandler does the teardown. Otherwise the dialog tag picks the exit path.
	private void noUpdateNow() {
		if(downloading){
			if(downloadManager!=null){
				// The enclosing class can write the inner class's private field directly.
				downloadManager.isCancel=true;
			}
		}else{
		if ("must".equals(downLoadingDialog.getTag())) {
			downLoadingDialog.dismiss();
			downLoadingDialog = null;
			((Activity) context).finish();
		} else if ("optional".equals(downLoadingDialog.getTag())) {
			// Records that a newer version exists after the user postpones it.
			Constants.haveNewVersion = true;
			downLoadingDialog.dismiss();
			downLoadingDialog = null;
			if (null != mActivity) {			
				Logger.LogE("null != mActivity-----------是启动页面");
				 LOGOActivity activity = (LOGOActivity) mActivity.get();
				 activity.initialization();
				} 
			if (null != mFragment && mFragment.get() instanceof MoreFragment) {
				Logger.LogE("null != mActivity-----------是更多页面");
				 MoreFragment fragment = (MoreFragment) mFragment.get();
				 // The message carries no data; its arrival alone tells the more page to react.
				 Message message=obtainMessage();
				 fragment.haveNewVersionHandler.sendMessage(message);
				} 

		} else if ("noSdCard".equals(downLoadingDialog.getTag())) {
			downLoadingDialog.dismiss();
			downLoadingDialog = null;
			if (isMust||type==3) {
				((Activity) context).finish();
			} else {
				if (null != mActivity) {			
					LOGOActivity activity = (LOGOActivity) mActivity.get();
					activity.initialization();
				} 
			}
		} else if ("noVersion".equals(downLoadingDialog.getTag())) {
			downLoadingDialog.dismiss();
			downLoadingDialog = null;
			((Activity) context).finish();
		}
		}
	}
	// Downloads the package to a fixed file name on a worker thread and reports through the
	// DownloadHandler it was given.
	public class DownloadManager {
		private volatile boolean isCancel = false;
		/**
		 * Message what codes compared in DownloadHandler; they only need to differ from one
		 * another.
		 */
		public static final int finish = 9931024;
		public static final int cancel = 9931025;
		public static final int fail = 9931026;
		public static final int loading = 9931027;
		/**
		 * Read later by OnPreviousButtonClicked to build the install intent, so it must survive
		 * until installation.
		 */
		public File localfile;
		private DownloadHandler handler;
		public DownloadManager(DownloadHandler handler, Context ctx, boolean isMust) {
			this.handler = handler;
			// context is the enclosing handler's field, so this overwrites it with ctx.
			context = ctx;
			
		}
		public void downLoadFile(final String path) throws IOException {
			Logger.LogD("开始下载客户端");
			String dir = null;
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				// download() has already checked that storage is mounted, so the internal files
				// directory is used only if the state changes between the two checks.
				dir = Environment.getExternalStorageDirectory() + "/etongdai/";
			} else {
				dir = context.getFilesDir() + "/etongdai/";
			}
			File file = new File(dir);
			if (!file.exists()) {
				file.mkdirs();
			}
			String fileName = "etongdai.apk";
			String localFileName = dir + fileName;
			localfile = new File(localFileName);
			// An old copy is deleted rather than recreated; the FileOutputStream opened on the
			// worker thread creates the file again.
			if (localfile.exists()) {
				localfile.delete();
			} else {
				localfile.createNewFile();
			}
			// Network and file I/O stay off the UI thread; results come back only as handler
			// messages.
			new Thread(new Runnable() {
				@Override
				public void run() {
					InputStream ins = null;
					OutputStream os = null;
					try {
					URL url = new URL(path);
					URLConnection connection = url.openConnection();
					ins = connection.getInputStream();
					// If the server sends no length, this is -1. The loop then stops after the
					// first read without writing anything, and the signature check reports
					// failure.
					long length = connection.getContentLength();
					byte[] bs = new byte[1024];
					int len = -1;
					int count = 0;
					os = new FileOutputStream(localfile);
						// The read runs before the length and cancel checks, so a chunk read after
						// cancel is set is dropped unwritten.
						while ((len = ins.read(bs)) != -1&&count<length&&!isCancel) {
							os.write(bs, 0, len);
							count += len;
							Logger.LogD("count is :" + count);
							Message msg = Message.obtain();
							msg.what = loading;
							// Computed in long to avoid int overflow. Example: 512000 of 1024000
							// bytes gives 51200000 / 1024000 = 50.
							msg.arg1 = (int) ((count * 100L) / (length));
							msg.obj = "已下载:" + count / 1024 + "k//" + length / 1024
									+ "k";
							handler.sendMessage(msg);
						}
						// Holds the final message back half a second after the last progress
						// update.
						Thread.sleep(500);
						os.close();
						ins.close();
					} catch (Exception e) {
						e.printStackTrace();
						closeQuietly(os);
						closeQuietly(ins);
						Message msg = Message.obtain();
						msg.what = fail;
						handler.sendMessage(msg);
						downloading = false;
						return;
					}
					// Cancel is checked first, so a partial file is never verified or offered for
					// install.
					if (isCancel) {
						Message msg = Message.obtain();
						msg.what = cancel;
						handler.sendMessage(msg);
						downloading = false;

					} else if (!matchesInstalledSignature(localfile)) {
						Message msg = Message.obtain();
						msg.what = fail;
						handler.sendMessage(msg);
						downloading = false;
					} else {
						Message msg = Message.obtain();
						msg.what = finish;
						handler.sendMessage(msg);
						downloading = false;
					}
				}
			}).start();
		}
		private void closeQuietly(Closeable c) {
			if (c != null) {
				try {
					c.close();
				} catch (IOException ignored) {
				}
			}
		}
		/**
		 * Returns false when the archive cannot be parsed, has no signatures, or names another
		 * package. Otherwise Arrays.equals compares the two signature arrays element by element
		 * and in order.
		 */
		private boolean matchesInstalledSignature(File apk) {
			try {
				PackageManager pm = context.getPackageManager();
				PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
						PackageManager.GET_SIGNATURES);
				if (archive == null || archive.signatures == null
						|| archive.signatures.length == 0
						|| !context.getPackageName().equals(archive.packageName)) {
					return false;
				}
				PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
						PackageManager.GET_SIGNATURES);
				return Arrays.equals(installed.signatures, archive.signatures);
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		}
	}
	// Created in download(), which runs from a click on the UI thread, so its messages are handled
	// on that thread and may touch the views.
	private class DownloadHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == DownloadManager.cancel) {
				Logger.LogD("取消新版本下载");
				// A cancel tears down the dialog and the manager. A mandatory or no-version update
				// then finishes the host activity; an optional one resumes launch-screen startup.
				downLoadingDialog.dismiss();
				downLoadingDialog = null;
				downloadManager = null;
				if (isMust||type==3) {
					if (null != mActivity) {
						mActivity.get().finish();
					} else if (null != mFragment) {
						mFragment.get().getActivity().finish();
					}
				} else {
					if (null != mActivity) {			
						LOGOActivity activity = (LOGOActivity) mActivity.get();
						activity.initialization();
					} 
				}
			} else if (msg.what == DownloadManager.finish) {
				Logger.LogD("客户端下载完成");
				// downloadManager is kept here so the install step can still read localfile.
				showDownloadSuccessDialog();
			} else if (msg.what == DownloadManager.fail) {
				Logger.LogD("客户端下载失败");
				downloadManager = null;
				// Clearing the manager makes a retry build a new one, with its cancel flag back at
				// false.
				showDownloadFailDialog("下载失败！");
			} else if (msg.what == DownloadManager.loading) {
				Logger.LogD("下载加载中...");
				download_progressbar_layout.setVisibility(View.VISIBLE);
				// arg1 is a percentage from 0 to 100, matching the bar's max.
				downProgress.setProgress(msg.arg1);
				down_percent.setText("已下载"+msg.arg1+"%");
			}
		}
	}
	@Override
	public void OnPreviousButtonClicked(ETongDaiDialog dialog) {
		MoreFragment.checkingVersion=false;
		if (null != dialog) {
			if ("downloadSuccess".equals(dialog.getTag())) {
				Constants.haveNewVersion = false;
				dialog.dismiss();
				successDialog = null;
				downLoadingDialog.dismiss();
				downLoadingDialog = null;
				// 安装apk
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(Uri.fromFile(downloadManager.localfile),
						"application/vnd.android.package-archive");
				((Activity) context).startActivity(intent);
				((Activity) context).finish();
				if (null != mFragment && mFragment.get() instanceof MoreFragment) {
					Logger.LogE("null != mActivity-----------是更多页面");
					 MoreFragment fragment = (MoreFragment) mFragment.get();
					 Message message=obtainMessage();
					 fragment.haveNewVersionHandler.sendMessage(message);
					} 
			}
			// Retry sends the version request again with the same parameters, so the reply comes
			// back into handleMessage. It only does so when the host is an activity.
			if ("SuccessIsFlase".equals(dialog.getTag())) {
				dialog.dismiss();
				dialog=null;
				HashMap<String, String> paramHashMap = new HashMap<String, String>();
				paramHashMap.put("currentVersion", Constants.VERSIONNAME);
				paramHashMap.put("useClientVersion", "1");
				paramHashMap.put("sysVersion", String.valueOf(Constants.SYSTEM_VERSION));
				paramHashMap.put("phone", String.valueOf(Constants.OPERATOR));
				if (null != mActivity) {
					new RequestCommand().requestCheckVersion(this, mActivity.get(),
							paramHashMap, false);
				}
			}
			// Opens the package URL in a viewer only if it contains an http or https scheme, then
			// finishes either way. With no version model, the click does nothing.
			if("noVersion".equals(dialog.getTag())){
				if(ppctVersionMdl!=null){
				String url = ppctVersionMdl.getUrl();
				dialog.dismiss();
				if (url != null && !"".equals(url)
						&& (url.contains("http://") || url.contains("https://"))) {
					Uri content_url = Uri.parse(url);
					Intent it = new Intent(Intent.ACTION_VIEW, content_url);
					((Activity) context).startActivity(it);
				}
				((Activity) context).finish();		
				}
			}
		}
	}
	@Override
	public void OnMiddleButtonClicked(ETongDaiDialog dialog) {
		
	}
	// The right button finishes the launch activity only for the retry and no-version dialogs, and
	// only when an activity is the host.
	@Override
	public void OnNextButtonClicked(ETongDaiDialog dialog) {
		MoreFragment.checkingVersion=false;
		if ("SuccessIsFlase".equals(dialog.getTag())
				&&null!=mActivity) {
			LOGOActivity activity = (LOGOActivity) mActivity.get();
			activity.finish();
		}
		if ("noVersion".equals(dialog.getTag())
				&&null!=mActivity) {
			LOGOActivity activity = (LOGOActivity) mActivity.get();
			activity.finish();
		}
		
	}

}
