/*
 * Each call makes a new client; the caller keeps the one it wants to share.
 */
package data;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpParams;

/**
 * Builds a DefaultHttpClient whose connection manager may be used from several threads at once.
 */
public class HttpClientFactory 
{
	public static DefaultHttpClient getThreadSafeClient() {
		DefaultHttpClient client = new DefaultHttpClient();
		ClientConnectionManager mgr = client.getConnectionManager();
		HttpParams params = client.getParams();
		SchemeRegistry registry = mgr.getSchemeRegistry();
		// A throwaway client supplies the default params and scheme registry, which the returned
		// client takes over with a thread-safe connection manager.
		return new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
	}
}
