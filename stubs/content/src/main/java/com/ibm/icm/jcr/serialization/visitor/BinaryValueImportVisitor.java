/* Stand-in for the content repository server's JCR implementation (no public artifact): the visitor that
   reads back the binary values an export put into files of their own: a value "#VALUE[path]" becomes
   the content of that file below the folder in the parameter "output-file". Called members only. */
package com.ibm.icm.jcr.serialization.visitor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.jcr.BinaryValue;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.Value;

public class BinaryValueImportVisitor extends ChainableItemVisitor {

    private static final String VALUE_START = "#VALUE[";

    protected void visitProperty(Property property) throws RepositoryException {
        if (property.getDefinition().isMultiple()) {
            Value[] values = property.getValues();
            boolean changed = false;
            for (int i = 0; i < values.length; i++) {
                Value value = fileValue(values[i]);
                if (value != null) {
                    values[i] = value;
                    changed = true;
                }
            }
            if (changed) {
                property.setValue(values);
            }
        } else if (property.hasValue()) {
            Value value = fileValue(property.getValue());
            if (value != null) {
                property.setValue(value);
            }
        }
    }

    private Value fileValue(Value value) throws RepositoryException {
        if (value.getType() != javax.jcr.PropertyType.STRING && value.getType() != javax.jcr.PropertyType.BINARY) {
            return null;
        }
        String text = value.getString();
        if (!text.startsWith(VALUE_START) || !text.endsWith("]")) {
            return null;
        }
        String folder = (String) getParameters().get("output-file");
        if (folder == null) {
            throw new RepositoryException("Output File property not found");
        }
        File file = new File(folder, text.substring(VALUE_START.length(), text.length() - 1));
        try {
            return new BinaryValue(new FileInputStream(file), null);
        } catch (IOException e) {
            throw new RepositoryException("The value file " + file + " can't be read", e);
        }
    }
}
