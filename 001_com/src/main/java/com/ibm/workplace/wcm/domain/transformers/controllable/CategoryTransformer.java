package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.taxonomy.Category;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.RepositoryException;

/**
 * Transformer for taxonomy categories. Categories carry no fields of their own, so
 * addControllableFields and implodeControllable add nothing beyond what
 * AbstractControllableTransformer handles. The constructor turns off prefetching of child nodes.
 */
public class CategoryTransformer
        extends AbstractControllableTransformer<Category> {

    /**
     * The logger
     */
    private static final Logger s_log = WCMLogger.getLogger(CategoryTransformer.class,
                                                            "com.ibm.workplace.wcm.domain.transformers.transformers");

    /**
     * Constructor
     */
    public CategoryTransformer() {
        // Set prefetchChildNodes
        this.setPrefetchChildNodes(false);
    }

    /**
     * Add Category specific fields to the JCR node.
     * 
     * @param node
     *            the JCR node
     * @param category
     *            the Category
     */
    public void addControllableFields(Node node,
                                      Category category) throws RepositoryException {
        /*
         * NOTE: There are no Category specific attributes that need to be exploded
         */
    }

    /**
     * Assign the specific class type from the JCR node
     * 
     * @param node
     *            the JCR node
     * @return the exact class type
     */
    public Class<Category> getObjectClass(Node node) {
        // Return class
        return Category.class;
    }

    /**
     * Get Category specific fields from the JCR node.
     * 
     * @param node
     *            the JCR node
     * @param category
     *            the Category
     */
    public void implodeControllable(Node node,
                                    Category category) {
        /*
         * NOTE: There are no Category specific attributes that need to be imploded
         */
    }

}
