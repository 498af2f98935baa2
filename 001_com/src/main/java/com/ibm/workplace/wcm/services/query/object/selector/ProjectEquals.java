/*
 * Single-project form of ProjectIn. A null project becomes a one-element array whose null entry
 * identitiesToUuids drops, which leaves no ids and so yields Predicate.NONE.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.api.Identity;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ProjectEquals extends ProjectIn {

    protected ProjectEquals()
    {
    }

    public ProjectEquals(Identity project)
    {
        super(project);
    }

}
