package com.ibm.workplace.learning.lms.data.waitlist;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

/**
 * Serializer for WaitListedUsers. After the User_Ser elements it writes userOid, offeringOid,
 * listOrder and totalWaitListed, in that order.
 */
public class WaitListedUsers_Ser
    extends com.ibm.workplace.learning.lms.data.common.User_Ser
{


//  -o- Constructor ----------------------------------------------------------

   /**
    *  Constructs a WaitListedUsers_Ser.
    *
    *  @param   jt  the JavaType
    *  @param   type  the XmlType
    *  @param   td  the TypeDesc
    */
    public WaitListedUsers_Ser (
        final Class         jt,
        final QName         type,
        final TypeDesc      td
    )
    {
        super (jt, type, td);

    } // WaitListedUsers_Ser.WaitListedUsers_Ser()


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
        // Attributes are computed before the start tag is written, and the superclass supplies
        // them unchanged.
        context.startElement (
            elemQName,
            addAttributes (
                attributes,
                value,
                context
            )
        );

        // Elements must be written while the element opened above is still open.
        addElements (
            value,
            context
        );

        // Closes the element opened by startElement. Each start needs exactly one end.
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

    } // WaitListedUsers_Ser.addAttributes()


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

        // The value must be a non-null WaitListedUsers, or this fails with a ClassCastException or
        // a NullPointerException.
        WaitListedUsers objValue = (WaitListedUsers) value;

        //  Element: userOid
        QName qnameUserOid = QName_0_7;

        String  userOid = objValue.getUserOid ();

        // A null userOid, or a request for XSI types, goes through serializeChild with xsd:string.
        // Only a non-null plain value uses simpleElement, which calls toString.
        if ( userOid ==  null
        ||   context.shouldSendXSIType ()
        )
        {
            //  Null or XSI type to be sent
            serializeChild (
                /* qname */ qnameUserOid,
                /* attrs */ null,
                /* value */ userOid,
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
                /* QName:   */ qnameUserOid,
                /* Attrs:   */ null,
                /* String:  */ userOid.toString ()
            );
        }

        //  Element: offeringOid
        QName qnameOfferingOid = QName_0_66;

        String  offeringOid = objValue.getOfferingOid ();

        // Same rule as userOid: null or XSI-typed output goes through serializeChild.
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

        //  Element: ListOrder
        serializeChild (
            /* qname */ QName_0_306,
            /* attrs */ null,
            /* value */ new Long (objValue.getListOrder ()),
            /* type  */ QName_1_156,
            /* isWritten */ true,
            /* child */ null,
            context
        );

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

    } // WaitListedUsers_Ser.addElements()


//  -o- QNames ---------------------------------------------------------------

    private static final QName QName_1_156 = QNameTable.createQName(
        "http://www.w3.org/2001/XMLSchema",
        "long"
    );

    private static final QName QName_0_307 = QNameTable.createQName(
        "",
        "totalWaitListed"
    );

    private static final QName QName_1_46 = QNameTable.createQName(
        "http://www.w3.org/2001/XMLSchema",
        "int"
    );

    private static final QName QName_0_66 = QNameTable.createQName(
        "",
        "offeringOid"
    );

    /**
     * listOrder and totalWaitListed are primitives boxed as Long and Integer. They are always
     * written, even when they are 0.
     */
    private static final QName QName_0_306 = QNameTable.createQName(
        "",
        "listOrder"
    );

    private static final QName QName_1_1 = QNameTable.createQName(
        "http://www.w3.org/2001/XMLSchema",
        "string"
    );

    private static final QName QName_0_7 = QNameTable.createQName(
        "",
        "userOid"
    );


} // WaitListedUsers_Ser
