/*
 * Callback for RequestTaskJSON that receives the reply text on the UI thread.
 */
package data;

public interface RequestTaskJSONDelegate {

	public void backgroundActivityJSON(String sResponse);

}
