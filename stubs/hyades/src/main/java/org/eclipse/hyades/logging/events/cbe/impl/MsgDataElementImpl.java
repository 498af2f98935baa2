/* Stand-in for the Eclipse TPTP (Hyades) Common Base Event model: message data implementation. */
package org.eclipse.hyades.logging.events.cbe.impl;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logging.events.cbe.MsgCatalogToken;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;

public class MsgDataElementImpl implements MsgDataElement {
    private String msgId;
    private String msgIdType;
    private String msgCatalogId;
    private String msgCatalog;
    private String msgLocale;
    private final EList msgCatalogTokens = new BasicEList();

    public void init() {
        msgId = null;
        msgIdType = null;
        msgCatalogId = null;
        msgCatalog = null;
        msgLocale = null;
        msgCatalogTokens.clear();
    }

    public String getMsgId() { return msgId; }

    public void setMsgId(String msgId) { this.msgId = msgId; }

    public String getMsgIdType() { return msgIdType; }

    public void setMsgIdType(String msgIdType) { this.msgIdType = msgIdType; }

    public String getMsgCatalogId() { return msgCatalogId; }

    public void setMsgCatalogId(String msgCatalogId) { this.msgCatalogId = msgCatalogId; }

    public String getMsgCatalog() { return msgCatalog; }

    public void setMsgCatalog(String msgCatalog) { this.msgCatalog = msgCatalog; }

    public String getMsgLocale() { return msgLocale; }

    public void setMsgLocale(String msgLocale) { this.msgLocale = msgLocale; }

    public EList getMsgCatalogTokens() { return msgCatalogTokens; }

    public MsgCatalogToken addMsgCatalogTokenAsString(String value) {
        MsgCatalogToken token = new MsgCatalogTokenImpl();
        token.setValue(value);
        msgCatalogTokens.add(token);
        return token;
    }
}
