package com.selmevio.pluto.cmpnt.formatter;

import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.ListDesign;
import com.selmevio.pluto.cmpnt.Resolver;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.tree.SelmevioTreeNode;
import com.selmevio.tree.TreeVisitor;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;

import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * A TreeFormatter renders an selmevio tree branch.  For each level in the walked tree, it creates
 * a new ListFormatter object and adds the rendered header
 * The ListFormatter is responsible for substituting paramters in the List Design
 * with the corresponding values from the tree node though the use of a MicroTemplate.
 *
 * A ListFormatter object represents each level;  i.e.  Tree depth.
 * So for a tree depth of 2:
 *			level			: what
 * =========================================
 *			 0	  -->	Top level ListFormatter
 *			 1	  -->    2nd level ListFormatter
 * So in the following tree, 2 ListFormatter objects will be created.
 * One for B and one for its children C and D.
 * |
 * |--B
 * 		|--C
 * 		|--D
 *
 */
class TreeFormatter implements TreeVisitor, TreeVisitor.Openable, TreeVisitor.Closeable
{
	/**
	 * Our designs, one for each level of our tree walk, we need these as we build the ListFormatters
	 * when opening levels.
	 */
	protected List<ResolvedDesign> m_levelDesigns;

	/**
	 * A special design for when we hit a leaf node in the tree.
	 * This is optional.
	 */
	private MicroTemplate m_leafTemplate;
	
	/**
	 * Stack of ListFormatters, one for each level in the tree
	 */
	protected Deque<ListFormatter> m_levels;
	
	/**
	 * Resolver
	 */
	private Resolver m_resolver;

	/**
	 * Hook for building the ListFormatter of a given tree level.
	 */
	interface ListFormatterFactory
	{
		ListFormatter createFormatter(int level);
	}

	/**
	 * ListFormatterFactory instance
	 */
	private ListFormatterFactory m_factory;

	/**
	 * Container for accumulating results and counting them too
	 */
	private int m_numResults = 0;
	private List<Cmpnt[]> m_results = null;

	/**
	 * Creates a new TreeFormatter given a collection of list designs, one for each level
	 */
	TreeFormatter(List<ListDesign> listDesigns, Resolver resolver) throws RepositoryException, AuthorisationException, RenderException, ItemNotFoundException
	{
		this(listDesigns, null, resolver);
	}

	TreeFormatter(List<ListDesign> listDesigns, ArrayCmpnt leafDesign, Resolver resolver) throws RepositoryException, AuthorisationException, RenderException, ItemNotFoundException
	{
		m_levelDesigns = new ArrayList<ResolvedDesign>(listDesigns.size());
		m_resolver = resolver;

		//Walk all list designs
		for (ListDesign listDesign : listDesigns)
		{
			//Wrap the design in a resolved one.
			ResolvedDesign design = new ResolvedDesign(listDesign, resolver);
			
			//Add the design to our internal collection
			m_levelDesigns.add(design);
		}

		//Keep track of the resolver
		m_resolver = resolver;

		//Setup the leaf template if we have one
		if (leafDesign != null)
		{
			// The leaf design has only a result section, so it contributes a template and nothing
			// else.
			m_leafTemplate = new ResolvedDesign(leafDesign, resolver).getMicroTemplate();
		}

		//Create the stack of list formatters
		m_levels = new LinkedList<ListFormatter>();
	}

	/**
	 * Opens all levels that are not already open down to the given level
	 */
	private void openLevels(int level)
	{
		ListFormatter lf = m_levels.peek();
		// The stack top is the deepest open level, or -1 when nothing is open. The post-increment
		// opens each missing level in turn. For example, with the top at 0 and a target of 2,
		// levels 1 and 2 are opened; with an empty stack and a target of 0, only level 0 is
		// opened.
		int rootLevel = lf == null ? -1 : lf.getLevel();
		
		//Open each missing level in turn
		while (level > rootLevel++)
		{
			//Open the level
			openLevel(rootLevel);
		}
	}

	/**
	 * Suppress before pushing, so the enclosing level's next item does not start with a separator
	 * right after the nested list.
	 */
	private void openLevel(int level)
	{
		//Do the usual suppression work
		suppressCurrentSeparator();

		//Create the new formatter
		ListFormatter lf = getListFormatterFactory().createFormatter(level);

		//Open it (returns header)
		Cmpnt[] headers = openFormatter(lf);
		
		if (headers != null)
		{
			// Every stored array must be added to m_numResults as well, or getResults() sizes its
			// array wrongly.
			m_results.add(headers);
			m_numResults += headers.length;
		}
		
		//Push it
		m_levels.push(lf);
	}
	
	protected Cmpnt[] openFormatter(ListFormatter lf)
	{
		return lf.open();
	}

	protected void suppressCurrentSeparator()
	{
		ListFormatter lf = m_levels.peek();
		if (lf != null)
		{
			lf.suppressSeparator();
		}
	}

