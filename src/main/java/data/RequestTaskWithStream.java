/*
 * Posts a string body to a URL in the background, then on the UI thread reads the <code> value
 * from the filtered reply. It calls a RequestTaskWithStreamDelegate: the reply for codes 1, 4, 5
 * and 6, timeOut for 3, and codeError otherwise. execute needs the URL in params[0] and the body
 * in params[1], and the delegate must be set beforehand.
 */
package data;

import android.os.AsyncTask;

import com.SolnoVia.util.CommonMethods;
import com.SolnoVia.util.myApplication;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class RequestTaskWithStream extends
		AsyncTask<String, RequestTaskWithStreamDelegate, String> {
	/**
	 * Must be set before execute, since onPostExecute calls it unchecked.
	 */
	public RequestTaskWithStreamDelegate delegate;

	@Override
	protected String doInBackground(String... params) {
		// Returned on any caught failure. It has no code tag, so parsing fails and codeError
		// receives 0.
		String line = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
		try {
			System.out.println("Params[o]" + params[0]);
			// Reading params[1] here means fewer than two params throws before any request is
			// made.
			System.out.println("Params[1]" + params[1]);
			DefaultHttpClient httpClient = myApplication.getHttpClient();
			HttpPost httpPost = new HttpPost(params[0]);
			// Sent as text/plain in UTF-8, the charset the reply is decoded with.
			StringEntity strEntity = new StringEntity(params[1], "UTF-8");
			httpPost.setEntity(strEntity);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			// Uses the reply's declared charset, or UTF-8 if none.
			line = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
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
		int code = 0;
		String startCode, endCode;
		sResponse = CommonMethods.filterResponse(sResponse);
		System.out.println("@@@ response ::" + sResponse);
		startCode = "<code>";
		endCode = "</code>";
		int startC = sResponse.indexOf(startCode);
		int endC = sResponse.indexOf(endCode);
		System.out.println("startC ::::::::::::::::" + startC);
		System.out.println("endC ::::::::::::::::::::::" + endC);
		try {
			// For "<r><code>6</code>", startC is 3, the substring runs from 9 to endC 10, and the
			// result is 6.
			code = Integer.parseInt(sResponse.substring(startC
					+ startCode.length(), endC));
			System.out.println("Code ::" + code);
			switch (code) {
			case 1:
			case 4:
			case 5:
			// Unlike the other tasks, 6 also counts as a usable reply here.
			case 6:
				delegate.backgroundActivityResponse(sResponse);
				break;

			case 3:
				delegate.timeOut();
				break;
			default:
				delegate.codeError(code);
				break;
			}
		} catch (Exception exception) {
			System.out.println("Connection Problem code :" + code);
			exception.printStackTrace();
			// Sends 0 when parsing failed, or the parsed code if a delegate callback threw.
			delegate.codeError(code);
		}

	}
}
