/* Stand-in for the application server's metadata of code that runs outside any deployed component:
   no module, no J2EE name and no java: name space; metadata slots are kept per instance. */
package com.ibm.ejs.csi;

import com.ibm.websphere.csi.J2EEName;
import com.ibm.websphere.csi.LocalTranConfigData;
import com.ibm.ws.naming.java.javaNameSpace;
import com.ibm.ws.runtime.metadata.MetaDataSlot;
import com.ibm.ws.runtime.metadata.ModuleMetaData;

import java.util.HashMap;
import java.util.Map;

import javax.naming.Context;

public class DefaultComponentMetaData {
    private static final DefaultComponentMetaData s_instance = new DefaultComponentMetaData();

    private final Map slots = new HashMap();

    public static DefaultComponentMetaData getInstance() {
        return s_instance;
    }

    public ModuleMetaData getModuleMetaData() {
        return null;
    }

    public J2EEName getJ2EEName() {
        return null;
    }

    public Context getJavaNameSpaceContext() {
        return null;
    }

    public javaNameSpace getJavaNameSpace() {
        return null;
    }

    public String getName() {
        return "DefaultComponentMetaData";
    }

    public synchronized void setMetaData(MetaDataSlot slot, Object metadata) {
        slots.put(slot, metadata);
    }

    public synchronized Object getMetaData(MetaDataSlot slot) {
        return slots.get(slot);
    }

    public synchronized void release() {
        slots.clear();
    }

    public LocalTranConfigData getLocalTranConfigData() {
        return null;
    }
}
