package com.ibm.workplace.util.lightpersist;

import com.ibm.ejs.csi.DefaultComponentMetaData;
import com.ibm.ejs.csi.ResRefImpl;
import com.ibm.websphere.csi.J2EEName;
import com.ibm.websphere.csi.LocalTranConfigData;
import com.ibm.websphere.csi.ResRef;
import com.ibm.websphere.csi.ResRefList;
import com.ibm.ws.naming.java.javaNameSpace;
import com.ibm.ws.runtime.metadata.ContainerComponentMetaData;
import com.ibm.ws.runtime.metadata.MetaDataSlot;
import com.ibm.ws.runtime.metadata.ModuleMetaData;

import java.util.Vector;

import javax.naming.Context;

/**
 * Every call goes to the default component metadata except the resource references, which come
 * from a fixed list built here.
 */
public class NgnComponentMetaData implements ContainerComponentMetaData
{
    private class NaganoResRefListImpl implements ResRefList
    {
        Vector data = new Vector();

        /**
         * Ignores the name and returns the first entry, or null if the list is empty.
         */
        public ResRef findByName( String name)
        {
            if ( this.size() >= 1 )
                 return (ResRef)this.data.get(0);
            else
                 return null;
        }

        /**
         * Like findByName, the JNDI name is ignored and the first entry is returned.
         */
        public ResRef findByJNDIName( String jndiName)
        {
            if ( this.size() >= 1 )
                 return (ResRef)this.data.get(0);
            else
                 return null;
        }

        /**
         * Has no effect, since the finders never consult a lookup string.
         */
        public void setLookupString(String lookupString)
        {
        }

        public int size()
        {
            return data.size();
        }

        public ResRef get(int i)
        {
            return (ResRef)data.get(i);
        }

        public NaganoResRefListImpl()
        {
            // This is the only entry ever added, so both finders always return it.
            data.add ( new ResRefImpl ( "Nagano Resource Ref Conn Factory", "WebSphereNaganoConnFactory", "com/ibm/websphere/NaganoConnFactory", "javax.resource.cci.ConnectionFactory", 1, 0, 2 ) );
        }
    }

    protected ResRefList resRefList = new NaganoResRefListImpl();

    /**
     * setMetaData, getMetaData and release all act on this object, so their effects reach whatever
     * else holds the same instance.
     */
    DefaultComponentMetaData defaultCmd = (DefaultComponentMetaData)(Object)DefaultComponentMetaData.getInstance(); 

    /**
     * Return the Meta Data object for the module
     */
    public ModuleMetaData getModuleMetaData()
    {
        return defaultCmd.getModuleMetaData();
    }

    /**
     * Return the J2EE name of the Component.
     */
    public J2EEName getJ2EEName()
    {
        return defaultCmd.getJ2EEName();
    }

    /**
     * Return the Java(tm) URL name space context for this component.
     */
    public Context getJavaNameSpaceContext()
    {
        return defaultCmd.getJavaNameSpaceContext();
    }

    /**
     * Return the java: name space context for this component.
     */
    public javaNameSpace getJavaNameSpace()
    {
        return defaultCmd.getJavaNameSpace();
    }

    /**
     * Return the name for the Component.
     */
    public String getName()
    {
        return defaultCmd.getName();
    }
    
    /**
     * Set extendible meta-data.
     */
    public void setMetaData(MetaDataSlot slot, Object metadata)
    {
        defaultCmd.setMetaData(slot, metadata);
    }

    /**
     * Return extendible meta-data.
     */
    public Object getMetaData(MetaDataSlot slot)
    {
        return defaultCmd.getMetaData(slot);
    }

    /**
     * Release all resources.
     */
    public void release()
    {
        defaultCmd.release();
    }

    /**
     * Get meta data of local transactions
     */
    public LocalTranConfigData getLocalTran()
    {
        // Returns the same object as getLocalTranConfigData.
        return defaultCmd.getLocalTranConfigData();
    }
    
    /**
     * Get meta data of local transactions
     */
    public LocalTranConfigData getLocalTranConfigData()
    {
        return defaultCmd.getLocalTranConfigData();
    }
    /**
     * Return the resource references for the component.
     */
    public ResRefList getResourceRefList()
    {
        return resRefList;
    }

}
