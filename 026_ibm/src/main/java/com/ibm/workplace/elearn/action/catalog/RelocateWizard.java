/*
 * Contract for wizards that drive the relocate popup: the catalog, the folder being browsed with
 * its paged subfolders and trail, and the oid and kind of the item selected for copying or moving.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.PageIterator;

import java.util.List;

public interface RelocateWizard extends FolderController
{

            public int getCatalog();
            public PageIterator getCopyFolders();
            public void setCopyFolders( PageIterator iter );

            public String getCopyParentFolderId();
            /**
             * RelocateAction sets this to null after a completed copy or move, and after an
             * expansion of "-1".
             */
            public void setCopyParentFolderId( String id );
            
            public List getParentTrail();
            public void setParentTrail(List trail);
			public String getSelectedNodeOid();
			public boolean getSelectedNodeIsFolder();

}
