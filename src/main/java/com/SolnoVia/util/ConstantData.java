/*
 * Holds application-wide state as public static fields: string keys, small integer codes, shared
 * lists of loaded items, session and profile values, request URLs and one HTTP client, all
 * readable and writable from any class without an instance. The helper methods read the first text
 * node of a named DOM tag, each with its own fallback for missing data, and empty the shared
 * lists. Because every field lives as long as the process, a value set on one screen is seen by
 * every later reader until it is overwritten.
 */
package com.SolnoVia.util;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;

import data.UserD;

import java.util.ArrayList;

import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class is the storage for the commonly used variable and methods
 *
 */
public class ConstantData {
	
	// Update from status bar integration
	public final static String ACTION_START_QS = "com.bwx.bequick.START_QS";
	public final static String ACTION_UPDATE_STATUSBAR_INTEGRATION = 
			"com.bwx.bequick.UPDATE_STATUSBAR_INTEGRATION";
	public final static String ACTION_VOLUME_UPDATED = "com.bwx.bequick.VOLUME_UPDATED";
	
	public final static String EXTRA_INT_STATUS = "status";
	public final static String EXTRA_INT_APPEARANCE = "appearence";
	public final static String EXTRA_BOOL_INVERSE_COLOR = "inversed";
	
	// SharedPreferences
	public final static String PREF_APN_MODIFIER = "apnModifier";	
	public final static String PREFS_COMMON = "Common";				
	public final static String PREF_VERSION = "_version";
	
	// APN data and preferences
	public final static String PREF_PREFERRED_APN_ID = "preferredApn";
	public final static String PREF_RESTORE_PREFERRED_APN = "restorePreferredApn";
	public final static String PREF_DISABLE_MMS = "disableMms";
	
	// MOBILE		
	public final static String PREF_MOBILE_DISABLE_MSG_OK = "disableMobileOk";
	
	// AIRPLANE		
	public final static String PREF_NO_CONFIRM_AIRMODE = "noConfirmationAirmode";
	
	// LIGHTSENSOR
	public final static String PREF_LIGHT_SENSOR = "lightSensor";
	
	// FLASHLIGHT
	public final static String PREF_FLASHLIGHT = "flashlight";
	public final static String PREF_FLASHLIGHT_TYPE = "flashlightType";	
	public final static String PREF_FLASHLIGHT_SWITCH = "flightSwitch";	
	
	// HAPTIC FEEDBACK
	public final static String PREF_HAPTIC = "hapticFeedback";
	
	// HELP
	public final static String PREF_ABOUT = "about";		
	
	// LAUNCHER
	public final static String PREF_STATUSBAR_INTEGRATION = "statusBarIntegration";
	
	// VIEW APPEARANCE OPTIONS
	public final static String PREF_APPEARANCE = "viewMode";		
	public final static String PREF_INVERSE_VIEW_COLOR = "inverseSatusbarColor";
	
	public final static String PREF_EULA_ACCEPTED = "eulaAccepted";
	
	public final static String PREFS_RUNTIME = "Runtime";		

	/**
	 * Four integer codes numbered 0 to 3.
	 */
	public static final int STATUS_NO_INTEGRATION = 0;
	public static final int STATUS_NO_ICON = 1;
	public static final int STATUS_BLACK_ICON = 2;
	public static final int STATUS_WHITE_ICON = 3;
	
	
	/**
	 * Created once when the class loads; every caller sees and changes these same list instances.
	 */
	public static ArrayList<Object> uList = new ArrayList<Object>();
	public static ArrayList<Object> friendList = new ArrayList<Object>();
	public static ArrayList<Object> memberList = new ArrayList<Object>();
	public static ArrayList<Object> searchList = new ArrayList<Object>();
	public static ArrayList<Object> videoList = new ArrayList<Object>();
	public static ArrayList<Object> videoCatList = new ArrayList<Object>();
	

	/**
	 * Getters return the live list, not a copy, while setters replace the static reference, so a
	 * list obtained before a set call keeps pointing at the old contents.
	 */
	public static ArrayList<Object> getuList() {
		return uList;
	}
	public static void setuList( ArrayList<Object> uList) {
		ConstantData.uList = uList;
	}

	public static ArrayList<Object> getFriendList() {
		return friendList;
	}
	public static void setFriendList( ArrayList<Object> friendList) {
		ConstantData.friendList = friendList;
	}

