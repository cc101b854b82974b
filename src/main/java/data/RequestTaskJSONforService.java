/*
 * Posts to params[0] in the background and passes the reply to a RequestTaskJSONDelegateForService
 * on the UI thread, after removing commas that directly precede a closing brace. I/O and encoding
 * failures deliver an XML error document with code 2 instead of JSON. The delegate must be set
 * before execute.
 */
package data;

import android.os.AsyncTask;

import com.SolnoVia.util.myApplication;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class RequestTaskJSONforService extends
		AsyncTask<String, RequestTaskJSONDelegateForService, String> {

	public RequestTaskJSONDelegateForService delegate;

	@Override
	protected String doInBackground(String... params) {
		String line;
		System.out.println("@@ URL :" + params[0]);
		try {
			// A new client is built for every call, but it uses myApplication's cookie store.
			// Session cookies therefore travel with the request, and cookies set by the reply are
			// stored back there.
			DefaultHttpClient httpClient = new DefaultHttpClient(); 

			 httpClient.setCookieStore(myApplication.getHttpClient().getCookieStore());
			HttpPost httpPost = new HttpPost(params[0]);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			// Decodes with the response's declared charset, or the library default when none is
			// given.
			line = EntityUtils.toString(httpEntity);
			System.out.println("Response from json ::" + line);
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
		// For example, {"x":2,} becomes {"x":2} before the delegate sees it.
		sResponse = sResponse.replace(",}", "}");
		delegate.backgroundActivityJSON(sResponse);

	}

}
