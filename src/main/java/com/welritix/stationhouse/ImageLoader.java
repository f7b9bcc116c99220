/*
 * Loads the category row pictures away from the UI thread. DisplayImage tags the ImageView with
 * its row position, shows any cached bitmap and, on a miss, queues the view. One background thread
 * takes the views in order, decodes the matching drawable, caches it by position and posts it back
 * to the UI thread. The cache is written by the loader thread and read by the UI thread, so it is
 * a ConcurrentHashMap. clearCache makes later DisplayImage calls load again, and stopThread ends
 * the loop.
 */
package com.welritix.stationhouse;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Loads the picture of each category row, category_img01 for the first row and so on, on a
 * background thread into a memory cache, and sets it on the row's ImageView.
 */
public class ImageLoader {

	private Map<Integer, Bitmap> cache = new ConcurrentHashMap<Integer, Bitmap>();
	private LinkedBlockingQueue<ImageView> queue = new LinkedBlockingQueue<ImageView>();
	private Activity activity;

	private Thread photoLoaderThread = new Thread() {
		public void run() {
			try {
				while (true) {
					final ImageView imageView = queue.take();
					// The tag is read when the view is taken, not when it was queued, so a row
					// that was rebound in between loads its newer position.
					final Integer position = (Integer) imageView.getTag();
					// Rows past category_img14 have no picture.
					int id = activity.getResources().getIdentifier(
							String.format("category_img%02d", position + 1),
							"drawable", activity.getPackageName());
					// getIdentifier gives 0 for a missing drawable. Skipping it leaves the view
					// empty and the cache without an entry, so every later DisplayImage queues
					// that row again.
					if (id == 0)
						continue;
					final Bitmap bitmap = BitmapFactory.decodeResource(
							activity.getResources(), id);
					cache.put(position, bitmap);
					activity.runOnUiThread(new Runnable() {
						public void run() {
							// A recycled row may show another position by now.
							if (position.equals(imageView.getTag()))
								imageView.setImageBitmap(bitmap);
						}
					});
				}
			} catch (InterruptedException e) {
				Log.v("ImageLoader", "stopped");
			}
		}
	};

	public ImageLoader(Activity activity) {
		this.activity = activity;
		// One below normal priority, so decoding gives way to the UI thread.
		photoLoaderThread.setPriority(Thread.NORM_PRIORITY - 1);
		photoLoaderThread.start();
	}

	public void DisplayImage(int position, ImageView imageView) {
		imageView.setTag(position);
		Bitmap bitmap = cache.get(position);
		// Set even when the bitmap is null, so a recycled view drops the picture of its previous
		// row.
		imageView.setImageBitmap(bitmap);
		if (bitmap == null)
			queue.add(imageView);
	}

	public void clearCache() {
		cache.clear();
	}

	public void stopThread() {
		// queue.take throws InterruptedException, which ends the loop; after that, views that are
		// queued are never loaded.
		photoLoaderThread.interrupt();
	}
}
