/*
 * Gives read and write access to a library text component's text through getText and setText. Each
 * call goes through WCMAPIWorkspaceAspect's around advice when neither of its two control-flow
 * counters is valid, and otherwise runs its body directly. Both bodies walk from the component
 * delegate to the controllable wrapper to the controllable, cast that to TextCmpnt, and then read
 * or write its text; setText also marks the component changed. Each step raises counter 0 and
 * lowers it in a finally block, so advised calls made from inside a body run directly instead of
 * re-entering the advice.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.cmpnt.TextCmpnt;
import com.selmevio.pluto.control.Controllable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WCM_LibraryTextComponent extends WCM_EditableLibraryComponent
        implements LibraryTextComponent {
    /**
     * Static join-point descriptors for getText and setText, filled once during class
     * initialisation and shared by all instances.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    /**
     * Default constructor.
     */
    WCM_LibraryTextComponent() {
    }
    
    public String getText() {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        // Route through the workspace aspect unless already inside its control flow
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            // The aspect gets a closure over this and the join point so it can run
            // getText_aroundBody0 itself, and its Object result is cast back to String.
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[2];
            state[0] = this;
            state[1] = point;
            return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryTextComponent$AjcClosure1(state), point);
        }
        return getText_aroundBody0(this, point);
    }

    public void setText(String text) {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, text);
        // Uses the same guard as getText, so the advice applies only outside the aspect's control
        // flow.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // The state order (component, text, join point) must match the indices
            // WCM_LibraryTextComponent$AjcClosure3 reads.
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = text;
            state[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_LibraryTextComponent$AjcClosure3(state), point);
            // Returning here keeps the body from running a second time after the advice has run
            // it.
            return;
        }
        setText_aroundBody2(this, text, point);
    }

    static final String getText_aroundBody0(WCM_LibraryTextComponent ajc$this, JoinPoint point) {
        // Raising counter 0 makes the guards in getText and setText see a valid counter, so
        // advised calls nested in this body skip the advice; finally keeps the count balanced if a
        // call throws.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_ComponentDelegate componentDelegate;
        try {
            componentDelegate = ajc$this.getComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_ControllableWrapper controllableWrapper;
        try {
            controllableWrapper = componentDelegate.getControllableWrapper();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        Controllable controllable;
        try {
            controllable = controllableWrapper.getControllable();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        // Throws ClassCastException if the controllable is not a TextCmpnt.
        TextCmpnt text = (TextCmpnt) controllable;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return text.getText();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final void setText_aroundBody2(WCM_LibraryTextComponent ajc$this, String text, JoinPoint point) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_ComponentDelegate componentDelegate;
        try {
            componentDelegate = ajc$this.getComponentDelegate();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        WCM_ControllableWrapper controllableWrapper;
        try {
            controllableWrapper = componentDelegate.getControllableWrapper();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        Controllable controllable;
        try {
            controllable = controllableWrapper.getControllable();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        // Fails with ClassCastException before any write if the controllable is not a TextCmpnt.
        TextCmpnt textComponent = (TextCmpnt) controllable;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            textComponent.setText(text);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // Runs only after the TextCmpnt accepts the new text, so a write that throws leaves
            // the component unmarked.
            ajc$this.setChanged();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Builds both method-execution descriptors from the method name, declaring type, parameter
     * types and names, and return type. It must complete before either accessor runs, which the
     * static initializer ensures.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("WCM_LibraryTextComponent.java", WCM_LibraryTextComponent.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getText", "com.ibm.workplace.wcm.api.WCM_LibraryTextComponent", "", "", "",
                "java.lang.String"), 35);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setText", "com.ibm.workplace.wcm.api.WCM_LibraryTextComponent",
                "java.lang.String", "text", "", "void"), 45);
    }
}
