/*
 * Checks ImageLoader.DisplayImage on two views that start with the same placeholder. A served
 * image url ends with a bitmap in its view. A blank url leaves the view's drawable object
 * untouched.
 */
package data;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.SolnoVia.ShopCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** ImageLoader shows a picture the stand-in serves and leaves the view alone for a blank url. */
public class ImageLoaderTest extends ShopCase {

	/**
	 * The ColorDrawable marks "nothing loaded yet": the polling loop and the blank-url check both
	 * rely on it. The tag carries the url passed to DisplayImage.
	 */
	private static ImageView view(String url) {
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		view.setImageDrawable(new ColorDrawable(0));
		view.setTag(url);
		return view;
	}

	@Test
	public void showsServedImageAndLeavesViewForBlankUrl() throws Exception {
		ImageLoader loader = new ImageLoader(RuntimeEnvironment.getApplication());
		ImageView blank = view(""), shown = view(shop.url() + "images/red-shirt.png");
		Drawable before = blank.getDrawable();
		loader.DisplayImage("", false, blank);
		loader.DisplayImage((String) shown.getTag(), false, shown);
		// Polls at most 100 times, 50 ms apart (about 5 s), and stops once the placeholder is
		// replaced. idle() runs between sleeps.
		for (int i = 0; i < 100 && shown.getDrawable() instanceof ColorDrawable; i++) {
			idle();
			Thread.sleep(50);
		}
		// If the image never arrived, the cast to BitmapDrawable throws and the test fails.
		assertNotNull(((BitmapDrawable) shown.getDrawable()).getBitmap());
		// assertSame checks identity, so even an equal replacement drawable would fail the test.
		assertSame(before, blank.getDrawable());
	}
}
