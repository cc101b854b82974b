package data;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Loads product and category pictures by URL. Each picture is kept in a cache file named by the
 * URL's hashCode, in the "LazyList" folder on external storage (the app's cache folder when no
 * storage is mounted), so it is downloaded only once. A blank or unreachable URL gives no picture.
 */
public class ImageLoader {

	private static ExecutorService executor = Executors.newFixedThreadPool(5);
	private File cacheDir;
	private Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			cacheDir = new File(Environment.getExternalStorageDirectory(), "LazyList");
		else
			cacheDir = context.getCacheDir();
		cacheDir.mkdirs();
	}

	/**
	 * Loads url off the UI thread and shows it in imageView, unless the view's tag has changed
	 * from url meanwhile (a list row reused for another item). Every caller passes false as the
	 * flag, which is not used.
	 */
	public void DisplayImage(final String url, boolean flag, final ImageView imageView) {
		executor.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = getBitmap(url);
				if (bitmap == null)
					return;
				handler.post(new Runnable() {
					public void run() {
						if (url.equals(imageView.getTag()))
							imageView.setImageBitmap(bitmap);
					}
				});
			}
		});
	}

	/**
	 * Returns the picture at url from the cache file, downloading it first if needed, or null
	 * when it cannot be had.
	 */
	public Bitmap getBitmap(String url) {
		File f = new File(cacheDir, String.valueOf(url.hashCode()));
		if (f.exists())
			return BitmapFactory.decodeFile(f.getPath());
		File part = null;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			InputStream input = connection.getInputStream();
			// Written under another name first, so that a load of the same URL on another
			// thread never reads a half-written file.
			part = File.createTempFile("part", null, cacheDir);
			OutputStream output = new FileOutputStream(part);
			byte[] buffer = new byte[4096];
			int count;
			while ((count = input.read(buffer)) != -1)
				output.write(buffer, 0, count);
			output.close();
			input.close();
			connection.disconnect();
			part.renameTo(f);
			return BitmapFactory.decodeFile(f.getPath());
		} catch (IOException e) {
			if (part != null)
				part.delete();
			return null;
		}
	}
}
