/*
 * Contract for anything that can report a TypeModel, which may fail with BindException.
 */
package com.ibm.workplace.wcm.util.bind;

import com.ibm.workplace.wcm.util.bind.schema.type.TypeModel;

public interface AnyContainer {

	TypeModel getAnyType() throws BindException;
}
