/*
 * Holds the request URL templates and XML body templates that the app fills with String.format
 * before sending requests to the server. Each URL template is ConstantData.serverUrl followed
 * directly by a fixed query string. Its %s and %d slots take user ids, session ids, paging numbers
 * and other values in the order the slots appear. The static block builds every template once,
 * from whatever serverUrl holds when the class is first loaded, and changeUrl rebuilds the URL
 * templates from the current value. All fields are public, static and reassignable, so serverUrl
 * must be set before this class is first used, or changeUrl must be called afterwards.
 */
package com.SolnoVia.util;

/**
 * Every member is static and every field is a plain public String. Any caller can read or
 * overwrite a template, and the change is seen by all later readers.
 */
public class StrUrls {
	/**
	 * loginUrl, registration, fbUrl and userSignUpUrl contain no format specifiers. They can be
	 * requested as they stand, and String.format on them returns the text unchanged and ignores
	 * any arguments.
	 */
	public static String loginUrl;
	public static String friendUrl;
	public static String memberUrl;
	public static String searchUrl;
	public static String updatesUrl;
	public static String likeUrl;
	public static String unLikeUrl;
	public static String updatePostComment;
	public static String wtInMindUrl;
	/**
	 * wallUrl takes its paging numbers first: pageno and limite (both %d), then userid, friendid
	 * and sessionid (all %s). This differs from friendUrl, where userid comes first.
	 */
	public static String wallUrl;
	public static String wallPostComment;
	public static String addAlbumUrl;
	public static String addPhotoUrl;
	public static String addAlbumDetailUrl;
	public static String composeUrl;
	public static String composePostUrl;
	/**
	 * videoCatUrl takes userid, creator, category_id and sessionid, all as %s. pageno=1 and
	 * limite=20 are written into the string, so only the first page of twenty can be requested
	 * through it.
	 */
	public static String videoCatUrl;
	public static String videoActivityUrl;
	/**
	 * friendReqUrl (reject) and friendRUrl (approve) take the same three slots in the same order:
	 * userid, connection_id, sessionid.
	 */
	public static String friendReqUrl;
	/**
	 * gridActivityUrl takes userid, albumid, sessionid, pageno and limite. Here albumid is %s,
	 * while GROUP_ALBUM_LISTING formats its albumid with %d.
	 */
	public static String gridActivityUrl;
	public static String imgUploadUrl;
	public static String inboxUrl;
	public static String inboxDetailUrl;
	public static String notificationUrl;
	public static String outboxUrl;
	public static String photoAlbumUrl;
	public static String photoDetailAlbumUrl;
	public static String unreadMsgUrl;
	public static String updateDetailLikeUrl;
	public static String updateDetailUnLikeUrl;
	public static String updateDetailAddWallUrl;
	public static String userDetailUrl;
	public static String videoUploadUrl;
	public static String addFriendUrl;
	public static String friendsRequestUrl;
	public static String friendRUrl;
	public static String editUrl;
	public static String userSignUpUrl;
	public static String registration;
	public static String saveUserDetail;
	/**
	 * updateStatus takes id, name, status and sessionid. String.format inserts the text as it is
	 * and does no URL encoding, so a name or status containing spaces, & or = must be encoded
	 * first or it would break into extra query parameters.
	 */
	public static String updateStatus;
	/**
	 * settingsPostUrl and settingsUrl both take userid then sessionid and differ only in their
	 * ptask value.
	 */
	public static String settingsPostUrl;
	public static String settingsUrl;
	public static String fbUrl;
	public static String fbNewUserXml;
	public static String fbExistUserXml;
	public static String updatePostDetailUrl;

	// for Group Activities
	public static String GROUP_LISTING_URL;
	public static String GROUP_WALL_LIST;
	public static String GROUP_WALL_COMMENT_URL;
	public static String GROUP_PHOTO_ALBUM;
	public static String GROUP_ALBUM_LISTING;
	public static String GROUP_VIDEO_ALBUM;
	public static String GROUP_VIDEOS_LISTING;
	public static String GROUP_WALL_COMMENTS_URL;
	public static String GROUP_ALBUM_ADD_URL;
	public static String GROUP_VIDEO_UPLOAD_URL;

