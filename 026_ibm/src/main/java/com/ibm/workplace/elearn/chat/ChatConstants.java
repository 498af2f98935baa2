/*
 * Shared names and default values for the chat classes. ST_LINKS_JS is built from ST_LINKS, giving
 * "/sametime/stlinks/stlinks.js".
 */
package com.ibm.workplace.elearn.chat;

/**
 * ChatConstants
 * 
 */
public interface ChatConstants {

    public final static String CHAT_HELPER = "chatHelper";

    public final static boolean RESOLVE = true;
    public final static boolean TOKEN = true;
    public final static String LTPA_TOKEN = "LtpaToken";
    public final static String ST_LINKS = "/sametime/stlinks";
    public final static String ST_LINKS_JS = ST_LINKS + "/stlinks.js";
    public final static String MISSING = "missing";
    /**
     * These texts match the literals in ChatBarParamsChecker, which uses its own literals, so
     * editing a value here does not change what the checker writes.
     */
    public final static String NULL_CHAT_PARAMETERS = "Null ChatParams";
    /**
     * The trailing space matches the field argument the checker passes to its message.
     */
    public final static String CHAT_SERVER_STLINKS = "chatServerSTLinks ";
    public final static String PLACE_TITLE_DEF = "ChatPlace";
    public final static String PEOPLE_LIST_LINK_DEF = "People Here:";
    public final static String CHAT_LINK_DEF = "Chat";
    public final static String STATUS_LINK_DEF = "Status";
    public final static String DISPLAY_NAME_DEF = " ";
}
