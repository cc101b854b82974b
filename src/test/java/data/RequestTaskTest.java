/*
 * Runs each request task with one shared Delegate that records every callback in calls. The order
 * of entries shows which callback each reply produced. The other tests check the fields and bodies
 * the server received, non-ASCII text and XML entities included, and that BLOG_URL keeps its four
 * format slots after StrUrls.changeUrl().
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.SolnoVia.ShopCase;
import com.SolnoVia.SolnoViaStrUrl;
import com.SolnoVia.util.StrUrls;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The request helpers against the stand-in: routing by the reply's code, fields and body sent. */
public class RequestTaskTest extends ShopCase {

	/**
	 * Holds one entry per callback, in arrival order: "ok" for any success callback, "error N" for
	 * codeError, "timeout" for timeOut.
	 */
	final List<String> calls = new ArrayList<String>();

	/**
	 * One class implements all four delegate interfaces, so every task type can share it, and
	 * every success callback looks the same in calls.
	 */
	class Delegate implements RequestTaskDelegate, RequestTaskWithMultiTagDelegate, RequestTaskWithStreamDelegate,
			RequestTaskWithMultiPartDelegate {
		public void backgroundActivityComp(String response) {
			calls.add("ok");
		}

		public void backgroundMultiPartActivityResponse(String response) {
			calls.add("ok");
		}

		public void backgroundActivityResponse(String response) {
			calls.add("ok");
		}

		public void codeError(int code) {
			calls.add("error " + code);
		}

		public void timeOut() {
			calls.add("timeout");
		}
	}

	/**
	 * idle() follows execute so the task's callback has run before the caller inspects calls.
	 */
	private void post(String url) {
		RequestTask task = new RequestTask();
		task.delegate = new Delegate();
		task.execute(url);
		idle();
	}

	@Test
	public void routesByCode() {
		post(SolnoViaStrUrl.CHECK_CONFIG);
		post(SolnoViaStrUrl.loginUrl);
		post(String.format(SolnoViaStrUrl.CART_LIST, "0"));
		// The three posts above must give success, then codeError with code 2, then timeOut, in
		// exactly this order.
		assertEquals(List.of("ok", "error 2", "timeout"), calls);
	}

	/** Fields and bodies reach the stand-in whole, non-ASCII text included. */
	@Test
	public void multiTagAndMultiPartSendFieldsAndStreamSendsBody() {
		RequestTaskWithMultiTag multi = new RequestTaskWithMultiTag();
		multi.delegate = new Delegate();
		// After the url, the arguments go in name/value pairs: username=bob, password=bob123,
		// note=Grüße €.
		multi.execute(SolnoViaStrUrl.loginUrl, "username", "bob", "password", "bob123", "note", "Grüße €");
		idle();
		assertEquals("bob", shop.lastUser().name);
		assertEquals("Grüße €", shop.last.get("iusermain/login").param("note"));

		// A 2 by 2 bitmap is enough to send the file part named photo.jpg under the field image
		// next to the note field.
		RequestTaskWithMultiPart part = new RequestTaskWithMultiPart(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888),
				"photo.jpg", "image");
		part.delegate = new Delegate();
		part.execute(SolnoViaStrUrl.CHECK_CONFIG, "note", "Grüße €");
		idle();
		assertEquals("Grüße €", shop.last.get("product/getconfig").param("note"));

		RequestTaskWithStream stream = new RequestTaskWithStream();
		stream.delegate = new Delegate();
		// The body has the entity &amp;, so the server must read the note as "a & b €". That shows
		// the body arrived whole and was parsed as XML.
		stream.execute(SolnoViaStrUrl.CHECK_CONFIG, "<data><note>a &amp; b €</note></data>");
		idle();
		assertEquals("a & b €", shop.last.get("product/getconfig").tag("note"));
		// One "ok" per task: the multi-tag, multi-part and stream success callbacks all fired.
		assertEquals(List.of("ok", "ok", "ok"), calls);
	}

	@Test
	public void blogListUrlKeepsItsSlotsAfterChangeUrl() {
		StrUrls.changeUrl();
		String url = String.format(StrUrls.BLOG_URL, 3, 1, 10, "sid");
		// The url is passed as the assertion message, so a failure shows the formatted string.
		assertTrue(url, url.contains("category=3&pageno=1&limit=10&sessionid=sid&"));
	}
}
