/*
 * Follows the same request-and-dispatch flow as RequestTask, with less logging. It posts to
 * params[0] on a background thread and decodes the reply as UTF-8 unless the reply declares a
 * charset. On the UI thread it parses the <code> value and calls the delegate: the whole reply for
 * codes 1, 4 and 5, timeOut for 3, and codeError otherwise. The delegate must be assigned before
 * execute.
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
import org.apache.http.conn.ConnectionReleaseTrigger;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class RequestTaskConfig extends AsyncTask<String, RequestTaskDelegate, String> implements ConnectionReleaseTrigger {

	public RequestTaskDelegate delegate;

	

	@Override
	protected String doInBackground(String... params) {
		// Becomes an error document without a code tag on I/O or encoding failure, but stays null
		// when IllegalStateException, NullPointerException or another exception is caught.
		String line = null;
		System.out.println("@@ URL :" + params[0]);
		try {
			DefaultHttpClient httpClient = myApplication.getHttpClient();
			// The request carries no body, so everything the server needs must be in the URL.
			HttpPost httpPost = new HttpPost(params[0]);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			line = EntityUtils.toString(httpResponse.getEntity(),"UTF-8");
		} catch (UnsupportedEncodingException exception) {
			line = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
		} catch (MalformedURLException exception) {
			line = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
		} catch (IOException exception) {
			line = "<results status=\"error\"><msg>Can't connect to server</msg></results>";
		} catch (IllegalStateException exception) {

		} catch (NullPointerException exception) {

		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return line;

	}

	protected void onProgressUpdate(String sResponse) {

	}

	@Override
	protected void onPostExecute(String sResponse) {
		super.onPostExecute(sResponse);
		int code = 0;

		try {
			String startCode;
			sResponse = CommonMethods.filterResponse(sResponse);
			System.out.println("@@@ response ::" + sResponse);
			startCode = "<code>";
			String endCode = "</code>";
			int startC = sResponse.indexOf(startCode);
			int endC = sResponse.indexOf(endCode);
			// For "<code>5</code>", startC is 0, the substring runs from 6 to endC 7, and it
			// yields 5. If a tag is missing, the throw lands in the catch with code still 0.
			code = Integer.parseInt(sResponse.substring(startC
					+ startCode.length(), endC));
			System.out.println("Code ::" + code);
			switch (code) {
			case 1:
			case 4:
			case 5:
				delegate.backgroundActivityComp(sResponse);
				break;
			case 3:
				delegate.timeOut();
				break;
			default:
				System.out.println("code:" + code);
				delegate.codeError(code);
				break;
			}
		} catch (Exception exception) {
			System.out.println("Connection Problem coede :" + code);
			exception.printStackTrace();
			// Passes 0 when the code couldn't be parsed, or the parsed code when a delegate
			// callback threw.
			delegate.codeError(code);
		}

	}

	@Override
	public void abortConnection() throws IOException {
		
		
	}

	@Override
	public void releaseConnection() throws IOException {
		
		
	}

	

}
