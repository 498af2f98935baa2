/*
 * Supplies the subject for a recipient's mail from its address and collected lines.
 */
package com.ibm.workplace.util.email;

import java.util.Vector;

public interface EmailHelper
{
    String getSubject(String address, Vector lines);
}
