/*
 * Tests TreeManagerCmtImpl directly on a fresh in-memory Derby database for each test, setting its
 * persistence module, node class and table info through its fields. setUp creates the OIDSEED
 * table with one seed row and the MASTER_TREE and METADATA_TREE tables, then builds the
 * persistence module from a mapping file and this source. The folder tests insert through the
 * insert helper and compare ordered title lists. The last test switches the manager to metadata
 * nodes and sends a flat list of renewal courses through saveTreeStructure and getTreeStructure
 * twice.
 */
package com.ibm.workplace.elearn.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.workplace.db.persist.ConnectionSource;
import com.ibm.workplace.db.persist.PersistMgrFactory;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.elearn.model.FlatMetaDataTreeHelper;
import com.ibm.workplace.elearn.model.GroupCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.model.MasterTreeNodeBean;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeBean;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;
import com.ibm.workplace.elearn.model.TreeNode;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;

/**
 * The catalog folder tree kept in POSITION columns, on an embedded Derby database: folders are inserted, listed, moved, copied and deleted with their subtrees.
 */
public class TreeManagerCmtImplTest
{
    /**
     * Gives each test its own database name, tree0, tree1 and so on; an in-memory database
     * outlives the test, so a shared name would make the next CREATE TABLE fail.
     */
    private static int dbCount = 0;

    private TreeManagerCmtImpl mTree;

    /**
     * Connections to an in-memory Derby database, which the persistence layer takes for Cloudscape.
     */
    private static class DerbyCloudscapeSource extends ConnectionSource
    {
        private String mUrl;

        DerbyCloudscapeSource(String name)
        {
            // create=true makes Derby create the database on the first connection and open the
            // existing one on later connections.
            mUrl = "jdbc:derby:memory:" + name + ";create=true";
        }

        public Connection getConnection() throws SQLException
        {
            return DriverManager.getConnection(mUrl);
        }
    }

    @Before
    public void setUp() throws Exception
    {
        // The post-increment uses the value before adding one, so the first test gets tree0.
        DerbyCloudscapeSource source = new DerbyCloudscapeSource("tree" + (dbCount++));
        Connection conn = source.getConnection();
        Statement st = conn.createStatement();
        st.execute("CREATE TABLE OIDSEED (NVAL BIGINT, TEMPNVAL BIGINT, UPDATECOUNT INTEGER)");
        st.execute("INSERT INTO OIDSEED VALUES (0, 0, 0)");
        // In the folder tests, a root folder's POSITION is LEVEL_CHARS characters long, and a1,
        // two levels below it, reports level 2.
        st.execute("CREATE TABLE MASTER_TREE (OID CHAR(20) NOT NULL PRIMARY KEY, POSITION VARCHAR(120), REF_OID CHAR(20), "
            + "TYPE INTEGER, DISPLAY_ORDER INTEGER, TITLE VARCHAR(255), DESCRIPTION VARCHAR(2000))");
        st.execute("CREATE TABLE METADATA_TREE (OID CHAR(20) NOT NULL PRIMARY KEY, POSITION VARCHAR(120), REF_OID VARCHAR(20), DISPLAY_ORDER INTEGER)");
        st.close();
        conn.close();

        Properties props = new Properties();
        props.put("db.persist.cfg-file", "com/ibm/workplace/elearn/manager/tree-test.xml");
        // The source object goes into the Properties map as it is, so every connection the module
        // opens reaches this test's own database.
        props.put("db.persist.connectionsourse", source);
        PersistenceModule pm = PersistMgrFactory.getPersistenceModule(props);

        mTree = new TreeManagerCmtImpl();
        // mTREE_TABLE has to match mTreeNodeClass, which is why the metadata test resets both
        // together.
        mTree.mPM = pm;
        mTree.mTreeNodeClass = MasterTreeNodeBean.class;
        mTree.mTREE_TABLE = pm.getTableInfo(MasterTreeNodeBean.class);
    }

    /**
     * Inserts a folder with this title under parentOid, null making it a root; the tests then read
     * the oid and position from the returned node.
     */
    private MasterTreeNodeBean insert(String parentOid, String title) throws Exception
    {
        MasterTreeNodeBean node = new MasterTreeNodeBean(title, null);
        mTree.insertNode(parentOid, node);
        return node;
    }

