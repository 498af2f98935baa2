/*
 * Writes a CourseItemLevelProgress as XML directly on the engine's BeanSerializer. The element
 * gets no attributes of its own. Its body holds topLevelProgress, then manager, then one approvers
 * element for each array entry. Each child is handed to serializeChild together with its declared
 * schema type name.
 */
package com.ibm.workplace.learning.lms.data.progress;

import com.ibm.ws.webservices.engine.encoding.SerializationContext;

import java.io.IOException;

import org.xml.sax.Attributes;

public class CourseItemLevelProgress_Ser
extends com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer
{
    public CourseItemLevelProgress_Ser(
       java.lang.Class javaType, 
       javax.xml.namespace.QName xmlType, 
       com.ibm.ws.webservices.engine.description.TypeDesc typeDesc) 
    {
        super(javaType, xmlType, typeDesc);
    }
    
    public void serialize(javax.xml.namespace.QName name, Attributes attributes,
              Object value, com.ibm.ws.webservices.engine.encoding.SerializationContext context)
              throws java.io.IOException
    {
        // addAttributes runs before startElement because the attributes go on the start tag.
        // Children go between startElement and endElement.
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }
    
    
    protected Attributes addAttributes(
                  Attributes attributes, Object value,
                  SerializationContext context)
                  throws IOException
    {
        
        // Attributes are passed through unchanged; this type adds none.
        return attributes;
    }
    
    protected void addElements(Object value, 
                               SerializationContext context)
                               throws IOException 
    {
        CourseItemLevelProgress courseItemLevelProgress = (CourseItemLevelProgress)value;
        javax.xml.namespace.QName name;
        name = TOP_LEVEL_PROGRESS_QNAME;    
        // topLevelProgress and manager are passed to serializeChild even when null, unlike the
        // approvers loop below.
        serializeChild(name, null, courseItemLevelProgress.getTopLevelProgress(), TOP_LEVEL_PROGRESS_TYPE_QNAME,
                        true, null, context);
        name = MANAGER_QNAME;    
        serializeChild(name, null, courseItemLevelProgress.getManager(), USER_TYPE_QNAME,
                        true, null, context);
        Object[] objects = courseItemLevelProgress.getApprovers();
        name = APPROVERS_QNAME;    
        // A null approvers array writes nothing. Otherwise each entry becomes its own approvers
        // element with no wrapper, so an array of three users gives three sibling approvers
        // elements. This matches the list the deserializer collects under that name.
        if (objects != null) {
             for(int idx = 0; idx < java.lang.reflect.Array.getLength(objects); idx++) {
                  serializeChild(name, null, java.lang.reflect.Array.get(objects, idx), USER_TYPE_QNAME,
                               true, null, context);
             }
        }
    }
    
    private static final javax.xml.namespace.QName MANAGER_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "manager");      
    /**
     * The User and TopLevelProgress type names each carry their own namespace, while the element
     * names use the empty namespace.
     */
    private static final javax.xml.namespace.QName USER_TYPE_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "User");      
    private static final javax.xml.namespace.QName TOP_LEVEL_PROGRESS_TYPE_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "http://www.ibm.com/xmlns/prod/workplace/learning/progress/internal/data/2006/03", "TopLevelProgress");      
    private static final javax.xml.namespace.QName TOP_LEVEL_PROGRESS_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "topLevelProgress");      
    private static final javax.xml.namespace.QName APPROVERS_QNAME =  com.ibm.ws.webservices.engine.utils.QNameTable.createQName( "", "approvers");      
}
