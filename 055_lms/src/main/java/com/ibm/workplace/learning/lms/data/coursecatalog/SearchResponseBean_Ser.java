/*
 * Writes a SearchResponseBean out as XML. serialize opens the element with the attributes from
 * addAttributes, writes the children through addElements, then closes it, so the start tag, the
 * children and the end tag always come out in that order. addElements first lets
 * BaseLearningDataObject_Ser write the base type's elements, then emits one child per bean
 * property in a fixed sequence, and that sequence is the order a reader sees. Strings take a short
 * path through context.simpleElement when they are non-null and no xsi:type is wanted. Null
 * strings, dates and boxed primitives go through serializeChild with an XML Schema type name.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class SearchResponseBean_Ser
    extends BaseLearningDataObject_Ser
{
    /**
     * Hands the Java class, XML type name and type description to the base serializer; this class
     * keeps no state of its own.
     */
    public SearchResponseBean_Ser(Class javaType, QName  xmlType, TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }

    /**
     * Main SAX2 serialization method
     * Serializes all elements of this object into an XML document
     */
    public void serialize(QName qName, Attributes attrs, Object value,
                          SerializationContext context)
        throws java.io.IOException
    {
        // The attribute set has to be complete before the start tag is written, so addAttributes
        // is evaluated as the argument to startElement rather than afterwards.
        context.startElement(qName, addAttributes(attrs, value, context));
        // Children must be written between startElement and endElement; moving this call would
        // place them outside the bean's element.
        addElements(value, context);
        context.endElement();
    }

    /**
     * Adds no attributes of its own and returns whatever the base class builds from the incoming
     * set.
     */
    protected Attributes addAttributes(Attributes attrs, Object value,
                                       SerializationContext context)
        throws IOException
    {
        attrs = super.addAttributes(attrs, value, context);
        return attrs;
    }

    /**
     * serialize elements
     */
    protected void addElements(Object value,
                               SerializationContext context)
        throws IOException
    {
        // Base type elements are written first, so they come before every child of this bean in
        // the output.
        super.addElements(value, context);

        // The cast is unchecked, so a value of any other type fails here with ClassCastException
        // before anything specific to this bean is written.
        SearchResponseBean bean = (SearchResponseBean)value;
        javax.xml.namespace.QName beanCatalogEntryOidQName = CATALOG_ENTRY_OID;
        String sValueCatalogEntryOid = bean.getCatalogEntryOid();
        // Fast path: a non-null string is written as a bare element holding its text when the
        // context does not ask for xsi:type. A null value, or a context that wants type
        // information, falls through to serializeChild with STRING_TYPE, passing true for the
        // argument marked writeNull. For example, a bean whose catalogEntryOid is null always
        // takes the else branch, whatever the xsi:type setting.
        if (sValueCatalogEntryOid != null && !context.shouldSendXSIType()) {
            context.simpleElement(beanCatalogEntryOidQName, null /* attrs */,
                                  sValueCatalogEntryOid.toString());
        }
        else {
            serializeChild(beanCatalogEntryOidQName, null /* attrs */,
                           sValueCatalogEntryOid,
                           STRING_TYPE,
                           true /* writeNull */, null, context);
        }

        // The same string pattern is repeated for city, code, country, description, language,
        // offeringOid, state and title; only the getter and the element name change.
        javax.xml.namespace.QName beanCityQName = CITY;
        String sValueCity = bean.getCity();
        if (sValueCity != null && !context.shouldSendXSIType()) {
            context.simpleElement(beanCityQName, null /* attrs */,
                                  sValueCity.toString());
        }
        else {
            serializeChild(beanCityQName, null /* attrs */,
                           sValueCity,
                           STRING_TYPE,
                           true /* writeNull */, null, context);
        }

        javax.xml.namespace.QName beanCodeQName = CODE;
        String sValueCode = bean.getCode();
        if (sValueCode != null && !context.shouldSendXSIType()) {
            context.simpleElement(beanCodeQName, null /* attrs */,
                                  sValueCode.toString());
        }
        else {
            serializeChild(beanCodeQName, null /* attrs */,
                           sValueCode,
                           STRING_TYPE,
                           true /* writeNull */, null, context);
        }

        javax.xml.namespace.QName beanCountryQName = COUNTRY;
        String sValueCountry = bean.getCountry();
        if (sValueCountry != null && !context.shouldSendXSIType()) {
            context.simpleElement(beanCountryQName, null /* attrs */,
                                  sValueCountry.toString());
        }
        else {
            serializeChild(beanCountryQName, null /* attrs */,
                           sValueCountry,
                           STRING_TYPE,
                           true /* writeNull */, null, context);
        }

        javax.xml.namespace.QName beanDescriptionQName = DESCRIPTION;
        String sValueDescription = bean.getDescription();
        if (sValueDescription != null && !context.shouldSendXSIType()) {
            context.simpleElement(beanDescriptionQName, null /* attrs */,
                                  sValueDescription.toString());
        }
        else {
            serializeChild(beanDescriptionQName, null /* attrs */,
                           sValueDescription,
                           STRING_TYPE,
                           true /* writeNull */, null, context);
        }

        // Dates always go through serializeChild with the dateTime schema type, because the
        // Calendar may be null and there is no simple-element path for it here; startDate and
        // startTime below use the same form.
        serializeChild(END_DATE, null /* attrs */,
                       bean.getEndDate(),
                       DATE_TIME_TYPE,
                       true /* writeNull */, null, context);

        // The primitive flag is boxed, so the value handed over is never null and a false flag is
        // passed on like a true one; requiresApproval and hasWaitList are written the same way.
        serializeChild(HAS_APPROVERS, null /* attrs */,
                       new Boolean(bean.isHasApprovers()),
                       BOOLEAN_TYPE,
                       true /* writeNull */, null, context);

        serializeChild(REQUIRES_APPROVAL, null /* attrs */,
                       new Boolean(bean.isRequiresApproval()),
                       BOOLEAN_TYPE,
                       true /* writeNull */, null, context);

        serializeChild(HAS_WAIT_LIST, null /* attrs */,
                       new Boolean(bean.isHasWaitList()),
                       BOOLEAN_TYPE,
                       true /* writeNull */, null, context);

        javax.xml.namespace.QName beanLanguageQName = LANGUAGE;
        String sValueLanguage = bean.getLanguage();
        if (sValueLanguage != null && !context.shouldSendXSIType()) {
            context.simpleElement(beanLanguageQName, null /* attrs */,
                                  sValueLanguage.toString());
        }
        else {
            serializeChild(beanLanguageQName, null /* attrs */,
                           sValueLanguage,
                           STRING_TYPE,
                           true /* writeNull */, null, context);
        }

        javax.xml.namespace.QName beanOfferingOidQName = OFFERING_OID;
        String sValueOfferingOid = bean.getOfferingOid();
        if (sValueOfferingOid != null && !context.shouldSendXSIType()) {
            context.simpleElement(beanOfferingOidQName, null /* attrs */,
                                  sValueOfferingOid.toString());
        }
        else {
            serializeChild(beanOfferingOidQName, null /* attrs */,
                           sValueOfferingOid,
                           STRING_TYPE,
                           true /* writeNull */, null, context);
        }

        // score is boxed as a Double with the double schema type; because a primitive cannot be
        // null, a score of 0.0 is still passed on.
        serializeChild(SCORE, null /* attrs */,
                       new Double(bean.getScore()),
                       DOUBLE_TYPE,
                       true /* writeNull */, null, context);

        serializeChild(START_DATE, null /* attrs */,
                       bean.getStartDate(),
                       DATE_TIME_TYPE,
                       true /* writeNull */, null, context);

        serializeChild(START_TIME, null /* attrs */,
                       bean.getStartTime(),
                       DATE_TIME_TYPE,
                       true /* writeNull */, null, context);

        javax.xml.namespace.QName beanStateQName = STATE;
        String sValueState = bean.getState();
        if (sValueState != null && !context.shouldSendXSIType()) {
            context.simpleElement(beanStateQName, null /* attrs */,
                                  sValueState.toString());
        }
        else {
            serializeChild(beanStateQName, null /* attrs */,
                           sValueState,
                           STRING_TYPE,
                           true /* writeNull */, null, context);
        }

        javax.xml.namespace.QName beanTitleQName = TITLE;
        String sValueTitle = bean.getTitle();
        if (sValueTitle != null && !context.shouldSendXSIType()) {
            context.simpleElement(beanTitleQName, null /* attrs */,
                                  sValueTitle.toString());
        }
        else {
            serializeChild(beanTitleQName, null /* attrs */,
                           sValueTitle,
                           STRING_TYPE,
                           true /* writeNull */, null, context);
        }

        // type is the last child written. It is boxed as an Integer and typed as int, matching the
        // int parse on the deserializing side.
        serializeChild(TYPE, null /* attrs */,
                       new Integer(bean.getType()),
                       INT_TYPE,
                       true /* writeNull */, null, context);
    }


    // constants
    private static final javax.xml.namespace.QName TITLE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","title");
    /**
     * XML Schema built-in type names that are passed to serializeChild; the remaining constants
     * name child elements in the bean's namespace. The deserializer recognises only the element
     * names it holds itself, so renaming one here without changing it there would stop that field
     * from being read back.
     */
    private static final javax.xml.namespace.QName DOUBLE_TYPE = QNameTable.createQName("http://www.w3.org/2001/XMLSchema","double");
    private static final javax.xml.namespace.QName LANGUAGE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","language");
    private static final javax.xml.namespace.QName SCORE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","score");
    private static final javax.xml.namespace.QName COUNTRY = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","country");
    private static final javax.xml.namespace.QName HAS_WAIT_LIST = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","hasWaitList");
    private static final javax.xml.namespace.QName HAS_APPROVERS = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","hasApprovers");
    private static final javax.xml.namespace.QName REQUIRES_APPROVAL = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","requiresApproval");
    private static final javax.xml.namespace.QName STATE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","state");
    private static final javax.xml.namespace.QName DESCRIPTION = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","description");
    private static final javax.xml.namespace.QName TYPE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","type");
    private static final javax.xml.namespace.QName INT_TYPE = QNameTable.createQName("http://www.w3.org/2001/XMLSchema","int");
    private static final javax.xml.namespace.QName OFFERING_OID = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","offeringOid");
    private static final javax.xml.namespace.QName STRING_TYPE = QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string");
    private static final javax.xml.namespace.QName CATALOG_ENTRY_OID = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","catalogEntryOid");
    private static final javax.xml.namespace.QName DATE_TIME_TYPE = QNameTable.createQName("http://www.w3.org/2001/XMLSchema","dateTime");
    private static final javax.xml.namespace.QName BOOLEAN_TYPE = QNameTable.createQName("http://www.w3.org/2001/XMLSchema","boolean");
    private static final javax.xml.namespace.QName END_DATE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","endDate");
    private static final javax.xml.namespace.QName START_DATE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","startDate");
    private static final javax.xml.namespace.QName START_TIME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","startTime");
    private static final javax.xml.namespace.QName CODE = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","code");
    private static final javax.xml.namespace.QName CITY = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03","city");
}
