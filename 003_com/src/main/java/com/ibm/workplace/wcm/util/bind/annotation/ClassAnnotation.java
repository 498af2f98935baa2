/*
 * Reads a class's XSSimple or XSComplex annotation and derives the type's XML name and namespace
 * from it.
 */
package com.ibm.workplace.wcm.util.bind.annotation;

import com.ibm.workplace.wcm.util.bind.Name;
import com.ibm.workplace.wcm.util.bind.Uri;

import java.lang.annotation.Annotation;

public class ClassAnnotation {

	@SuppressWarnings("unchecked")
	private static Class[] s_annotationTypes = new Class[] {XSSimple.class, XSComplex.class};
	private Class m_type;
	private Annotation m_annotation;

	/**
	 * If both annotations are present, XSComplex wins, because it comes last in the array and
	 * overwrites.
	 */
	public ClassAnnotation(Class type) {
		m_type = type;
		for (Class annotationType : s_annotationTypes) {
			Annotation annotation = m_type.getAnnotation(annotationType);
			if(annotation != null) {
				setAnnotation(annotation);
			}
		}
	}

	private void setAnnotation(Annotation annotation) {
		m_annotation = annotation;
	}

	public boolean isAnnotated() {
		return m_annotation != null;
	}

	/**
	 * Throws RuntimeException when the class has neither annotation. An empty name falls back to
	 * the simple class name with its first letter lowered, so FooBar becomes fooBar.
	 */
	public Name getName() {
		String typeName;
		if(isSimpleType()) {
			typeName = ((XSSimple)m_annotation).name();
		} else if(isComplexType()) {
			typeName = ((XSComplex)m_annotation).name();
		} else {
			throw new RuntimeException();
		}
		if(typeName.equals("")) {
			StringBuilder defaultBuilder = new StringBuilder(m_type.getSimpleName());
			defaultBuilder.setCharAt(0, Character.toLowerCase(defaultBuilder.charAt(0)));
			typeName = defaultBuilder.toString();
		}
		return new Name(typeName);
	}
	
	public Uri getNamespace() {
		String namespace;
		if(isSimpleType()) {
			namespace = ((XSSimple)m_annotation).namespace();
		} else if(isComplexType()) {
			namespace = ((XSComplex)m_annotation).namespace();
		} else {
			throw new RuntimeException();
		}
		// An empty namespace becomes null rather than a Uri.
		return namespace.equals("") ? null : new Uri(namespace);
	}
	
	public boolean isSimpleType() {
		return m_annotation instanceof XSSimple;
	}

	public boolean isComplexType() {
		return m_annotation instanceof XSComplex;
	}

	/**
	 * Calls getName, so it also throws for an unannotated class.
	 */
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		buffer.append(isSimpleType() ? "xs:simpleType { " : "xs:complexType { ");
		buffer.append(getName());
		buffer.append(" }");
		return buffer.toString();
	}

	/**
	 * Needs both an XSSimple annotation and an enum class.
	 */
	public boolean isEnumType() {
		return m_annotation instanceof XSSimple && m_type.isEnum();
	}

}