	// For Blog Activities
	public static String BLOG_CATEGORY_URL;
	public static String BLOG_URL;
	public static String BLOG_DETAIL_URL;
	public static String BLOG_TAG_URL;

	// For chat
	public static String Chat_HeartBeat;
	public static String Send_Chat;
	public static String Close_Chat;
	public static String Group_Chat;
	public static String History_Chat;
	public static String Send_File;
	public static String plain_Chat;
	public static String XML_WALL_GROUP;

	static {
		// The base is joined with no separator, so serverUrl must already end with the path
		// separator. A base ending in / yields .../index.php?option=... here. Because the base
		// becomes part of the format string, a % inside serverUrl would be parsed by String.format
		// as a specifier.
		loginUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=iuser&pview=iusermain&ptask=login&tmpl=component";
		// Slots in order: userid (%s), pageno (%d), limite (%d), sessionid (%s). Example:
		// String.format(friendUrl, "42", 1, 20, sid) gives
		// ...userid=42&pageno=1&limite=20&sessionid=sid&tmpl=component. Passing pageno as a String
		// throws IllegalFormatConversionException, and passing fewer than four values throws
		// MissingFormatArgumentException.
		friendUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=friend&ptask=all_friend_paging&userid=%s&pageno=%d&limite=%d&sessionid=%s"
				+ "&tmpl=component";
		// Same four slots in the same order as friendUrl; only the ptask value differs.
		memberUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=friend&ptask=all_member_paging&userid=%s&pageno=%d&limite=%d&sessionid=%s"
				+ "&tmpl=component";
		// Five slots: q, userid, pageno (%d), limite (%d), sessionid. The search text is inserted
		// without encoding, so a query with spaces or & has to be URL-encoded by the caller.
		searchUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=friend&ptask=search&q=%s&userid=%s&pageno=%d&limite=%d&sessionid=%s"
				+ "&tmpl=component";
		// Three slots: pageno (%d), limite (%d), sessionid. There is no user id slot, so the
		// server selects the user by session.
		updatesUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=user&ptask"
				+ "=activities&pageno=%d&limite=%d&sessionid=%s&tmpl=component";
		// Slots: wallid (%d), userid, sessionid. wallid must be an integral value here, while
		// updateDetailLikeUrl takes the same parameter as %s. A String id therefore works there
		// but throws IllegalFormatConversionException here.
		likeUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=wall&ptask"
				+ "=wall_like&wallid=%d&userid=%s&sessionid=%s&tmpl=component";
		// The first part ends with & and the second starts at sessionid, so the joined string has
		// the same three slots as likeUrl.
		unLikeUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=wall&ptask=wall_unlike&wallid=%d&userid=%s&"
				+ "sessionid=%s&tmpl=component";
		// in Updates Module
		updatePostComment = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=wall&ptask=addwall&sessionid=%s";
		// One slot, sessionid. It names the same addwall task as updatePostComment,
		// wallPostComment and updateDetailAddWallUrl; those three are identical strings, and this
		// one only adds &tmpl=component.
		wtInMindUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=wall&ptask=addwall&sessionid=%s&tmpl=component";
		// in Wall Module
		wallUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=wall"
				+ "&ptask=wall_list&pageno=%d&limite=%d&userid=%s&friendid=%s&sessionid=%s&tmpl=component";
		// This string is identical to updatePostComment and updateDetailAddWallUrl, but each is
		// its own field. Reassigning one leaves the others unchanged.
		wallPostComment = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=wall&ptask=addwall&sessionid=%s";
		// in Albums Module
		addAlbumUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=album&ptask=add_album&userid=%s&sessionid=%s&tmpl=component";
		// addPhotoUrl is the same add_album string as addAlbumUrl and takes userid then sessionid.
		addPhotoUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=album&ptask=add_album&userid=%s&sessionid=%s&tmpl=component";
		// Arguments go userid, sessionid, then albumid (%d), because albumid sits after
		// tmpl=component. pageno=1 and limit=20 are fixed, and this template uses limit where most
		// others use limite.
		addAlbumDetailUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=album&ptask=photo_paging&userid=%s&sessionid=%s&tmpl=component&albumid=%d&pageno=1&limit=20";
		// in Inbox Module
		composeUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=profile&ptask=write&id=%s&sessionid=%s&tmpl=component";
		// Identical to composeUrl: id, then sessionid.
		composePostUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=profile&ptask=write&id=%s&sessionid=%s&tmpl=component";
		// in Videos Module
		videoCatUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=album"
				+ "&ptask=video_paging&userid=%s&creator=%s&category_id=%s&pageno=1&limite=20&sessionid=%s";
		// Two slots, userid and sessionid, and no tmpl=component suffix.
		videoActivityUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=album&"
				+ "ptask=video_cat_list&userid=%s&sessionid=%s";
		// in FriendRequest
		friendReqUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=friend&ptask=reject_friend_request&userid=%s&connection_id=%s&sessionid=%s";
		// in Grid Activity Module
		gridActivityUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=album&"
				+ "ptask=photo_paging&userid=%s&albumid=%s&sessionid=%s&pageno=%d&limite=%d&tmpl=component";
		// Only a sessionid slot; nothing identifying the album or the file is carried in the URL.
		imgUploadUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=album&"
				+ "ptask=upload_photo&sessionid=%s";
		// in Inbox Module
		inboxUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=profile"
				+ "&ptask=inbox&id=%s&sessionid=%s";
		// Takes userid and msgid only; there is no sessionid slot, unlike inboxUrl.
		inboxDetailUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=profile&"
				+ "ptask=read_msg&userid=%s&msgid=%s";
		// Same notification task as unreadMsgUrl and friendsRequestUrl, but with userid only and no
		// sessionid.
		notificationUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=friend&ptask=notification&userid=%s";
		// Same id-then-sessionid order as inboxUrl, with tmpl=component added.
		outboxUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=profile&ptask=outbox&id=%s&sessionid=%s&tmpl=component";
		// in Photo Album Module
		photoAlbumUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=album&ptask=album_list&userid=%s&sessionid=%s&tmpl=component";
		// Same album_list task as photoAlbumUrl, but keyed by id instead of userid; the slot order
		// is still that value, then sessionid.
		photoDetailAlbumUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=album&ptask=album_list&id=%s&sessionid=%s&tmpl=component";
		// in Friends Module
		unreadMsgUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=friend&ptask=notification&userid=%s&sessionid=%s";
		// in Update Detail Module
		updateDetailLikeUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=wall&ptask=wall_like&wallid=%s&userid=%s&sessionid=%s";
		// Here wallid is %s, so any value's string form is accepted, unlike unLikeUrl's %d.
		updateDetailUnLikeUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=wall&ptask=wall_unlike&wallid=%s&userid=%s&sessionid=%s";
		// Identical to updatePostComment: a single sessionid slot.
		updateDetailAddWallUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=wall&ptask=addwall&sessionid=%s";
		// in User Detail Module
		userDetailUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=user&"
				+ "ptask=field_list&userid=%s&sessionid=%s&tmpl=component";
		// Only sessionid. GROUP_VIDEO_UPLOAD_URL names the same upload_video task but adds userid
		// before sessionid.
		videoUploadUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=album&ptask=upload_video&sessionid=%s";
		// userid, then sessionid.
		addFriendUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=friend&ptask=add_friend&userid=%s&sessionid=%s&tmpl=component";
		// Identical to unreadMsgUrl: userid, then sessionid.
		friendsRequestUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=friend&ptask=notification&userid=%s&sessionid=%s";
		// The string is split after connection_id=%s, and the next part starts with &sessionid, so
		// the joined template keeps its separator.
		friendRUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=friend&ptask=approve_friend_request&userid=%s&connection_id=%s"
				+ "&sessionid=%s";
		// The same string as userDetailUrl: the field_list task with userid and sessionid.
		editUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=user&ptask=field_list&userid=%s&sessionid=%s&tmpl=component";
		// in SignUp Module
		userSignUpUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=user&ptask=get_profile_types";
		registration = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=iuser&pview=iusermain&ptask=registration";
		// userid, then sessionid. The submitted field values are not part of this template.
		saveUserDetail = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=user&ptask=submit_field_value&userid=%s&sessionid=%s";
		// in UpdateStatus Module
		updateStatus = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=profile&"
				+ "ptask=update_profile&id=%s&name=%s&status=%s&sessionid=%s&tmpl=component";
		// in Settings Module
		settingsPostUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=user&"
				+ "ptask=privacy_access&userid=%s&sessionid=%s&tmpl=component";
		// userid, then sessionid; the other settings template names a different ptask.
		settingsUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=user&"
				+ "ptask=privasy_return&userid=%s&sessionid=%s&tmpl=component";
		// for Facebook
		fbUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=iuser&pview=iusermain&ptask=fblogin";
		// Nine values in tag order: name, username, email, password, pic_big, device_token, lat,
		// long, reg_opt. No serverUrl prefix is used, so server changes do not affect it. A value
		// containing < or & would alter the XML structure unless it is escaped first.
		fbNewUserXml = "<name>%s</name><username>%s</username><email>%s</email><password>%s</password><pic_big>%s</pic_big><device_token>%s</device_token><lat>%s</lat><long>%s</long><reg_opt>%s</reg_opt>";
		// Seven values in tag order, from fbid through reg_opt, inserted verbatim just as in
		// fbNewUserXml.
		fbExistUserXml = "<fbid>%s</fbid><username>%s</username><password>%s</password><device_token>%s</device_token><lat>%s</lat><long>%s</long><reg_opt>%s</reg_opt>";
		// Same activities task as updatesUrl, but with only a sessionid slot and no paging values.
		updatePostDetailUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=user&"
				+ "ptask=activities&sessionid=%s";

		// for Group Activities

		GROUP_LISTING_URL = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=group&"
				+ "ptask=my_group_list&userid=%s&sessionid=%s&tmpl=component";

		// groupid, then sessionid.
		GROUP_WALL_LIST = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=group&"
				+ "ptask=group_wall_list&groupid=%s&sessionid=%s&tmpl=component";

		// Slots: group_id (%s), userid (%d), message (%s), sessionid, type. This is the one place
		// a user id must be an integral value. The message is inserted without encoding.
		GROUP_WALL_COMMENT_URL = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=group&"
				+ "ptask=wall&group_id=%s&userid=%d&message=%s&sessionid=%s&type=%s&tmpl=component";
		// userid, groupid, sessionid.
		GROUP_PHOTO_ALBUM = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=group&"
				+ "ptask=album_list&userid=%s&groupid=%s&sessionid=%s&tmpl=component";
		// Example: String.format(GROUP_ALBUM_LISTING, "7", 12, sid, 1, 20) gives
		// userid=7&albumid=12&sessionid=sid&pageno=1&limite=20. Here albumid, pageno and limite
		// are all %d.
		GROUP_ALBUM_LISTING = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=group&"
				+ "ptask=photo_paging&userid=%s&albumid=%d&sessionid=%s&pageno=%d&limite=%d&tmpl=component";
		// Same video_cat_list task as videoActivityUrl, but under the group view; userid, then
		// sessionid.
		GROUP_VIDEO_ALBUM = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=group&"
				+ "ptask=video_cat_list&userid=%s&sessionid=%s&tmpl=component";
		// Seven %s slots: userid, sessionid, pageno, limite, category_id, creator, groupid. Paging
		// values are %s here, so an Integer or a String both format through its string form.
		GROUP_VIDEOS_LISTING = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=group&"
				+ "ptask=video_paging&userid=%s&sessionid=%s&pageno=%s&limite=%s&category_id=%s&creator=%s&groupid=%s&tmpl=component";
		// Only a sessionid slot. Its name differs from GROUP_WALL_COMMENT_URL by one letter, and
		// the two take entirely different arguments.
		GROUP_WALL_COMMENTS_URL = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=group&ptask=addwall&sessionid=%s";
		// Four slots: userid, groupid, sessionid, type. It uses the album view, not the group
		// view.
		GROUP_ALBUM_ADD_URL = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=album&ptask=add_album&userid=%s&groupid=%s&sessionid=%s&type=%s&tmpl=component";
		// userid, then sessionid.
		GROUP_VIDEO_UPLOAD_URL = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=album&ptask=upload_video&userid=%s&sessionid=%s&tmpl=component";
		// For Blog Activities
		BLOG_CATEGORY_URL = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&view=frontpage&task=rsblog_catgory_xml&sessionid=%s&tmpl=component";
		// As built in the static block, this takes four values: category, pageno, limit,
		// sessionid, and so does changeUrl's template. Example:
		// String.format(BLOG_URL, 3, 1, 10, sid) gives category=3&pageno=1&limit=10&sessionid=sid
		BLOG_URL = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&view=frontpage&task=rsblog_list_xml&category=%d&pageno=%d&limit=%d&sessionid=%s&tmpl=component";
		// blogid, then sessionid. At class load this names the rsblog_detail_xml task; changeUrl
		// replaces it with a different plugin task that has the same two slots.
		BLOG_DETAIL_URL = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&view=frontpage&task=rsblog_detail_xml&blogid=%s&sessionid=%s&tmpl=component";
		// Slots: tag (%s), pageno (%d), limit (%d), sessionid.
		BLOG_TAG_URL = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&view=frontpage&task=rsblog_list_xml&tag=%s&pageno=%d&limit=%d&sessionid=%s&tmpl=component";

		// For chat
		Chat_HeartBeat = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=ichat&pview=ichatmain&ptask=chatheartbeat&userno=%s&iuid=%s&lststamp=%s&tstamp=%s&_=%s";
		// Two slots, message then to, with no session id. The message text is inserted without
		// encoding.
		Send_Chat = ConstantData.serverUrl
				+ "index.php?option=com_jbolo&action=sendchat&message=%s&to=%s";
		// A single chatbox slot.
		Close_Chat = ConstantData.serverUrl
				+ "index.php?option=com_jbolo&action=closechat&chatbox=%s";
		// Four slots: chat1, chat2, owner, tstamp.
		Group_Chat = ConstantData.serverUrl
				+ "index.php?option=com_jbolo&action=groupChat&chat1=%s&chat2=%s&owner=%s&tstamp=%s";
		// tuser, then sessionid; this uses the same ichat plugin as Chat_HeartBeat rather than the
		// com_jbolo option.
		History_Chat = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=ichat&pview=ichatmain&ptask=chathistory&tuser=%s&sessionid=%s";
		// tuser, then fuser; no file data is carried in the URL.
		Send_File = ConstantData.serverUrl
				+ "index.php?option=com_jbolo&action=uploadFile&tuser=%s&fuser=%s";
		// uid, then iuid.
		plain_Chat = ConstantData.serverUrl
				+ "index.php?option=com_jbolo&action=getPlainList&uid=%s&iuid=%s";
		// Three values in tag order: message, uniqueid, type. Like the other XML templates, it has
		// no serverUrl prefix and text is inserted unescaped.
		XML_WALL_GROUP = "<data><message>%s</message><uniqueid>%s</uniqueid><type>%s</type></data>";

	}

	
	/**
	 * Rebuilds every serverUrl-based template from the current ConstantData.serverUrl; call it
	 * after that value changes. The XML templates (fbNewUserXml, fbExistUserXml, XML_WALL_GROUP)
	 * are not reassigned. Fields are set one by one, so a reader running during the call can see
	 * some old and some new templates.
	 */
	public static void changeUrl() {
		// Each assignment here repeats a string from the static block by hand. If a template is
		// edited in only one place, its value changes after the first call to this method.
		loginUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=iuser&pview=iusermain&ptask=login&tmpl=component";
		friendUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=friend&ptask=all_friend_paging&userid=%s&pageno=%d&limite=%d&sessionid=%s"
				+ "&tmpl=component";
		memberUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=friend&ptask=all_member_paging&userid=%s&pageno=%d&limite=%d&sessionid=%s"
				+ "&tmpl=component";
		searchUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=friend&ptask=search&q=%s&userid=%s&pageno=%d&limite=%d&sessionid=%s"
				+ "&tmpl=component";
		updatesUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=user&ptask"
				+ "=activities&pageno=%d&limite=%d&sessionid=%s&tmpl=component";
		likeUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=wall&ptask"
				+ "=wall_like&wallid=%d&userid=%s&sessionid=%s&tmpl=component";
		unLikeUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=wall&ptask=wall_unlike&wallid=%d&userid=%s&"
				+ "sessionid=%s&tmpl=component";
		// in Updates Module
		updatePostComment = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=wall&ptask=addwall&sessionid=%s";
		wtInMindUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=wall&ptask=addwall&sessionid=%s&tmpl=component";
		// in Wall Module
		wallUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=wall"
				+ "&ptask=wall_list&pageno=%d&limite=%d&userid=%s&friendid=%s&sessionid=%s&tmpl=component";
		wallPostComment = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=wall&ptask=addwall&sessionid=%s";
		// in Albums Module
		addAlbumUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=album&ptask=add_album&userid=%s&sessionid=%s&tmpl=component";
		addPhotoUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=album&ptask=add_album&userid=%s&sessionid=%s&tmpl=component";
		addAlbumDetailUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=album&ptask=photo_paging&userid=%s&sessionid=%s&tmpl=component&albumid=%d&pageno=1&limit=20";
		// in Inbox Module
		composeUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=profile&ptask=write&id=%s&sessionid=%s&tmpl=component";
		composePostUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=profile&ptask=write&id=%s&sessionid=%s&tmpl=component";
		// in Videos Module
		videoCatUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=album"
				+ "&ptask=video_paging&userid=%s&creator=%s&category_id=%s&pageno=1&limite=20&sessionid=%s";
		videoActivityUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=album&"
				+ "ptask=video_cat_list&userid=%s&sessionid=%s";
		// in FriendRequest
		friendReqUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=friend&ptask=reject_friend_request&userid=%s&connection_id=%s&sessionid=%s";
		// in Grid Activity Module
		gridActivityUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=album&"
				+ "ptask=photo_paging&userid=%s&albumid=%s&sessionid=%s&pageno=%d&limite=%d&tmpl=component";
		imgUploadUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=album&"
				+ "ptask=upload_photo&sessionid=%s";
		// in Inbox Module
		inboxUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=profile"
				+ "&ptask=inbox&id=%s&sessionid=%s";
		inboxDetailUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=profile&"
				+ "ptask=read_msg&userid=%s&msgid=%s";
		notificationUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=friend&ptask=notification&userid=%s";
		outboxUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=profile&ptask=outbox&id=%s&sessionid=%s&tmpl=component";
		// in Photo Album Module
		photoAlbumUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=album&ptask=album_list&userid=%s&sessionid=%s&tmpl=component";
		photoDetailAlbumUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=album&ptask=album_list&id=%s&sessionid=%s&tmpl=component";
		// in Friends Module
		unreadMsgUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=friend&ptask=notification&userid=%s&sessionid=%s";
		// in Update Detail Module
		updateDetailLikeUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=wall&ptask=wall_like&wallid=%s&userid=%s&sessionid=%s";
		updateDetailUnLikeUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=wall&ptask=wall_unlike&wallid=%s&userid=%s&sessionid=%s";
		updateDetailAddWallUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=wall&ptask=addwall&sessionid=%s";
		// in User Detail Module
		userDetailUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=user&"
				+ "ptask=field_list&userid=%s&sessionid=%s&tmpl=component";
		videoUploadUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=album&ptask=upload_video&sessionid=%s";
		addFriendUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=friend&ptask=add_friend&userid=%s&sessionid=%s&tmpl=component";
		friendsRequestUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=friend&ptask=notification&userid=%s&sessionid=%s";
		friendRUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=friend&ptask=approve_friend_request&userid=%s&connection_id=%s"
				+ "&sessionid=%s";
		editUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=user&ptask=field_list&userid=%s&sessionid=%s&tmpl=component";
		// in SignUp Module
		userSignUpUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=user&ptask=get_profile_types";
		registration = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=iuser&pview=iusermain&ptask=registration";
		saveUserDetail = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=user&ptask=submit_field_value&userid=%s&sessionid=%s";
		// in UpdateStatus Module
		updateStatus = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=profile&"
				+ "ptask=update_profile&id=%s&name=%s&status=%s&sessionid=%s&tmpl=component";
		// in Settings Module
		settingsPostUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=user&"
				+ "ptask=privacy_access&userid=%s&sessionid=%s&tmpl=component";
		settingsUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=user&"
				+ "ptask=privasy_return&userid=%s&sessionid=%s&tmpl=component";
		// for Facebook
		fbUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=iuser&pview=iusermain&ptask=fblogin";
		// Same single sessionid slot as the static block's updatePostDetailUrl.
		updatePostDetailUrl = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=user&"
				+ "ptask=activities&sessionid=%s";

		// for Group Activities

		GROUP_LISTING_URL = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=group&"
				+ "ptask=my_group_list&userid=%s&sessionid=%s&tmpl=component";

		GROUP_WALL_LIST = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=group&"
				+ "ptask=group_wall_list&groupid=%s&sessionid=%s&tmpl=component";

		// The userid slot stays %d after the rebuild, so callers must keep passing an integral
		// value.
		GROUP_WALL_COMMENT_URL = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=group&"
				+ "ptask=wall&group_id=%s&userid=%d&message=%s&sessionid=%s&type=%s&tmpl=component";
		GROUP_PHOTO_ALBUM = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=group&"
				+ "ptask=album_list&userid=%s&groupid=%s&sessionid=%s&tmpl=component";
		GROUP_ALBUM_LISTING = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=group&"
				+ "ptask=photo_paging&userid=%s&albumid=%d&sessionid=%s&pageno=%d&limite=%d&tmpl=component";
		GROUP_VIDEO_ALBUM = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=group&"
				+ "ptask=video_cat_list&userid=%s&sessionid=%s&tmpl=component";
		GROUP_VIDEOS_LISTING = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=group&"
				+ "ptask=video_paging&userid=%s&sessionid=%s&pageno=%s&limite=%s&category_id=%s&creator=%s&groupid=%s&tmpl=component";
		GROUP_WALL_COMMENTS_URL = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=group&ptask=addwall&sessionid=%s";
		GROUP_ALBUM_ADD_URL = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=album&ptask=add_album&userid=%s&groupid=%s&sessionid=%s&type=%s&tmpl=component";
		GROUP_VIDEO_UPLOAD_URL = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=jomsocial&pview=album&ptask=upload_video&userid=%s&sessionid=%s&tmpl=component";
		// For Blog Activities
		BLOG_CATEGORY_URL = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&view=frontpage&task=rsblog_catgory_xml&sessionid=%s&tmpl=component";
		// Not the same task as the static block's, but the same four slots: category, pageno,
		// limit, sessionid.
		BLOG_URL = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=iblog&pview=iblogmain&ptask=iblog_list&category=%d&pageno=%d&limit=%d&sessionid=%s&tmpl=component";
		// After this call, the blog detail request goes to the iblog plugin instead of the
		// rsblog_detail_xml task. It still takes blogid then sessionid, so callers need no change.
		BLOG_DETAIL_URL = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=iblog&pview=iblogmain&ptask=iblog_detail&blogid=%s&sessionid=%s&tmpl=component";
		// This keeps the static block's rsblog_list_xml task, so after this call tag listing and
		// category listing (BLOG_URL) go through different server tasks.
		BLOG_TAG_URL = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&view=frontpage&task=rsblog_list_xml&tag=%s&pageno=%d&limit=%d&sessionid=%s&tmpl=component";

		// For chat
		Chat_HeartBeat = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=ichat&pview=ichatmain&ptask=chatheartbeat&userno=%s&iuid=%s&lststamp=%s&tstamp=%s&_=%s";
		// The chat fields are assigned in a different order than in the static block. Each
		// assignment is independent, so the order does not affect the results.
		Send_Chat = ConstantData.serverUrl
				+ "index.php?option=com_jbolo&action=sendchat&message=%s&to=%s";
		History_Chat = ConstantData.serverUrl
				+ "index.php?option=com_ijoomer&plg_name=ichat&pview=ichatmain&ptask=chathistory&tuser=%s&sessionid=%s";
		Send_File = ConstantData.serverUrl
				+ "index.php?option=com_jbolo&action=uploadFile&tuser=%s&fuser=%s";
		Close_Chat = ConstantData.serverUrl
				+ "index.php?option=com_jbolo&action=closechat&chatbox=%s";
		Group_Chat = ConstantData.serverUrl
				+ "index.php?option=com_jbolo&action=groupChat&chat1=%s&chat2=%s&owner=%s&tstamp=%s";
		// The last assignment; XML_WALL_GROUP and the two Facebook XML templates keep the values
		// set at class load.
		plain_Chat = ConstantData.serverUrl
				+ "index.php?option=com_jbolo&action=getPlainList&uid=%s&iuid=%s";

	}
}
