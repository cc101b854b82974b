/*
 * Receives a RequestTask or RequestTaskConfig outcome: a usable reply, a timeout, or a failure
 * code.
 */
package data;

public interface RequestTaskDelegate {
	
	public void backgroundActivityComp(String sResponse);
	public void timeOut();
	public void codeError(int code);

}
