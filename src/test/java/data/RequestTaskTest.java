package data;

import static org.junit.Assert.assertEquals;

import com.SolnoVia.ShopCase;
import com.SolnoVia.SolnoViaStrUrl;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The request helpers against the stand-in: routing by the reply's code, fields and body sent. */
public class RequestTaskTest extends ShopCase {

	final List<String> calls = new ArrayList<String>();

	class Delegate implements RequestTaskDelegate, RequestTaskWithMultiTagDelegate, RequestTaskWithStreamDelegate {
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
		assertEquals(List.of("ok", "error 2", "timeout"), calls);
	}

	@Test
	public void multiTagSendsFieldsAndStreamSendsBody() {
		RequestTaskWithMultiTag multi = new RequestTaskWithMultiTag();
		multi.delegate = new Delegate();
		multi.execute(SolnoViaStrUrl.loginUrl, "username", "bob", "password", "bob123");
		idle();
		assertEquals("bob", shop.lastUser().name);

		RequestTaskWithStream stream = new RequestTaskWithStream();
		stream.delegate = new Delegate();
		stream.execute(SolnoViaStrUrl.CHECK_CONFIG, "<data><note>a &amp; b</note></data>");
		idle();
		assertEquals("a & b", shop.last.get("product/getconfig").tag("note"));
		assertEquals(List.of("ok", "ok"), calls);
	}
}