    /**
     * Joins the titles with commas in list order, so each assertion also checks order: nodes a,
     * a1, b give a,a1,b.
     */
    private static String titles(List nodes)
    {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < nodes.size(); i++)
        {
            buffer.append(i > 0 ? "," : "").append(((MasterTreeNodeBean) nodes.get(i)).getTitle());
        }
        return buffer.toString();
    }

    @Test
    public void insertedFoldersFormATree() throws Exception
    {
        MasterTreeNodeBean top = insert(null, "top");
        MasterTreeNodeBean a = insert(top.getOid(), "a");
        insert(top.getOid(), "b");
        MasterTreeNodeBean a1 = insert(a.getOid(), "a1");

        assertEquals(TreeManagerCmtImpl.LEVEL_CHARS, top.getPosition().length());
        // getImmediateChildren stays one level down, while getAllChildren lists the subtree with
        // a1 right after its parent a and before b.
        assertEquals("a,b", titles(mTree.getImmediateChildren(top.getOid())));
        assertEquals("a,a1,b", titles(mTree.getAllChildren(top.getOid())));
        // The path runs from the root down and includes the node itself.
        assertEquals("top,a,a1", titles(mTree.getPathToRoot(a1.getOid())));
        assertEquals("a", ((MasterTreeNodeBean) mTree.getParent(a1.getOid())).getTitle());
        assertNull(mTree.getParent(top.getOid()));
        // top is level 0, a is level 1 and a1 is level 2.
        assertEquals(2, mTree.getNodeLevel(a1.getPosition()));
        assertTrue(mTree.isImmediateChild(a1.getPosition(), a.getPosition()));
        assertFalse(mTree.isImmediateChild(a1.getPosition(), top.getPosition()));
        assertTrue(mTree.isChild(a1.getPosition(), top.getPosition()));
        assertTrue(mTree.nodeHasChildren(a.getOid()));
    }

    @Test
    public void movedBranchKeepsItsSubtreeAndCannotGoBelowItself() throws Exception
    {
        MasterTreeNodeBean top = insert(null, "top");
        MasterTreeNodeBean a = insert(top.getOid(), "a");
        MasterTreeNodeBean b = insert(top.getOid(), "b");
        MasterTreeNodeBean a1 = insert(a.getOid(), "a1");

        // Moves a together with a1 under b; top then has only b as a child, and a1's path shows a
        // below b.
        mTree.moveNodeBranch(a.getOid(), b.getOid());
        assertEquals("b", titles(mTree.getImmediateChildren(top.getOid())));
        assertEquals("top,b,a,a1", titles(mTree.getPathToRoot(a1.getOid())));
        try
        {
            // a1 now lies inside b's subtree, so putting b under a1 would place b below itself and
            // must throw TreeManagerException.
            mTree.moveNodeBranch(b.getOid(), a1.getOid());
            fail("moved a folder below itself");
        }
        catch (TreeManagerException e)
        {
            // expected
        }
    }

    @Test
    public void copiedBranchIsNewAndDeletedSubtreeIsGone() throws Exception
    {
        MasterTreeNodeBean top = insert(null, "top");
        MasterTreeNodeBean a = insert(top.getOid(), "a");
        insert(a.getOid(), "a1");
        MasterTreeNodeBean b = insert(top.getOid(), "b");

        // Copies a and a1 under b; the first copied node must carry a new oid, not a's.
        mTree.copyNodeBranch(a.getOid(), b.getOid());
        List copied = mTree.getAllChildren(b.getOid());
        assertEquals("a,a1", titles(copied));
        assertFalse(a.getOid().equals(((TreeNode) copied.get(0)).getOid()));

        // findByKey reads a again from the database; deleting it takes a1 along, leaving b with
        // its copies under top.
        mTree.deleteNodeAndSubTree(mTree.findByKey(a.getOid()));
        assertNull(mTree.findByKey(a.getOid()));
        assertEquals("b,a,a1", titles(mTree.getAllChildren(top.getOid())));
    }

    /** The renewal courses of a certificate: the stored tree read, changed on its flat list as the course list page does, saved. */
    private FlatMetaDataTreeHelper saved(FlatMetaDataTreeHelper list) throws Exception
    {
        // Saves from the root helper at index 0, then reloads the tree by that root's oid, so the
        // next step works on what was stored rather than on the list in memory.
        mTree.saveTreeStructure(list.getNode(0));
        return new FlatMetaDataTreeHelper((MetaDataTreeNodeHelper) mTree.getTreeStructure(list.getNode(0).getTreeNode().getOid(),
            MetaDataTreeNodeHelperFactory.getInstance()));
    }

    @Test
    public void coursesGroupedSavedUngroupedAndSavedAgainAreAllStored() throws Exception
    {
        // Switches to metadata nodes, resetting the table info with the class so both refer to the
        // same node type.
        mTree.mTreeNodeClass = MetaDataTreeNodeBean.class;
        mTree.mTREE_TABLE = mTree.mPM.getTableInfo(MetaDataTreeNodeBean.class);
        FlatMetaDataTreeHelper list = new FlatMetaDataTreeHelper(new GroupCurriculumTreeNodeHelper());
        list.insertNode(0, new MetaDataTreeNodeHelper(new MetaDataTreeNodeBean()));
        list.insertNode(0, new MetaDataTreeNodeHelper(new MetaDataTreeNodeBean()));
        // The flat list now holds the root at index 0 and two courses at 1 and 2, which get the
        // refs course-a and course-b.
        list.getNode(1).getTreeNode().setRefOid("course-a");
        list.getNode(2).getTreeNode().setRefOid("course-b");
        // grouped: a group at the end of the root, the two courses moved into it
        list.insertNode(0, new GroupCurriculumTreeNodeHelper());
        // The group is appended at index 3, which is getSize() - 1, so indexes 1 and 2 move into
        // it; the reloaded list reads root, group, course-a, course-b, hence 4 entries with
        // course-b at index 3.
        list.moveNodes(Arrays.asList(new Integer[] { new Integer(1), new Integer(2) }), list.getSize() - 1);
        list = saved(list);
        assertEquals(4, list.getSize());
        assertEquals("course-b", list.getNode(3).getTreeNode().getRefOid());
        // ungrouped: the courses moved to the root, the emptied group removed
        list.moveNodes(Arrays.asList(new Integer[] { new Integer(2), new Integer(3) }), 0);
        list.removeChild(1);
        list = saved(list);
        assertEquals(3, list.getSize());
        assertEquals("course-a", list.getNode(1).getTreeNode().getRefOid());
        assertEquals("course-b", list.getNode(2).getTreeNode().getRefOid());
    }
}
