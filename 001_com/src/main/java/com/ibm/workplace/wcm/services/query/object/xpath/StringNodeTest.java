/*
 * Node test that writes a caller-supplied string as is, instead of building it from the parent's
 * parts.
 */
package com.ibm.workplace.wcm.services.query.object.xpath;

public class StringNodeTest extends NodeTest {
    
    private String test;

    public StringNodeTest(String test) {
        super(null, null);
        this.test = test;
    }
    
    @Override
    public String getName() {
        return "string node test";
    }
    
    @Override
    public StringBuilder append(StringBuilder buffer) {
        // A null test appends the text "null", as StringBuilder does.
        buffer.append(test);
        return buffer;
    }
}
