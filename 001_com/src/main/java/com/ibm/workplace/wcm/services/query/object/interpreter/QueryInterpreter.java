/*
 * Translates a QueryObject and its chain of parent queries into an XPath with one location step
 * per query, root first, plus an optional sort expression. Each step takes its axis from the query
 * depth. Its node tests and predicate come from an XPathSelectorVisitor run over the query's
 * selectors, wrapped as one conjunction. A step with no node tests is widened to all document
 * types, the system library may be excluded, and the predicate's terms are reordered so those
 * mentioning Proto come last. Tracing marshals the query to XML unless test mode is set.
 */
package com.ibm.workplace.wcm.services.query.object.interpreter;

import com.selmevio.pluto.cmpnt.DefinedQueryCmpnt;
import com.selmevio.pluto.control.TypeCatalogInitializer;
import com.ibm.workplace.wcm.api.query.Conjunction;
import com.ibm.workplace.wcm.api.query.QueryDepth;
import com.ibm.workplace.wcm.api.query.QueryStructureException;
import com.ibm.workplace.wcm.api.query.Selector;
import com.ibm.workplace.wcm.api.query.Sort;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.services.query.object.QueryObject;
import com.ibm.workplace.wcm.services.query.object.selector.TypeIn;
import com.ibm.workplace.wcm.services.query.object.sort.InternalSort;
import com.ibm.workplace.wcm.services.query.object.xpath.Axis;
import com.ibm.workplace.wcm.services.query.object.xpath.EqualsPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.Expression;
import com.ibm.workplace.wcm.services.query.object.xpath.IsNullPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.LocationStep;
import com.ibm.workplace.wcm.services.query.object.xpath.NotPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.PredicateExpression;
import com.ibm.workplace.wcm.services.query.object.xpath.SortExpression;
import com.ibm.workplace.wcm.services.query.object.xpath.Union;
import com.ibm.workplace.wcm.services.query.object.xpath.XPath;
import com.ibm.workplace.wcm.util.log.Trace;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import javax.xml.bind.JAXBException;

public class QueryInterpreter
{

	static
	{
		// Runs once when the class loads, before any query is translated.
		TypeCatalogInitializer.initialize();
	}

	public XPath toXPath(QueryObject query)
		throws QueryStructureException
	{
		return toXPath(query, true);
	}

	public XPath toXPath(QueryObject query, boolean includeSortExpressions)
		throws QueryStructureException
	{
        boolean doTrace = Trace.doTrace(QueryInterpreter.class);
        if (!s_testMode && doTrace)
        {
            Trace.entering(QueryInterpreter.class, "toXPath", new Object[]{toXmlString(query), includeSortExpressions});
        }

		XPath result = new XPath();
		addSteps(query, result);
        // Sorts are appended after every step; the facade's count passes false to skip them.
        if (includeSortExpressions)
        {
            addSorts(query, result);
        }

        if (!s_testMode && doTrace)
        {
            Trace.exiting(QueryInterpreter.class, "toXPath", result.toString());
        }
		return result;
	}

	private void addSteps(QueryObject query, XPath xpath)
		throws QueryStructureException
	{
		// use a stack so that nodes are processed in the order
		// from ancestor to descendant

		Stack<QueryObject> queries = new Stack<QueryObject>();
		queries.push(query);

		// Becomes true if any query in the chain that has a parent names parent IDs; the root,
		// having no parents, is never checked. Each step receives the negation, so the system
		// library is excluded only when no such IDs appear.
		boolean checkSystemLibrary = false;
		QueryObject current = query;
		while (current.hasParents())
		{
			checkSystemLibrary = checkSystemLibrary || specifiesParentIds(current);
			current = (QueryObject)current.getParentQuery();
			queries.push(current);
		}

		while (!queries.isEmpty())
		{
			// Popping yields the root first. Example: query C with parent B, whose parent is A,
			// pushes C, B, A and adds steps A, B, C.
			xpath.addStep(toStepExpression(queries.pop(), !checkSystemLibrary));
		}
	}

