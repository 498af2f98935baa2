/* Stand-in for the Eclipse TPTP (Hyades) Common Base Event factory implementation. */
package org.eclipse.hyades.logging.events.cbe.impl;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.Situation;

/**
 * Each create call returns a new stub implementation object with its fields unset.
 */
public class EventFactoryImpl implements EventFactory {
    public CommonBaseEvent createCommonBaseEvent() {
        return new CommonBaseEventImpl();
    }

    public MsgDataElement createMsgDataElement() {
        return new MsgDataElementImpl();
    }

    public ComponentIdentification createComponentIdentification() {
        return new ComponentIdentificationImpl();
    }

    public Situation createSituation() {
        return new SituationImpl();
    }
}
