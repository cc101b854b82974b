/*
 * Holds a user's id, session id, avatar, code, name, status and view count as public strings; the
 * no-argument constructor sets each field to an empty string instead of null.
 */
package com.SolnoVia;

public class UserBean {
	
	public String userid=null;
	public String sessionid=null;
	public String avatar=null;
	public String code=null;
	public String user=null;
	public String status=null;
	public String viewcount=null;
	
	
	public UserBean(String userid,String sessionid,String avatar,String code,String user,String status,String viewcount)
	{
		
		this.userid=userid;
		this.sessionid=sessionid;
		this.avatar=avatar;
		this.code=code;
		this.user=user;
		this.status=status;
		this.viewcount=viewcount;
	}
	
	public UserBean()
	{
		this("","","","","","","");
		
		
	}

}
