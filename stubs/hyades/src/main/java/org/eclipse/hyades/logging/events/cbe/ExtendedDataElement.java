/* Stand-in for the Eclipse TPTP (Hyades) Common Base Event model: a named, typed value added to an event. */
package org.eclipse.hyades.logging.events.cbe;

public interface ExtendedDataElement {
    String getName();

    void setName(String name);

    String getType();

    void setType(String type);

    String[] getValues();

    void setValues(String[] values);

    /** The values joined with no separator; null without values. */
    String getValuesAsString();

    void setValuesAsString(String value);

    byte[] getValuesAsByteArray();

    void setValuesAsByteArray(byte[] values);
}
