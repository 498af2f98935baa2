/*
 * Models a value without a simple type: it passes a null type to ValueModel, binds through a
 * StreamBinding created with null, and ignores cdata requests.
 */
package com.ibm.workplace.wcm.util.bind.schema.property;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.Uri;
import com.ibm.workplace.wcm.util.bind.binding.Binding;
import com.ibm.workplace.wcm.util.bind.binding.StreamBinding;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.PropertyModel;

public class StreamModel extends ValueModel {

  public StreamModel(Accessor accessor) throws BindException {
    super(null, accessor);
  }

  public Binding createBinding() throws BindException {
    return new StreamBinding(null);
  }

  public PropertyModel cloneFor(Uri namespace) {
    throw new UnsupportedOperationException("implement me!");
  }

  /**
   * Does nothing, so a cdata request never throws here, unlike in EnumValue.
   */
  public void setCdata(boolean cdata) {
  }
}
