/* Stand-in for the content repository server's JCR implementation (no public artifact): makes the visitors
   named in the settings: a chain of the classes named, separated by commas, each with the
   parameters. Called members only. */
package com.ibm.icm.jcr.serialization.visitor;

import java.util.Map;

public class ItemVisitorFactory {

    public static ChainableItemVisitor create(String classNames, Map parameters)
            throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        String[] names = classNames.split(",");
        ChainableItemVisitor first = null;
        ChainableItemVisitor last = null;
        for (int i = 0; i < names.length; i++) {
            ChainableItemVisitor visitor;
            try {
                visitor = (ChainableItemVisitor) Class.forName(names[i].trim()).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                if (e instanceof InstantiationException) {
                    throw (InstantiationException) e;
                }
                if (e instanceof IllegalAccessException) {
                    throw (IllegalAccessException) e;
                }
                if (e instanceof ClassNotFoundException) {
                    throw (ClassNotFoundException) e;
                }
                InstantiationException ie = new InstantiationException(names[i] + ": " + e.getMessage());
                ie.initCause(e);
                throw ie;
            }
            visitor.getParameters().putAll(parameters);
            if (first == null) {
                first = visitor;
            } else {
                last.setNext(visitor);
            }
            last = visitor;
        }
        return first;
    }
}
