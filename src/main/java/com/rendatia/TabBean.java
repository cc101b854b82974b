/*
 * Keeps app-wide static tab state: fixed integer codes and string tags for fourteen screens, seven
 * configurable tab slots, and the last resolved tab. setTabCode, or the per-slot setters, fills
 * the slots, and each slot setter immediately derives that slot's tag through getTagFromClassCode.
 * getCurrentTabAllocationFromClassTag maps a screen tag to its code, keeps the code only if
 * CheckAllocation finds it in slots zero to four, and records the result in last_code and
 * last_tag. All fields are static, so every caller shares the same values, and the slots need to
 * be set before tags are resolved.
 */
package com.rendatia;

public class TabBean {
	/**
	 * Codes 0 to 13 are distinct and each pairs with one tag below; getTagFromClassCode switches
	 * on these constants, so they must stay unique compile-time constants.
	 */
	public static final int code_tab_Profile = 0;
	public static final int code_tab_Update = 1;
	public static final int code_tab_Notification = 2;
	public static final int code_tab_Friends = 3;
	public static final int code_tab_Home = 4;
	public static final int code_tab_Settings = 5;
	public static final int code_tab_Wall = 6;
	public static final int code_tab_Message = 7;
	public static final int code_tab_Gallery = 8;
	public static final int code_tab_Chat = 9;
	public static final int code_tab_Groups = 10;
	public static final int code_tab_Poll = 11;
	public static final int code_tab_Blog = 12;
	public static final int code_tab_JReview = 13;
	
	public static final String tag_tab_Profile ="Profile";
	public static final String tag_tab_Update ="Update";
	public static final String tag_tab_Notification ="Notification";
	public static final String tag_tab_Friends ="Friends";
	/**
	 * The Home code's tag is "More", not "Home". A tag of "Home" matches no branch in
	 * getCurrentTabAllocationFromClassTag, but it still ends at the Home code because that is the
	 * default there.
	 */
	public static final String tag_tab_Home ="More";
	public static final String tag_tab_Settings ="Settings";
	public static final String tag_tab_Wall ="Wall";
	public static final String tag_tab_Message ="Message";
	public static final String tag_tab_Gallery ="Gallery";
	public static final String tag_tab_Chat = "Chat";
	public static final String tag_tab_Groups = "Groups";
	public static final String tag_tab_Poll = "Poll";
	public static final String tag_tab_Blog = "Blog";
	public static final String tag_tab_JReview = "JReview";
	
	/**
	 * Slot codes for tabs one to six. Together with Zero_tab_code they record which screen code
	 * sits in each slot, and they hold 0 (the Profile code) until a setter assigns them.
	 */
	static int one_tab_code;
	static int two_tab_code;
	static int three_tab_code;
	static int four_tab_code;
	static int five_tab_code;
	static int six_tab_code;
	/**
	 * Result of the most recent getCurrentTabAllocationFromClassTag call. When a lookup fails,
	 * last_tag becomes "main" while last_code keeps its previous value.
	 */
	static String last_tag;
	static int last_code;
	
	
	public static int getCode_Tab_Groups() {
		return code_tab_Groups;
	}
	
	public static int getCodeTabBlog() {
		return code_tab_Blog;
	}
	
	public static int getCodeTabJreview() {
		return code_tab_JReview;
	}

	public static int getCodeTabPoll() {
		return code_tab_Poll;
	}

	public static int getLast_code() {
		return last_code;
	}
	public static void setLast_code(int last_code) {
		TabBean.last_code = last_code;
	}
	public static String getLast_tag() {
		return last_tag;
	}
	public static void setLast_tag(String last_tag) {
		TabBean.last_tag = last_tag;
	}
	public static int getCode_tab_Home() {
		return code_tab_Home;
	}
	public static int getCode_tab_Update() {
		return code_tab_Update;
	}
	public static int getCode_tab_Wall() {
		return code_tab_Wall;
	}
	public static int getCode_tab_Notification() {
		return code_tab_Notification;
	}

	public static int getCode_tab_Profile() {
		return code_tab_Profile;
	}
	public static int getCode_tab_Settings() {
		return code_tab_Settings;
	}
	public static int getCode_tab_Friends() {
		return code_tab_Friends;
	}
	public static int getCode_tab_Message() {
		return code_tab_Message;
	}
	public static int getCode_tab_Gallery() {
		return code_tab_Gallery;
	}
	public int getCode_tab_Chat() {
		return code_tab_Chat;
	}
	
	public static String getTagTabPoll() {
		return tag_tab_Poll;
	}
	
