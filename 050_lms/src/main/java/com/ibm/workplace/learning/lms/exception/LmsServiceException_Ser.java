package com.ibm.workplace.learning.lms.exception;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

/**
 * Serializer for LmsServiceException. It extends BeanSerializer directly and writes only a message
 * element.
 */
public class LmsServiceException_Ser extends BeanSerializer {


//  -o- Constructor ----------------------------------------------------------

   /**
    *  Constructs an LmsServiceException_Ser.
    *
    *  @param   jt  the JavaType
    *  @param   type  the XmlType
    *  @param   td  the TypeDesc
    */
    public LmsServiceException_Ser (
        final Class         jt,
        final QName         type,
        final TypeDesc      td
    )
    {
        super (jt, type, td);

    } // LmsServiceException_Ser.LmsServiceException_Ser()


//  -o-  Public Methods -----------------------------------------------------

   /**
    *  Serialize
    *
    *  @param   elemQName
    *  @param   attributes
    *  @param   value
    */
    public void serialize (
        final QName                 elemQName,
        final Attributes            attributes,
        final Object                value,
        final SerializationContext  context
    )
    throws IOException
    {
        context.startElement (
            elemQName,
            addAttributes (
                attributes,
                value,
                context
            )
        );

        addElements (
            value,
            context
        );

        context.endElement ();
    }


//  -o- Protected Methods ----------------------------------------------------

   /**
    *  Add attributes
    *
    *  @param   attrs
    *  @param   value
    *  @return  Attributes
    */
    protected Attributes addAttributes (
        final Attributes            attrs,
        final Object                value,
        final SerializationContext  context
    )
    throws IOException
    {
        // No attributes are added. The incoming attrs are returned as they are, null included.
        return attrs;
    }


   /**
    *  Add elements
    *
    *  @param   value
    */
    protected void addElements (
        final Object                value,
        final SerializationContext  context
    )
    throws IOException
    {
        // The value must be a non-null LmsServiceException; otherwise the cast or the getter call
        // fails.
        LmsServiceException objValue = (LmsServiceException) value;

        //  Element: message
        QName qnameMessage = QName_0_2;

        // getMessage is null when the exception has no message. That case must go through
        // serializeChild, because simpleElement is fed toString.
        String  message = objValue.getMessage ();

        // Null or XSI-typed messages are written through serializeChild with the xsd:string type.
        if ( message ==  null
        ||   context.shouldSendXSIType ()
        )
        {
            //  Null or XSI type to be sent
            serializeChild (
                /* qname */ qnameMessage,
                /* attrs */ null,
                /* value */ message,
                /* type  */ QName_1_1,
                /* isWritten */ true,
                /* child */ null,
                context
            );
        }
        else
        {
            //  Not null and no XSI type to be sent
            context.simpleElement (
                /* QName:   */ qnameMessage,
                /* Attrs:   */ null,
                /* String:  */ message.toString ()
            );
        }

    } // LmsServiceException_Ser.addElements()


//  -o- QNames ---------------------------------------------------------------

    private static final QName QName_0_2 = QNameTable.createQName(
        "",
        "message"
    );

    /**
     * The message element uses an empty namespace; only the type carries the XML Schema namespace.
     */
    private static final QName QName_1_1 = QNameTable.createQName(
        "http://www.w3.org/2001/XMLSchema",
        "string"
    );


} // LmsServiceException_Ser
