/*
 * Rebuilds a WaitListedUsers object from XML. createValue makes the empty target, then the text of
 * each simple child element goes to tryElementSetFromString, which sets userOid, offeringOid,
 * listOrder or totalWaitListed and hands any other name to the User_Deser superclass. Attribute,
 * list and complex-element handling defer to the superclass, except that a null complex value is
 * absorbed here. The four QName constants are the element names that the dispatch matches against.
 */
package com.ibm.workplace.learning.lms.data.waitlist;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

public class WaitListedUsers_Deser extends com.ibm.workplace.learning.lms.data.common.User_Deser
{


//  -o-  Constructors ------------------------------------------------------

   /**
    *  Construct
    */
    public WaitListedUsers_Deser (
        final Class     javaType,
        final QName     xmlType,
        final TypeDesc  typeDesc
    )
    {
        super (
            javaType,
            xmlType,
            typeDesc
        );
    }


//  -o- Public Methods ------------------------------------------------------

   /**
    *  Create the target value object
    */
    public void  createValue ( )
    {
      // The inherited value field is cast to WaitListedUsers by every setter branch below, so
      // those branches depend on this method having run first.
      value = new  WaitListedUsers ( );

    } // WaitListedUsers_Deser.createValue()


//  -o-  Protected Methods ---------------------------------------------------

   /**
    *  Set the interested element, simple-type
    *
    *  @param   qName
    *  @param   value
    */
    protected boolean tryElementSetFromString (
        final QName qName,
        final String value
    )
    {
        // The names are compared with == rather than equals, so a branch matches only when the
        // incoming QName is the same object as the constant.
        if (qName == QName_0_7)
        {
            ((WaitListedUsers) this.value).setUserOid (
                value
            );
            // Returning true tells the caller the element was consumed, so the superclass never
            // sees it.
            return true;
        }

        else if (qName == QName_0_66)
        {
            ((WaitListedUsers) this.value).setOfferingOid (
                value
            );
            return true;
        }

        else if (qName == QName_0_306)
        {
            ((WaitListedUsers) this.value).setListOrder (
                SimpleDeserializer.parselong (
                    value
                )
            );
            // The text is parsed to a long before it is stored; for example,
            // <listOrder>3</listOrder> stores 3L.
            return true;
        }

        else if (qName == QName_0_307)
        {
            ((WaitListedUsers) this.value).setTotalWaitListed (
                SimpleDeserializer.parseint (
                    value
                )
            );
            // Parsed as an int, in step with the xsd:int type the serializer writes for this
            // field.
            return true;
        }

        else
        {
            // Names not matched here, such as the User fields, fall through to the parent
            // deserializer, which decides whether the element is known.
            return super.tryElementSetFromString (
                qName,
                value
            );
        }

    } // WaitListedUsers_Deser.tryElementSetFromString()


   /**
    *  Set the interested attribute, simple-type
    *
    *  @param   qname
    *  @param   value
    */
    protected boolean tryAttributeSetFromString (
        final QName qname,
        final String value
    )
    {
        // No attributes of its own, so every attribute is decided by the User_Deser rules.
        return super.tryAttributeSetFromString (
            qname,
            value
        );
    }


   /**
    *  Set the interested element, complex-type
    *
    *  @param   qname
    *  @param   value
    */
    protected boolean tryElementSetFromObject (
        final QName qname,
        final Object value
    )
    {
            //  Null values are accepted and ignored
        if (value == null)
        {
            // Reporting true marks the element handled, so a null value never reaches the
            // superclass.
            return true;
        }

        else
        {
            return super.tryElementSetFromObject (
                qname,
                value
            );
        }

    } // WaitListedUsers_Deser.tryElementSetFromObject()


   /**
    *  Set the interested list qname-list element
    *
    *  @param   qname
    *  @param   value
    */
    protected boolean tryElementSetFromList(
        final QName qname,
        final List value
    )
    {
        // No list-valued elements of its own, so all lists are left to the superclass.
        return super.tryElementSetFromList(
            qname,
            value
        );
    }


//  -o- Qualified Names ------------------------------------------------------

   /**
    *  Qualified Names
    */
    private static final QName QName_0_307 = QNameTable.createQName(
        "",
        "totalWaitListed"
    );

    /**
     * Matches the offeringOid element name that WaitListedUsers_Ser writes.
     */
    private static final QName QName_0_66 = QNameTable.createQName(
        "",
        "offeringOid"
    );

    /**
     * Paired with the parselong branch above.
     */
    private static final QName QName_0_306 = QNameTable.createQName(
        "",
        "listOrder"
    );

    /**
     * Matches the userOid element that the serializer writes before offeringOid.
     */
    private static final QName QName_0_7 = QNameTable.createQName(
        "",
        "userOid"
    );


} // WaitListedUsers_Deser
