package com.SolnoVia;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.SolnoVia.util.ThemesByManifest;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	@Test
	public void opens() {
		assertNotNull(Robolectric.buildActivity(ThemesByManifest.class).setup().get());
	}
}
