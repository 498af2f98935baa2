/*
 * Represents a WCM API object's identity as a string ID paired with the object's class: equality
 * and ordering use both parts, and hashing uses the ID alone. Each of the six identity and Object
 * methods builds a join point and, when the current thread is inside neither of
 * WCMAPIWorkspaceAspect's two control-flow counters, hands a closure to the aspect's around
 * advice; otherwise it calls the matching static body directly. Each body raises counter 0 while
 * it runs, so identity calls made from inside a body skip the advice. The static initializer must
 * fill the join point descriptors before any method runs.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 *  Implements an identity for WCMApiObjects identified by a string.
 *  
 */
public class WCM_Identity implements Identity {

    /**
     * Stores both values as given with no null check, so a null ID makes equals, hashCode and
     * compareTo throw a NullPointerException later.
     */
    public WCM_Identity(String p_id, Class<? extends WCMApiObject> p_type) {
        m_id = p_id;
        m_type = p_type;
    }

    /** (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.Identity#getID()
     */
    @Override
    public String getID() {
        // The same join point is passed to the advice and to the body, so both see this execution
        // with this object as target.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        // Outside the workspace aspect's control flow the call is routed through its around advice
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // The advice returns Object, so the ID is cast back to String.
            return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Identity$AjcClosure1(new Object[] {this, point}), point);
        }
        return getIdBody(this, point);
    }

	/** (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.Identity#getTypeClass()
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Class<? extends WCMApiObject> getTypeClass() {
		JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
		// Same routing test as getID; when either counter is active, the field is read directly.
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			return (Class<? extends WCMApiObject>) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
					new WCM_Identity$AjcClosure3(new Object[] {this, point}), point);
		}
		return getTypeClassBody(this, point);
	}

    /** (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Object obj) {
        // The compared object is recorded as the join point's argument.
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, obj);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // The advice's Object result is unboxed to int with Conversions.
            return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Identity$AjcClosure5(new Object[] {this, obj, point}), point));
        }
        return compareToBody(this, obj, point);
    }

    /** (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        // Records obj as the argument so the closure and the body receive the same value.
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, obj);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // The advice's Object result is unboxed to boolean.
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Identity$AjcClosure7(new Object[] {this, obj, point}), point));
        }
        return equalsBody(this, obj, point);
    }

    /** (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Hash requests go through the same advice routing as the other methods.
        JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Identity$AjcClosure9(new Object[] {this, point}), point));
        }
        return hashCodeBody(this, point);
    }

    /** (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Routing matches the other methods, so toString on an identity also passes through the
        // advice outside the aspect's control flow.
        JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_Identity$AjcClosure11(new Object[] {this, point}), point);
        }
        return toStringBody(this, point);
    }

    // The bodies run inside the aspect's control flow, so nested calls bypass the advice
    static final String getIdBody(WCM_Identity identity, JoinPoint point) {
        // The increment comes before the try and the decrement sits in finally, so the counter
        // stays balanced even if the body throws.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return identity.m_id;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final Class<? extends WCMApiObject> getTypeClassBody(WCM_Identity identity, JoinPoint point) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return identity.m_type;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final int compareToBody(WCM_Identity identity, Object obj, JoinPoint point) {
        // The cast happens before the counter rises: a non-Identity argument throws
        // ClassCastException, and null passes the cast but fails at getID.
        Identity id = (Identity) obj;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // The counter is already raised, so if the other object is a WCM_Identity, its getID
            // and getTypeClass run without the advice.
            String p_id = id.getID();
            int result = identity.m_id.compareTo(p_id);
            // Equal IDs fall back to the class names, e.g. IDs "a" and "a" with types
            // com.x.Content and com.x.Site give "com.x.Content".compareTo("com.x.Site"), a
            // negative result.
            if (result == 0)
                result = identity.m_type.getName().compareTo(id.getTypeClass().getName());
            return result;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final boolean equalsBody(WCM_Identity identity, Object obj, JoinPoint point) {
        // A null argument fails instanceof and returns false without raising the counter.
        if (!(obj instanceof Identity)) {
            return false;
        }
        Identity p_id = (Identity) obj;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // The && short-circuits, so the other object's type is fetched only when the IDs
            // match; Class.equals compares the class objects by identity.
            return identity.m_id.equals(p_id.getID()) && identity.m_type.equals(p_id.getTypeClass());
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final int hashCodeBody(WCM_Identity identity, JoinPoint point) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // Only the ID is hashed, which stays consistent with equals because equal identities
            // share an ID; the same ID with different types gives the same hash.
            return identity.m_id.hashCode();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final String toStringBody(WCM_Identity identity, JoinPoint point) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // Produces text such as "{abc, class com.x.Foo}" from Class.toString; a null type
            // appends "null".
            StringBuilder sb = new StringBuilder("{");
            sb.append(identity.m_id);
            sb.append(", ");
            sb.append(identity.m_type);
            sb.append('}');
            return sb.toString();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Set only by the constructor within this class and read by every body through the identity
     * parameter.
     */
    String m_id;

    /**
     * Compared by identity in equals and by name in compareTo.
     */
    Class<? extends WCMApiObject> m_type;

    /**
     * One descriptor per routed method, indexed 0 to 5 in the order getID, getTypeClass,
     * compareTo, equals, hashCode, toString.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;

    static {
        // Runs when the class initializes, so the descriptors are ready before any method calls
        // Factory.makeJP with them.
        ajc$preClinit();
    }

    /**
     * Each descriptor pairs a method-execution kind with a signature giving the method name,
     * declaring type, parameter types and names, and return type.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("WCM_Identity.java", WCM_Identity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getID", "com.ibm.workplace.wcm.api.WCM_Identity", "", "", "",
                "java.lang.String"), 48);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getTypeClass", "com.ibm.workplace.wcm.api.WCM_Identity", "", "", "",
                "java.lang.Class"), 56);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "compareTo", "com.ibm.workplace.wcm.api.WCM_Identity", "java.lang.Object",
                "obj", "", "int"), 73);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "equals", "com.ibm.workplace.wcm.api.WCM_Identity", "java.lang.Object",
                "obj", "", "boolean"), 91);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hashCode", "com.ibm.workplace.wcm.api.WCM_Identity", "", "", "", "int"),
                100);
        ajc$tjp_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "toString", "com.ibm.workplace.wcm.api.WCM_Identity", "", "", "",
                "java.lang.String"), 108);
    }
}
