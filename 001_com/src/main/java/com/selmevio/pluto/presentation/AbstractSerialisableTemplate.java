package com.selmevio.pluto.presentation;

import com.selmevio.identity.IdentityReference;
import com.selmevio.persistency.xml.XMLisable;
import com.selmevio.pluto.cmpnt.JSPCmpnt;
import com.selmevio.util.ArrayUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base class for templates that keep their properties in a map of attributes.
 */
public abstract class AbstractSerialisableTemplate
   implements Cloneable, Serializable, XMLisable
{

   private static final Logger s_log =
      WCMLogger.getLogger(AbstractSerialisableTemplate.class);

   /**
    * Map of attributes, that have the usual constraints of such: they support
    * only abstract dependencies (such as, it does not support static integrity
    * checking), and they must implement serialisable and XMlisable.
    */
   protected Map<String, Object> m_attributes =
      new HashMap<String, Object>(20);

   /**
    * Allows access to the the internal map for internal implementation calls.
    * @return The underlying map of attributes and thier values.
    */
   public Map<String, Object> attributes()
   {
      // Returns the live map, not a copy. Changes go straight into this template's state and into
      // equals and hashCode.
      return m_attributes;
   }

   /**
    * Properties as attributes of this class.
    * @param name The name of the property.
    * @return The value of this property.
    */
   protected Object getAttribute(String name)
   {
      return m_attributes.get(name);
   }

   /**
    * Sets the value of the relevant property.
    * @param name The name of the property.
    * @param value The value of the property.
    */
   protected void setAttribute(String name, Object value)
   {
      // A null value keeps the key in the map rather than removing it, so containsKey still
      // reports it.
      m_attributes.put(name, value);

   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean equals(Object o)
   {
      if (o instanceof AbstractSerialisableTemplate) {
         final AbstractSerialisableTemplate abstractSerialisableTemplate =
            (AbstractSerialisableTemplate) o;

         // Conservative/Quick check
         String cls1 =
            o.getClass().getName();
         String cls2 =
            this.getClass().getName();
         // The exact runtime classes must match, so a subclass instance never equals a parent-type
         // instance even with equal attributes. This keeps equals symmetric.
         if (cls1.equals(cls2)) {
            boolean areMapsEqual =
            TemplateUtils.areMapsEqual(m_attributes,
                                       abstractSerialisableTemplate.m_attributes);
            return areMapsEqual;
         }
      }

      return false;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int hashCode()
   {
      // Uses only the attribute map, the same state that equals compares, so equal templates hash
      // alike.
      int hc = TemplateUtils.hashCodeMap(m_attributes);
      return hc;
   }

   /**
    * Clone override.
    * Deep clone of the attributes contained within the Map.
    * @return  The clone
    */
   @Override
   public Object clone()
   {
      AbstractSerialisableTemplate clone =
        null;
      try {
         // The map is copied before super.clone, so the clone gets its own map instead of sharing
         // m_attributes with the source.
         Map m =
            new HashMap<String, Object>(m_attributes);
         clone =
            (AbstractSerialisableTemplate) super.clone();
         Set s =
            m.keySet();
         // Only JSPCmpnt values and nested templates are cloned; arrays, collections and other
         // values stay shared. Putting to existing keys does not change the map's structure, so
         // the iteration stays valid.
         for (final Iterator it = s.iterator(); it.hasNext();) {
            final String key =
               (String) it.next();
            Object value =
               m.get(key);
            if (value instanceof JSPCmpnt) {
               m.put(key, ((JSPCmpnt) value).clone());
            }
            if (value instanceof AbstractSerialisableTemplate) {
               m.put(key, ((AbstractSerialisableTemplate) value).clone());
            }
         }
         clone.m_attributes = m;
      } catch (CloneNotSupportedException ex) {
         // Cannot happen, since the class implements Cloneable.
         throw new InternalError();
      }
      return clone;
   }

   /**
    * Performs a copy operation.
    * @param t The source template to copy from.
    */
   public void copy(AbstractSerialisableTemplate t)
   {
      m_attributes.clear();
      // Values are shared with t afterwards, not cloned.
      m_attributes.putAll(t.m_attributes);
   }

   /**
    * Clears the template.
    */
   public void clearTemplate()
   {
      m_attributes.clear();
   }

   /**
    * Gets the references for this template.
    * @return The references for the template.
    */
   public List<IdentityReference> getReferences()
   {
      final List<IdentityReference> l =
         new ArrayList<IdentityReference>(20);
      collectReferences(l);
      return l;
   }

   /**
    * Gathers up the references that this template contains.
    * @param l the list of references contained within this template
    */
   protected void collectReferences(List<IdentityReference> l)
   {
      final boolean b =
         s_log.isLoggable(Level.FINER);
      // The level is read once, so the entering and exiting records are always logged as a pair.
      if (b == true) {
         s_log.entering("AbstractSerialisableTemplate", "collectReferences");
      }
      collectReferences(m_attributes.values(), l);
      if (b == true) {
         s_log.exiting("AbstractSerialisableTemplate", "collectReferences");
      }
   }

   /**
    * Gathers up the references that this collection contains.
    * @param c the collection
    * @param l the list of references contained within this collection
    */
   public static void collectReferences(final Collection<?> c,
                                        final List<IdentityReference> l)
   {
      final boolean b =
         s_log.isLoggable(Level.FINEST);
      // Nested templates, collections and map values are searched recursively; map keys are not.
      // Null elements and other types are skipped, and duplicates are added once per occurrence.
      for (final Object o : c) {
         if (b == true) {
            s_log.log(Level.FINEST, "Processing - {0} - is IdRef array ?  {1}",
                      new Object[] { o, o instanceof IdentityReference[] });
         }
         if (o instanceof IdentityReference[]) {
            final IdentityReference[] ida =
               (IdentityReference[]) o;
            for (int j = 0; j < ida.length; j++) {
               final IdentityReference id =
                  ida[j];
               // Null entries in the array are added as they are.
               l.add(id);

            }
            continue;
         }
         else if (o instanceof IdentityReference) {
            final IdentityReference id =
               (IdentityReference) o;
            l.add(id);
            continue;
         }
         else if (o instanceof AbstractSerialisableTemplate) {
            AbstractSerialisableTemplate ast =
               (AbstractSerialisableTemplate) o;
            ast.collectReferences(l);
            continue;
         }
         else if (o instanceof Collection) {
            collectReferences((Collection) o, l);
            continue;
         }
         else if (o instanceof Map) {
            collectReferences(((Map) o).values(), l);
            continue;
         }
      }
   }

   /**
    * {@inheritDoc}
    */
   public String toString()
   {
      return "AbstractSerialisableTemplate [m_attributes=" + ArrayUtils.toString(m_attributes) + "]";
   }

}
