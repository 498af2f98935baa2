/* Stand-in for the Eclipse TPTP (Hyades) Common Base Event implementation. */
package org.eclipse.hyades.logging.events.cbe.impl;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.Situation;

/**
 * Keeps an event's fields as plain fields. Extended data elements sit in one list, returned as is;
 * the lookup by name gathers the matches into a new list, with null matching only unnamed
 * elements, and the string adder appends an element of type string.
 */
public class CommonBaseEventImpl implements CommonBaseEvent {
    private String creationTime;
    private String globalInstanceId;
    private String msg;
    private short severity;
    private short priority;
    private MsgDataElement msgDataElement;
    private ComponentIdentification sourceComponentId;
    private Situation situation;
    private final EList extendedDataElements = new BasicEList();

    public String getCreationTime() { return creationTime; }

    public void setCreationTime(String creationTime) { this.creationTime = creationTime; }

    public String getGlobalInstanceId() { return globalInstanceId; }

    public void setGlobalInstanceId(String id) { this.globalInstanceId = id; }

    public String getMsg() { return msg; }

    public void setMsg(String msg) { this.msg = msg; }

    public short getSeverity() { return severity; }

    public void setSeverity(short severity) { this.severity = severity; }

    public short getPriority() { return priority; }

    public void setPriority(short priority) { this.priority = priority; }

    public MsgDataElement getMsgDataElement() { return msgDataElement; }

    public void setMsgDataElement(MsgDataElement element) { this.msgDataElement = element; }

    public ComponentIdentification getSourceComponentId() { return sourceComponentId; }

    public void setSourceComponentId(ComponentIdentification id) { this.sourceComponentId = id; }

    public Situation getSituation() { return situation; }

    public void setSituation(Situation situation) { this.situation = situation; }

    public EList getExtendedDataElements() {
        return extendedDataElements;
    }

    public EList getExtendedDataElements(String name) {
        EList result = new BasicEList();
        for (Iterator it = extendedDataElements.iterator(); it.hasNext();) {
            ExtendedDataElement element = (ExtendedDataElement) it.next();
            if (name == null ? element.getName() == null : name.equals(element.getName()))
                result.add(element);
        }
        return result;
    }

    public void addExtendedDataElement(ExtendedDataElement element) {
        extendedDataElements.add(element);
    }

    public ExtendedDataElement addExtendedDataElement(String name, String value) {
        ExtendedDataElement element = new ExtendedDataElementImpl();
        element.setName(name);
        element.setType("string");
        element.setValuesAsString(value);
        extendedDataElements.add(element);
        return element;
    }
}
