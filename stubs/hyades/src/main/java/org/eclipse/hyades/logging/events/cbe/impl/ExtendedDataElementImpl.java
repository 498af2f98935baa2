/* Stand-in for the Eclipse TPTP (Hyades) Common Base Event model: extended data element implementation. */
package org.eclipse.hyades.logging.events.cbe.impl;

import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;

public class ExtendedDataElementImpl implements ExtendedDataElement {
    private String name;
    private String type;
    private String[] values;
    private byte[] hexValues;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public String[] getValues() { return values; }

    public void setValues(String[] values) { this.values = values; }

    public String getValuesAsString() {
        if (values == null)
            return null;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < values.length; i++)
            sb.append(values[i]);
        return sb.toString();
    }

    public void setValuesAsString(String value) {
        values = (value == null) ? null : new String[] { value };
    }

    public byte[] getValuesAsByteArray() { return hexValues; }

    public void setValuesAsByteArray(byte[] values) { this.hexValues = values; }
}
