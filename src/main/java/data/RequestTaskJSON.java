/*
 * Posts to a URL in the background and gives the raw reply text to a RequestTaskJSONDelegate on
 * the UI thread. It parses no code here. A connection failure instead delivers an XML error
 * document carrying code 2, so the delegate must cope with non-JSON text.
 */
package data;

import android.os.AsyncTask;

import com.SolnoVia.util.myApplication;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class RequestTaskJSON extends AsyncTask<String, RequestTaskDelegate, String> {

	/**
	 * Must be set before execute, since onPostExecute calls it without a check.
	 */
	public RequestTaskJSONDelegate delegate;

	@Override
	protected String doInBackground(String... params) {
		String line;
		System.out.println("@@ URL :" + params[0]);
		try {
			// Gets a client from HttpClientFactory but gives it myApplication's cookie store.
			// Cookies held there are sent with this request, and cookies set by the reply land in
			// the same store.
			DefaultHttpClient httpClient = HttpClientFactory.getThreadSafeClient();
			httpClient.setCookieStore(myApplication.getHttpClient().getCookieStore());
			HttpPost httpPost = new HttpPost(params[0]);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			// With no charset argument, decoding follows the response's declared charset, or the
			// library default when there is none.
			line = EntityUtils.toString(httpEntity);
			System.out.println("Response from json ::" + line);
		} catch (HttpResponseException exception) {
			line = "<results status=\"error\"><code>2</code><msg>Can't connect to server</msg></results>";
		} catch (UnsupportedEncodingException exception) {
			line = "<results status=\"error\"><code>2</code><msg>Can't connect to server</msg></results>";
		} catch (MalformedURLException exception) {
			line = "<results status=\"error\"><code>2</code><msg>Can't connect to server</msg></results>";
		} catch (IOException exception) {
			line = "<results status=\"error\"><code>2</code><msg>Can't connect to server</msg></results>";
		}
		return line;
	}

	protected void onProgressUpdate(String sResponse) {
	}

	@Override
	protected void onPostExecute(String sResponse) {
		super.onPostExecute(sResponse);
		// Drops a comma directly before a closing brace, so {"a":1,} becomes {"a":1}. This applies
		// to the whole text, including any ",}" inside string values.
		sResponse = sResponse.replace(",}", "}");
		delegate.backgroundActivityJSON(sResponse);

	}

}
