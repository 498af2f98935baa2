/*
 * Describes how a CourseResultData object maps to XML for the web services engine. A single static
 * TypeDesc is built once when the class loads. It lists a boolean moreResults element followed by
 * a repeatable courseResults element of type Result. Both factory methods hand that shared
 * TypeDesc to the CourseResultData_Ser or _Deser they create.
 */
package com.ibm.workplace.learning.lms.data.progress;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class CourseResultData_Helper {
    // Type metadata
    private static final TypeDesc typeDesc = new TypeDesc((CourseResultData_Helper.courseResultDataClass == null) ? (CourseResultData_Helper.courseResultDataClass = classForName("com.ibm.workplace.learning.lms.data.progress.CourseResultData")) : CourseResultData_Helper.courseResultDataClass);

    /**
     * Holds the loaded CourseResultData class. The typeDesc initializer sees it as null and fills
     * it.
     */
    static Class courseResultDataClass;

    static {
        typeDesc.setOption("buildNum","cf160638.12");
        FieldDesc field;
        field = new ElementDesc();
        
        		field.setFieldName("moreResults");
        	
        		field.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "moreResults"));
        	
        		// moreResults is a plain XML Schema boolean, not a type from the progress
        		// namespace.
        		field.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"));
        	
        		
        		typeDesc.addFieldDesc(field);
        	

        field = new ElementDesc();
        
        		field.setFieldName("courseResults");
        	
        		field.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "courseResults"));
        	
        		field.setXmlType(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11", "Result"));
        	
        		
        		// courseResults may be absent or repeated, so a result list with no entries is
        		// valid.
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
        
            return 
              new CourseResultData_Ser(
                _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Deserializer
     */
    public static Deserializer getDeserializer(
        String mechType, 
        Class _javaType,  
        QName _xmlType) {
        
            // mechType is not used. A new deserializer is built for each call around the shared
            // typeDesc.
            return 
              new CourseResultData_Deser(
                _javaType, _xmlType, typeDesc);
    }

    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            // Turns the checked lookup failure into NoClassDefFoundError, which aborts class
            // initialization and drops the original cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
