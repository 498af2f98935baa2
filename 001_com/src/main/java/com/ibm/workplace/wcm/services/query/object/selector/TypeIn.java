package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.api.DocumentToControllableMap;
import com.ibm.workplace.wcm.api.Item;
import com.ibm.workplace.wcm.data.type.Classification;
import com.ibm.workplace.wcm.data.type.NodeType;
import com.ibm.workplace.wcm.domain.api.DocumentTypesUtil;
import com.ibm.workplace.wcm.domain.type.ControllableType;
import com.ibm.workplace.wcm.domain.type.TypeCatalog;
import com.ibm.workplace.wcm.domain.type.WcmTypeModel;
import com.ibm.workplace.wcm.services.query.object.xpath.Expression;
import com.ibm.workplace.wcm.services.query.object.xpath.NodeTest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Selector for WCM content type. These are preferably WCM API content type
 * interfaces, but may be any document type that is <em>known to the WCM type
 * catalog</em>.
 * 
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class TypeIn extends SimpleXPathSelector implements NodeTestSelector {
  /**
   * Built once by getAllDocumentTypes and then shared by every caller.
   */
  private static TypeIn ALL_DOCUMENT_TYPES;

  /**
   * Serialized as repeated "type" elements; these are the types as passed in, before conversion to
   * controllable types.
   */
  @XmlElement(name = "type")
  protected Class<? extends Item> [] m_types;
  /**
   * Cache of node tests filled on the first getNodeTests call; not serialized, so an unmarshalled
   * selector builds it again.
   */
  @XmlTransient
  private Collection<NodeTest> m_tests;

  /**
   * Not serialized, so an unmarshalled selector always starts with classification unforced.
   */
  @XmlTransient
  boolean m_forceClassification = false;

  /**
   * Normally, classification is needed only if not every subtype of a non-leaf.
   * Setting this to true will force all queries to specify classification
   * explicitly.
   * 
   * This setting is used when a query specifies subtypes of a non-leaf, in
   * order to force it to filter out any it didn't ask for.
   * 
   * @param forceClassification
   */
  public void setForceClassification(boolean forceClassification) {
    // Only an actual change clears the cached predicate; setting the same value keeps it.
    if (m_forceClassification != forceClassification) {
      // Must recreate the predicate when altering this setting - use lazy
      // creation
      m_predicate = null;
    }
    m_forceClassification = forceClassification;
  }

  protected TypeIn() {
    // Defined for JAXB
  }

  /**
   * @param types
   *          one or more types to match
   */
  public TypeIn(Class<? extends Item>... types) {
    super();
    m_types = types;
  }

  /**
   * Exact class equality against the types as passed, so a subtype or the converted controllable
   * type does not match.
   */
  public boolean containsType(Class<?> clazz) {
    for (Class<?> type : m_types) {
      if (type.equals(clazz)) return true;
    }
    return false;
  }

  @Override
  public boolean requiresPredicate() {
    // Always true, because the classification and isPrototype conditions are only expressed in the
    // predicate.
    return true;
  }

  @Override
  public NodeTest [] getNodeTests() {
    // Built once; later calls to setForceClassification change only the predicate, never these
    // node tests.
    if (m_tests == null) {
      // The TreeSet drops duplicate tests when several requested types share a node type, and
      // keeps their order stable.
      Collection<NodeTest> tests = new TreeSet<NodeTest>();
      // Each step converts one type and throws IllegalArgumentException for a type that cannot be
      // resolved.
      for (Class<? extends ControllableType> type : getTypeConverter()) {
        addNodeTests(tests, type);

      }
      m_tests = tests;
    }
    // A new array on every call, so callers cannot alter the cached collection through it.
    return m_tests.toArray(new NodeTest[m_tests.size()]);
  }

  /**
   * A convenience method that returns an iterable over our types as
   * controllable types.
   * 
   * @return TypeConverter
   */
  private TypeConverter getTypeConverter() {
    // A new wrapper on each call, holding the same m_types array reference.
    return new TypeConverter(m_types);
  }

  private void addNodeTests(Collection<NodeTest> nodeTests,
    Class<? extends ControllableType> type) {
    TypeCatalog catalog = TypeCatalog.getInstance();
    WcmTypeModel model = catalog.getTypeModel(type);
    // A NONE model is expanded to the node types of all its concrete child types instead of adding
    // a test of its own.
    if (model.getClassification() == Classification.NONE) {
      for (WcmTypeModel child : (Collection<WcmTypeModel>) (Collection<?>) model.getAllConcreteChildTypes().values()) {
        nodeTests.add(new NodeTest("*", child.getNodeType().toString()));
      }
    }
    else {
      nodeTests.add(new NodeTest("*", model.getNodeType().toString()));
    }
  }

  @Override
  public Expression createPredicate() {
    TypeCatalog catalog = TypeCatalog.getInstance();
    // Runs again after setForceClassification clears m_predicate, so the current force setting is
    // used.
    TypePredicate predicateBuilder = new TypePredicate(m_forceClassification);
    for (Class<? extends ControllableType> type : getTypeConverter()) {
      predicateBuilder.addType(catalog.getTypeModel(type));
    }
    return predicateBuilder.toExpression();
  }

  /**
   * Lets the Item classes be iterated as controllable types, converting each one only when it is
   * reached.
   */
  private static class TypeConverter implements
      Iterable<Class<? extends ControllableType>> {
    protected Class<? extends Item> [] m_types;

    private TypeConverter(Class<? extends Item> [] types) {
      m_types = types;
    }

    public Iterator<Class<? extends ControllableType>> iterator() {
      return new TypeIterator(m_types);
    }
  }

  private static class TypeIterator implements
      Iterator<Class<? extends ControllableType>> {
    private int index = 0;
    protected Class<? extends Item> [] m_types;

    private TypeIterator(Class<? extends Item> [] types) {
      m_types = types;
    }

    public boolean hasNext() {
      return index < m_types.length;
    }

    /**
     * Resolution order: a ControllableType is cast directly, otherwise the document map is tried,
     * then DocumentTypesUtil by class name; if both give null this throws
     * IllegalArgumentException. Past the end the array index throws
     * ArrayIndexOutOfBoundsException.
     */
    public Class<? extends ControllableType> next() {
      Class<? extends Item> type = m_types[index++];
      Class<? extends ControllableType> controllable;
      if (ControllableType.class.isAssignableFrom(type)) {
        // Assume it's one of ours or derived from one of ours
        controllable = (Class<? extends ControllableType>) type;
      }
      else {
        // Use map from the old domain
        controllable = (Class<? extends ControllableType>) DocumentToControllableMap.getWCMClass(type);
        if (controllable == null) {
          // Can't find it so try the new approach
          controllable = (Class<? extends ControllableType>) DocumentTypesUtil.getWCMClassObjectFromDocumentType(type.getName());
          if (controllable == null)
            throw new IllegalArgumentException("Unrecognised document type: "
                + type.getName());
        }
      }

      return controllable;
    }

    public void remove() {
      // Iteration is read-only over the caller's array.
      throw new UnsupportedOperationException("remove not supported");
    }
  }

  /**
   * @return a TypeIn selecting for all document types
   */
  public static synchronized TypeIn getAllDocumentTypes() {
    // Collects the interface of every type model the catalog holds for each document node type.
    if (ALL_DOCUMENT_TYPES == null) {
      synchronized (TypeIn.class) {
        if (ALL_DOCUMENT_TYPES == null) {
          TypeCatalog catalog = TypeCatalog.getInstance();
          List<Class<? extends Item>> allDocs = new ArrayList<Class<? extends Item>>();
          for (NodeType type : NodeType.values()) {
            if (type.isDocument()) {
              Map<Classification, WcmTypeModel> models = catalog
                  .getTypeModels(type);
              for (Classification classification : models.keySet()) {
                allDocs.add(models.get(classification).getInterface());
              }
            }
          }
          // The result is shared by all callers, so setForceClassification on it affects every one
          // of them.
          ALL_DOCUMENT_TYPES = new TypeIn(allDocs.toArray(new Class[allDocs
              .size()]));
        }
      }
    }
    return ALL_DOCUMENT_TYPES;
  }
}