	private LocationStep toStepExpression(QueryObject query, boolean checkSystemLibrary)
		throws QueryStructureException
	{
		LocationStep step = new LocationStep(getAxis(query.getDepth()));

		XPathSelectorVisitor visitor = new XPathSelectorVisitor();
		// All top-level selectors are placed in one new Conjunction, so the visitor walks them as
		// a single group.
		wrap(query.getSelectors()).accept(visitor);

		Union nodeTest = visitor.getNodeTests();
		PredicateExpression predicate = visitor.getPredicate();
		
		// When the selectors set no node test, the node tests and predicate for every document
		// type are added.
		if (nodeTest.getChildren().isEmpty())
		{
			addAllTypes(nodeTest, predicate);
		}

		if (checkSystemLibrary && visitor.excludeSystemLibraryBasedOnType())
		{
			excludeSystemLibrary(predicate);
		}

		// Runs after every term has been added, so the type predicate and library exclusion are
		// reordered as well.
		optimize(predicate);
		
		step.setNodeTest(nodeTest);
		step.setPredicate(predicate);

		return step;
	}
	
	private void excludeSystemLibrary(PredicateExpression predicate)
	{
		// Excludes items in the system library and items with no library UUID at all: not (uuid =
		// system id or uuid is null).
		EqualsPredicate equals = new EqualsPredicate("ibmcontentwcm:libraryUuid", getSystemLibraryId());
		IsNullPredicate isNull = new IsNullPredicate("ibmcontentwcm:libraryUuid");
		Expression libraryFilter = equals.or(isNull);
		predicate.and(new NotPredicate(libraryFilter));
	}

	private boolean specifiesParentIds(QueryObject query)
	{
		Set<com.ibm.workplace.wcm.api.Identity> parentIds = query.getParentIds();
		return parentIds != null && !parentIds.isEmpty();
	}

	/**
	 * Protected, so a subclass can override where the ID comes from.
	 */
	protected String getSystemLibraryId()
	{
		return SystemLibraryUtils.getSystemLibrary().getId();
	}

	private void optimize(PredicateExpression predicate)
	{
		// Sort the predicates to put "Proto" elements towards the end.
		Collections.sort(predicate.getChildren(), PREDICATE_COMPARATOR);
	}

	private void addAllTypes(Union nodeTest, PredicateExpression predicate)
	{
		TypeIn typeIn = TypeIn.getAllDocumentTypes();
		nodeTest.or(typeIn.getNodeTests());
		predicate.and(typeIn.getPredicate());
	}

	private AssociationWrapper wrap(List<Selector> selectors)
	{
		Conjunction selector = new Conjunction();
		selector.add(selectors);
		return new ConjunctionWrapper(selector);
	}

	private Axis getAxis(QueryDepth queryDepth)
	{
		// Any depth other than DESCENDANTS, null included, gives the child axis.
		return (queryDepth == QueryDepth.DESCENDANTS) ? Axis.DESCENDANT : Axis.CHILD;
	}

	private void addSorts(QueryObject query, XPath xpath)
	{
		List<Sort> sorts = query.getSorts();
		// A null or empty sort list adds no sort expression.
		if (sorts != null && sorts.size()>0)
		{
			SortExpression sortExpression = new SortExpression();
			for (Sort sort : sorts)
			{
				// Each sort must be an InternalSort; any other Sort implementation fails this
				// cast.
				sortExpression.addOrderBy(((InternalSort)sort).getOrderBy());
			}
			xpath.addSortExpression(sortExpression);
		}
	}

    /**
     * Static, so it switches tracing off for every interpreter, which also skips marshalling the
     * query to XML.
     */
    public static void setTestMode(boolean isTestMode)
    {
        s_testMode = isTestMode;
    }

	private static boolean s_testMode = false;
	private static final Comparator<? super Expression> PREDICATE_COMPARATOR = new PredicateComparator();

	private static class PredicateComparator implements Comparator<Expression>
	{
		/**
		 * Terms whose text contains Proto sort after the rest; Proto terms go in descending text
		 * order and the others ascending. Example: a, Proto1, b, Proto2 sorts to a, b, Proto2,
		 * Proto1.
		 */
		public int compare(Expression expr1, Expression expr2)
		{
			String text1 = expr1.toString();
			String text2 = expr2.toString();

			boolean p1 = text1.contains("Proto");
			boolean p2 = text2.contains("Proto");

			if (p1 && p2)
			{
				return text2.compareTo(text1);
			}
			if (p1)
			{
				return 1;
			}
			if (p2)
			{
				return -1;
			}

			return text1.compareTo(text2);
		}
	}

    /**
     * Called only for tracing; a marshalling failure yields its message instead of an exception.
     */
    private String toXmlString(QueryObject query)
    {
        try
        {
            return DefinedQueryCmpnt.DefinedQueryMarshaller.getInstance().marshall(query);
        }
        catch (JAXBException e)
        {
            return e.getLocalizedMessage();
        }
    }
}
