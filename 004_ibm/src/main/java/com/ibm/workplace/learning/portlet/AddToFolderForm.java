package com.ibm.workplace.learning.portlet;

import org.apache.struts.action.ActionForm;

/**
 * Form for handling selected learning folder.
 * 
 */
public class AddToFolderForm extends ActionForm {

    /**
     * ActionForm is serializable, so keep this in step with incompatible changes to the stored
     * fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Identifier of the learning unit.
     */
    private String _oid = null;

    /**
     * The folder selected in the dropdown list.
     */
    private String _addFolderSelect = null;

    /**
     * The learning unit type.
     */
    private String _type = null;

    /** 
     * Default constructor.
     */
    public AddToFolderForm() {

        super();
    }

    public String getAddFolderSelect() {

        return _addFolderSelect;
    }

    public String getOid() {

        return _oid;
    }

    public void setAddFolderSelect(String addFolderSelect) {

        _addFolderSelect = addFolderSelect;
    }

    public void setOid(String oid) {

        _oid = oid;
    }

    public String getType() {

        return _type;
    }

    /**
     * This must hold a decimal integer, because AddToFolderAction converts it with
     * Integer.parseInt.
     */
    public void setType(String type) {

        _type = type;
    }
}
