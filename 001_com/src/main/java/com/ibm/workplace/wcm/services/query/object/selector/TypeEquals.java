/*
 * Single-class form of TypeIn that restricts results to one Item subtype. The constructor hands
 * the class straight to TypeIn, and field-based JAXB binding plus the private no-argument
 * constructor let it be read back from XML.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.api.Item;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class TypeEquals extends TypeIn {

    private static Logger s_log;

    static 
    {
        s_log = WCMLogger.getLogger(TypeEquals.class);
    }

    private TypeEquals()
    {
    }

    public TypeEquals(Class <? extends Item> clazz)
    {
        super(clazz);
    }

}
