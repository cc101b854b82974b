/*
 * Receives a RequestTaskWithStream outcome: a usable reply, a timeout, or a failure code.
 */
package data;

public interface RequestTaskWithStreamDelegate {
	
	public void backgroundActivityResponse(String sResponse);
	public void timeOut();
	public void codeError(int code);

}