	/**
	 * Resolves a screen tag to its code case-insensitively, and defaults to the Home code (4) when
	 * nothing matches. The code is kept only if CheckAllocation finds it in slots zero to four.
	 * Otherwise last_tag becomes "main" and last_code is left unchanged, and in both cases the
	 * method returns last_code, so a failed lookup returns the previous result. Example: with
	 * slots never set (all 0), "Wall" gives 6, CheckAllocation returns -1, and the call returns 0.
	 * A null tag throws NullPointerException at the first equalsIgnoreCase.
	 */
	public static int getCurrentTabAllocationFromClassTag(String currentClassTag){
		int code=TabBean.getCode_tab_Home();
		if (currentClassTag.equalsIgnoreCase(tag_tab_Update)){
			code=TabBean.getCode_tab_Update();
		}else if (currentClassTag.equalsIgnoreCase(tag_tab_Wall)){
			code=TabBean.getCode_tab_Wall();
		}else if (currentClassTag.equalsIgnoreCase(tag_tab_Notification)){
			code=TabBean.getCode_tab_Notification();
		}else if (currentClassTag.equalsIgnoreCase(tag_tab_Profile)){
			code=TabBean.getCode_tab_Profile();
		}else if (currentClassTag.equalsIgnoreCase(tag_tab_Settings)){
			code=TabBean.getCode_tab_Settings();
		}else if (currentClassTag.equalsIgnoreCase(tag_tab_Friends)){
			code=TabBean.getCode_tab_Friends();
		}else if (currentClassTag.equalsIgnoreCase(tag_tab_Message)){
			code=TabBean.getCode_tab_Message();
		}else if (currentClassTag.equalsIgnoreCase(tag_tab_Gallery)){
			code=TabBean.getCode_tab_Gallery();
		}else if (currentClassTag.equalsIgnoreCase(tag_tab_Home)){
			code=TabBean.getCode_tab_Home();
		}else if (currentClassTag.equalsIgnoreCase(tag_tab_Groups)){
			code = TabBean.getCode_Tab_Groups();
		}else if (currentClassTag.equalsIgnoreCase(tag_tab_Poll)){
			code = TabBean.getCodeTabPoll();
		}else if(currentClassTag.equalsIgnoreCase(tag_tab_Blog)){
			code = TabBean.getCodeTabBlog();
		}else if(currentClassTag.equalsIgnoreCase(tag_tab_JReview)){
			code = TabBean.getCodeTabJreview();
		}
		// Becomes -1 unless the code is allocated to one of the slots CheckAllocation checks.
		code=CheckAllocation(code);
		
		
		if (code != -1)
		{
			TabBean.setLast_code(code);
			// The tag is rebuilt from the code rather than copied from the argument, so "wall" in
			// any letter case is stored as "Wall".
			TabBean.setLast_tag(TabBean.getTagFromClassCode(code));
		}
		else
		{
			// This literal is written directly rather than read from tag_other, so changing
			// tag_other does not change it.
			TabBean.setLast_tag("main");
		}
		System.out.println("*********** ********* "+code);
		return TabBean.getLast_code();
		
	}

	
	/** Returns the code if it is allocated to one of the first five tabs, otherwise -1. */
	public static int CheckAllocation(int code){
		
		// Slots are checked in order zero to four, and a match returns the slot's own value, which
		// equals code. Duplicate slot codes therefore give the same result, and slots five and six
		// are never consulted.
		if(code==TabBean.getZero_tab_code()){
			return TabBean.getZero_tab_code();
		}else if(code==TabBean.getOne_tab_code()){
			return TabBean.getOne_tab_code();
		}else if(code==TabBean.getTwo_tab_code()){
			return TabBean.getTwo_tab_code();
		}else if(code==TabBean.getThree_tab_code()){
			return TabBean.getThree_tab_code();
		}else if(code==TabBean.getFour_tab_code()){
			return TabBean.getFour_tab_code();
		}else  
			return -1;
	}
	
	/**
	 * Each slot setter runs getTagFromClassCode at once, so slot tags reflect tag_other as it is
	 * at the time of this call; changing tag_other later does not update them.
	 */
	public static void setTabCode( int zero_tab_code, int one_tab_code, int two_tab_code, int three_tab_code, int four_tab_code, int five_tab_code,int six_tab_code )
	{
		TabBean.setZero_tab_code(zero_tab_code);
		TabBean.setOne_tab_code(one_tab_code);
		TabBean.setTwo_tab_code(two_tab_code);
		TabBean.setThree_tab_code(three_tab_code);
		TabBean.setFour_tab_code(four_tab_code);
		TabBean.setFive_tab_code(five_tab_code);
		TabBean.setSix_tab_code(six_tab_code);
		
	}
	/**
	 * Slot tags derived from slot codes; they stay empty strings until a slot setter assigns them.
	 */
	public static String Zero_tab_tag="";
	public static String one_tab_tag="";
	public static String two_tab_tag="";
	public static String three_tab_tag="";
	public static String four_tab_tag="";
	public static String five_tab_tag="";
	public static String six_tab_tag="";
	/**
	 * This is the fallback tag for codes with no case in getTagFromClassCode, that is any value
	 * outside 0 to 13. Changing it changes the tag those codes
	 * resolve to.
	 */
	public static String tag_other="main";
	public static int Zero_tab_code;

	
	public static String getZero_tab_tag() {
		return Zero_tab_tag;
	}
	public static void setZero_tab_tag(String zero_tab_tag) {
		TabBean.Zero_tab_tag = zero_tab_tag;
	}
	public static String getOne_tab_tag() {
		return one_tab_tag;
	}
	public static void setOne_tab_tag(String one_tab_tag) {
		TabBean.one_tab_tag = one_tab_tag;
	}
	public static String getTwo_tab_tag() {
		return two_tab_tag;
	}
	public static void setTwo_tab_tag(String two_tab_tag) {
		TabBean.two_tab_tag = two_tab_tag;
	}
	public static String getThree_tab_tag() {
		return three_tab_tag;
	}
	public static void setThree_tab_tag(String three_tab_tag) {
		TabBean.three_tab_tag = three_tab_tag;
	}
	public static String getFour_tab_tag() {
		return four_tab_tag;
	}
	public static void setFour_tab_tag(String four_tab_tag) {
		TabBean.four_tab_tag = four_tab_tag;
	}
	public static String getFive_tab_tag() {
		return five_tab_tag;
	}
	public static void setFive_tab_tag(String five_tab_tag) {
		TabBean.five_tab_tag = five_tab_tag;
	}
	public static String getSix_tab_tag() {
		return six_tab_tag;
	}
	public static void setSix_tab_tag(String six_tab_tag) {
		TabBean.six_tab_tag = six_tab_tag;
	}