	public static ArrayList<Object> getMemberList() {
		return memberList;
	}
	public static void setMemberList( ArrayList<Object> memberList) {
		ConstantData.memberList = memberList;
	}

	
	public static ArrayList<Object> getSearchList() {
		return searchList;
	}
	public static void setSearchList( ArrayList<Object> searchList) {
		ConstantData.searchList = searchList;
	}
	
	/**
	 * One UserD instance created at class load and shared by every reader of this field.
	 */
	public static UserD optionArray = new UserD();		//for requirement of which format should be stored in Array List
	/**
	 * Has no initializer, so it stays null until some code assigns it.
	 */
	public static ArrayList<UserD> optionList;			//this type Array List is used in other class
	
	public static int arraySize = 0;
	
	public static int screenWidth;
	public static int screenHeight;
	
	/**
	 * One dialog slot shared across screens; whichever code assigns it last owns the reference.
	 */
	public static ProgressDialog pd;
	public static String mClassCalledByFunction = "";	
	
	public static boolean fromCamera= false;	//for photo upload
	public static boolean fromUpdates= false;
	public static boolean fromVideoUpload= false;
	
	public static int userId = 0;
		
	public static double edtLatitude;
	public static double edtLongitude;
	public static double currentLatitude = 0.0;
	public static double currentLongitude = 0.0;
	
	public static boolean color = false; 	
	
	public static int wallID = 0;
	public static int ListPos = 0;

	static public ArrayList<Bitmap> bigImage = new ArrayList<Bitmap>();
	public static Bitmap bitUrl;
	
	static public String friendCount = null;
	static public int totalFriends;
	static public int totalMembers;
	static public int totalSearch;
	static public int addCount;

	static public String photoSetting = "";
	static public String profileSetting = "";
	static public String fphotoSetting = "";
	static public String userAvatarURL = "";
	static public String totalPhotos;
	
	/**
	 * These numeric defaults, 9 here, 20 for getMoreLimit and 5 for limit, are mutable statics, so
	 * a change made by one screen applies to all the others.
	 */
	static public int pageLimit =9;
	static public Bitmap avt;

	public static String outbox_toname;
	public static String outbox_subject;
	public static String outbox_toid;
	public static String outbox_body;
	public static String outbox_postdate;
	public static boolean fromCompose = false;
	
	public static int getMoreLimit =20;
	public static String strStatus;
	public static String likeName;
	public static String unlikeId;
	public static String likeId;
	
	
	public static boolean isJReview = false;
	public static String updateId;
	
	public static boolean isCommentAllow = false;	//to prevent from comment blocking via activity
	public static boolean isLikeAllow = false;		//to prevent from like blocking via activity
	
	public static String deviceId;
	
	/**
	 * Created once at class load and reused by every caller that reads this field, so its state,
	 * such as stored cookies, is shared across requests.
	 */
	public static DefaultHttpClient httpClient = new DefaultHttpClient();
	public static String tag = null;
	public static String tagBlogId = null;
	
	/**
	 * Parsed once at class load from the platform's API level string, so "8" becomes 8.
	 */
	public static final int SDK_VERSION = Integer.parseInt(Build.VERSION.SDK);
	
	public static boolean other = false;
	
	public static String mainUrl = "http://dev.vendor.example/ijoomer/";
	/**
	 * Takes the reference held by mainUrl at load time; assigning mainUrl later does not change
	 * serverUrl.
	 */
	public static String serverUrl = mainUrl;
	public static String blogId = "1";
	
	public static int first = 0;
		//profile variables
	public static String session_id = "";
	public static String username ="";
	public static String user_id="";
	public static String viewCount = "";
	public static String status = "";
	public static int themeId=0;
	/**
	 * Built once at class load, while session_id is still empty, so the sessionid parameter has no
	 * value; later changes to session_id do not reach this string.
	 */
	public static String userDetailUrl = "http://203.0.113.10/ijoomer_development/index.php?option=com_ijoomer&plg_name=jomsocial&pview=user&ptask=field_list&userid=80&sessionid="+session_id+"&tmpl=component";
	
