/*
 * Builds, once at class load, a shared type descriptor that maps eleven fields of BookingDetails
 * to XML element names and schema types. The static block runs before any static method here, so
 * every caller sees a fully built descriptor. The getSerializer and getDeserializer factories each
 * create a new BookingDetails_Ser or BookingDetails_Deser, but all of them share this one
 * descriptor.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.ws.webservices.engine.description.ElementDesc;
import com.ibm.ws.webservices.engine.description.FieldDesc;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.Deserializer;
import com.ibm.ws.webservices.engine.encoding.Serializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;

public class BookingDetails_Helper
{
    /**
     * Assigned exactly once in the static block and handed by reference to every serializer and
     * deserializer, so any change to it reaches all of them.
     */
    private static final TypeDesc typeDesc;
    /**
     * Caches the loaded BookingDetails class; it is null until the static block fills it.
     */
    static Class bookingDetailsClass;

    public BookingDetails_Helper()
    {
    }

    public static TypeDesc getTypeDesc()
    {
        return typeDesc;
    }

    /**
     * mechType is not read; only the Java type and XML type are passed on, together with the
     * shared descriptor.
     */
    public static Serializer getSerializer(String mechType, Class _javaType, QName _xmlType)
    {
        return new BookingDetails_Ser(_javaType, _xmlType, typeDesc);
    }

    public static Deserializer getDeserializer(String mechType, Class _javaType, QName _xmlType)
    {
        return new BookingDetails_Deser(_javaType, _xmlType, typeDesc);
    }

    /**
     * Rethrows the checked ClassNotFoundException as NoClassDefFoundError, which is an Error, so
     * it can leave the static block without being declared; the class then fails to initialize.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static 
    {
        // On first load the cache is null, so loadClass runs and its result is stored before
        // TypeDesc receives it.
        typeDesc = new TypeDesc(bookingDetailsClass != null ? bookingDetailsClass : (bookingDetailsClass = loadClass("com.ibm.workplace.learning.lms.data.coursecatalog.BookingDetails")));
        // Stores a fixed build-number option on the descriptor; the value is kept exactly as
        // written.
        typeDesc.setOption("buildNum", "cf160638.12");
        // One variable is reused for every field, so each ElementDesc must be added before the
        // variable is reassigned; the order of the addFieldDesc calls sets the field order in the
        // descriptor.
        FieldDesc elemField = new ElementDesc();
        elemField.setFieldName("bookingEndDate");
        elemField.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "bookingEndDate"));
        // Both booking dates use the XML Schema dateTime type.
        elemField.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("bookingID");
        elemField.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "bookingID"));
        elemField.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("bookingInstructors");
        elemField.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "bookingInstructors"));
        // Unlike the other fields, this element type comes from a separate common namespace.
        elemField.setXmlType(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "Instructor"));
        ((ElementDesc)elemField).setMinOccursIs0(true);
        ((ElementDesc)elemField).setMaxOccurs(true);
        // The two flags set just above allow this element to be absent (minOccurs 0) and to
        // repeat. None of the other fields set these flags.
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("bookingStartDate");
        elemField.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "bookingStartDate"));
        elemField.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("city");
        elemField.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "city"));
        elemField.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("country");
        elemField.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "country"));
        elemField.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("state");
        elemField.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "state"));
        elemField.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("virtual");
        elemField.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "virtual"));
        // The virtual flag maps to the XML Schema boolean type; the rest of the location fields
        // are strings.
        elemField.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"));
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("roomName");
        elemField.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "roomName"));
        elemField.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("locationName");
        elemField.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "locationName"));
        elemField.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("title");
        elemField.setXmlName(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "title"));
        elemField.setXmlType(QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"));
        // title is the last of the eleven field descriptors; adding a field means repeating this
        // create, set and add pattern.
        typeDesc.addFieldDesc(elemField);
    }
}
