/*
 * Receives a RequestTaskWithMultiTag outcome: a usable reply, a timeout, or a failure code.
 */
package data;

public interface RequestTaskWithMultiTagDelegate {
	
	public void backgroundMultiPartActivityResponse(String sResponse);
	public void timeOut();
	public void codeError(int code);

}
