/*
 * Bean-style contract for the values a chat bar needs: login name, password or token, display
 * name, place name and title, link labels, language, doc base and the two chat server link values.
 * ChatBarParamsHelper implements it with plain fields and runs ChatBarParamsChecker when validate
 * is called.
 */
package com.ibm.workplace.elearn.chat;

public interface ChatBarParams {

    /**
     * ChatBarParamsHelper implements this as a no-op.
     */
    public void update();

    /**
     * In ChatBarParamsHelper this returns false rather than throwing when a required value is
     * missing, and on success it fills in defaults for the optional values.
     */
    public boolean validate();

    public void setPassword(String password);

    public String getPassword();

    public void setLoginName(String loginName);

    public String getLoginName();

    public void setDisplayName(String displayName);

    public String getDisplayName();

    public void setResolve(boolean resolve);

    public boolean getResolve();

    public void setIsToken(boolean isToken);

    public boolean getIsToken();

    public void setLanguage(String language);

    public String getLanguage();

    public void setPlaceName(String name);

    public String getPlaceName();

    public void setPlaceTitle(String title);

    public String getPlaceTitle();

    public void setPeopleListLink(String link);

    public String getPeopleListLink();

    public void setChatLink(String link);

    public String getChatLink();

    public void setStatusLink(String link);

    public String getStatusLink();

    public void setChatServerSTLinksJS(String link);

    public String getChatServerSTLinksJS();

    public void setChatServerSTLinks(String link);

    public String getChatServerSTLinks();

    public String getDocBase();

    public void setDocBase(String docBase);

    public String getLoginToken();

    public void setLoginToken(String loginToken);

}
