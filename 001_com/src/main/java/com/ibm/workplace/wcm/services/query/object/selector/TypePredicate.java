package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.data.type.Classification;
import com.ibm.workplace.wcm.data.type.NodeType;
import com.ibm.workplace.wcm.domain.type.TypeCatalog;
import com.ibm.workplace.wcm.domain.type.WcmTypeModel;
import com.ibm.workplace.wcm.services.query.object.xpath.BooleanPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.EqualsPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.Expression;
import com.ibm.workplace.wcm.services.query.object.xpath.NotDefinedPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.NotPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Helper class used to create a predicate from a collection of content types.
 * 
 */
public class TypePredicate {
  /**
   * Set by the constructor and possibly switched on by toExpression; once true it stays true.
   */
  private boolean m_forceClassification = false;
  // These two values may need tuning
  private static final int INVERSION_COUNT_THRESHOLD = 10;
  /**
   * Used together in shouldInvert; both limits must be met before the classification list is
   * inverted.
   */
  private static final float INVERSION_QUOTIENT_THRESHOLD = 0.8f;
  /**
   * Requested models grouped by node type, then by classification; adding the same classification
   * twice keeps the last model.
   */
  private Map<NodeType, Map<Classification, WcmTypeModel>> m_typeMap = new HashMap<NodeType, Map<Classification, WcmTypeModel>>();

  /**
   * @param forceClassification normally, classification is needed only if client
   * does not request every type for a leaf.  If true, an operator is always used on the classification field.
   * 
   * This setting is used when a query specifies subtypes of a non-leaf, in order to 
   * force it to filter out any it didn't ask for.
   */
  public TypePredicate(boolean forceClassification) {
    m_forceClassification = forceClassification;
  }

  /**
   * Grouping lets each node type be matched either without a classification condition or with one
   * per requested classification.
   */
  public void addType(WcmTypeModel model) {
    NodeType nodeType = model.getNodeType();
    Map<Classification, WcmTypeModel> nodeTypeMap = m_typeMap.get(nodeType);
    if (nodeTypeMap == null) {
      nodeTypeMap = new HashMap<Classification, WcmTypeModel>();
      m_typeMap.put(nodeType, nodeTypeMap);
    }
    nodeTypeMap.put(model.getClassification(), model);
  }

  public Expression toExpression() {

    Expression expr = Expression.NULL;
    List<NodeType> keyList = new ArrayList<NodeType>(m_typeMap.keySet());
    // Sorted so that the same set of types always yields the same expression, whatever the hash
    // map order.
    Collections.sort(keyList);
    // This pass must finish before any expression is built: if any one node type is only partly
    // requested, classification is forced for all of them. Example: all classifications of one
    // node type plus one classification of another gives both a classification condition.
    for (NodeType nodeType : keyList) {
      m_forceClassification = m_forceClassification
          || requiresClassification(nodeType);
    }
    for (NodeType nodeType : keyList) {
      Expression nodeTypeExpr = expressionForNodeType(nodeType);
      expr = expr.or(nodeTypeExpr);
    }
    // The prototype condition is joined with AND to the whole expression, not to each node type
    // separately.
    return expr.and(getPrototypePredicate());
  }

  
  /**
   * True when fewer classifications were requested than the catalog knows for this node type, e.g.
   * 2 of 3.
   */
  private boolean requiresClassification(NodeType nodeType) {
    Map<Classification, WcmTypeModel> nodeTypeMap = m_typeMap.get(nodeType);
    Map<Classification, WcmTypeModel> allTypes = TypeCatalog.getInstance().getTypeModels(nodeType);
    Set<Classification> allClassifications = allTypes.keySet();
    return nodeTypeMap.size() < allClassifications.size();
  }

