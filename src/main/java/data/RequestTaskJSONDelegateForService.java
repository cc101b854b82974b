/*
 * Callback for RequestTaskJSONforService that receives the reply text on the UI thread.
 */
package data;

public interface RequestTaskJSONDelegateForService {

	public void backgroundActivityJSON(String sResponse);

}
