/*
 * Round-trips two 2008 data beans through the web service encoding. Each test takes the type
 * mapping from a binding stub, serializes the bean to XML under its 2008 namespace type, parses
 * that XML into a DOM element, and deserializes it with the same mapping. The assertions then
 * compare the copies field by field, so a missing or misnamed mapping entry shows up as a null or
 * default value in the copy that was read back.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.learning.lms.data.completedlob.CompletedCertificate;
import com.ibm.workplace.learning.lms.data.completedlob.CompletedCourse;
import com.ibm.workplace.learning.lms.data.completedlob.CompletedCurriculum;
import com.ibm.workplace.learning.lms.data.completedlob.CompletedLearningCatalogCollection;
import com.ibm.workplace.learning.lms.data.utility.MasterMetaData;
import com.ibm.ws.webservices.engine.encoding.DeserializationContext;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.TypeMappingImpl;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * A 2008 data bean written by its serializer and read back by its deserializer, with the type
 * mapping of its 2008 client.
 */
public class Serializers2008Test {

    @Test
    public void masterMetaDataIsWrittenAndReadBack() throws Exception {
        // The stub is built with null arguments only to reach its type mapping. No service is
        // called, and the same mapping serves both writing and reading.
        TypeMappingImpl typeMapping = (TypeMappingImpl) new UtilityService_BindingStub(null, null).getTypeMapping("");
        QName type = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "MasterMetaData");
        // The calendar is fixed in UTC with milliseconds cleared. Without this, the millisecond
        // comparison below would depend on the local time zone and on leftover milliseconds from
        // the current time.
        Calendar created = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        created.set(2008, Calendar.NOVEMBER, 3, 14, 30, 0);
        created.set(Calendar.MILLISECOND, 0);
        MasterMetaData data = new MasterMetaData();
        data.setMasterOid("master-1");
        // The ampersand must be escaped in the written XML and restored on reading, which the
        // title assertion checks.
        data.setTitle("Safety & you");
        data.setKeywords(new String[] {"safety", "basics"});
        data.setDeliveryMedium(2);
        data.setCreateDate(created);
        data.setRequiresChat(true);

        StringWriter xml = new StringWriter();
        // The element gets an unqualified name, and the bean's 2008 type QName selects the
        // serializer that writes it.
        new SerializationContext(xml, typeMapping).serialize(QNameTable.createQName("", "mmd"), null, data, type, false);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // The parser must be namespace-aware so the element keeps its namespace URIs. Without
        // them, the deserializer could not match the 2008 types.
        factory.setNamespaceAware(true);
        Element element = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml.toString()))).getDocumentElement();
        MasterMetaData read = (MasterMetaData) new DeserializationContext(typeMapping).deserialize(element, MasterMetaData.class, type);

        // Finding the namespace text anywhere after the first character shows that the 2008
        // namespace was written.
        assertTrue(xml.toString(), xml.toString().indexOf("utility/internal/data/2008-11") > 0);
        assertEquals("master-1", read.getMasterOid());
        assertEquals("Safety & you", read.getTitle());
        assertEquals(2, read.getKeywords().length);
        assertEquals("basics", read.getKeywords()[1]);
        assertEquals(2, read.getDeliveryMedium());
        assertEquals(created.getTimeInMillis(), read.getCreateDate().getTimeInMillis());
        assertTrue(read.isRequiresChat());
        // requiresDiscussion was never set, so it must read back as false.
        assertFalse(read.isRequiresDiscussion());
    }

    @Test
    public void completedLearningCollectionIsWrittenAndReadBack() throws Exception {
        TypeMappingImpl typeMapping = (TypeMappingImpl) new CompletedLobsService_BindingStub(null, null).getTypeMapping("");
        QName type = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/completedlobs/internal/data/2008-11", "CompletedLearningCatalogCollection");
        CompletedCertificate certificate = new CompletedCertificate();
        certificate.setEnrollmentOid("enrollment-1");
        CompletedCourse first = new CompletedCourse();
        first.setEnrollmentOid("enrollment-2");
        CompletedCourse second = new CompletedCourse();
        second.setEnrollmentOid("enrollment-3");
        CompletedLearningCatalogCollection data = new CompletedLearningCatalogCollection();
        data.setCompletedCertificates(new CompletedCertificate[] {certificate});
        data.setCompletedCourses(new CompletedCourse[] {first, second});
        // A curriculum with no fields set must still come back as one array element rather than
        // being dropped.
        data.setCompletedCurriculums(new CompletedCurriculum[] {new CompletedCurriculum()});

        StringWriter xml = new StringWriter();
        new SerializationContext(xml, typeMapping).serialize(QNameTable.createQName("", "lobs"), null, data, type, false);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element element = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml.toString()))).getDocumentElement();
        CompletedLearningCatalogCollection read = (CompletedLearningCatalogCollection) new DeserializationContext(typeMapping)
                .deserialize(element, CompletedLearningCatalogCollection.class, type);

        assertNotNull(xml.toString(), read.getCompletedCertificates());
        assertEquals(1, read.getCompletedCertificates().length);
        assertEquals("enrollment-1", read.getCompletedCertificates()[0].getEnrollmentOid());
        assertEquals(2, read.getCompletedCourses().length);
        // Checking the second course's id shows that array order survives the round trip.
        assertEquals("enrollment-3", read.getCompletedCourses()[1].getEnrollmentOid());
        assertEquals(1, read.getCompletedCurriculums().length);
    }
}
