/*
 * Checks that a MasterFolder written through UtilityDataSerializerFactory can be read back by the
 * generated client's deserializer. The test serializes the folder to XML text with the Axis bean
 * serializer and parses that text into a namespace-aware DOM element. It then deserializes the
 * element with the type mapping of UtilityService_BindingStub and compares three fields.
 */
package com.ibm.wkplc.learning.lms.service.webservice;

import static org.junit.Assert.assertEquals;

import com.ibm.workplace.learning.lms.data.utility.MasterFolder;
import com.ibm.workplace.learning.lms.service.webservice.UtilityService_BindingStub;
import com.ibm.ws.webservices.engine.encoding.DeserializationContext;
import com.ibm.ws.webservices.engine.encoding.TypeMappingImpl;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.axis.Constants;
import org.apache.axis.MessageContext;
import org.apache.axis.server.AxisServer;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.junit.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * A folder that the endpoint returns, written by the container with the endpoint's serializer and
 * read back by the deserializer of the utility service's generated client.
 */
public class UtilityDataSerializerFactoryTest {

    @Test
    public void folderIsReadByTheGeneratedClient() throws Exception {
        // This is the same namespace and local name that the factory's static block registers for
        // MasterFolder.
        QName type = new QName("http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11", "MasterFolder");
        MasterFolder folder = new MasterFolder();
        folder.setFolderOid("0000000000000100MATR");
        folder.setFolderName("Safety");
        folder.setLevel(1);
        StringWriter xml = new StringWriter();
        // the endpoint's messages are literal
        MessageContext message = new MessageContext(new AxisServer());
        // An empty encoding style selects literal output.
        message.setEncodingStyle("");
        SerializationContext context = new SerializationContext(xml, message);
        // Without an XML declaration, the writer holds only the one element.
        context.setSendDecl(false);
        // Creating the factory loads its class, whose static block registers the type descriptions
        // before the serializer reads them.
        Serializer serializer = (Serializer) new UtilityDataSerializerFactory(MasterFolder.class, type).getSerializerAs(Constants.AXIS_SAX);
        // The return element itself is in no namespace; only the fields inside it carry the data
        // namespace.
        serializer.serialize(new QName("", "getRootFolderForCurrentUserReturn"), null, folder, context);

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        // Namespace awareness keeps the namespace of each field, and the client's deserializers
        // match fields by it.
        Element element = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml.toString()))).getDocumentElement();
        TypeMappingImpl typeMapping = (TypeMappingImpl) new UtilityService_BindingStub(null, null).getTypeMapping("");
        MasterFolder read = (MasterFolder) new DeserializationContext(typeMapping).deserialize(element, MasterFolder.class,
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName(type.getNamespaceURI(), type.getLocalPart()));
        // The written XML serves as the failure message, so a mismatch shows what the client was
        // given.
        assertEquals(xml.toString(), "0000000000000100MATR", read.getFolderOid());
        assertEquals("Safety", read.getFolderName());
        assertEquals(1, read.getLevel());
    }
}
