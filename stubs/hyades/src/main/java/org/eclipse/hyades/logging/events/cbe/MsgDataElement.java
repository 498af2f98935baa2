/* Stand-in for the Eclipse TPTP (Hyades) Common Base Event model: the message data of an event. */
package org.eclipse.hyades.logging.events.cbe;

import org.eclipse.emf.common.util.EList;

public interface MsgDataElement {
    /** Clears all fields. */
    void init();

    String getMsgId();

    void setMsgId(String msgId);

    String getMsgIdType();

    void setMsgIdType(String msgIdType);

    String getMsgCatalogId();

    void setMsgCatalogId(String msgCatalogId);

    String getMsgCatalog();

    void setMsgCatalog(String msgCatalog);

    String getMsgLocale();

    void setMsgLocale(String msgLocale);

    /** The MsgCatalogToken entries, in order. */
    EList getMsgCatalogTokens();

    MsgCatalogToken addMsgCatalogTokenAsString(String value);
}
