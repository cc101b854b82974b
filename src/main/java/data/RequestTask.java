/*
 * Posts to a URL on a background thread using the client from myApplication. Back on the UI
 * thread, it takes the integer between <code> and </code> in the filtered reply and routes the
 * result to a RequestTaskDelegate. Codes 1, 4 and 5 hand over the whole reply, and 3 signals a
 * timeout. Any other code, or a reply whose code can't be parsed, goes to codeError.
 */
package data;

import android.os.AsyncTask;

import com.SolnoVia.util.CommonMethods;
import com.SolnoVia.util.myApplication;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectionReleaseTrigger;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class RequestTask extends AsyncTask<String, RequestTaskDelegate, String>implements ConnectionReleaseTrigger{

	/**
	 * Must be set before execute, since onPostExecute calls it with no null check.
	 */
	public RequestTaskDelegate delegate;

	

	@Override
	protected String doInBackground(String... params) {
		// Connection and encoding failures replace this with an error document that has no code
		// tag. IllegalStateException, NullPointerException and other caught exceptions leave it
		// null, and null is what reaches onPostExecute.
		String line = null;
		System.out.println("@@ URL :" + params[0]);
		try {
			DefaultHttpClient httpClient = myApplication.getHttpClient();
			System.out.println("Param :::::::::::" + params[0]);
			// Only params[0] is read, and the POST has no body, so any arguments must already be
			// encoded in the URL.
			HttpPost httpPost = new HttpPost(params[0]);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			System.out.println(":::::::::::::::"+httpEntity.getContentEncoding());
			// Decodes with the charset declared in the response's Content-Type, falling back to
			// UTF-8 when none is declared.
			line = EntityUtils.toString(httpEntity,"UTF-8");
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
			System.out.println(":::::::::::::: *********");
			int startC = sResponse.indexOf(startCode);
			int endC = sResponse.indexOf(endCode);
			String startCdata="<!CDATA[";
			String endCdata="]]";
			System.out.println("startC ::::::::::::::::"+startC);
			System.out.println("endC ::::::::::::::::::::::"+endC);
			System.out.println("startCdata::::::::::::"+startCdata.length());
			System.out.println("endCdata::::::::::::::::::::::"+endCdata.length());
			int startCD = sResponse.indexOf(startCdata);
			System.out.println("startCD :::::::::::::"+startCD);
			int endCD = sResponse.indexOf(endCdata);
			System.out.println("endCD :::::::::::::::"+endCD);
			
			
			
			// Takes the text between the tags. For "<results><code>4</code>", startC is 9, the
			// start index is 15 and endC is 16, giving "4". If a tag is missing, indexOf gives -1,
			// substring or parseInt throws, and the catch reports code 0.
			code = Integer.parseInt(sResponse.substring(startC
					+ startCode.length(), endC));
			System.out.println("Code ::" + code);
			// Codes 1, 4 and 5 count as usable replies, 3 is the timeout code, and every other
			// number is passed to codeError as is.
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
			// Reports code 0 when parsing failed. If a delegate callback threw instead, it reports
			// the code that was already parsed.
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
