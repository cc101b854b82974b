/*
 * Sends text-only form fields as a multipart POST to a URL, then parses the <code> value of the
 * filtered reply on the UI thread. It reports the result to a RequestTaskWithMultiTagDelegate: the
 * reply for codes 1, 4 and 5, timeOut for 3, and codeError for anything else. An unparsable reply,
 * or an exception from a callback, is reported as code 2.
 */
package data;

import android.os.AsyncTask;
import android.util.Log;

import com.SolnoVia.util.CommonMethods;
import com.SolnoVia.util.myApplication;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.nio.charset.Charset;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class RequestTaskWithMultiTag extends
		AsyncTask<String, RequestTaskWithStreamDelegate, String> {
	/**
	 * Must be assigned before execute, since onPostExecute uses it unchecked.
	 */
	public RequestTaskWithMultiTagDelegate delegate;

	

	@Override
	protected String doInBackground(String... params) {
		// The fallback for any caught I/O or encoding failure. It has no code tag, so it ends in
		// codeError(2).
		String line = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
		try {
			System.out.println("Params[o]" + params[0]);
			HttpClient httpClient = myApplication.getHttpClient();
			HttpContext localContext = new BasicHttpContext();
			HttpPost httpPost = new HttpPost(params[0]);
			MultipartEntity entity = new MultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE);

			// Remaining params are name/value pairs sent as text parts
			if (params.length > 1) {

				// Pairs run (1,2), (3,4) and so on after the URL. Pairs with a null or empty name
				// are skipped. An even params length makes the last params[i + 1] throw.
				for (int i = 1; i < params.length; i += 2) {
					if (params[i] != null
							&& !params[i].equalsIgnoreCase("")) {

						Log.i(params[i], "::" + params[i + 1]);

						// Values are sent as UTF-8 text parts so non-ASCII input survives.
						entity.addPart(params[i], new StringBody(params[i + 1], Charset.forName("UTF-8")));
					}
				}
			}

			httpPost.setEntity(entity);

			HttpResponse response = httpClient.execute(httpPost, localContext);
			line = EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (UnsupportedEncodingException exception) {

		} catch (MalformedURLException exception) {
		} catch (IOException exception) {

		}
		return line;

	}

	protected void onProgressUpdate(String sResponse) {

	}

	@Override
	protected void onPostExecute(String sResponse) {
		super.onPostExecute(sResponse);

		System.out.println("@@@ response ::" + sResponse);
		String startCode, endCode;
		sResponse = CommonMethods.filterResponse(sResponse);
		System.out.println("@@@ response ::" + sResponse);
		startCode = "<code>";
		endCode = "</code>";
		// Computed outside the try, so a throw here is not turned into codeError.
		int startC = sResponse.indexOf(startCode);
		int endC = sResponse.indexOf(endCode);
		try {
			// For "<code>3</code>", the substring from 6 to 7 gives 3, which then goes to timeOut.
			int code = Integer.parseInt(sResponse.substring(startC
					+ startCode.length(), endC));
			System.out.println("Code ::" + code);
			switch (code) {
			case 1:
			case 4:
			case 5:
				delegate.backgroundMultiPartActivityResponse(sResponse);
				break;
			case 3:
				delegate.timeOut();
				break;
			default:
				delegate.codeError(code);
				break;
			}
		} catch (Exception exception) {
			System.out.println("Connection Problem :");
			exception.printStackTrace();
			delegate.codeError(2);
		}

	}

}
