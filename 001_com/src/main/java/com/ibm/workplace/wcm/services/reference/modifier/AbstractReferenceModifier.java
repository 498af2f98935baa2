package com.ibm.workplace.wcm.services.reference.modifier;

import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ReferenceLineage;

import java.io.PrintWriter;

import javax.jcr.Node;

/**
 * Base for one link in a chain of modifiers running from the lineage's top node down to the
 * property that holds the reference. Each link knows its child, its property name and its node,
 * and shares the debug and test-mode handling.
 */
public abstract class AbstractReferenceModifier
implements ReferenceModifier
{
    private static final long serialVersionUID = 1L;

    /**
     * regular expression for splitting an array index into it's brackets for separate processing.  The '\' is there 
     * because otherwise the regular expression machinery has a problem
     */
    protected static final String INDEX_BRACKETS = "[\\]\\[]";
        
    //
    // Application-specific data...
    //
    /**
     * Child modifier 
     */
    private final ReferenceModifier m_child;

    /**
     * Property's node name
     */
    private final String m_nodeName;
    
    /**
     * Type of property's node name
     */
    private final String m_nodeTypeName;
    
    /**
     * Property's name
     */
    private final String m_propertyName;
    
    /**
     * JCR node name (last segment of the node path)
     */
    private final String m_jcrNodeName;
    
    /**
     * the WCM (Pluto) class for the node
     */
    private final Class wcmClass;
    
    /**
     * place to write debug output
     */
    private final PrintWriter m_debugOut;
    
    /**
     * When true, subclasses print the call they would make instead of changing the object.
     */
    private boolean m_testMode = false;

    //
    // formatting constants
    //
    // This length of the indent for the start and end messages.
    public static final String DEBUG_CLEAR_INDENT   = "                ";
    public static final String DEBUG_REPLACE_INDENT = "                ";
    
    /**
     * The child must be built first, since a parent takes its property name from the child's JCR
     * node name. Only the leaf, with a null child, reads the reference property from the lineage.
     */
    AbstractReferenceModifier(ReferenceLineage lineage, ReferenceModifier child)
    {
        m_child = child;
        
        // do this only if child does not exist.  If child exists it is responsible for doing this.
        if (m_child==null)
        {    
            // last property in list of properties is the property that needs to be modified for this lineage
            m_propertyName = lineage.getReferenceProperty().getName();
        }
        else
        {
            // if there is a child, the child's JCR node name is the property
            m_propertyName = m_child.getJcrNodeName();
        }

        // assign the node name for this modifier
        Node topNode = lineage.getTopNode();
        m_nodeName = lineage.getNodeName(topNode);
        
        // get the node type for debug and logging purposes
        m_nodeTypeName = topNode.getNodeType().getName();
        
        // get the (JCR) node name
        String jcrNodePath = topNode.getPath();
        // Keeps the last path segment, e.g. "/lib/content/item" gives "item". A path without a
        // slash gives -1 + 1 = 0 and so is kept whole.
        m_jcrNodeName = jcrNodePath.substring(jcrNodePath.lastIndexOf("/")+1);
        
        m_debugOut = lineage.getDebugOut();
        m_testMode = lineage.isTestMode();
        
        // Resolved once here from the top node; toString reads its name.
        wcmClass = DataLayerManager.getTransformerUtils().getWCMClassForNode(lineage.getTopNode());
    }


    /** {@inheritDoc} */
    public String getPropertyName()
    {
        return m_propertyName;
    }

    /** {@inheritDoc} */
    public String getNodeName()
    {
        return m_nodeName;
    }

    /** {@inheritDoc} */
    public ReferenceModifier getChild()
    {
        return m_child;
    }
    
    // More Application-specific methods...
    //

    public int getIndexFromName(String p_name)
    {
        // Turns a name with one bracketed 1-based index into a 0-based one: "item[3]" splits to
        // "item" and "3" (split drops the trailing empty piece) and gives 2. A name without
        // brackets, or with more than one index, gives 0, as does "item[1]". A non-numeric index
        // throws NumberFormatException.
        int index = 0;
        
        // have to escape this split string or we get an error
        String[] subStrings = p_name.split(INDEX_BRACKETS);
        
        if (subStrings.length == 2)
        {
            // have to adjust off by 1 since arrays start with 0 and WCM indexes start at 1
            index = Integer.parseInt(subStrings[1]) - 1;
        }
        return index;
    }

    public Class getWcmClass()
    {
        return wcmClass;
    }

    public String toString()
    {
        String thisName = this.getClass().getName();
        // Keeps only the simple class name, e.g. "a.b.ArrayCmpntReferenceModifier" becomes
        // "ArrayCmpntReferenceModifier".
        thisName = thisName.substring(thisName.lastIndexOf('.') + 1);
        
        StringBuilder debugSB = new StringBuilder(thisName);
        debugSB.append(":  ");
        debugSB.append(getPropertyName());
        debugSB.append("  wcmClass="); 
        debugSB.append(wcmClass.getName());
        debugSB.append("  nodeName="); 
        debugSB.append(m_nodeName); 
        debugSB.append("  propName="); 
        debugSB.append(m_propertyName); 
        return debugSB.toString();
    }
    
    /**
     * Does nothing when the lineage supplied no debug writer.
     */
    void debugOut(String debugMsg)
    {
        if (m_debugOut != null)
        {
            // print to "standard out" with a newline
            m_debugOut.println(debugMsg);
        }
    }
    
    /**
     * Log a doClear event entry and formatted output.
     * 
     * @param currentModifier
     *            - ReferenceModifier
     * @param p_ctrlRef
     *            - ControllableReference
     * @param p_container
     *            - Object
     */
    void debugClear(final ReferenceModifier currentModifier, final ControllableReference p_ctrlRef,
            final Object p_container)
    {
        // only do debug output if desired
        if (m_debugOut != null)
        {
            m_debugOut.println("            --> doClear: ");
            m_debugOut.print(DEBUG_CLEAR_INDENT);
            m_debugOut.println(currentModifier.toString());
            m_debugOut.print(DEBUG_CLEAR_INDENT);
            m_debugOut.print("p_ctrlRef=");
            // Prints the class name without its package.
            final String returnTypeText = p_ctrlRef.getClass().getName();
            m_debugOut.print(returnTypeText.substring(returnTypeText.lastIndexOf('.') + 1));
            m_debugOut.print(", p_container=");
            if (p_container == null)
            {
                m_debugOut.println("null *** DOH!!!");
            }
            else
            {
                m_debugOut.println(p_container.getClass().getName());
            }
        }
    }

    /**
     * Log a doReplace event entry and formatted output.
     * 
     * @param currentModifier
     *            - ReferenceModifier
     * @param p_ctrlRef
     *            - Controllable reference
     * @param p_container
     *            - Object
     * @param p_ctrl
     *            - Controllable
     */
    void debugReplace(final ReferenceModifier currentModifier, final ControllableReference p_ctrlRef,
            final Object p_container, final Controllable p_ctrl)
    {
        // only do debug output if configured for this
        if (m_debugOut != null)
        {
            m_debugOut.println("            --> doReplace: ");
            m_debugOut.print(DEBUG_REPLACE_INDENT);
            m_debugOut.print(currentModifier.toString());
            m_debugOut.println();
            m_debugOut.print(DEBUG_REPLACE_INDENT);
            m_debugOut.print("p_ctrlRef=");
            final String returnTypeText = p_ctrlRef.getClass().getName();
            m_debugOut.print(returnTypeText.substring(returnTypeText.lastIndexOf('.') + 1));
            m_debugOut.print(", p_container=");

            if (p_container == null)
            {
                m_debugOut.print("null *** DOH!!!");
            }
            else
            {
                m_debugOut.print(p_container.getClass().getName());
            }

            m_debugOut.print(", p_ctrl=");
            if (p_ctrl == null)
            {
                m_debugOut.print("null *** DOH!!!");
            }
            else
            {
                m_debugOut.print(p_ctrl.getName());
                m_debugOut.print(" (");
                m_debugOut.print(p_ctrl.getClass().getName());
                m_debugOut.print(")");
            }
            m_debugOut.println();
        }

    }

    /**
     * Prints this modifier and every descendant as one message, one per line, indented three
     * spaces per level: the top at 0, its child at 3, the grandchild at 6.
     */
    public void debugShowHierarchy()
    {
        // only do debug output if configured for this
        if (m_debugOut != null)
        {
            int level = 0;
            StringBuilder spaces = new StringBuilder();
            ReferenceModifier currentModifier = this;
            while (currentModifier != null)
            {
                for (int x=0; x<level; x++)
                {
                    spaces.append("   ");
                }
                spaces.append(currentModifier.toString());
                spaces.append("\n");
                currentModifier = currentModifier.getChild();
                level++;
            }
            debugOut(spaces.toString());
        }
    }
    
    boolean isTestMode()
    {
        return m_testMode;
    }
        
    public String getJcrNodeName()
    {
        return m_jcrNodeName;
    }
    
    public String getNodeTypeName()
    {
        return m_nodeTypeName;
    }
}
