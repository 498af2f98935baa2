/*
 * Models a MasterFolder XML element that forms a tree. Alongside an Id attribute and Title and
 * Description children, it holds repeated nested MasterFolder elements plus CourseMaster,
 * CertificateMaster and CurriculumMaster children. The constructor registers each key with
 * BaseElement. Each accessor group then reads or writes the list stored under its key by index, as
 * a typed array, or by count. Walking a folder tree means calling getMasterFolderElement at each
 * level in turn.
 */
package com.ibm.workplace.elearn.api.beans;

import java.util.List;

public class MasterFolderElement extends BaseElement {

	private static final long serialVersionUID = 1L;

	public static final String ELEMENT_MASTERFOLDER = "MasterFolder";
	
	/**
	 * Keys used both to register these fields and to read them back; Id is an attribute and the
	 * other two are child elements.
	 */
	private static final String MASTERFOLDER_ID = "Id";
	private static final String MASTERFOLDER_TITLE = "Title";
	private static final String MASTERFOLDER_DESCRIPTION = "Description";
		
	/**
	 * Each Class field is resolved once, on the first construction, and then reused by every later
	 * instance.
	 */
	static Class stringClass;
	static Class masterFolderElementClass;
	static Class courseMasterElementClass;
	static Class certificateMasterElementClass;
	static Class curriculumMasterElementClass;

	public MasterFolderElement() {
		changeLocalName(ELEMENT_MASTERFOLDER);
		if (stringClass == null) {
			stringClass = loadClass("java.lang.String");
		}
		// The single-valued fields are registered first, followed by the repeated child lists in
		// the order folder, course, certificate, curriculum.
		addAttribute(MASTERFOLDER_ID, stringClass);
		addElement(MASTERFOLDER_TITLE, stringClass);
		addElement(MASTERFOLDER_DESCRIPTION, stringClass);
		
		// The class registers itself as a child type here, so folders can nest inside folders.
		if (masterFolderElementClass == null) {
			masterFolderElementClass = loadClass("com.ibm.workplace.elearn.api.beans.MasterFolderElement");
		}
		addElement(MasterFolderElement.ELEMENT_MASTERFOLDER, masterFolderElementClass, -1);

		if (courseMasterElementClass == null) {
			courseMasterElementClass = loadClass("com.ibm.workplace.elearn.api.beans.CourseMasterElement");
		}
		// The three master kinds use literal keys rather than constants, so their accessors below
		// must repeat the same strings exactly.
		addElement("CourseMaster", courseMasterElementClass, -1);
		if (certificateMasterElementClass == null) {
			certificateMasterElementClass = loadClass("com.ibm.workplace.elearn.api.beans.CertificateMasterElement");
		}
		addElement("CertificateMaster", certificateMasterElementClass, -1);
		if (curriculumMasterElementClass == null) {
			curriculumMasterElementClass = loadClass("com.ibm.workplace.elearn.api.beans.CurriculumMasterElement");
		}
		addElement("CurriculumMaster", curriculumMasterElementClass, -1);
	}


	/**
	 * Id, Title and Description each live at slot 0 of their key and are cast to String on read.
	 */
	public String getId() {
		return (String) this.basicGet(MASTERFOLDER_ID, 0);
	}

	public void setId(String value) {
		this.basicSet(MASTERFOLDER_ID, 0, value);
	}

	public String getTitle() {
		return (String) this.basicGet(MASTERFOLDER_TITLE, 0);
	}

	public void setTitle(String val) {
		this.basicSet(MASTERFOLDER_TITLE, 0, val);
	}

	public String getDescription() {
		return (String) this.basicGet(MASTERFOLDER_DESCRIPTION, 0);
	}

	public void setDescription(String val) {
		this.basicSet(MASTERFOLDER_DESCRIPTION, 0, val);
	}
	
