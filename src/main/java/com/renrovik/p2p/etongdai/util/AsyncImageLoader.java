/*
 * Fetches a bitmap for a URL on a new thread and hands it to the callback through a main-looper
 * handler. An optional memory cache of soft references is shared by all loaders, and an optional
 * cache file per URL sits in the app cache directory. downloadImage answers a memory hit at once
 * on the calling thread. Otherwise the worker tries the cache file, then load, which downloads
 * over HttpURLConnection and, when file caching is on, streams the bytes into that file before
 * decoding it. A null result reaches the callback too.
 */
package com.renrovik.p2p.etongdai.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 异步下载图片，可缓存到内存和文件；回调在主线程执行，下载失败时 bitmap 为 null
 */
public class AsyncImageLoader {

	/**
	 * 图片加载完成回调
	 */
	public interface ImageCallback {
		void onImageLoaded(Bitmap bitmap, String imageUrl);
	}

	/**
	 * Static, so hits are shared across loader instances. The VM may clear soft references under
	 * memory pressure, and a cleared entry is treated as a miss.
	 */
	private static final Map<String, SoftReference<Bitmap>> memoryCache = new HashMap<String, SoftReference<Bitmap>>();

	private Context context;
	private boolean cache2File = false;
	private Handler handler = new Handler(Looper.getMainLooper());

	public AsyncImageLoader(Context context) {
		this.context = context;
	}

	/**
	 * 是否把下载的图片存到缓存目录，下次直接读取
	 */
	public void setCache2File(boolean cache2File) {
		this.cache2File = cache2File;
	}

	/**
	 * @param cache2Memory 是否使用内存缓存
	 */
	public void downloadImage(final String url, final boolean cache2Memory,
			final ImageCallback callback, Context context) {
		// Map access is synchronized because worker threads write entries while callers read them.
		if (cache2Memory) {
			synchronized (memoryCache) {
				SoftReference<Bitmap> ref = memoryCache.get(url);
				if (ref != null && ref.get() != null) {
					// A hit calls back synchronously on the caller's thread, not through the
					// handler.
					callback.onImageLoaded(ref.get(), url);
					return;
				}
			}
		}
		// The file name comes from the URL's hashCode in hex, so URLs with equal hash codes share
		// one cache file.
		final File cacheFile = new File(this.context.getCacheDir(), "img_"
				+ Integer.toHexString(url.hashCode()));
		new Thread() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				// cache2File is read when the worker runs, not when downloadImage is called, so a
				// later setCache2File call can still change this request.
				if (cache2File && cacheFile.exists()) {
					bitmap = BitmapFactory.decodeFile(cacheFile.getPath());
				}
				if (bitmap == null) {
					// With file caching on, the download is written to the cache file, so a later
					// request can decode it from disk without a network fetch.
					bitmap = load(url, cache2File ? cacheFile : null);
				}
				// Only non-null bitmaps are cached, so a failed download is retried on the next
				// call.
				if (bitmap != null && cache2Memory) {
					synchronized (memoryCache) {
						memoryCache.put(url, new SoftReference<Bitmap>(bitmap));
					}
				}
				final Bitmap result = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onImageLoaded(result, url);
					}
				});
			}
		}.start();
	}

	/**
	 * 下载图片；file 不为 null 时先写入该文件
	 */
	private Bitmap load(String url, File file) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Connect and read each time out after 30 seconds, so a worker thread can wait up to
			// about that long per phase.
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			// Any status other than 200 returns null without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			try {
				// Without a target file the stream is decoded directly and nothing is written to
				// disk.
				if (file == null) {
					return BitmapFactory.decodeStream(in);
				}
				OutputStream out = new FileOutputStream(file);
				try {
					byte[] buffer = new byte[8192];
					int len;
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			// Reached only after the bytes were saved. Decoding the file both yields the bitmap
			// and checks it, and an undecodable file is deleted so later requests do not keep
			// reading it.
			Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
			if (bitmap == null) {
				file.delete();
			}
			return bitmap;
		} catch (IOException e) {
			// A partial file left by a failed transfer is removed below.
			Logger.LogE("图片下载失败：" + url);
			if (file != null) {
				file.delete();
			}
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
