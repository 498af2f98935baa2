package com.ibm.workplace.elearn.model;

/**
 * Describes a leaf node of a tree for grouping offerings (a TreeNode)
 * 
 */
public class OfferingTreeNodeBean extends CatalogTreeNode
{
    private static final long serialVersionUID = 1L;

    /**
     * Instantiates an offering tree node, assigns it no title or description, 
     * and sets its type field to a default value of 0.
     *
     */
    public OfferingTreeNodeBean ( )
    {
      // mType has a default value of 0 (normal node)
      super();
    }

    /**
     * Instantiates an offering tree node and assigns it a title, description, and
     * default type = 0(normal node)
     *
     */
    public OfferingTreeNodeBean ( String title, String description )
    {
        super();
        setTitle ( title );
        setDescription ( description );
        // Set explicitly so a title/description node has the normal type 0 whatever the superclass
        // constructor leaves.
        setType( 0 );
    }

    // Inherits oid from superclass
    // Inherits position from superclass
    // Inherits refOid from superclass
    // Inherits title from superclass
    // Inherits description from superclass
    // Inherits type from superclass 0 (normal node)
    
    
    /** 
     * Implements true equality by value (all fields) rather than identity as 
     * of Object.
     */ 
    public boolean equals ( Object obj )
    {
        boolean equal = false; // assume false until proven otherwise
        if ( !(obj instanceof OfferingTreeNodeBean) )
        {
            // instanceof is false for null, so equals(null) returns false here.
            return false; // fail fast if class mismatch
        }
        OfferingTreeNodeBean node2 = (OfferingTreeNodeBean)obj;
        // Oid and position are compared without null checks, so both must be non-null on this
        // node. RefOid, title and description may be null and match only another null.
        if 
          (
              this.getOid().equals(node2.getOid())                                                 
              && this.getPosition().equals(node2.getPosition())    
              && (( this.getRefOid() == null ) ? 
                  ( node2.getRefOid() == null ) : ( this.getRefOid().equals(node2.getRefOid()) ))  
              && (( this.getTitle() == null ) ?
                  ( node2.getTitle() == null ) : ( this.getTitle().equals(node2.getTitle()) ))
              && (( this.getDescription() == null ) ? 
                  ( node2.getDescription() == null ) : 
                   ( this.getDescription().equals(node2.getDescription()) )) 
              && (this.getType() == node2.getType()) 
          )
        {
            // all params are equal
            equal = true;
        }
        return equal;
    } // equals


    /**
     * Returns an integer combining the hash codes of oid, position, refOid,
     * title and description (when set) with the type.
     * 
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        // Null fields are skipped, and equal nodes have equal fields, so equal nodes hash alike.
        // With every field null and type 0 the hash is 37*17+0 = 629.
        int hash = 17;
        hash = (null != mOid) ? 37*hash + mOid.hashCode() : hash;
        hash = (null != mPosition) ? 37*hash + mPosition.hashCode() : hash;
        hash = (null != mRefOid) ? 37*hash + mRefOid.hashCode() : hash;
        hash = (null != mTitle) ? 37*hash + mTitle.hashCode() : hash;
        hash = (null != mDescription) ? 37*hash + mDescription.hashCode() : hash;
        hash = 37*hash + mType;
    
        return hash;
    }


    /**
     * Returns a new copy of an OfferingTreeNodeBean with the same values.
     * 
     */
     public TreeNode copy ( )
     {
         // Every field except oid is copied, so the copy keeps whatever oid a fresh node gets.
         OfferingTreeNodeBean node = new OfferingTreeNodeBean( );
         
         // copy each property of this one to be mimicked
         node.setRefOid( this.getRefOid() );
         node.setPosition( this.getPosition() );
         node.setTitle( this.getTitle() );
         node.setDescription( this.getDescription() );         
         node.setType( this.getType() );
         
         return node;
     }
     
     
}
