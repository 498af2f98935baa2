/*
 * Maps Directive and EventType ordinals to case numbers (CONTINUE 1, FAIL 2, MOVE 1) and leaves
 * every other ordinal at 0.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.extensions.events.Directive;
import com.ibm.workplace.wcm.extensions.events.EventType;

// Lookup tables for the enum switches in ItemSynchronizeServiceImpl.
class ItemSynchronizeServiceImpl$3 {
    static final int[] $SwitchMap$com$ibm$workplace$wcm$extensions$events$EventType;
    static final int[] $SwitchMap$com$ibm$workplace$wcm$extensions$events$Directive = new int[Directive.values().length];

    static {
        // Each entry is guarded so the class still loads if a constant is missing at run time;
        // that slot then stays 0.
        try {
            $SwitchMap$com$ibm$workplace$wcm$extensions$events$Directive[Directive.CONTINUE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$ibm$workplace$wcm$extensions$events$Directive[Directive.FAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Sized from values() so that every ordinal present at run time has a slot.
        $SwitchMap$com$ibm$workplace$wcm$extensions$events$EventType = new int[EventType.values().length];
        try {
            $SwitchMap$com$ibm$workplace$wcm$extensions$events$EventType[EventType.MOVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
