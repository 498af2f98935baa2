/*
 * Carries the values the course chat page reads, as a plain bean: each getter returns what its
 * setter last stored, with no checks, conversion or defaults beyond Java's own. Nothing links the
 * fields to one another, so a caller must set every value the page uses; an unset String reads as
 * null and an unset flag as false.
 */
package com.ibm.workplace.learning.portlet;

/**
 * What the course chat page needs to reach the course's chat server: the server's links script
 * and base, the place (the course) and the user's login.
 */
public class ChatHelper {
    /**
     * The links script and the links base are stored separately; neither is derived from the
     * other, so each has to be set on its own.
     */
    private String chatServerSTLinksJS;
    private String chatServerSTLinks;
    private String displayName;
    private String docBase;
    private String language;
    private String placeName;
    private String placeTitle;
    /**
     * resolve and token are primitive booleans, so they can never be null and read false until
     * set.
     */
    private boolean resolve;
    private boolean token;
    /**
     * The login name and token are kept exactly as given; this bean neither produces nor checks
     * them.
     */
    private String loginName;
    private String loginToken;

    public String getChatServerSTLinksJS() {
        return chatServerSTLinksJS;
    }

    public void setChatServerSTLinksJS(String chatServerSTLinksJS) {
        this.chatServerSTLinksJS = chatServerSTLinksJS;
    }

    public String getChatServerSTLinks() {
        return chatServerSTLinks;
    }

    public void setChatServerSTLinks(String chatServerSTLinks) {
        this.chatServerSTLinks = chatServerSTLinks;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDocBase() {
        return docBase;
    }

    public void setDocBase(String docBase) {
        this.docBase = docBase;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getPlaceTitle() {
        return placeTitle;
    }

    public void setPlaceTitle(String placeTitle) {
        this.placeTitle = placeTitle;
    }

    public boolean isResolve() {
        return resolve;
    }

    public void setResolve(boolean resolve) {
        this.resolve = resolve;
    }

    public boolean isToken() {
        return token;
    }

    public void setToken(boolean token) {
        this.token = token;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }
}
