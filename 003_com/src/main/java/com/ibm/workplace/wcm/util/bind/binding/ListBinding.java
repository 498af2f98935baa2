/*
 * Binds a List bean as an array of entries, all handled by one element binding built from the
 * ElementModel and rewired to a ListAccessor. The list itself is read and written through this
 * binding's own accessor with super.getBean and super.setBean, while getBean and setBean reach the
 * element binding instead. sink walks the list feeding each entry to the element binding.
 * createBean makes the list if needed and has the element binding build a fresh entry, toggling
 * the ListAccessor's getter and setter and restoring them in finally blocks.
 */
package com.ibm.workplace.wcm.util.bind.binding;

import com.ibm.workplace.wcm.util.bind.BindException;
import com.ibm.workplace.wcm.util.bind.QualifiedName;
import com.ibm.workplace.wcm.util.bind.event.CloseArray;
import com.ibm.workplace.wcm.util.bind.event.EventSink;
import com.ibm.workplace.wcm.util.bind.event.OpenArray;
import com.ibm.workplace.wcm.util.bind.schema.Accessor;
import com.ibm.workplace.wcm.util.bind.schema.ListAccessor;
import com.ibm.workplace.wcm.util.bind.schema.property.ElementModel;
import com.ibm.workplace.wcm.util.bind.schema.type.TypeModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A {@link Binding} for the <code>List&lt;Bean&gt;</code> Java type.
 */
public class ListBinding extends VectorBinding<List> 
{ 
  /**
   * Creates a {@link ListBinding}; its element binding reads and writes the
   * list entries through a {@link ListAccessor}.
   */
  public ListBinding(QualifiedName name,
                     Accessor accessor,
                     ElementModel elementModel) throws BindException
  {
    super(name, accessor, (ValueBinding)elementModel.createBinding());
    
    // Replaces whatever accessor the element model gave the element binding.
    getElementBinding().setAccessor(new ListAccessor());
  }

  public void sink(EventSink sink) throws BindException, IOException
  {
    List list = getVector();
    // A null list emits nothing; an empty list still emits an open and close array pair.
    if (list == null) {
      return;
    }
      
    ValueBinding binding = getElementBinding();
    binding.setContainer(list);
      
    ListAccessor accessor = binding.getListAccessor();
    try {
      // The setter stays disabled while entries are pushed into the element binding, and the
      // finally block re-enables it even when a nested sink throws.
      accessor.disableSetter();
      Iterator it = list.iterator();
        
      sink.openArray(new OpenArray(getName()));   
      while (it.hasNext()) {
        Object child = it.next();
          
        // Entries go in as beans or as plain values, depending on what the element binding
        // supports.
        if (binding.supportsBean())
          binding.setBean(child);
        else
          binding.setValue(child);

        binding.sink(sink);
      }
      sink.closeArray(new CloseArray());
    }
    finally {
      accessor.enableSetter();
    }
  }

  public Object getBean() throws BindException
  {
    // Returns the element binding's bean, not the list; getVector returns the list.
    return getElementBinding().getBean();
  }

  public void setBean(Object bean) throws BindException
  {
    getElementBinding().setBean(bean);
  }
    
  public void createBean() throws BindException
  {
    List list = (List)super.getBean();
      
    // A missing list is replaced by an empty ArrayList stored through this binding's own accessor.
    if (list == null) {
      list = new ArrayList();
      super.setBean(list);
    }

    ListAccessor accessor = getElementBinding().getListAccessor();
    try {
      accessor.disableGetter();
        
      getElementBinding().setContainer(list);
      try {
        // The element's bean or value is reset to null with the setter disabled. This matters
        // because createBean implementations such as SimpleElementBinding's build a new instance
        // only when getBean() returns null.
        accessor.disableSetter();
          
        if (getElementBinding().supportsBean())
          getElementBinding().setBean(null);
        else
          getElementBinding().setValue(null);
      }
      finally {
        accessor.enableSetter();
      }
        
      // Runs with the getter still disabled and the setter enabled again.
      getElementBinding().createBean();
    }
    finally {
      accessor.enableGetter();
    }
  }

  public void setContainer(Object containerBean) throws BindException
  {
    super.setContainer(containerBean);

    List list = (List)super.getBean();
    // A null list leaves the element binding's container unchanged.
    if (list != null) {
      getElementBinding().setContainer(list);
    }
  }

  public boolean isLazy()
  {
    return false;
  }

  public TypeModel getType()
  {
    throw new UnsupportedOperationException();
  }
}