	/**
	 * Reads nested folder i; that subfolder is itself a MasterFolderElement with its own children.
	 */
	public  MasterFolderElement getMasterFolderElement(int i) {
        return (MasterFolderElement)this.basicGet(MasterFolderElement.ELEMENT_MASTERFOLDER, i);
    }

    public void setMasterFolderElement(int i, MasterFolderElement value) {
        this.basicSet(MasterFolderElement.ELEMENT_MASTERFOLDER, i, value);
    }

    /**
     * Sized from the current list, so a folder with no subfolders returns a zero-length array.
     */
    public  MasterFolderElement[] getMasterFolderElement() {
        List<MasterFolderElement> list = this.basicGet(MasterFolderElement.ELEMENT_MASTERFOLDER);
        return (MasterFolderElement[])this.basicToArray(list, new MasterFolderElement[list.size()]);
    }

    public void setMasterFolderElement(MasterFolderElement[] values) {
        this.basicSet(MasterFolderElement.ELEMENT_MASTERFOLDER, this.basicToList(values));
    }

    public int getMasterFolderElementCount() {
        return this.basicGet(MasterFolderElement.ELEMENT_MASTERFOLDER).size();
    }

	/**
	 * The course, certificate and curriculum accessors follow the same pattern, each reaching its
	 * list through the literal key registered in the constructor.
	 */
	public CourseMasterElement getCourseMasterElement(int i) {
        return (CourseMasterElement)this.basicGet("CourseMaster", i);
    }

    public void setCourseMasterElement(int i, CourseMasterElement value) {
        this.basicSet("CourseMaster", i, value);
    }

    public  CourseMasterElement[] getCourseMasterElement() {
        List<CourseMasterElement> list = this.basicGet("CourseMaster");
        return (CourseMasterElement[])this.basicToArray(list, new CourseMasterElement[list.size()]);
    }

    public void setCourseMasterElement(CourseMasterElement[] values) {
        this.basicSet("CourseMaster", this.basicToList(values));
    }

    /**
     * Counts only CourseMaster children; subfolders and the other master kinds are counted by
     * their own methods.
     */
    public int getCourseMasterElementCount() {
        return this.basicGet("CourseMaster").size();
    }

	public CertificateMasterElement getCertificateMasterElement(int i) {
        return (CertificateMasterElement)this.basicGet("CertificateMaster", i);
    }

    public void setCertificateMasterElement(int i, CertificateMasterElement value) {
        this.basicSet("CertificateMaster", i, value);
    }

    public  CertificateMasterElement[] getCertificateMasterElement() {
        List<CertificateMasterElement> list = this.basicGet("CertificateMaster");
        return (CertificateMasterElement[])this.basicToArray(list, new CertificateMasterElement[list.size()]);
    }

    public void setCertificateMasterElement(CertificateMasterElement[] values) {
        this.basicSet("CertificateMaster", this.basicToList(values));
    }

    public int getCertificateMasterElementCount() {
        return this.basicGet("CertificateMaster").size();
    }

	public CurriculumMasterElement getCurriculumMasterElement(int i) {
        return (CurriculumMasterElement)this.basicGet("CurriculumMaster", i);
    }

    public void setCurriculumMasterElement(int i, CurriculumMasterElement value) {
        this.basicSet("CurriculumMaster", i, value);
    }

    public  CurriculumMasterElement[] getCurriculumMasterElement() {
        List<CurriculumMasterElement> list = this.basicGet("CurriculumMaster");
        return (CurriculumMasterElement[])this.basicToArray(list, new CurriculumMasterElement[list.size()]);
    }

    public void setCurriculumMasterElement(CurriculumMasterElement[] values) {
        this.basicSet("CurriculumMaster", this.basicToList(values));
    }

    public int getCurriculumMasterElementCount() {
        return this.basicGet("CurriculumMaster").size();
    }

    // Resolves a class by name; a missing class is reported as NoClassDefFoundError.
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
