package com.ibm.workplace.wcm.services.reference.modifier;

import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ReferentialIntegrityServiceConstants;

import java.io.Serializable;

/**
 * ReferenceModifiers are used to replace and clear refences in
 * components that are related to a controllable item. Each references modifier
 * implementation is used to identify the containing component, the varying
 * property and it's value type.
 */
public interface ReferenceModifier extends Serializable, ReferentialIntegrityServiceConstants
{
    /**
     * Returns a string that identifies the nature of the modifier.
     * @return A string that identifies the nature of the modifier.
     */
    public String toString();

    /**
     * Returns the JCR node name of this modifier.
     * @return The JCR node name
     */
    public String getJcrNodeName();
    
    /**
     * Clears any reference found in the specified object.
     *
     * @param p_ref  the reference to clear.
     * @param p_obj  the object to clear the reference from.
     */
    boolean doClear(ControllableReference p_ref, Object p_obj) throws Exception;

    /**
     * Replaces any reference found in the specified object.
     *
     * @param p_ref    the reference to replace.
     * @param p_obj    the object to replace the reference in.
     * @param p_target the controllable the reference is replaced with.
     */
    boolean doReplace(ControllableReference p_ref, Object p_obj, Controllable p_target) throws Exception;

    /**
     * Returns the name of any property that a refereince maybe found in.
     * @return The name of any property that a refereince maybe found in.
     */
    String getPropertyName();

    /**
     * Returns the name of any node that a refereince maybe found in.
     * @return The name of any node that a refereince maybe found in.
     */
    String getNodeName();

    /**
     * Returns the type name of any node that a refereince maybe found in.
     * @return The type name of any node that a refereince maybe found in.
     */
    String getNodeTypeName();
    
    /**
     * Returns the next link in the chain.
     * @return The next link in the chain.
     */
    ReferenceModifier getChild();
}
