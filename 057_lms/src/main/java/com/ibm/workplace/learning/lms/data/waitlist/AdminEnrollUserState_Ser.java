/*
 * Writes an AdminEnrollUserState as one XML element. serialize takes the start-tag attributes from
 * addAttributes and opens the element. addElements then emits the base-class children followed by
 * this type's children, and endElement closes it. Flags are boxed and written with the XSD boolean
 * type, the message as an XSD string, and each UnmetPrerequisites entry as its own
 * unmetPrerequisites child. The order of the children is fixed by the call sequence in
 * addElements, not by the order of the fields.
 */
package com.ibm.workplace.learning.lms.data.waitlist;

import com.ibm.learning.common.data.BaseLearningDataObject_Ser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

// Serialiser class for serialising/deserialising AdminEnrollUserState objects
public class AdminEnrollUserState_Ser extends BaseLearningDataObject_Ser {

	/** Property names */
	private static final QName pendingApprovalQName = QNameTable.createQName(
			"", "pendingApproval");

	/**
	 * Element names are unqualified. booleanQName and stringQName are the exceptions: they name
	 * XSD types handed to serializeChild, not elements.
	 */
	private static final QName unexpectedErrorQName = QNameTable.createQName(
			"", "unexpectedError");

	private static final QName enrolledInSimilarOfferingQName = QNameTable
			.createQName("", "enrolledInSimilarOffering");

	private static final QName offeringFullQName = QNameTable.createQName("",
			"offeringFull");

	/**
	 * XSD boolean type passed to serializeChild for every flag.
	 */
	private static final QName booleanQName = QNameTable.createQName(
			"http://www.w3.org/2001/XMLSchema", "boolean");

	private static final QName successfulQName = QNameTable.createQName("",
			"successful");

	private static final QName notOnEnrolledListQName = QNameTable.createQName(
			"", "notOnEnrolledList");

	private static final QName afterRegistrationPeriodQName = QNameTable
			.createQName("", "afterRegistrationPeriod");

	/**
	 * Schema type written with each unmetPrerequisites entry. unmetPrerequisitesQName is the
	 * element name; this constant is the type of that element's content.
	 */
	private static final QName unmetPrerequisitesTypeQName = QNameTable
			.createQName(
					"http://www.ibm.com/xmlns/prod/workplace/learning/waitlist/internal/data/2006/03",
					"UnmetPrerequisites");

	private static final QName unmetPrerequisitesQName = QNameTable
			.createQName("", "unmetPrerequisites");

	private static final QName beforeRegistrationPeriodQName = QNameTable
			.createQName("", "beforeRegistrationPeriod");

	private static final QName stringQName = QNameTable.createQName(
			"http://www.w3.org/2001/XMLSchema", "string");

	private static final QName messageQName = QNameTable.createQName("",
			"message");

	private static final QName alreadyEnrolledQName = QNameTable.createQName(
			"", "alreadyEnrolled");

	/**
	 * Create a new serialiser for an AdminEnrollUserState object
	 * 
	 */
	public AdminEnrollUserState_Ser(Class javaType, QName xmlType,
			TypeDesc typeDescription) {
		super(javaType, xmlType, typeDescription);
	}

	/**
	 * @see com.ibm.ws.webservices.engine.encoding.Serializer#serialize(javax.xml.namespace.QName,
	 *      org.xml.sax.Attributes, java.lang.Object,
	 *      com.ibm.ws.webservices.engine.encoding.SerializationContext)
	 */
	public void serialize(QName qName, Attributes attributes,
			Object objectToSerialize, SerializationContext context)
			throws IOException {

		// addAttributes runs before startElement because the attributes belong to the start tag.
		// Children must be written between startElement and endElement.
		context.startElement(qName, addAttributes(attributes,
				objectToSerialize, context));

		addElements(objectToSerialize, context);
		context.endElement();

	}

	/**
	 * Adds nothing of its own; the base class decides the attributes.
	 */
	protected Attributes addAttributes(Attributes attrs,
			Object objectToSerialize, SerializationContext context)
			throws IOException {

		/* May be we need to add some code here to add some attributes */

		return super.addAttributes(attrs, objectToSerialize, context);

	}

