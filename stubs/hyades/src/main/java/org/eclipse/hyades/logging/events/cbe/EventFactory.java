/* Stand-in for the Eclipse TPTP (Hyades) Common Base Event factory. */
package org.eclipse.hyades.logging.events.cbe;

import org.eclipse.hyades.logging.events.cbe.impl.EventFactoryImpl;

public interface EventFactory {
    EventFactory eINSTANCE = new EventFactoryImpl();

    CommonBaseEvent createCommonBaseEvent();

    MsgDataElement createMsgDataElement();

    ComponentIdentification createComponentIdentification();

    Situation createSituation();
}