  private Expression expressionForNodeType(NodeType nodeType) {
    Map<Classification, WcmTypeModel> nodeTypeMap = m_typeMap.get(nodeType);
    Map<Classification, WcmTypeModel> allTypes = TypeCatalog.getInstance()
        .getTypeModels(nodeType);
    Collection<WcmTypeModel> modelCollection = allTypes.values();
    Set<Classification> allClassifications = allTypes.keySet();
    int mapSize = nodeTypeMap.size();
    int errorSize = allClassifications.size();
    Expression nodeTypePredicate;
    nodeTypePredicate = Predicate.NULL;
    Expression nodeTypeClassExpr;
    // When every classification is requested and nothing forces it, the node type gets no
    // classification condition.
    if (m_forceClassification || mapSize < errorSize) {
      // The inverted form lists the classifications that were not requested instead of those that
      // were.
      if (shouldInvert(mapSize, errorSize)) {
        List<WcmTypeModel> allModels = new ArrayList<WcmTypeModel>(errorSize);
        allModels.addAll(modelCollection);
        allModels.removeAll(nodeTypeMap.values());
        for (WcmTypeModel model : allModels) {
          String classification = model.getClassification().toString();
          EqualsPredicate classPredicate = new EqualsPredicate(
              "ibmcontentwcm:classification", classification);
          nodeTypePredicate = nodeTypePredicate
              .or(new NotPredicate(classPredicate));
        }
      }
      else {
        List<Classification> allClassificationList = new ArrayList<Classification>(
            nodeTypeMap.keySet());
        // Sorted so the generated expression is deterministic.
        Collections.sort(allClassificationList);
        for (Classification key : allClassificationList) {
          WcmTypeModel model = nodeTypeMap.get(key);
          // A NONE model is replaced by the classifications of all its concrete children.
          if (model.getClassification() == Classification.NONE) {
            // Filter down to the concrete child classifications
            Map<Classification, ?> allChidr = model
                .getAllConcreteChildTypes();
            List<Classification> classifList = new ArrayList<Classification>();
            classifList.addAll(allChidr.keySet());
            Collections.sort(classifList);
            for (Classification classif : classifList) {
              String classification = classif.toString();
              EqualsPredicate classPredicate = new EqualsPredicate(
                  "ibmcontentwcm:classification", classification);
              nodeTypePredicate = nodeTypePredicate.or(classPredicate);
            }
          }
          else {
            String classification = model.getClassification().toString();
            EqualsPredicate classPredicate = new EqualsPredicate(
                "ibmcontentwcm:classification", classification);
            nodeTypePredicate = nodeTypePredicate.or(classPredicate);
          }
        }
      }

      nodeTypeClassExpr = nodeTypePredicate;
    }
    else {
      nodeTypeClassExpr = Predicate.NULL;
    }
    return nodeTypeClassExpr;
  }

  /**
   * Both conditions must hold; with fewer than 10 classifications the list is never inverted.
   */
  private boolean shouldInvert(int size, int errorSize) {
    return errorSize >= INVERSION_COUNT_THRESHOLD
        && size / errorSize > INVERSION_QUOTIENT_THRESHOLD;
  }

  /**
   * Builds the predicate on the isPrototype field. If any of the requested
   * types support prototypes, the field must be false; if types without
   * prototype support are mixed in, an undefined or null field is accepted as
   * well.
   * 
   * @return predicate on the isPrototype field.
   */
  private Expression getPrototypePredicate() {
    // Example: one model with prototypes and one without gives (not defined OR null OR false);
    // only prototype models give just false; no prototype models give Expression.NULL.
    boolean somePrototypes = false;
    boolean someNonPrototypes = false;
    Iterator<Map<Classification, WcmTypeModel>> mapIter = m_typeMap.values().iterator();
    while (mapIter.hasNext()) {
      Map<Classification, WcmTypeModel> classMap = mapIter.next();
        for (WcmTypeModel model : classMap.values()) {
          boolean supportsPrototypes = model.hasPrototypes();
          somePrototypes = somePrototypes
              || supportsPrototypes;
          someNonPrototypes = someNonPrototypes
              || !supportsPrototypes;
        }
    }
    Expression expression = Expression.NULL;
    // If some types support prototypes but others don't, then ensure that prototype is not set, or is set to null, or is set to false. Otherwise
    // just check that it is false.
    if (somePrototypes) {
      if (someNonPrototypes) {
        expression = expression.or(new NotDefinedPredicate("ibmcontentwcm:isPrototype")).or(new EqualsPredicate("ibmcontentwcm:isPrototype", (Number)null));
      }
      expression = expression.or(new BooleanPredicate("ibmcontentwcm:isPrototype",false));
    }
    return expression;
  }
}
