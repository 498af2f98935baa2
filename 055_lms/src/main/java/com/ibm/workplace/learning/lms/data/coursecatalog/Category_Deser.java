/*
 * Builds a Category from XML by creating an empty Category and setting its id and name from the
 * matching text elements. Any other element name, attribute or list goes to the base deserializer.
 * createValue must run first, since tryElementSetFromString casts and writes the shared value
 * field.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.learning.common.data.BaseLearningDataObject_Deser;
import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * Deserializer of the Category class.
 */
public class Category_Deser extends BaseLearningDataObject_Deser
{

    public Category_Deser(Class javaType, QName xmlType, TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }

    public void createValue()
    {
        value = new Category();
    }

    protected boolean tryElementSetFromString(QName qname, String val)
    {
        // Matching uses == on QName references, so only the identical constant instance selects a
        // setter. Returning true marks the element as consumed.
        if (qname == CATEGORY_ID)
        {
            ((Category) value).setCategoryId(val);
            return true;
        }
        else if (qname == CATEGORY_NAME)
        {
            ((Category) value).setCategoryName(val);
            return true;
        }
        else
        {
            return super.tryElementSetFromString(qname, val);
        }
    }

    protected boolean tryAttributeSetFromString(QName qname, String val)
    {
        return super.tryAttributeSetFromString(qname, val);
    }

    protected boolean tryElementSetFromObject(QName qname, Object val)
    {
        // A null value is accepted as handled without calling any setter.
        if (val == null)
            return true;
        else
            return super.tryElementSetFromObject(qname, val);
    }

    protected boolean tryElementSetFromList(QName qname, List vals)
    {
        return super.tryElementSetFromList(qname, vals);
    }

    private static final QName CATEGORY_ID = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "categoryId");

    private static final QName CATEGORY_NAME = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/lms/coursecatalog/internal/data/2008-03", "categoryName");
}
