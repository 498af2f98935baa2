/*
 * Serializes an iterator of beans as an array. The iterator is this binding's bean, fetched from
 * an Unmarshaller under the element name, and sink pushes each item through one shared
 * ComplexElementBinding that writes it. Value, property and quoting queries pass to that element
 * binding through VectorBinding, and the binding reports itself as lazy.
 */
package com.ibm.workplace.wcm.util.bind.binding;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.Unmarshaller;
import com.ibm.workplace.wcm.util.bind.event.CloseArray;
import com.ibm.workplace.wcm.util.bind.event.EventSink;
import com.ibm.workplace.wcm.util.bind.event.OpenArray;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.RootAccessor;
import com.ibm.workplace.wcm.util.bind.schema.property.ComplexElement;
import com.ibm.workplace.wcm.util.bind.schema.type.ComplexType;
import com.ibm.workplace.wcm.util.bind.schema.type.TypeModel;

import java.io.IOException;
import java.util.Iterator;

public class IteratorBinding extends VectorBinding<IterableIterator> implements ValueBinding, LazyBinding {

  public IteratorBinding(QualifiedName name, ComplexType type, Accessor accessor, ComplexElement element)
      throws BindException {
    // The given accessor reads the iterator. The element binding gets a RootAccessor of its own
    // because each item is handed to it directly with setBean.
    super(name, accessor, new ComplexElementBinding(name, type, new RootAccessor(), element));
  }

  public void setUnmarshaller(Unmarshaller unm) throws BindException {
    // Must run before sink, since sink reads the iterator from this bean.
    setBean(unm.getIterator(getElementBinding().getName()));
  }

  public boolean isLazy() {
    return true;
  }

  public void createBean() throws BindException {
    // Delegates to the element binding and creates no iterator itself.
    getElementBinding().createBean();
  }

  public Object getBean() throws BindException {
    return super.getBean();
  }

  public void sink(EventSink sink) throws BindException, IOException {
    Object o = getBean();
    Iterator it = (Iterator)o;
    // A null or empty iterator emits nothing, not even an open and close array pair. Items are
    // consumed, so a second sink on the same iterator also emits nothing.
    if (it != null && it.hasNext()) {
      ValueBinding binding = getElementBinding();
      // The array is named after the element binding, which the constructor built with this
      // binding's own name.
      sink.openArray(new OpenArray(binding.getName()));
      while (it.hasNext()) {
        // The single element binding is reused, so after the loop its bean is the last item.
        binding.setBean(it.next());
        binding.sink(sink);
      }
      sink.closeArray(new CloseArray());
    }
  }

  public TypeModel getType() {
    throw new UnsupportedOperationException();
  }
}
