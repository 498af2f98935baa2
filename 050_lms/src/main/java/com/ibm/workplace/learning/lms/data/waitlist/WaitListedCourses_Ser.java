package com.ibm.workplace.learning.lms.data.waitlist;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

/**
 * Serializer for WaitListedCourses. It writes the Course_Ser elements first, then totalWaitListed
 * and offeringOid, in that order.
 */
public class WaitListedCourses_Ser
    extends com.ibm.workplace.learning.lms.data.common.Course_Ser
{


//  -o- Constructor ----------------------------------------------------------

   /**
    *  Constructs a WaitListedCourses_Ser.
    *
    *  @param   jt  the JavaType
    *  @param   type  the XmlType
    *  @param   td  the TypeDesc
    */
    public WaitListedCourses_Ser (
        final Class         jt,
        final QName         type,
        final TypeDesc      td
    )
    {
        super (jt, type, td);

    } // WaitListedCourses_Ser.WaitListedCourses_Ser()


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
        // addAttributes is evaluated before the start tag is written, so every attribute has to be
        // known at this point.
        context.startElement (
            elemQName,
            addAttributes (
                attributes,
                value,
                context
            )
        );

        // Child elements belong between startElement and endElement. Moving this call outside that
        // pair would put them outside the element.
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
        final Attributes        attrs,
        final Object            value,
        final SerializationContext context
    )
    throws IOException
    {
        return super.addAttributes (
            attrs,
            value,
            context
        );

    } // WaitListedCourses_Ser.addAttributes()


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
      //  Elements of the superclass come first
        super.addElements (
            value,
            context
        );

        // The value must be a non-null WaitListedCourses. Anything else fails here with a
        // ClassCastException, and null fails at the first getter call.
        WaitListedCourses  objValue = (WaitListedCourses) value;
        //  Element: TotalWaitListed
        serializeChild (
            /* qname */ QName_0_307,
            /* attrs */ null,
            /* value */ new Integer (objValue.getTotalWaitListed ()),
            /* type  */ QName_1_46,
            /* isWritten */ true,
            /* child */ null,
            context
        );

        //  Element: offeringOid
        QName qnameOfferingOid = QName_0_66;

        // totalWaitListed is a primitive int, so it is always written, including 0. offeringOid
        // may be absent.
        String  offeringOid = objValue.getOfferingOid ();

        // A null value has to take the serializeChild path because the simpleElement branch calls
        // toString. When XSI types are requested, serializeChild writes the value with the
        // xsd:string type.
        if ( offeringOid ==  null
        ||   context.shouldSendXSIType ()
        )
        {
            //  Null or XSI type to be sent
            serializeChild (
                /* qname */ qnameOfferingOid,
                /* attrs */ null,
                /* value */ offeringOid,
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
                /* QName:   */ qnameOfferingOid,
                /* Attrs:   */ null,
                /* String:  */ offeringOid.toString ()
            );
        }

    } // WaitListedCourses_Ser.addElements()


//  -o- QNames ---------------------------------------------------------------

    private static final QName QName_0_307 = QNameTable.createQName(
        "",
        "totalWaitListed"
    );

    /**
     * XML Schema types passed to serializeChild. The element names above use an empty namespace,
     * so they are unqualified.
     */
    private static final QName QName_1_46 = QNameTable.createQName(
        "http://www.w3.org/2001/XMLSchema",
        "int"
    );

    private static final QName QName_0_66 = QNameTable.createQName(
        "",
        "offeringOid"
    );

    private static final QName QName_1_1 = QNameTable.createQName(
        "http://www.w3.org/2001/XMLSchema",
        "string"
    );


} // WaitListedCourses_Ser
