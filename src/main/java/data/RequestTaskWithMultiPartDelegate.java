/*
 * Receives a RequestTaskWithMultiPart outcome: a usable reply, a timeout, or a failure code.
 */
package data;

public interface RequestTaskWithMultiPartDelegate {
	
	public void backgroundMultiPartActivityResponse(String sResponse);
	public void timeOut();
	public void codeError(int code);

}
