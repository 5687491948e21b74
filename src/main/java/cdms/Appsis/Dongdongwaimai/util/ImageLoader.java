/*
 * Shows a bitmap for an image address in an ImageView. A hit in Data.memoryCache is shown at once,
 * and a miss is fetched on a two-thread pool, cached, then posted to the main thread. Each view's
 * latest request key is kept, so a view reused for another image never gets a stale result.
 */
package cdms.Appsis.Dongdongwaimai.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import cdms.Appsis.Dongdongwaimai.data.Data;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image address in the background, keeps it in the shared memory cache and shows it in
 * the ImageView that asked last.
 */
public class ImageLoader {

	/**
	 * Weak keys let views that are gone drop out, and synchronisation covers the pool threads and
	 * the main thread sharing this map.
	 */
	private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final ExecutorService executor = Executors.newFixedThreadPool(2);
	private final Handler handler = new Handler(Looper.getMainLooper());
	private volatile boolean pause = false;

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, String date, final ImageView imageView) {
		// The date is part of the key, so a changed stamp misses the cache and loads again; for
		// example "u|1" and "u|2" are separate entries.
		final String key = url + "|" + date;
		imageViews.put(imageView, key);
		Bitmap bitmap = Data.memoryCache.get(key);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		executor.submit(new Runnable() {
			@Override
			public void run() {
				// The job stops before any network work if loading is paused, or if the view has
				// since asked for another key.
				if (pause || !key.equals(imageViews.get(imageView))) {
					return;
				}
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap loaded = BitmapFactory.decodeStream(in);
					in.close();
					// Undecodable data is neither cached nor shown, and the view keeps its current
					// image.
					if (loaded == null) {
						return;
					}
					Data.memoryCache.put(key, loaded);
					handler.post(new Runnable() {
						@Override
						public void run() {
							// Checked again on the main thread, because the view may have been
							// given a new address while this download ran.
							if (key.equals(imageViews.get(imageView))) {
								imageView.setImageBitmap(loaded);
							}
						}
					});
				} catch (Exception e) {
					CLog.write("ImageLoader " + url + " " + e);
				}
			}
		});
	}

	public void setPause(boolean pause) {
		this.pause = pause;
	}

	/**
	 * Interrupts the running downloads and drops all pending view keys; this loader can't be used
	 * afterwards, since the pool is shut down.
	 */
	public void setDestroy() {
		executor.shutdownNow();
		imageViews.clear();
	}
}
