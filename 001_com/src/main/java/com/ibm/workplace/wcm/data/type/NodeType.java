package com.ibm.workplace.wcm.data.type;

import com.ibm.workplace.wcm.services.repository.JCRConstants;

/**
 * The repository node types of the web content items. toString() gives the node type name as the
 * repository and its XPath queries know it.
 */
public enum NodeType
{
    LIBRARY(JCRConstants.NODETYPE_LIBRARY, false),
    PROJECT(JCRConstants.NODETYPE_PROJECT, false),
    PROJECT_TEMPLATE(JCRConstants.NODETYPE_PROJECT_TEMPLATE, false),
    WEB_CONTENT(JCRConstants.NODETYPE_CONTENT, true),
    WEB_FOLDER(JCRConstants.NODETYPE_FOLDER, false),
    CONTENT_LINK(JCRConstants.NODETYPE_CONTENT_LINK, false),
    SITEAREA(JCRConstants.NODETYPE_SITEAREA, true),
    WEB_CATEGORY(JCRConstants.NODETYPE_CATEGORY, true),
    AUTHORING_TEMPLATE(JCRConstants.NODETYPE_AUTH_TEMPLATE, true),
    PRESENTATION_TEMPLATE(JCRConstants.NODETYPE_PRES_TEMPLATE, true),
    WORKFLOW(JCRConstants.NODETYPE_WORKFLOW, true),
    WORKFLOW_STAGE(JCRConstants.NODETYPE_WORKFLOW_STAGE, true),
    WORKFLOW_ACTION(JCRConstants.NODETYPE_WORKFLOW_ACTION, true),
    CUSTOM_ACTION(JCRConstants.NODETYPE_CUSTOM_ACTION, true),
    EMAIL_ACTION(JCRConstants.NODETYPE_EMAIL_ACTION, true),
    EXPIRE_ACTION(JCRConstants.NODETYPE_EXPIRE_ACTION, true),
    PUBLISH_ACTION(JCRConstants.NODETYPE_PUBLISH_ACTION, true),
    SCHEDULED_MOVE(JCRConstants.NODETYPE_SCHEDULED_MOVE_ACTION, true),
    SYNDICATOR(JCRConstants.NODETYPE_SYNDICATOR, false),
    SUBSCRIBER(JCRConstants.ICM_WCM_PEFIX + "subscriberComponent", false);

    private final String m_name;

    /** Whether items of this node type are documents of the public API. */
    private final boolean m_document;

    private NodeType(String name, boolean document)
    {
        m_name = name;
        m_document = document;
    }

    public boolean isDocument()
    {
        return m_document;
    }

    public String toString()
    {
        return m_name;
    }
}
