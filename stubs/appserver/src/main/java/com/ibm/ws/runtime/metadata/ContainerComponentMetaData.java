/* Stand-in for the application server's metadata of a component in a container. */
package com.ibm.ws.runtime.metadata;

import com.ibm.websphere.csi.J2EEName;
import com.ibm.websphere.csi.LocalTranConfigData;
import com.ibm.websphere.csi.ResRefList;
import com.ibm.ws.naming.java.javaNameSpace;

import javax.naming.Context;

public interface ContainerComponentMetaData {
    ModuleMetaData getModuleMetaData();

    J2EEName getJ2EEName();

    Context getJavaNameSpaceContext();

    javaNameSpace getJavaNameSpace();

    String getName();

    void setMetaData(MetaDataSlot slot, Object metadata);

    Object getMetaData(MetaDataSlot slot);

    void release();

    LocalTranConfigData getLocalTran();

    ResRefList getResourceRefList();
}
