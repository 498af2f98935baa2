/*
 * Holds chat bar values in plain fields with pass-through getters and setters, and validates them
 * through ChatBarParamsChecker. Unset strings start null and the two flags start false, so a new
 * instance fails validation until its five required values are set.
 */
package com.ibm.workplace.elearn.chat;

public class ChatBarParamsHelper implements ChatBarParams {

    /**
     * Stored and returned as given; neither validate nor the checker reads the password.
     */
    private String mPassword;
    private String mLoginName;
    private String mDisplayName;
    /**
     * The resolve and token flags are kept only for callers, and the checker ignores both.
     */
    private boolean mResolve;
    private boolean mIsToken;
    private String mLanguage;
    private String mPlaceName;
    private String mPlaceTitle;
    private String mPeopleListLink;
    private String mChatLink;
    private String mStatusLink;
    private String mChatServerSTLinksJS;
    private String mChatServerSTLinks;
    private String mDocBase;
    private String mLoginToken;

    /**
     * Empty, so calling it changes nothing.
     */
    public void update() {
    }

    /**
     * Turns the checker's exception into a boolean and discards its message; a caller that needs
     * the name of the missing field must call ChatBarParamsChecker directly.
     */
    public boolean validate() {
        boolean ret = true;
        try {
            ChatBarParamsChecker checker = new ChatBarParamsChecker();
            // The checker may change this object: on success it sets defaults such as doc base
            // equal to the chat server links value, and on failure it has written nothing.
            checker.validate(this);
        } catch (Exception ex) {
            // Any exception, not just a missing value, is reported as false.
            ret = false;
        }
        return ret;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setLoginName(String loginName) {
        mLoginName = loginName;
    }

    public String getLoginName() {
        return mLoginName;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setResolve(boolean resolve) {
        mResolve = resolve;
    }

    public boolean getResolve() {
        return mResolve;
    }

    public void setIsToken(boolean isToken) {
        mIsToken = isToken;
    }

    public boolean getIsToken() {
        return mIsToken;
    }

    public void setLanguage(String language) {
        mLanguage = language;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public void setPlaceName(String placeName) {
        mPlaceName = placeName;
    }

    public String getPlaceName() {
        return mPlaceName;
    }

    public void setPlaceTitle(String placeTitle) {
        mPlaceTitle = placeTitle;
    }

    public String getPlaceTitle() {
        return mPlaceTitle;
    }

    public void setPeopleListLink(String peopleListLink) {
        mPeopleListLink = peopleListLink;
    }

    public String getPeopleListLink() {
        return mPeopleListLink;
    }

    public void setChatLink(String chatLink) {
        mChatLink = chatLink;
    }

    public String getChatLink() {
        return mChatLink;
    }

    public void setStatusLink(String statusLink) {
        mStatusLink = statusLink;
    }

    public String getStatusLink() {
        return mStatusLink;
    }

    public void setChatServerSTLinksJS(String chatServerSTLinksJS) {
        mChatServerSTLinksJS = chatServerSTLinksJS;
    }

    public String getChatServerSTLinksJS() {
        return mChatServerSTLinksJS;
    }

    public void setChatServerSTLinks(String chatServerSTLinks) {
        mChatServerSTLinks = chatServerSTLinks;
    }

    public String getChatServerSTLinks() {
        return mChatServerSTLinks;
    }

    public String getDocBase() {
        return mDocBase;
    }

    public void setDocBase(String docBase) {
        mDocBase = docBase;
    }

    public String getLoginToken() {
        return mLoginToken;
    }

    public void setLoginToken(String loginToken) {
        mLoginToken = loginToken;
    }

}
