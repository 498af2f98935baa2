/*
 * Remote interface for importing rating scales, competencies and job categories. Each is passed as
 * a DOM element, and failures are signalled through RemoteException.
 */
package com.ibm.workplace.elearn.skillsimport;

import java.rmi.Remote;
import java.rmi.RemoteException;

import org.w3c.dom.Element;

public interface SkillsImportAPI extends Remote
{
    public void setProfileProficiencies(Element ratingScale) throws RemoteException;
    public void setProfiles(Element competencySet) throws RemoteException;
    public void setProfileCategories(Element categorySet) throws RemoteException;
}
