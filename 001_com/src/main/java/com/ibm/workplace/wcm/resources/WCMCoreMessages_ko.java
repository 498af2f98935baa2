package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * The _ko suffix on the base name is what ResourceBundle.getBundle matches when it searches for a
 * bundle for a Korean locale. A key not found here is looked up in the parent bundle chain, and
 * getString throws MissingResourceException if no bundle in the chain has it. No constructor is
 * declared, so the implicit public no-argument one is what getBundle uses to create the instance.
 */
public class WCMCoreMessages_ko extends ListResourceBundle {

	/**
	 * Called by the ListResourceBundle machinery rather than by code that wants a message; the
	 * base class builds its key-to-value map from the returned pairs on first lookup and answers
	 * getString, getObject and getKeys from that map. Returning a row with a null key or null
	 * value makes the base class throw NullPointerException while building the map, so every entry
	 * added to the table needs both halves present.
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself, not a fresh array per call. The field is
		// assigned during class initialization, which finishes before any instance can call this
		// method, so the array is always populated here even though it is declared further down
		// the file.
		return resources;
	}

	private static final Object[][] resources = { { "ACCESS_CONTROL_CHECK_ERROR_2", //$NON-NLS-1$
			"IWKWC0014E: {0} \uc0ac\uc6a9\uc790\uc5d0 \ub300\ud55c \uc561\uc138\uc2a4 \uc81c\uc5b4\ub97c \ud655\uc778\ud558\ub294 \uc911\uc5d0 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc608\uc678 \uba54\uc2dc\uc9c0\ub294 {1}\uc785\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "BAD_PATH_INFO_1", //$NON-NLS-1$
					"IWKWC0007E: \uacbd\ub85c \uc815\ubcf4 {0}\uc774(\uac00) \uc62c\ubc14\ub974\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "CANNOT_REMOVE_FROM_PROJECT_DRAFTS_RELATIONSHIP_EXIST_2", //$NON-NLS-1$
					"IWKWC0041E: {1} \ud56d\ubaa9\uacfc \ucd08\uc548 \uad00\uacc4\uac00 \uc788\uc73c\ubbc0\ub85c \ud504\ub85c\uc81d\ud2b8\uc5d0\uc11c {0} \ud56d\ubaa9\uc744 \uc81c\uac70\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_CHILDREN_1", //$NON-NLS-1$
					"IWKWC0043E: \ud56d\ubaa9\uc5d0 \ud504\ub85c\uc81d\ud2b8 \ub0b4\uc758 \ucd08\uc548 \ud558\uc704\uac00 \uc788\uc73c\ubbc0\ub85c \ud504\ub85c\uc81d\ud2b8\uc5d0\uc11c {0} \ud56d\ubaa9\uc744 \uc81c\uac70\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_PARENT_1", //$NON-NLS-1$
					"IWKWC0042E: \ud56d\ubaa9\uc774 \ud504\ub85c\uc81d\ud2b8 \ub0b4\uc758 \ucd08\uc548 \uc0c1\uc704\uc5d0 \uc18d\ud558\ubbc0\ub85c \ud504\ub85c\uc81d\ud2b8\uc5d0\uc11c {0} \ud56d\ubaa9\uc744 \uc81c\uac70\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "COMMUNICATION_ERROR_WITH_SUBSCRIBER_1", //$NON-NLS-1$
					"IWKWC0052E: \uc2e0\ub514\ucf00\uc774\ud130\uac00 \uad6c\ub3c5\uc790 \"{0}\"\uacfc(\uc640) \ud1b5\uc2e0\ud560 \uc218 \uc5c6\uc5c8\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "COMMUNICATION_ERROR_WITH_SUBSCRIBER_CONNECT_EXCEPTION_1", //$NON-NLS-1$
					"IWKWC0059E: \uc5f0\uacb0\uc774 \uac70\ubd80\ub418\uc5c8\uae30 \ub54c\ubb38\uc5d0 \uc2e0\ub514\ucf00\uc774\ud130\uac00 \uad6c\ub3c5\uc790 \"{0}\"\uacfc(\uc640) \ud1b5\uc2e0\ud560 \uc218 \uc5c6\uc5c8\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "COMMUNICATION_ERROR_WITH_SUBSCRIBER_SOCKET_TIMEOUT_EXCEPTION_2", //$NON-NLS-1$
					"IWKWC0061E: \uc5f0\uacb0\uc774 {1}\ucd08 \ud6c4\uc5d0 \uc81c\ud55c\uc2dc\uac04\uc744 \ucd08\uacfc\ud588\uae30 \ub54c\ubb38\uc5d0 \uc2e0\ub514\ucf00\uc774\ud130\uac00 \uad6c\ub3c5\uc790 \"{0}\"\uacfc(\uc640) \ud1b5\uc2e0\ud560 \uc218 \uc5c6\uc5c8\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "COMMUNICATION_ERROR_WITH_SUBSCRIBER_UNKNOWN_HOST_EXCEPTION_1", //$NON-NLS-1$
					"IWKWC0060E: \uad6c\ub3c5\uc790 \ud638\uc2a4\ud2b8 \uc774\ub984\uc744 \ubd84\uc11d\ud560 \uc218 \uc5c6\uc5c8\uae30 \ub54c\ubb38\uc5d0 \uc2e0\ub514\ucf00\uc774\ud130\uac00 \uad6c\ub3c5\uc790 \"{0}\"\uacfc(\uc640) \ud1b5\uc2e0\ud560 \uc218 \uc5c6\uc5c8\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "COMMUNICATION_ERROR_WITH_SYNDICATOR_1", //$NON-NLS-1$
					"IWKWC0051E: \uad6c\ub3c5\uc790\uac00 \uc2e0\ub514\ucf00\uc774\ud130 \"{0}\"\uacfc(\uc640) \ud1b5\uc2e0\ud560 \uc218 \uc5c6\uc5c8\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "COMMUNICATION_ERROR_WITH_SYNDICATOR_CONNECT_EXCEPTION_1", //$NON-NLS-1$
					"IWKWC0056E: \uc5f0\uacb0\uc774 \uac70\ubd80\ub418\uc5c8\uae30 \ub54c\ubb38\uc5d0 \uad6c\ub3c5\uc790\uac00 \uc2e0\ub514\ucf00\uc774\ud130 \"{0}\"\uacfc(\uc640) \ud1b5\uc2e0\ud560 \uc218 \uc5c6\uc5c8\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "COMMUNICATION_ERROR_WITH_SYNDICATOR_SOCKET_TIMEOUT_EXCEPTION_2", //$NON-NLS-1$
					"IWKWC0058E: \uc5f0\uacb0\uc774 {1}\ucd08 \ud6c4\uc5d0 \uc81c\ud55c\uc2dc\uac04\uc744 \ucd08\uacfc\ud588\uae30 \ub54c\ubb38\uc5d0 \uad6c\ub3c5\uc790\uac00 \uc2e0\ub514\ucf00\uc774\ud130 \"{0}\"\uacfc(\uc640) \ud1b5\uc2e0\ud560 \uc218 \uc5c6\uc5c8\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "COMMUNICATION_ERROR_WITH_SYNDICATOR_UNKNOWN_HOST_EXCEPTION_1", //$NON-NLS-1$
					"IWKWC0057E: \uc2e0\ub514\ucf00\uc774\ud130 \ud638\uc2a4\ud2b8 \uc774\ub984\uc744 \ubd84\uc11d\ud560 \uc218 \uc5c6\uc5c8\uae30 \ub54c\ubb38\uc5d0 \uad6c\ub3c5\uc790\uac00 \uc2e0\ub514\ucf00\uc774\ud130 \"{0}\"\uacfc(\uc640) \ud1b5\uc2e0\ud560 \uc218 \uc5c6\uc5c8\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "CONTENT_NOT_FOUND_0", //$NON-NLS-1$
					"IWKWC0034E: \ucee8\ud150\uce20 \ud56d\ubaa9\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "CONTENT_NOT_FOUND_1", //$NON-NLS-1$
					"IWKWC0031E: \ucee8\ud150\uce20 \ud56d\ubaa9\uc5d0\uc11c {0}\uc744(\ub97c) \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "FRAM_COULDNT_FIND_MODULE_CONFIG_1", //$NON-NLS-1$
					"IWKWC0035E: {0} \ubaa8\ub4c8\uc758 \uad6c\uc131\uc744 \uac80\uc0c9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "FRAM_MAJOR_EXCEPTION_CAUGHT_1", //$NON-NLS-1$
					"IWKWC0005E: \uc8fc\uc694 \uc608\uc678 \ubc1c\uacac: {0}" }, //$NON-NLS-1$
			{ "FRAM_MODULE_CANT_BE_ACCESSED_EXTERNALLY_1", //$NON-NLS-1$
					"IWKWC0037E: {0} \ubaa8\ub4c8\uc5d0 \ub300\ud574 \uad8c\ud55c\uc774 \uc5c6\ub294 \uc561\uc138\uc2a4\uac00 \uc2dc\ub3c4\ub418\uc5c8\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "FRAM_NOT_VALID_MODULE_1", //$NON-NLS-1$
					"IWKWC0036E: {0} \ubaa8\ub4c8\uc744 \ub85c\ub4dc\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "LIBRARY_NOT_SHOWN_2", //$NON-NLS-1$
					"IWKWC0055W: \uc791\uc131 \ud3ec\ud2c0\ub9bf\uc5d0 \ud45c\uc2dc\ub418\ub3c4\ub85d \ud56d\ubaa9\uc758 \ub77c\uc774\ube0c\ub7ec\ub9ac \"{1}\"\uc744(\ub97c) \uad6c\uc131\ud558\uc9c0 \uc54a\uc558\uc73c\ubbc0\ub85c \uace0\uc720 ID\uac00 \"{0}\"\uc778 \ud56d\ubaa9\uc744 \ubcfc \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "MARK_FOR_DELETION_FAILED_EXCEPTION_0", //$NON-NLS-1$
					"IWKWC0050E: \uc0ad\uc81c \ub300\uc0c1\uc73c\ub85c \ud45c\uc2dc\ud560 \ud56d\ubaa9\uc774 \uc720\ud6a8\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "MEMBER_COULD_NOT_BE_FOUND_2", //$NON-NLS-1$
					"IWKWC0029W: \uc0ac\uc6a9\uc790 \uc800\uc7a5\uc18c\uc5d0\uc11c {0} \uc0ac\uc6a9\uc790\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774\uc720: {1}." }, //$NON-NLS-1$
			{ "NO_PREVIOUS_STAGE_ERROR_0", //$NON-NLS-1$
					"IWKWC0021W: \uccab \ubc88\uc9f8 \uc6cc\ud06c\ud50c\ub85c\uc6b0 \ub2e8\uacc4\uc5d0 \uc774\ubbf8 \uc788\uc73c\ubbc0\ub85c \uc120\ud0dd\ud55c \ud56d\ubaa9\uc744 \uc774\ub3d9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "PRERENDER_ITEM_NO_CONTENT_SET_1", //$NON-NLS-1$
					"IWKWC0009E: \uc9c0\uc815\ub41c \uacbd\ub85c \"{0}\"\uc758 \ucee8\ud150\uce20\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc73c\ubbc0\ub85c \ud56d\ubaa9\uc744 \uc0ac\uc804 \ub80c\ub354\ub9c1\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "PREVIOUS_STAGE_DISABLED_ERROR_0", //$NON-NLS-1$
					"IWKWC0020W: \ud604\uc7ac \uc6cc\ud06c\ud50c\ub85c\uc6b0 \ub2e8\uacc4\uc5d0\uc11c \uc774\uc804 \ub2e8\uacc4\ub85c\uc758 \uc774\ub3d9\uc744 \uc0ac\uc6a9 \uc548\ud568\uc73c\ub85c \uc124\uc815\ub418\uc5b4 \uc788\uc5b4 \uc120\ud0dd\ud55c \ud56d\ubaa9\uc744 \uc774\ub3d9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "PREVIOUS_STAGE_ERROR_0", //$NON-NLS-1$
					"IWKWC0022E: \uc774\uc804 \ub2e8\uacc4\ub85c\uc758 \uc774\ub3d9\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "PROJECT_DEFERRED_TO_SYNDICATION_EXCEPTION_1", //$NON-NLS-1$
					"IWKWC0049E: \uc870\uce58\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4. {0} \ud504\ub85c\uc81d\ud2b8\uac00 \uc2e0\ub514\ucf00\uc774\uc158\uc5d0 \ub530\ub77c \uc9c0\uc5f0\ub418\uc5c8\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "PROJECT_PUBLISH_SELMEVIO_EXCEPTION_0", //$NON-NLS-1$
					"IWKWC0047E: \uc6cc\ud06c\ud50c\ub85c\uc6b0 \uc885\ub8cc \ub610\ub294 \uc785\ub825 \uc870\uce58\ub97c \uc2e4\ud589\ud558\ub294 \ub370 \uc2e4\ud589\ud588\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "PROJECT_PUBLISH_DRAFT_EXISTS_0", //$NON-NLS-1$
					"IWKWC0046E: \uacf5\uac1c\ub41c \ud56d\ubaa9\uc5d0 \ub300\ud55c \ucd08\uc548\uc774 \uc874\uc7ac\ud558\ubbc0\ub85c \ud56d\ubaa9\uc744 \uc0ad\uc81c\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "PROJECT_PUBLISH_REFERNTIAL_INTEGRITY_0", //$NON-NLS-1$
					"IWKWC0045E: \ud56d\ubaa9\uc5d0 \ub300\ud55c \ucc38\uc870\uac00 \uc874\uc7ac\ud558\ubbc0\ub85c \ud56d\ubaa9\uc744 \uc0ad\uc81c\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "PROJECT_PUBLISH_UNEXPECTED_EXCEPTION_0", //$NON-NLS-1$
					"IWKWC0048E: \uc774 \uc7a5\uc560\uc758 \ub8e8\ud2b8 \uc6d0\uc778\uc744 \ud310\ubcc4\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774 \ud56d\ubaa9\uc744 \uc5c5\ub370\uc774\ud2b8\ud558\ub294 \uc911\uc5d0 \uc608\uc0c1\uce58 \ubabb\ud55c \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uad00\ub9ac\uc790\uc5d0\uac8c \ubb38\uc758\ud558\uc2ed\uc2dc\uc624." }, //$NON-NLS-1$
			{ "REMOTE_SUB_ERROR_COULDNT_CONTACT_SYN_0", //$NON-NLS-1$
					"IWKWC0016E: \uc6d0\uaca9 \uc11c\ube44\uc2a4\ub97c \uac80\uc0c9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc785\ub825\ud55c URL\uc774 \uc62c\ubc14\ub974\uc9c0 \uc54a\uac70\ub098, \ud45c\uc2dc\ud55c \uc11c\ubc84\uc5d0 IBM Web Content Manager\uac00 \uc5c6\uac70\ub098 \uc6f9 \uc11c\ube44\uc2a4\uac00 \uc798\ubabb \uad6c\uc131\ub418\uc5b4 \uc11c\ube44\uc2a4\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc790\uc138\ud55c \ub0b4\uc6a9\uc740 \ub85c\uadf8\ub97c \ud655\uc778\ud558\uc2ed\uc2dc\uc624." }, //$NON-NLS-1$
			{ "REMOTE_SUB_ERROR_SAME_NAME_LIBRARIES_0", //$NON-NLS-1$
					"IWKWC0017E: \ub77c\uc774\ube0c\ub7ec\ub9ac\ub97c \uc120\ud0dd\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc2e0\ub514\ucf00\uc774\ud130\uc640 \uad6c\ub3c5\uc790 \ub458 \ub2e4\uc5d0\uc11c \ub3d9\uc77c\ud55c \uc774\ub984\uc744 \uc0ac\uc6a9\ud558\ub294 \ub77c\uc774\ube0c\ub7ec\ub9ac\uac00 \uc788\uc2b5\ub2c8\ub2e4. \ud574\ub2f9 \ub77c\uc774\ube0c\ub7ec\ub9ac\ub294 \ub2e4\uc74c\uacfc \uac19\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "REMOTE_SUB_ERROR_TIME_NOT_IN_SYNC_0", //$NON-NLS-1$
					"IWKWC0018W: \uc2e0\ub514\ucf00\uc774\ud130\uc640 \uad6c\ub3c5\uc790\uc758 \uc2dc\uc2a4\ud15c \uc2dc\uac04\uc774 \ub3d9\uae30\ud654\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "SERV_CANNOT_LOCATE_DESIGN_FOR_TEMPLATE_1", //$NON-NLS-1$
					"IWKWC0030E: ID {0}\uc744(\ub97c) \uc0ac\uc6a9\ud558\uc5ec \ud504\ub9ac\uc820\ud14c\uc774\uc158 \ud15c\ud50c\ub9ac\ud2b8\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "SERV_CANT_FIND_IDENTITY_1", //$NON-NLS-1$
					"IWKWC0008W: \uc774\ub984\uc758 ID\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4(\ubd84\uc11d\ub41c \ucc38\uc870 \ud0a4): {0}" }, //$NON-NLS-1$
			{ "SERV_CONVERSION_FILE_NOT_CACHED_1", //$NON-NLS-1$
					"IWKWC0013W: \ubcc0\ud658\ub41c HTML({0})\uc774 \uae30\uc874 \uce90\uc2dc \ud06c\uae30\ubcf4\ub2e4 \ud07d\ub2c8\ub2e4. \uc774\ub807\uac8c \ud558\uba74 \uc131\ub2a5\uc5d0 \uc601\ud5a5\uc744 \ubbf8\uce69\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "SERV_COULDNT_STORE_DOC_2", //$NON-NLS-1$
					"IWKWC0006E: ID\uac00 {1}\uc778 \uc6f9 \ucee8\ud150\uce20 \ud56d\ubaa9 {0}\uc744(\ub97c) \uc800\uc7a5\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "SERV_COULD_NOT_BE_FOUND_1", //$NON-NLS-1$
					"IWKWC0027W: \ub2e4\uc74c ID\uc758 \uc6f9 \ucee8\ud150\uce20 \ud56d\ubaa9\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. {0}." }, //$NON-NLS-1$
			{ "SERV_COULD_NOT_BE_FOUND_PATH_ERROR_1", //$NON-NLS-1$
					"IWKWC0028W: \uc798\ubabb\ub41c \uacbd\ub85c \uc815\ubcf4: {0}" }, //$NON-NLS-1$
			{ "SERV_ERROR_PROCESSING_REQUEST_0", //$NON-NLS-1$
					"IWKWC0015E: \uc6f9 \ucee8\ud150\uce20 \uc694\uccad\uc744 \ucc98\ub9ac\ud558\ub294 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_NOT_FOUND_1", //$NON-NLS-1$
					"IWKWC0039E: \uc694\uccad\uc744 \ub80c\ub354\ub9c1\ud558\ub294 \ub3d9\uc548 {0} \ucef4\ud3ec\ub10c\ud2b8\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_UNAUTHORISED_ACCESS_2", //$NON-NLS-1$
					"IWKWC0038W: {1} \ucef4\ud3ec\ub10c\ud2b8\ub97c \ub80c\ub354\ub9c1\ud558\ub294 \ub3d9\uc548 \uc778\uc99d\ub418\uc9c0 \uc54a\uc740 {0} \uc0ac\uc6a9\uc790\uac00 \uc561\uc138\uc2a4\ub97c \uc2dc\ub3c4\ud588\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3", //$NON-NLS-1$
					"IWKWC0003W: \uc694\uc18c \uc720\ud615 \ub80c\ub354\ub9c1 \uc911 \uc608\uc678: {0}. {1} \uc720\ud615\uc758 \uc778\ub77c\uc778 \ucef4\ud3ec\ub10c\ud2b8\ub97c \ub80c\ub354\ub9c1\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc608\uc678: {2}. \uacc4\uc18d \ub80c\ub354\ub9c1\ud569\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "SERV_RECURSIVE_REFERENCE_DETECTED_GEN_FULL_ERRORMSG_2", //$NON-NLS-1$
					"IWKWC0044E: \ucef4\ud3ec\ub10c\ud2b8({0}, {1})\uc5d0 \ub300\ud55c \uc21c\ud658 \ucc38\uc870\uac00 \uc788\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "SERV_SECURITY_UNAUTHORISED_ACCESS_1", //$NON-NLS-1$
					"IWKWC0026W: {0}\uc5d0 \ub300\ud55c \uc561\uc138\uc2a4 \uad8c\ud55c\uc774 \uc5c6\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "SERV_SECURITY_UNAUTHORISED_ACCESS_2", //$NON-NLS-1$
					"IWKWC0010W: {0}\uc5d0 \uc561\uc138\uc2a4 \uad8c\ud55c\uc774 \uc5c6\uc74c - {1}" }, //$NON-NLS-1$
			{ "SERV_SUBSCRIBER_CURRENTLY_INVALID_0", //$NON-NLS-1$
					"IWKWC0002E: \ud604\uc7ac \uad6c\ub3c5\uc790\uac00 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "SERV_WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_DRAFT_EXISTS_0", //$NON-NLS-1$
					"IWKWC0012W: \ucd08\uc548\uc744 \uc791\uc131\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \ud56d\ubaa9\uc774 \uc774\ubbf8 \ucd08\uc548 \uc0c1\ud0dc\uc785\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "SERV_WORKFLOW_NO_STAGES_0", //$NON-NLS-1$
					"IWKWC0001E: \uc6cc\ud06c\ud50c\ub85c\uc6b0\ub294 \ucd5c\uc18c\ud55c \ud558\ub098\uc758 \uc6cc\ud06c\ud50c\ub85c\uc6b0 \ub2e8\uacc4\ub97c \ud3ec\ud568\ud574\uc57c \ud569\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "SITEAREA_NOT_FOUND_1", //$NON-NLS-1$
					"IWKWC0033E: \uc0ac\uc774\ud2b8 \uc601\uc5ed\uc5d0\uc11c {0}\uc744(\ub97c) \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "SITE_NOT_FOUND_1", //$NON-NLS-1$
					"IWKWC0032E: \uc0ac\uc774\ud2b8\uc5d0\uc11c {0}\uc744(\ub97c) \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "SVCSMGR_TRANS_ROLLBACK_1", //$NON-NLS-1$
					"IWKWC0040E: {0} \uc870\uc791\uc774 \uc2e4\ud328\ud588\uc73c\uba70 \ub864\ubc31\ub418\uc5c8\uc2b5\ub2c8\ub2e4. \uc774 \uc704\uce58\uc5d0 \ub370\uc774\ud130\uac00 \uc800\uc7a5\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "SYND_CODE_NUMBER_1", //$NON-NLS-1$
					"IWKWC0004I: \ucf54\ub4dc #{0}" }, //$NON-NLS-1$
			{ "UNABLE_TO_ACCESS_DCS_0", //$NON-NLS-1$
					"IWKWC0019W: \ubb38\uc11c \ubcc0\ud658 \uc11c\ube44\uc2a4\uc5d0 \uc561\uc138\uc2a4\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "UNAUTHORIZED_ITEM_VIEW_ACCESS_1", //$NON-NLS-1$
					"IWKWC0053W: \uace0\uc720 ID\uac00 \"{0}\"\uc778 \ud56d\ubaa9\uc744 \ubcfc \uc218 \uc788\ub294 \uad8c\ud55c\uc774 \uc5c6\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "UNAUTHORIZED_LIBRARY_VIEW_ACCESS_2", //$NON-NLS-1$
					"IWKWC0054W: \"{1}\" \ub77c\uc774\ube0c\ub7ec\ub9ac\ub97c \ubcfc \uc218 \uc788\ub294 \uad8c\ud55c\uc774 \uc5c6\uc5b4\uc11c \uace0\uc720 ID\uac00 \"{0}\"\uc778 \ud56d\ubaa9\uc744 \ubcfc \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_CHILDREN_EXISTS_0", //$NON-NLS-1$
					"IWKWC0024E: \ud558\uc704\uac00 \uc874\uc7ac\ud558\ubbc0\ub85c \uc774\uc804 \ub2e8\uacc4\ub85c \uc774\ub3d9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_DRAFT_EXISTS_0", //$NON-NLS-1$
					"IWKWC0023E: \ucd08\uc548\uc774 \uc774\ubbf8 \uc788\uc73c\ubbc0\ub85c \ud56d\ubaa9\uc744 \uc774\uc804 \ub2e8\uacc4\ub85c \uc774\ub3d9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." }, //$NON-NLS-1$
			{ "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_USING_SYSTEM_WORKFLOW_0", //$NON-NLS-1$
					"IWKWC0025E: \ud56d\ubaa9\uc774 \uc6cc\ud06c\ud50c\ub85c\uc6b0\uc5d0 \ucc38\uc5ec\ud558\uc9c0 \uc54a\uc73c\ubbc0\ub85c \ud56d\ubaa9\uc744 \uc774\uc804 \ub2e8\uacc4\ub85c \uc774\ub3d9\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." } }; //$NON-NLS-1$

}
