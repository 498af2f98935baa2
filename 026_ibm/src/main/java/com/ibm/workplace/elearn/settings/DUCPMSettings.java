/*
 * Adds one property to those of the parent PM settings: the parent adds its properties first, then
 * the Base64-decoded constant is stored under db.persist.db2j.bootpwd, and the method always
 * reports true.
 */
package com.ibm.workplace.elearn.settings;

import com.ibm.workplace.elearn.util.Base64;

import java.util.Properties;

import org.jdom.Element;

public class DUCPMSettings extends PMSettings {
    private static final String VIEW_PROP = "Ym9vdFBhc3N3b3JkPVE5NTZIOFNjN2JXODVjVHo=";

    protected boolean addProperties(Properties props, Element config) {
        super.addProperties(props, config);
        String val = VIEW_PROP;

        props.put("db.persist.db2j.bootpwd", Base64.decode(val));
        return true;
    }
}
