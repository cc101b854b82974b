/*
 * Plain holder for an address1 string and a userinfoid string, reachable both as public fields and
 * through getters and setters.
 */
package com.SolnoVia;

public class AddressBean {
	
	public String address1;
	public String userinfoid;
	
	public String getAddress1() {
		return address1;
	}
	public void setAddress1(String address1) {
		this.address1 = address1;
	}
	public String getUserinfoid() {
		return userinfoid;
	}
	public void setUserinfoid(String userinfoid) {
		this.userinfoid = userinfoid;
	}
	
	

}
