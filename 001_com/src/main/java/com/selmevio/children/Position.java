/*
 * Base type for the placement constants shared by the absolute and relative kinds. Its
 * package-private constructor limits subclasses to this package.
 */
package com.selmevio.children;

import com.obvelix.connect.utils.EnumeratedType;

public class Position extends EnumeratedType {
    Position(String n_position) {
        super(n_position);
    }
    
    public String serialize() {
        return this.toString();
    }
    
    /**
     * Compares against each constant's toString, case-sensitively. NONE, SPECIFIED and any unknown
     * string give null.
     */
    public static Position deserialize(String n_position) {
        Position position = null;
        if (AbsolutePosition.START.toString().equals(n_position)) {
            position = AbsolutePosition.START;
        } else if (AbsolutePosition.END.toString().equals(n_position)) {
            position = AbsolutePosition.END;
        } else if (RelativePosition.BEFORE.toString().equals(n_position)) {
            position = RelativePosition.BEFORE;
        } else if (RelativePosition.AFTER.toString().equals(n_position)) {
            position = RelativePosition.AFTER;
        }
        
        return position;
    }
}
