package com.ibm.workplace.wcm.domain.type;

import com.ibm.workplace.wcm.data.type.Classification;
import com.ibm.workplace.wcm.data.type.NodeType;

import java.util.HashMap;
import java.util.Map;

/**
 * What the TypeCatalog knows of one registered type: its interface and implementation class, the
 * node type and classification it is stored with, and whether it has prototypes.
 */
public class WcmTypeModel
{
    private final TypeCatalog m_catalog;

    private final Class m_interface;

    private final Class m_implementation;

    private final NodeType m_nodeType;

    private final Classification m_classification;

    private final boolean m_hasPrototypes;

    WcmTypeModel(TypeCatalog catalog, Class interfaceClass, Class implementation, NodeType nodeType,
            Classification classification, boolean hasPrototypes)
    {
        m_catalog = catalog;
        m_interface = interfaceClass;
        m_implementation = implementation;
        m_nodeType = nodeType;
        m_classification = classification;
        m_hasPrototypes = hasPrototypes;
    }

    public Class getInterface()
    {
        return m_interface;
    }

    public Class getImplementation()
    {
        return m_implementation;
    }

    public NodeType getNodeType()
    {
        return m_nodeType;
    }

    public Classification getClassification()
    {
        return m_classification;
    }

    public boolean hasPrototypes()
    {
        return m_hasPrototypes;
    }

    /**
     * Returns the registered types with a classification of their own (this type included, when
     * it has one) whose interface is this type's interface or extends it, by classification.
     */
    public Map<Classification, WcmTypeModel> getAllConcreteChildTypes()
    {
        Map<Classification, WcmTypeModel> result = new HashMap<Classification, WcmTypeModel>();
        for (WcmTypeModel model : m_catalog.getAllTypeModels())
        {
            if (model.m_classification != Classification.NONE && m_interface.isAssignableFrom(model.m_interface))
            {
                result.put(model.m_classification, model);
            }
        }
        return result;
    }

    public String toString()
    {
        return m_interface.getName() + "[" + m_nodeType + ", " + m_classification + "]";
    }
}
