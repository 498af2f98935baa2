package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.SerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.TypeMapping;

/**
 * Client stub for ProgressAPI. The part here builds the type mapping that lets the web services
 * engine turn each progress data class, the shared user and base data classes, and the two service
 * faults into XML and back.
 */
public class ProgressService_BindingStub extends Stub implements ProgressAPI {
	/**
	 * Each field caches one Class object. It starts null, is filled by name through class$ the
	 * first time its type is needed, and is reused after that, so each lookup by name happens at
	 * most once per field while it stays set.
	 */
	static Class class$com$ibm$workplace$learning$lms$data$progress$ActivityResult = null;
	static Class class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = null;
	static Class class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = null;
	static Class class$com$ibm$workplace$learning$lms$data$progress$ActivityInfo = null;
	static Class class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress = null;
	static Class class$com$ibm$workplace$learning$lms$data$progress$CourseResultData = null;
	static Class class$com$ibm$workplace$learning$lms$data$progress$Result = null;
	static Class class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript = null;
	static Class class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress = null;
	static Class class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = null;
	static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException = null;
	static Class class$com$ibm$workplace$learning$lms$data$progress$ResultStatus = null;
	static Class class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory = null;
	static Class class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory = null;
	static Class class$com$ibm$learning$common$data$BaseLearningDataObject = null;
	static Class class$com$ibm$workplace$learning$lms$data$common$User = null;

