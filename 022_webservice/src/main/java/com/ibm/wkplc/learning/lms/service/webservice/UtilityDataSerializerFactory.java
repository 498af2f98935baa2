package com.ibm.wkplc.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.utility.MasterFolder;
import com.ibm.workplace.learning.lms.data.utility.MasterMetaData;
import com.ibm.workplace.learning.lms.data.utility.SendEmailInfo;
import com.ibm.workplace.learning.lms.data.utility.ServerInfo;
import com.ibm.workplace.learning.lms.data.utility.UpdateInfo;
import com.ibm.workplace.learning.lms.data.utility.UploadMasterInfo;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Serializes the data types of UtilityAPIService (server-config.wsdd) as its generated client
 * reads them: each field an element of the utility data namespace, which the client's
 * deserializers match by name (the bean serializer writes a field that has no description in no
 * namespace); an array field as one element for each item. The descriptions are registered before
 * the first factory reads them.
 */
public class UtilityDataSerializerFactory extends BeanSerializerFactory {

	private static final long serialVersionUID = 1L;

	/** The namespace of the utility service's data types. */
	private static final String DATA_NAMESPACE = "http://www.ibm.com/xmlns/prod/learning/lms/utility/internal/data/2008-11";

	static {
		Class[] types = { MasterFolder.class, MasterMetaData.class, SendEmailInfo.class, ServerInfo.class, UpdateInfo.class, UploadMasterInfo.class };
		for (int i = 0; i < types.length; i++) {
			try {
				String name = types[i].getName();
				TypeDesc typeDesc = new TypeDesc(types[i]);
				typeDesc.setXmlType(new QName(DATA_NAMESPACE, name.substring(name.lastIndexOf('.') + 1)));
				PropertyDescriptor[] properties = Introspector.getBeanInfo(types[i], Object.class).getPropertyDescriptors();
				for (int j = 0; j < properties.length; j++) {
					ElementDesc field = new ElementDesc();
					field.setFieldName(properties[j].getName());
					field.setXmlName(new QName(DATA_NAMESPACE, properties[j].getName()));
					field.setNillable(true);
					field.setMaxOccursUnbounded(properties[j].getPropertyType() != null && properties[j].getPropertyType().isArray());
					typeDesc.addFieldDesc(field);
				}
				TypeDesc.registerTypeDescForClass(types[i], typeDesc);
			} catch (IntrospectionException e) {
				throw new ExceptionInInitializerError(e);
			}
		}
	}

	public UtilityDataSerializerFactory(Class javaType, QName xmlType) {
		super(javaType, xmlType);
	}
}
