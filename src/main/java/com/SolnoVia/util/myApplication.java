package com.SolnoVia.util;

import android.app.Application;

import data.HttpClientFactory;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The application. It hands out one shared client, so the shop's session cookie carries across
 * every request of every screen.
 */
public class myApplication extends Application {

	private static DefaultHttpClient httpClient;

	public static synchronized DefaultHttpClient getHttpClient() {
		if (httpClient == null) {
			httpClient = HttpClientFactory.getThreadSafeClient();
		}
		return httpClient;
	}
}
