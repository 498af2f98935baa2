/* Stand-in for the Eclipse TPTP (Hyades) Common Base Event model: one event. */
package org.eclipse.hyades.logging.events.cbe;

import org.eclipse.emf.common.util.EList;

public interface CommonBaseEvent {
    String getCreationTime();

    void setCreationTime(String creationTime);

    String getGlobalInstanceId();

    void setGlobalInstanceId(String id);

    String getMsg();

    void setMsg(String msg);

    short getSeverity();

    void setSeverity(short severity);

    short getPriority();

    void setPriority(short priority);

    MsgDataElement getMsgDataElement();

    void setMsgDataElement(MsgDataElement element);

    ComponentIdentification getSourceComponentId();

    void setSourceComponentId(ComponentIdentification id);

    Situation getSituation();

    void setSituation(Situation situation);

    /** All extended data elements of the event. */
    EList getExtendedDataElements();

    /** The extended data elements of the given name. */
    EList getExtendedDataElements(String name);

    void addExtendedDataElement(ExtendedDataElement element);

    /** Adds a string element of the name and value. */
    ExtendedDataElement addExtendedDataElement(String name, String value);
}