	public static String getTag_other() {
		return tag_other;
	}



	public static void setTag_other(String tag_other) {
		TabBean.tag_other = tag_other;
	}




	public static int getZero_tab_code() {
		return TabBean.Zero_tab_code;
	}

	public static void setZero_tab_code(int zero_tab_code) {
		TabBean.Zero_tab_code = zero_tab_code;
		// The tag is derived when the code is stored, so callers can read either field without
		// recomputing it.
		setZero_tab_tag(getTagFromClassCode(zero_tab_code) );
	}



	public static int getOne_tab_code() {
		return one_tab_code;
	}

	public static void setOne_tab_code(int one_tab_code) {
		TabBean.one_tab_code = one_tab_code;
		setOne_tab_tag(getTagFromClassCode(one_tab_code) );
	}





	public static int getTwo_tab_code() {
		return two_tab_code;
	}

	public static void setTwo_tab_code(int two_tab_code) {
		TabBean.two_tab_code = two_tab_code;
		setTwo_tab_tag(getTagFromClassCode(two_tab_code) );
	}
	
	public static int getThree_tab_code() {
		return three_tab_code;
	}



	public static void setThree_tab_code(int three_tab_code) {
		TabBean.three_tab_code = three_tab_code;
		setThree_tab_tag(getTagFromClassCode(three_tab_code) );
	}

	public static int getFour_tab_code() {
		return four_tab_code;
	}



	public static void setFour_tab_code(int four_tab_code) {
		TabBean.four_tab_code = four_tab_code;
		setFour_tab_tag(getTagFromClassCode(four_tab_code) );
	}




	public int getFive_tab_code() {
		return five_tab_code;
	}



	public static void setFive_tab_code(int five_tab_code) {
		
		setFive_tab_tag(getTagFromClassCode(five_tab_code) );
	}


	public int getSix_tab_code() {
		return six_tab_code;
	}



	public static void setSix_tab_code(int six_tab_code) {
		
		setSix_tab_tag(getTagFromClassCode(six_tab_code) );
	}
	
	/**
	 * Maps a code back to its tag with a switch over the code constants; case order doesn't matter
	 * because each constant is distinct. Example: 12 returns "Blog", 4 returns "More", and -1
	 * returns whatever tag_other holds at the time.
	 */
	public static String getTagFromClassCode(int tab_code){
		String tag;
		switch(tab_code){
		case TabBean.code_tab_Profile:
			tag=TabBean.tag_tab_Profile;
			break;
		case TabBean.code_tab_Update:
			tag=TabBean.tag_tab_Update;
			break;
		case TabBean.code_tab_Notification:
			tag=TabBean.tag_tab_Notification;
			break;
		case TabBean.code_tab_Friends:
			tag=TabBean.tag_tab_Friends;
			break;
		case TabBean.code_tab_Home:
			tag=TabBean.tag_tab_Home;
			break;
		case TabBean.code_tab_Settings:
			tag=TabBean.tag_tab_Settings;
			break;
		case TabBean.code_tab_Wall:
			tag=TabBean.tag_tab_Wall;
			break;
		case TabBean.code_tab_Message:
			tag=TabBean.tag_tab_Message;
			break;
		case TabBean.code_tab_Gallery:
			tag=TabBean.tag_tab_Gallery;
			break;
		case TabBean.code_tab_Chat:
			tag=TabBean.tag_tab_Chat;
			break;	
		case TabBean.code_tab_Poll:
			tag=TabBean.tag_tab_Poll;
			break;
		case TabBean.code_tab_Blog:
			tag=TabBean.tag_tab_Blog;
			break;
		case TabBean.code_tab_Groups:
			tag=TabBean.tag_tab_Groups;
			break;
		case TabBean.code_tab_JReview:
			tag=TabBean.tag_tab_JReview;
			break;

		default:
			tag=TabBean.getTag_other();
			break;
		}
		return tag;
	}

}
