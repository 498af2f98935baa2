/*
 * Introspects Item, whose code element holds a Code bean bound as a simple value through its text
 * field, and takes the binding of that element. Moving the binding from a container that has a
 * code to one without a code must leave no value behind from the first container.
 */
package com.ibm.workplace.wcm.util.bind.binding;

import static org.junit.Assert.assertNull;

import com.ibm.workplace.wcm.util.bind.Name;
import com.ibm.workplace.wcm.util.bind.Namespaces;
import com.ibm.workplace.wcm.util.bind.annotation.XSComplex;
import com.ibm.workplace.wcm.util.bind.annotation.XSSimple;
import com.ibm.workplace.wcm.util.bind.annotation.XmlElement;
import com.ibm.workplace.wcm.util.bind.annotation.XmlValue;
import com.ibm.workplace.wcm.util.bind.introspect.Introspector;
import com.ibm.workplace.wcm.util.bind.schema.type.ComplexType;

import org.junit.Test;

/**
 * The binding of a custom-typed element reads the value of the bean in its current container.
 */
public class CustomValueBindingTest
{
    @XSSimple(namespace = Namespaces.Uri.WCM)
    public static class Code
    {
        @XmlValue
        private String text;

        public String getText()
        {
            return text;
        }

        public void setText(String text)
        {
            this.text = text;
        }
    }

    @XSComplex(namespace = Namespaces.Uri.WCM)
    public static class Item
    {
        @XmlElement
        private Code code;

        public Code getCode()
        {
            return code;
        }

        public void setCode(Code code)
        {
            this.code = code;
        }
    }

    @Test
    public void containerWithoutCustomValueGivesNoValue() throws Exception
    {
        Item first = new Item();
        first.setCode(new Code());
        first.getCode().setText("c1");
        // The type model is asked for with a null argument and cast to ComplexType to reach the
        // element named code.
        ComplexType type = (ComplexType) Introspector.getInstance().introspect(Item.class).getTypeModel(null);
        Binding binding = type.getElement(new Name("code")).createBinding();

        binding.setContainer(first);
        binding.setContainer(new Item());
        // The second Item has a null code, so a value of c1 here would be left over from the first
        // container.
        assertNull(binding.getValue());
    }
}
