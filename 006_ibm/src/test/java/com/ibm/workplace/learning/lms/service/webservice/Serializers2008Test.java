package com.ibm.workplace.learning.lms.service.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
 * mapping of the 2008 utility client.
 */
public class Serializers2008Test {

    @Test
    public void masterMetaDataIsWrittenAndReadBack() throws Exception {
        TypeMappingImpl typeMapping = (TypeMappingImpl) new UtilityService_BindingStub(null, null).getTypeMapping("");
        QName type = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "MasterMetaData");
        Calendar created = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        created.set(2008, Calendar.NOVEMBER, 3, 14, 30, 0);
        created.set(Calendar.MILLISECOND, 0);
        MasterMetaData data = new MasterMetaData();
        data.setMasterOid("master-1");
        data.setTitle("Safety & you");
        data.setKeywords(new String[] {"safety", "basics"});
        data.setDeliveryMedium(2);
        data.setCreateDate(created);
        data.setRequiresChat(true);

        StringWriter xml = new StringWriter();
        new SerializationContext(xml, typeMapping).serialize(QNameTable.createQName("", "mmd"), null, data, type, false);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element element = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml.toString()))).getDocumentElement();
        MasterMetaData read = (MasterMetaData) new DeserializationContext(typeMapping).deserialize(element, MasterMetaData.class, type);

        assertTrue(xml.toString(), xml.toString().indexOf("utility/internal/data/2008-11") > 0);
        assertEquals("master-1", read.getMasterOid());
        assertEquals("Safety & you", read.getTitle());
        assertEquals(2, read.getKeywords().length);
        assertEquals("basics", read.getKeywords()[1]);
        assertEquals(2, read.getDeliveryMedium());
        assertEquals(created.getTimeInMillis(), read.getCreateDate().getTimeInMillis());
        assertTrue(read.isRequiresChat());
        assertFalse(read.isRequiresDiscussion());
    }
}
