/*
 * Collects the binding annotation on a field or getter-style method and fixes the member's
 * qualified XML name during construction. The constructors scan every supported annotation type,
 * let UnmarshalLazily only set a flag, and reject any second binding annotation as well as any
 * lazy list. They then build the qualified name from the annotated name and namespace, falling
 * back to the member name. The is-methods classify the single stored annotation.
 */
package com.ibm.workplace.wcm.util.bind.annotation;

import com.ibm.workplace.wcm.util.bind.IntrospectionException;
import com.ibm.workplace.wcm.util.bind.Name;
import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.Uri;

import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemberAnnotation<M extends AccessibleObject> {

	/**
	 * UnmarshalLazily may accompany any one of the others; setAnnotation rejects every other pair.
	 */
	private static Class[] annotationTypes = new Class[] {XmlAny.class, XmlAttribute.class, XmlValue.class, XmlStream.class, XmlElement.class, XmlReference.class, XmlList.class, XmlIterator.class, UnmarshalLazily.class};
	private Annotation m_annotation;
	private QualifiedName m_qualifiedName;
	private Name m_memberName;
	private boolean lazy;

	public MemberAnnotation(Field field) throws IntrospectionException {
		for (Class annotationType : annotationTypes) {
			Annotation annotation = field.getAnnotation(annotationType);
			if(annotation != null) {
				setAnnotation(annotation);
			}
		}
		validate();
		
		m_memberName = new Name(field.getName());
		// m_memberName must be set first, because getName falls back to it while m_qualifiedName
		// is still null.
		m_qualifiedName = new QualifiedName(this.getNamespace(), this.getName());
	}

	public MemberAnnotation(Method method) throws IntrospectionException {
		for (Class annotationType : annotationTypes) {
			Annotation annotation = method.getAnnotation(annotationType);
			if(annotation != null) {
				setAnnotation(annotation);
			}
		}
		validate();

		// Drops the first three characters, so getFooBar gives fooBar. A name of three characters
		// or fewer throws StringIndexOutOfBoundsException.
		StringBuilder memberNameBuilder = new StringBuilder(method.getName().substring(3));
		memberNameBuilder.setCharAt(0, Character.toLowerCase(memberNameBuilder.charAt(0)));
		m_memberName = new Name(memberNameBuilder.toString());
		m_qualifiedName = new QualifiedName(this.getNamespace(), this.getName());
	}
	
	/**
	 * Only a list paired with UnmarshalLazily can fail here, since a list cannot also carry
	 * XmlStream or XmlIterator.
	 */
	private void validate() throws IntrospectionException {
		if(this.isList() && this.isLazy()) {
			throw new IntrospectionException("extended lists not supported");
		}
	}

	private void setAnnotation(Annotation annotation) throws IntrospectionException {
		if(annotation instanceof UnmarshalLazily) {
			lazy = true;
		} else {
			if(m_annotation != null) {
				throw new IntrospectionException("combination not supported: " + m_annotation + ", " + annotation);
			}
			m_annotation = annotation;
		}
	}

	public boolean isAnnotated() {
		return m_annotation != null;
	}

	public boolean isAttribute() {
		return m_annotation instanceof XmlAttribute;
	}

	public boolean isValue() {
		return m_annotation instanceof XmlValue;
	}

	public boolean isStream() {
		return m_annotation instanceof XmlStream;
	}

	public boolean isElement() {
		return m_annotation instanceof XmlElement; 
	}

	public boolean isReference() {
		return m_annotation instanceof XmlReference;
	}

	public boolean isRoot() {
		return m_annotation instanceof XSRoot;
	}

	public boolean isType() {
		return m_annotation instanceof XSRoot;
	}

	public boolean isList() {
		return m_annotation instanceof XmlList;
	}

	public boolean isIterator() {
		return m_annotation instanceof XmlIterator;
	}
	
	public boolean isAny() {
		return m_annotation instanceof XmlAny;
	}

	/**
	 * Stream and iterator members count as lazy even without UnmarshalLazily.
	 */
	public boolean isLazy() {
		return lazy || this.isStream() || this.isIterator();
	}

	public Annotation getAnnotation() {
		return m_annotation;
	}

	/**
	 * True only for XmlValue with cdata set.
	 */
	public boolean isCdata() {
		return m_annotation instanceof XmlValue && ((XmlValue)m_annotation).cdata();
	}
	
	/**
	 * Only attribute, element and list annotations supply a name. An empty value gives null, so
	 * getName uses the member name instead.
	 */
	private Name getAnnotatedName() {
		if(isAttribute()) {
			String memberName = ((XmlAttribute)m_annotation).name();
			return memberName != null && memberName.equals("") ? null : new Name(memberName);
		} else if(isElement()) {
			String memberName = ((XmlElement)m_annotation).name();
			return memberName != null && memberName.equals("") ? null : new Name(memberName);
		} else if(isList()) {
			String memberName = ((XmlList)m_annotation).name();
			return memberName != null && memberName.equals("") ? null : new Name(memberName);
		}
		return null;
	}
	
	private Uri getAnnotatedNamespace() {
		if(isAttribute()) {
			String memberName = ((XmlAttribute)m_annotation).namespace();
			return memberName != null && memberName.equals("") ? null : new Uri(memberName);
		} else if(isElement()) {
			String memberName = ((XmlElement)m_annotation).namespace();
			return memberName != null && memberName.equals("") ? null : new Uri(memberName);
		} else if(isList()) {
			String memberName = ((XmlList)m_annotation).namespace();
			return memberName != null && memberName.equals("") ? null : new Uri(memberName);
		}
		return null;
	}
	
	public String toString() {
		return m_annotation.toString();
	}

	public QualifiedName getQualifiedName() {
		return m_qualifiedName;
	}

	/**
	 * Before construction finishes, these read the annotation; afterwards they return the parts of
	 * the stored qualified name.
	 */
	public Uri getNamespace() {
		if(m_qualifiedName == null) {
			return getAnnotatedNamespace();
		}
		return m_qualifiedName.getNamespace();
	}

	public Name getName() {
		if(m_qualifiedName == null) {
			Name annotatedName = getAnnotatedName();
			if(annotatedName == null) {
				return m_memberName;
			}
			return annotatedName;
		}
		return m_qualifiedName.getName();
	}
	
	/**
	 * Casts without checking, so callers must test isAttribute first.
	 */
	public XmlAttribute asAttribute() {
		return (XmlAttribute)m_annotation;
	}
	

}
