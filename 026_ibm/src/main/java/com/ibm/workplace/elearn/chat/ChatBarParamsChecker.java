/*
 * Checks a ChatBarParams object for required values and fills in defaults for optional ones.
 * validate throws at the first null or empty required value (chat server links, their JS variant,
 * login token, login name, place name), in that order. Only when all are present does it write
 * defaults into the same object.
 */
package com.ibm.workplace.elearn.chat;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

public class ChatBarParamsChecker {
    private static LogMgr _logger = Log.get(com.ibm.workplace.elearn.chat.ChatBarParamsChecker.class);

    /**
     * Treats null and the empty string alike; a single space counts as present.
     */
    private boolean badString(String s) {
        if (s == null || s.length() == 0)
            return true;
        return false;
    }

    /**
     * A null argument throws an exception with its own fixed message; otherwise the message comes
     * from the logger's resource key with the missing field name as its argument.
     */
    public void validate(ChatBarParams params) throws Exception {
        if (params == null) {
            throw new Exception("Null ChatParams");
        } else {
            if (badString(params.getChatServerSTLinks())) {
                throw new Exception(_logger.getString("err_missing_params", new Object[] {
                        "chatServerSTLinks " }));
            }
            if (badString(params.getChatServerSTLinksJS())) {
                throw new Exception(_logger.getString("err_missing_params", new Object[] {
                        "chatServerSTLinksJS " }));
            }

            if (badString(params.getLoginToken())) {
                throw new Exception(_logger.getString("err_missing_params",
                        new Object[] { "passtoken " }));
            }

            if (badString(params.getLoginName())) {
                throw new Exception(
                        _logger.getString("err_missing_params", new Object[] { "loginName " }));
            }

            if (badString(params.getPlaceName())) {
                throw new Exception(
                        _logger.getString("err_missing_params", new Object[] { "placeName " }));
            }
            // Falls back to the chat server links value, which the first check has already shown
            // to be non-empty, so these defaults must stay after the required checks.
            if (badString(params.getDocBase()))
                params.setDocBase(params.getChatServerSTLinks());
            if (badString(params.getPlaceTitle()))
                params.setPlaceTitle("ChatPlace");
            // A single space rather than an empty string, so a second validation sees the name as
            // present and leaves it alone.
            if (badString(params.getDisplayName()))
                params.setDisplayName(" ");
            if (badString(params.getPeopleListLink()))
                params.setPeopleListLink("People Here:");
            if (badString(params.getChatLink()))
                params.setChatLink("Chat");
            if (badString(params.getStatusLink()))
                params.setStatusLink("Status");
        }
    }
}
