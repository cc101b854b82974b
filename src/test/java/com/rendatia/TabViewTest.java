/*
 * Drives the real tab bar from a started FeatureListingActivity. Tab 4 opens VmMoreActivity, whose
 * bar then shows the active More icon in slot 4 and the plain profile icon in slot 0. Tapping the
 * tab of the current screen starts nothing. Slots 0 to 3 then open the listed screens in that
 * order.
 */
package com.rendatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.SolnoVia.CartListActivity;
import com.SolnoVia.CategoryListActivity;
import com.SolnoVia.FeatureListingActivity;
import com.SolnoVia.R;
import com.SolnoVia.SearchActivity;
import com.SolnoVia.ShopCase;
import com.SolnoVia.VmMoreActivity;

import org.junit.Test;

import java.util.List;

/** The tab bar TabbarViewVm builds through TabView under a real screen. */
public class TabViewTest extends ShopCase {

	/**
	 * Walks from the content root's first child to its second child, the tab row, then to tab
	 * index and that tab's first child, its ImageView. Returns the drawable's ConstantState, so
	 * two drawables made from the same resource compare equal under assertEquals although they are
	 * different objects.
	 */
	private static Object icon(Activity screen, int index) {
		ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		ViewGroup tab = (ViewGroup) ((ViewGroup) root.getChildAt(1)).getChildAt(index);
		return ((ImageView) tab.getChildAt(0)).getDrawable().getConstantState();
	}

	@Test
	public void eachTabOpensItsScreenAndTheCurrentOneNothing() {
		FeatureListingActivity featured = start(FeatureListingActivity.class);
		tab(featured, 4);
		VmMoreActivity more = next(featured, VmMoreActivity.class);
		assertEquals(more.getDrawable(R.drawable.tab_icon_more_active).getConstantState(), icon(more, 4));
		assertEquals(more.getDrawable(R.drawable.tab_icon_profile).getConstantState(), icon(more, 0));
		// Tapping the tab of the screen already shown must start no activity, so the next started
		// activity is null.
		tab(more, 4);
		assertNull(shadowOf(more).getNextStartedActivity());
		List<Class<? extends Activity>> screens = List.of(FeatureListingActivity.class, CategoryListActivity.class,
				SearchActivity.class, CartListActivity.class);
		// Index i is both the tab slot and the position in screens: slot 0 opens
		// FeatureListingActivity, and slot 3 opens CartListActivity.
		for (int i = 0; i < screens.size(); i++) {
			tab(more, i);
			next(more, screens.get(i));
		}
	}
}