	/**
	 * Registers one serializer and deserializer pair per type. Every block follows the same order:
	 * resolve the class, build its qualified XML name, build both factories from that class and
	 * name, then register. The factories need the name, so the name must be set before they are
	 * created.
	 */
	private void initTypeMapping() {
		// All registrations go into this one mapping. A type added to the service needs its own
		// block here with the same class, namespace and local name as the wire format, or its
		// values cannot be mapped.
		TypeMapping tm = super.getTypeMapping("");
		Class cls = null;
		SerializerFactory sf = null;
		DeserializerFactory df = null;
		QName qName = null;
		QName qName2 = null;

		// cls, qName, sf and df are shared by all blocks and reassigned in each. A new block must
		// set all four before registering, or it would register the previous type's factories
		// under the new class.
		cls = class$com$ibm$workplace$learning$lms$data$progress$ActivityResult == null ? (class$com$ibm$workplace$learning$lms$data$progress$ActivityResult = class$("com.ibm.workplace.learning.lms.data.progress.ActivityResult"))
				: class$com$ibm$workplace$learning$lms$data$progress$ActivityResult;
		// The progress data classes share this namespace. The local name matches the simple class
		// name, so renaming a class on one side only breaks the mapping.
		qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11",
				"ActivityResult");
		// Plain data classes use the bean factories, which map each readable and writable property
		// to a child element.
		sf = BaseSerializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
		df = BaseDeserializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
		// A type is registered only when at least one factory could be built. If both are null the
		// type is skipped and gets no mapping from this method. If only one is built, the type is
		// still registered, so it maps in one direction only.
		if (sf != null || df != null) {
			tm.register(cls, qName, sf, df);
		}
		cls = class$com$ibm$workplace$learning$lms$data$progress$ActivityInfo == null ? (class$com$ibm$workplace$learning$lms$data$progress$ActivityInfo = class$("com.ibm.workplace.learning.lms.data.progress.ActivityInfo"))
				: class$com$ibm$workplace$learning$lms$data$progress$ActivityInfo;
		qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11",
				"ActivityInfo");
		sf = BaseSerializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
		df = BaseDeserializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
		if (sf != null || df != null) {
			tm.register(cls, qName, sf, df);
		}
		cls = class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress == null ? (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress"))
				: class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress;
		qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11",
				"CourseItemLevelProgress");
		sf = BaseSerializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
		df = BaseDeserializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
		if (sf != null || df != null) {
			tm.register(cls, qName, sf, df);
		}
		cls = class$com$ibm$workplace$learning$lms$data$progress$CourseResultData == null ? (class$com$ibm$workplace$learning$lms$data$progress$CourseResultData = class$("com.ibm.workplace.learning.lms.data.progress.CourseResultData"))
				: class$com$ibm$workplace$learning$lms$data$progress$CourseResultData;
		qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11",
				"CourseResultData");
		sf = BaseSerializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
		df = BaseDeserializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
		if (sf != null || df != null) {
			tm.register(cls, qName, sf, df);
		}
		cls = class$com$ibm$workplace$learning$lms$data$progress$Result == null ? (class$com$ibm$workplace$learning$lms$data$progress$Result = class$("com.ibm.workplace.learning.lms.data.progress.Result"))
				: class$com$ibm$workplace$learning$lms$data$progress$Result;
		qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11",
				"Result");
		sf = BaseSerializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
		df = BaseDeserializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
		if (sf != null || df != null) {
			tm.register(cls, qName, sf, df);
		}
		cls = class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript == null ? (class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript = class$("com.ibm.workplace.learning.lms.data.progress.StudentTranscript"))
				: class$com$ibm$workplace$learning$lms$data$progress$StudentTranscript;
		qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11",
				"StudentTranscript");
		sf = BaseSerializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
		df = BaseDeserializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
		if (sf != null || df != null) {
			tm.register(cls, qName, sf, df);
		}

		cls = class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress == null ? (class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.TopLevelProgress"))
				: class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress;
		qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11",
				"TopLevelProgress");
		sf = BaseSerializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
		df = BaseDeserializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
		if (sf != null || df != null) {
			tm.register(cls, qName, sf, df);
		}
		// The two fault classes are mapped as beans like the data classes, so faults from the
		// service can be read back into these exception types.
		cls = class$com$ibm$workplace$learning$lms$exception$LmsSecurityException == null ? (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))
				: class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;
		// The exceptions use their own namespace, built from the reversed package name, not the
		// progress data namespace. Both must keep matching the service's faults.
		qName = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException");
		sf = BaseSerializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
		df = BaseDeserializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
		if (sf != null || df != null) {
			tm.register(cls, qName, sf, df);
		}
		cls = class$com$ibm$workplace$learning$lms$exception$LmsServiceException == null ? (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))
				: class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
		qName = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException");
		sf = BaseSerializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
		df = BaseDeserializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
		if (sf != null || df != null) {
			tm.register(cls, qName, sf, df);
		}
		// ResultStatus is the only type mapped as an enumeration instead of a bean. On the wire it
		// is a single value, not an element with children.
		cls = class$com$ibm$workplace$learning$lms$data$progress$ResultStatus == null ? (class$com$ibm$workplace$learning$lms$data$progress$ResultStatus = class$("com.ibm.workplace.learning.lms.data.progress.ResultStatus"))
				: class$com$ibm$workplace$learning$lms$data$progress$ResultStatus;
		qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/progress/internal/data/2008-11",
				"ResultStatus");
		// qName2 is set only for this block and is used only by the two enum factories below. It
		// names XML Schema string as the base type the enumeration values are written as.
		qName2 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
		// The extra arguments pass no Java type and the string base type. Moving ResultStatus to
		// the bean factories would change how it is written and would no longer match a string
		// value.
		sf = BaseSerializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory, cls, qName, null, qName2);
		df = BaseDeserializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory, cls, qName, null, qName2);
		if (sf != null || df != null) {
			tm.register(cls, qName, sf, df);
		}
		// The common base class is registered under its own namespace. This lets the engine map
		// objects whose declared type is this base class, and not only the progress subclasses.
		cls = class$com$ibm$learning$common$data$BaseLearningDataObject == null ? (class$com$ibm$learning$common$data$BaseLearningDataObject = class$("com.ibm.learning.common.data.BaseLearningDataObject"))
				: class$com$ibm$learning$common$data$BaseLearningDataObject;
		qName = QNameTable.createQName("http://data.common.learning.ibm.com", "BaseLearningDataObject");
		sf = BaseSerializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
		df = BaseDeserializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
		if (sf != null || df != null) {
			tm.register(cls, qName, sf, df);
		}
		// User comes from the common LMS data model and keeps that model's namespace, which
		// differs from the progress namespace. It must stay in line with the other services that
		// send the same type.
		cls = class$com$ibm$workplace$learning$lms$data$common$User == null ? (class$com$ibm$workplace$learning$lms$data$common$User = class$("com.ibm.workplace.learning.lms.data.common.User"))
				: class$com$ibm$workplace$learning$lms$data$common$User;
		// This namespace string is the only one split across two lines here. Both lines together
		// form the full URI, and changing either half changes the qualified name the type is
		// matched by.
		qName = QNameTable.createQName(
				"http://www.ibm.com/xmlns/prod/workplace/learning/lms/common/internal/data/2006/03", "User");
		sf = BaseSerializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, cls, qName);
		df = BaseDeserializerFactory
				.createFactory(
						class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory == null ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
								: class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, cls, qName);
		if (sf != null || df != null) {
			tm.register(cls, qName, sf, df);
		}
	}
}
