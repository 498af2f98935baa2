/*
 * Stand-in for the application server's web-service engine (com.ibm.ws.webservices.engine.description):
 * description of a parameter or return value of an operation.
 */
package com.ibm.ws.webservices.engine.description;

import javax.xml.namespace.QName;

public class ParameterDesc extends OptionHolder {

    /** Parameter modes */
    public static final byte IN = 1;
    public static final byte OUT = 2;
    public static final byte INOUT = 3;

    private final QName name;
    private final byte mode;
    private final QName typeQName;
    private final Class javaType;

    /**
     * @param name the element name of the parameter
     * @param mode IN, OUT or INOUT
     * @param typeQName the XML type
     * @param javaType the Java type
     * The six flags are the generator's settings for headers, nillable values and arrays; this
     * engine reads arrays from the Java type and sends no headers, so it needs none of them.
     */
    public ParameterDesc(QName name, byte mode, QName typeQName, Class javaType, boolean flag0, boolean flag1,
            boolean flag2, boolean flag3, boolean flag4, boolean flag5) {
        this.name = name;
        this.mode = mode;
        this.typeQName = typeQName;
        this.javaType = javaType;
    }

    public QName getQName() {
        return name;
    }

    public byte getMode() {
        return mode;
    }

    public QName getTypeQName() {
        return typeQName;
    }

    public Class getJavaType() {
        return javaType;
    }
}