		//mail variables
	static public String inboxUrl = "http://203.0.113.10/ijoomer_development/index.php?option=com_ijoomer&plg_name=jomsocial&pview=profile&ptask=inbox&id="+user_id+"&sessionid="+session_id;
	/**
	 * Same load-time concatenation as above, so its sessionid part is empty as well.
	 */
	public static String sectionUrl = "http://203.0.113.10/ijoomer_development/index.php?option=com_ijoomer&plg_name=jomsocial&pview=user&ptask=field_list&userid=80&sessionid="+session_id+"&tmpl=component";
	/**
	 * userId is 0 at class load, so this string carries id=0 and an empty sessionid until the
	 * field is reassigned.
	 */
	public static String composeUrl = "http://203.0.113.10/ijoomer_development/index.php?option=com_ijoomer&plg_name=jomsocial&pview=profile&ptask=write&id="+userId+"&sessionid="+session_id+"&tmpl=component";	
	public static String inbox_subject = null;
	public static String inbox_body = null;
	public static String inbox_postDate = null;
	public static String inbox_from = null;
	public static String inbox_fromid = null;
	static public int flag =0;
	static public String albumId = null;
	static public String categoryId = null;
	static public int limit= 5;
	
	
	public static String viewCountOther = null;
	public static String usernameOther = null;
	public static String statusOther = null;
	public static Bitmap thumbOther = null;
	public static String user_idOther = null;
	
	public static String edtUsername = null;
	public static String edtPassword = null;
	
	public static String urlVideo = null;
	
	//for pagination on own profile page
	public static int flage =0 ;
	/**
	 * Page counters start at 1, while flage starts at 0.
	 */
	public static int pageNo = 1;
	public static int currentPageNo = 1;	
	public static int clickedPage= 1;
	public static String strSearch = null;
	
	//main activity variables
	public static int msgCount = 0;
	public static int request = 0;
	public static boolean bValue = false;
	public static String connectionId = null;
	
	public static int unreadMsg = 0;
	public static int pendingFReq = 0;
	public static SharedPreferences sharedFriendReq;
	public static int online =0;
	public static int noOfMsg =0;
	
	//profile dialogs
	
	public static Bitmap updateImage = null;
	public static String titleTag = null;
	public static String updateDate = null;
	
	public static Bitmap commThumb = null;
	public static String commText = null;
	public static String commDate = null;
	public static int pos =0;
	public static int backPageNo= 1;
	
	public static String commentId = null;
	public static String commentThumb = null;
	public static String commentText = null;
	public static String commentDate = null;
	public static String uId = null;
	public static boolean wallStatus = false;
	public static String updateIdValue = null;
	public static String msgId = null;
	
	public static String strAddFrnd;
	public static boolean addFriendFlag = false;
	public static int addFriendPosition;
	
	public static boolean fromUnreadMsg = false;
	public static String ImagesTotal;
	public static String bigImg;
	public static boolean fromOtherProfile = false;
	
	public static boolean isConnected;
	
	public static String strPrgrsDlgPlzWt = "Please wait";
	
	public static String password;
	
	public static SharedPreferences theme_Id;
	
	
	/**
	 * Returns the text of the first matching tag's first child. If the tag is absent, or its child
	 * is missing so a caught NullPointerException occurs, it returns a single space. A null
	 * element throws before the try, which checkResponse catches.
	 */
	public static String getTagValue(Element element, String tagName){
		String value = " ";
		if(element.getElementsByTagName(tagName).getLength()>0){
			try{
				value = (element.getElementsByTagName(tagName).item(0).getChildNodes().item(0).getNodeValue());
				System.out.println("@@ value in ConstantData :::> "+value);
			}catch (NullPointerException e) {
				value = " ";
				System.out.println("@@ value in ConstantData in exception :::> "+value);
			}
		}
		return  value;
	}
   /**
    * Same lookup on a whole document, but the fallback is an empty string and only DOMException is
    * caught, so a matching tag with no child lets its NullPointerException reach the caller.
    */
   public static String getTagValueForDoc(Document doc , String tagName ){
		
		String value = "";
		if(doc.getElementsByTagName(tagName).getLength()>0){
			try{
				value = (doc.getElementsByTagName(tagName).item(0).getChildNodes().item(0).getNodeValue());
			}catch (DOMException e) {
				e.printStackTrace();
			}
		}
		return  value;
 }
   /**
    * Empties the shared lists in place, keeping their references, so anyone holding them sees them
    * empty; uList is left as it is.
    */
   public static void clearArrayList(){
	   friendList.clear();
		memberList.clear();
		searchList.clear();
		videoList.clear();
		videoCatList.clear();
		bigImage.clear();
		optionList.clear();
   }
}
