/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.components.message;

import java.io.Serializable;

/** A message of a message box: its id, type (1 error, 2 warning, 3 information), text and buttons. */
public class MessageInfo implements Serializable {
    public static final int TYPE_ERROR = 1;
    public static final int TYPE_WARNING = 2;
    public static final int TYPE_INFORMATION = 3;

    private final String msgID;
    private final int msgType;
    private final String msgText;
    private String[] buttonNames;
    private boolean response;
    private String idLinkScript;

    public MessageInfo(String msgID, int msgType, String msgText) {
        this.msgID = msgID;
        this.msgType = msgType;
        this.msgText = msgText;
    }

    public String getMsgID() {
        return msgID;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getMsgText() {
        return msgText;
    }

    /** @return the names of the buttons that answer the message, or null */
    public String[] getButtonNames() {
        return buttonNames;
    }

    public void setButtonNames(String[] buttonNames) {
        this.buttonNames = buttonNames;
    }

    /** @return whether the message waits for an answer */
    public boolean isResponse() {
        return response;
    }

    public void setResponse(boolean response) {
        this.response = response;
    }

    /** @return the script of the link on the message's id, or null */
    public String getIDLinkScript() {
        return idLinkScript;
    }

    public void setIDLinkScript(String idLinkScript) {
        this.idLinkScript = idLinkScript;
    }
}
