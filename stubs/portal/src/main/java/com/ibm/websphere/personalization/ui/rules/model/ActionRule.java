/* Stand-in for the personalization server's action rule (no public artifact): a rule that selects
   resources from a resource collection, named by the resourceCollection attribute of its document. */
package com.ibm.websphere.personalization.ui.rules.model;

public class ActionRule extends Rule {

    private final String m_path;
    private final String m_name;

    public ActionRule(String path, String name) {
        m_path = path;
        m_name = name;
    }

    public Action getAction() {
        String collection = null;
        if (getDocument() != null && getDocument().getDocumentElement().hasAttribute("resourceCollection")) {
            collection = getDocument().getDocumentElement().getAttribute("resourceCollection");
        }
        return new Action(collection);
    }
}