	/**
	 * Closes all the levels deeper than the given level
	 * @param level
	 */
	private void closeLevels(int level)
	{
		ListFormatter lf = m_levels.peek();
		// For example, with the top at 3 and a target of 1, levels 3 and 2 are closed and 1 is
		// left on top. close() passes -1 to close every level.
		int rootLevel = lf == null ? -1 : lf.getLevel();
		//Close the necessary levels
		while (level < rootLevel--)
		{
			//Close the level
			closeLevel();
		}
	}

	private void closeLevel()
	{
		//Ask current list formatter to create footer - will be an empty array if none
		Cmpnt[] footers = closeFormatter(m_levels.pop());
		if (footers != null)
		{
			m_results.add(footers);
			m_numResults += footers.length;
		}
	}

	protected Cmpnt[] closeFormatter(ListFormatter lf)
	{
		return lf.close();
	}

	/**
	 * Finds the most specific markup for the supplied level.
	 * @param level	Level corresponds to the tree depth, 0 based.
	 */
	private int getDesignLevel(int level)
	{
		//Find the actual level design to use
		//Note, we use a size -1  because we are sub-indexing
		return Math.min(level, m_levelDesigns.size() - 1);
	}

	public Cmpnt[] getResults()
	{
		// Requires open() to have been called. The result length is the running count kept in step
		// with every array added to m_results.
		Cmpnt[] result = new Cmpnt[m_numResults];
		int pos = 0;
		//iterate thru results and copy them into Cmpnt[] result
		for (Iterator<Cmpnt[]> resultsIterator = m_results.iterator(); resultsIterator.hasNext();) {
			Cmpnt[] resultCmpnts = resultsIterator.next();
			System.arraycopy(resultCmpnts, 0, result, pos, resultCmpnts.length);
			pos += resultCmpnts.length;
		}
		return result;
	}

	private ListFormatterFactory getListFormatterFactory()
	{
		if (m_factory == null)
		{
			// Levels deeper than the design list reuse its last design. For example, with 2
			// designs, level 4 uses design 1. An empty design list gives index -1, and get() then
			// throws.
			m_factory = new ListFormatterFactory() {
				@Override
				public ListFormatter createFormatter(int level)
				{
					//Get the level to use, this will find the most specific design to use
					//for this level of the tree.
					int designLevel = getDesignLevel(level);

					//Find the corresponding design
					ResolvedDesign levelDesign = m_levelDesigns.get(designLevel);

					//Determine whether to suppress the separator
					//If the design level < level we're using a design determined by a previous -- therefore
					//turn separator rendering off for the level
					return TreeFormatter.this.createFormatter(level, levelDesign, designLevel < level);
				}
			};
		}
		return m_factory;
	}
	
	protected ListFormatter createFormatter(int level, ResolvedDesign levelDesign, boolean suppressSeparator)
	{
		//A level that reuses an earlier design renders without its separator
		if (suppressSeparator)
		{
			try
			{
				levelDesign = levelDesign.clone();
			}
			catch (CloneNotSupportedException e)
			{
				throw new RuntimeException(e);
			}
			levelDesign.setSeparator(null);
		}
		return new ListFormatter(levelDesign, level);
	}

	public void open()
	{
		//Setup the list to hold the formatting results
		m_numResults = 0;
		// Must run before the first visit, because visit() and getResults() assume m_results
		// exists.
		m_results = new ArrayList<Cmpnt[]>();
	}

	/**
	 * Each time a node visited, results are formatted and stored in m_results. 
	 * Also while walking the tree levels get opened/closed as required.
	 */
	public void visit(SelmevioTreeNode treenode, int complete)
	{
		// depth is 1 based, i.e for root node depth==1
		//We calculate level as being 0 based, so root node -> level = 0
		int numResults = 0;
		// For example, a root node at depth 1 maps to level 0.
		int level = treenode.getDepth() - 1;
		
		//Get current level (depth)
		int currentLevel = m_levels.size() == 0 ? -1 : m_levels.peek().getLevel();
		
		//If level > currentLevel then the new node is a branch point.  We therefore invoke openLevels
		// in order to open new levels. 
		//Opening these levels can also result in content being added to the result text (i.e the listformatter header)
		if (level > currentLevel)
		{
			//Be sure to open the levels down to, and including the current one
			openLevels(level);
		}
		else if (level < currentLevel)
		{
			//Close the current level down to the siblings level
			//Will likewise return text to be added to result.
			closeLevels(level);
		}
		
		MicroTemplate template = null;
		// Leaf nodes use the leaf template when one is configured. A null template makes
		// formatResult fall back to the level design's template.
		if (treenode.getChildCount() == 0)
		{
			template = m_leafTemplate;
		}
		
		//Format the result as per node at each level
		//returned Cmpnt[] is the resultant matching the levels design 
		Cmpnt[] result = m_levels.peek().formatResult(treenode, complete, template);

		//Save this result if we have a valid one
		if (result != null)
		{
			m_results.add(result);
			numResults += result.length;
		}
		// The header and footer counts were already added when levels were opened or closed; only
		// this node's output is added here.
		m_numResults += numResults;
	}

	public void close()
	{
		//Ensure we close all levels back to the beginning
		closeLevels(-1);
	}
}
