/*
 * Describes how a CourseItemLevelProgress object maps to XML for the web services engine. Loading
 * the class builds one shared TypeDesc that holds three element fields in order: topLevelProgress,
 * manager and approvers, each with its XML name and schema type. The serializer and deserializer
 * factories pass that same TypeDesc to the _Ser and _Deser classes they create.
 */
package com.ibm.workplace.learning.lms.data.progress;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class CourseItemLevelProgress_Helper {
    // Type metadata
    private static final TypeDesc typeDesc = new TypeDesc((CourseItemLevelProgress_Helper.courseItemLevelProgressClass == null) ? (CourseItemLevelProgress_Helper.courseItemLevelProgressClass = classForName("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress")) : CourseItemLevelProgress_Helper.courseItemLevelProgressClass);

    /**
     * Caches the target Class. It is still null when typeDesc is initialized above, so
     * classForName always runs once at class load.
     */
    static Class courseItemLevelProgressClass;

    static {
        typeDesc.setOption("buildNum","cf160638.12");
        FieldDesc field;
        // The one FieldDesc variable is pointed at a new ElementDesc for each field, so each added
        // description stays a distinct object.
        field = new ElementDesc();
        
        		field.setFieldName("topLevelProgress");
        	
        		field.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "topLevelProgress"));
        	
        		field.setXmlType(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "TopLevelProgress"));
        	
        		
        		typeDesc.addFieldDesc(field);
        	

        field = new ElementDesc();
        
        		field.setFieldName("manager");
        	
        		field.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "manager"));
        	
        		// The element name is in the progress namespace, while its type, User, comes from
        		// the common data namespace.
        		field.setXmlType(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "User"));
        	
        		
        		typeDesc.addFieldDesc(field);
        	

        field = new ElementDesc();
        
        		field.setFieldName("approvers");
        	
        		field.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "approvers"));
        	
        		field.setXmlType(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "User"));
        	
        		
        		// Approvers may be left out or appear several times, so this element is optional
        		// and repeatable, unlike the two single fields above.
        		field.setMinOccursIs0(true);
        		field.setMaxOccurs(true);
        		typeDesc.addFieldDesc(field);
        	

    }

    /**
     * Return type metadata object
     */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }    

    /**
     * Get Serializer
     */
    public static Serializer getSerializer(
        String mechType, 
        Class _javaType,  
        QName _xmlType) {
        
            // mechType is ignored. Each call makes a new serializer, but all of them share the
            // static typeDesc.
            return 
              new CourseItemLevelProgress_Ser(
                _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Deserializer
     */
    public static Deserializer getDeserializer(
        String mechType, 
        Class _javaType,  
        QName _xmlType) {
        
            return 
              new CourseItemLevelProgress_Deser(
                _javaType, _xmlType, typeDesc);
    }

    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            // A static initializer cannot throw a checked exception, so a missing class becomes an
            // Error that fails class loading; only the message is kept, not the cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