	protected void addElements(Object objectToSerialize,
			SerializationContext context) throws IOException {

		// Base-class children are written first, so they come before every element this type adds.
		super.addElements(objectToSerialize, context);

		/* Add all the inner elements */
		AdminEnrollUserState aeus = (AdminEnrollUserState) objectToSerialize;
		QName TaxonomyNodeQName;
		// TaxonomyNodeQName is reused for each element name. Output order: notOnEnrolledList,
		// alreadyEnrolled, enrolledInSimilarOffering, pendingApproval, message,
		// beforeRegistrationPeriod, afterRegistrationPeriod, offeringFull, the unmetPrerequisites
		// entries, successful, unexpectedError.
		TaxonomyNodeQName = notOnEnrolledListQName;

		// The primitive flag is boxed because serializeChild takes an Object.
		serializeChild(TaxonomyNodeQName, null, new Boolean(aeus
				.isNotOnEnrolledList()), booleanQName, true, null, context);

		TaxonomyNodeQName = alreadyEnrolledQName;

		serializeChild(TaxonomyNodeQName, null, new Boolean(aeus
				.isAlreadyEnrolled()), booleanQName, true, null, context);

		TaxonomyNodeQName = enrolledInSimilarOfferingQName;

		serializeChild(TaxonomyNodeQName, null, new Boolean(aeus
				.isEnrolledInSimilarOffering()), booleanQName, true, null,
				context);

		TaxonomyNodeQName = pendingApprovalQName;

		serializeChild(TaxonomyNodeQName, null, new Boolean(aeus
				.isPendingApproval()), booleanQName, true, null, context);

		TaxonomyNodeQName = messageQName;
		String stringValue = aeus.getMessage();

		// A non-null message becomes a bare text element when the context does not ask for
		// xsi:type. A null message, or any message when xsi:type is wanted, goes through
		// serializeChild with the XSD string type.
		if (stringValue != null && !context.shouldSendXSIType()) {
			context.simpleElement(TaxonomyNodeQName, null, stringValue
					.toString());
		} else {
			serializeChild(TaxonomyNodeQName, null, stringValue, stringQName,
					true, null, context);
		}

		TaxonomyNodeQName = beforeRegistrationPeriodQName;
		serializeChild(TaxonomyNodeQName, null, new Boolean(aeus
				.isBeforeRegistrationPeriod()), booleanQName, true, null,
				context);

		TaxonomyNodeQName = afterRegistrationPeriodQName;
		serializeChild(TaxonomyNodeQName, null, new Boolean(aeus
				.isAfterRegistrationPeriod()), booleanQName, true, null,
				context);

		TaxonomyNodeQName = offeringFullQName;
		serializeChild(TaxonomyNodeQName, null, new Boolean(aeus
				.isOfferingFull()), booleanQName, true, null, context);

		QName FolderItemInfoQName = unmetPrerequisitesQName;
		UnmetPrerequisites[] arrayValues = aeus.getUnmetPrerequisites();

		// A null array writes no unmetPrerequisites elements, and an empty array also writes none,
		// so the output looks the same for both.
		if (arrayValues != null) {
			int ii;

			// Array.getLength and Array.get read the typed array reflectively, giving the same
			// result as arrayValues.length and arrayValues[ii]. Three entries produce three
			// sibling unmetPrerequisites elements in array order.
			for (ii = 0; ii < Array.getLength(arrayValues); ii++) {
				UnmetPrerequisites arrayValue = (UnmetPrerequisites) Array.get(
						arrayValues, ii);

				serializeChild(FolderItemInfoQName, null, arrayValue,
						unmetPrerequisitesTypeQName, true, null, context);
			}
		}

		// successful and unexpectedError come last, after any prerequisite entries.
		TaxonomyNodeQName = successfulQName;
		serializeChild(TaxonomyNodeQName, null, new Boolean(aeus
				.isSuccessful()), booleanQName, true, null, context);
		
		TaxonomyNodeQName = unexpectedErrorQName;
		serializeChild(TaxonomyNodeQName, null, new Boolean(aeus
				.isUnexpectedError()), booleanQName, true, null, context);
	}
}
