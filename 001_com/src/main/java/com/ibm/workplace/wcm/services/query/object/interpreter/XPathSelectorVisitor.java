/*
 * Walks a tree of conjunctions, disjunctions and XPath selectors and reduces it to a union of node
 * tests and one predicate expression. A stack of State objects mirrors the nesting. The
 * constructor seeds the stack with an InitialState, and each enter, exit and visit call goes to
 * the state on top. Entering a group pushes an And or Or state, and each selector adds its
 * predicate to the top state's expression. Exiting pops the state and hands the parent its
 * expression, its fully-specified flag and, when that flag is set, its node tests; the getters
 * then read the results.
 */
package com.ibm.workplace.wcm.services.query.object.interpreter;

import com.selmevio.deployment.subscriber.PlutoSubscriber;
import com.selmevio.deployment.syndicator.PlutoSyndicator;
import com.selmevio.deployment.syndicator.PlutoSyndicatorImpl;
import com.selmevio.pluto.cmpnt.DefinedQueryCmpnt;
import com.ibm.workplace.wcm.api.query.Conjunction;
import com.ibm.workplace.wcm.api.query.Disjunction;
import com.ibm.workplace.wcm.api.query.Operator;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.query.object.selector.TypeIn;
import com.ibm.workplace.wcm.services.query.object.selector.XPathSelector;
import com.ibm.workplace.wcm.services.query.object.xpath.Expression;
import com.ibm.workplace.wcm.services.query.object.xpath.Group;
import com.ibm.workplace.wcm.services.query.object.xpath.NodeTest;
import com.ibm.workplace.wcm.services.query.object.xpath.PredicateExpression;
import com.ibm.workplace.wcm.services.query.object.xpath.Union;

import java.util.Arrays;
import java.util.Collection;
import java.util.Deque;
import java.util.LinkedList;
import java.util.TreeSet;

class XPathSelectorVisitor implements SelectorVisitor {
	
	private Deque<State> m_states = new LinkedList<State>();
	private Union m_nodeTests;
	private PredicateExpression m_predicate;
	
	// Exclude system library unless the query explicitly requires it
	private boolean m_excludeSystemLibrary = true;
	
	/**
	 * Types whose presence in a TypeIn makes shouldIncludeSystemLibray return true, alongside the
	 * two Library classes.
	 */
	private static final Class<?>[] SYSTEM_ITEMS = {
			PlutoSubscriber.class,
			PlutoSyndicatorImpl.class,
			PlutoSyndicator.class,
			DefinedQueryCmpnt.class };
	
	XPathSelectorVisitor() {
		m_nodeTests = new Union();
		m_states.push(new InitialState());
	}
	
	/**
	 * Each TypeIn visited overwrites this flag, so the last one decides; it stays true when no
	 * TypeIn was seen.
	 */
	public boolean excludeSystemLibraryBasedOnType() {
		return m_excludeSystemLibrary;
	}
	
	public Union getNodeTests() {
		return m_nodeTests;
	}
	
	/**
	 * When no expression reached the InitialState, this builds a predicate over Expression.NULL
	 * and caches it, so later calls return the same object.
	 */
	public PredicateExpression getPredicate() {
		if (m_predicate == null) {
			m_predicate = new PredicateExpression(Expression.NULL);
		}
		return m_predicate;
	}
	
	@Override
	public void enter(Conjunction conjunction) {
		m_states.peek().enter(conjunction);
	}
	
	@Override
	public void exit(Conjunction conjunction) {
		m_states.peek().exit(conjunction);
	}
	
	@Override
	public void enter(Disjunction disjunction) {
		m_states.peek().enter(disjunction);
	}

	@Override
	public void exit(Disjunction disjunction) {
		m_states.peek().exit(disjunction);
	}

	@Override
	public void visit(XPathSelector selector) {
		m_states.peek().visit(selector);
	}
	
	private void addNodeTests(Collection<NodeTest> tests) {	
		for (NodeTest t : tests) {
			m_nodeTests.or(t);
		}
	}
	
	private abstract class State implements SelectorVisitor {
		
		/**
		 * Count of same-kind groups flattened into this state: in And(And(x)) the inner
		 * Conjunction raises it to 1 instead of pushing a state, and its exit lowers it back to 0.
		 */
		private int m_nest;
		
		/**
		 * A TreeSet, so repeated node tests collapse into one entry by NodeTest's ordering.
		 */
		private Collection<NodeTest> m_nodeTests;
		/**
		 * The base class and And combine child flags with OR; Or combines them with AND.
		 */
		protected boolean m_typesFullySpecified;
		protected Expression m_expression;
		
		public State(Expression expression) {
			m_nest = 0;
			m_nodeTests = new TreeSet<NodeTest>();
			m_typesFullySpecified = false;
			m_expression = expression;
		}
		
		protected void enterSame() {
			m_nest++;
		}
		
		/**
		 * The pop must come before peek so that peek returns the parent. An empty expression is
		 * not passed up, so a group without predicates adds nothing to its parent.
		 */
		protected void exitSame() {
			if (m_nest > 0) {
				m_nest--;
			}
			else {
				pop();
				if (m_expression.size() > 0) {
					m_states.peek().addExpression(m_expression);
				}
				
				// only move NodeTests up to the parent if types are fully specified
				m_states.peek().addChildTypesFullySpecified(m_typesFullySpecified);
				// Example: Or(TypeIn A, TypeIn B) keeps the flag true and hands A and B up, while
				// Or(TypeIn A, another selector) turns it false, so its node tests are dropped.
				if (m_typesFullySpecified) {
					m_states.peek().addChildNodeTests(m_nodeTests);
				}
			}
		}
		
		protected void addChildNodeTests(Collection<NodeTest> tests) {
			m_nodeTests.addAll(tests);
		}
		
		protected void addChildTypesFullySpecified(boolean specified) {
			m_typesFullySpecified = m_typesFullySpecified || specified;
		}

		/**
		 * Pops the top state without passing its expression, flag or node tests to the parent.
		 */
		private void exitOther() {
			m_states.peek().pop();
		}
		
		/**
		 * Throws IllegalStateException if the top of the stack is not this state, so a state can
		 * only close itself.
		 */
		private void pop() {
			State s = m_states.pop();
			if (s != this) {
				throw new IllegalStateException(
						"expected " + this + " but got " + s);
			}
		}
		
		@Override
		public abstract void enter(Conjunction conjunction);
		
		@Override
		public void exit(Conjunction conjunction) {
			exitOther();
		}
		
		@Override
		public void enter(Disjunction disjunction) {
			Or or = new Or();
			m_states.push(or);
		}
		
		@Override
		public void exit(Disjunction disjunction) {
			exitOther();
		}
		
		@Override
		public void visit(XPathSelector selector) {
			boolean isTypeIn = selector instanceof TypeIn;
			// A non-TypeIn selector passes false, which leaves an And unchanged but makes an Or
			// not fully specified.
			addChildTypesFullySpecified(isTypeIn);
			if (isTypeIn) {
				TypeIn typeIn = (TypeIn) selector;
				m_excludeSystemLibrary = !shouldIncludeSystemLibray(typeIn);
				
				typeIn.setForceClassification(forceTypePredicate());
				addChildNodeTests(Arrays.asList(typeIn.getNodeTests()));
			}
			if (selector.requiresPredicate()) {
				addExpression(selector.getPredicate());
			}
		}
		
		/**
		 * Returns true only in Or and NestedAnd, so only a TypeIn under a disjunction gets forced
		 * classification.
		 */
		protected boolean forceTypePredicate() {
			return false;
		}
		
		/**
		 * Returns true if the TypeIn names either Library class or any SYSTEM_ITEMS type; the loop
		 * stops at the first match.
		 */
		private boolean shouldIncludeSystemLibray(TypeIn selector) {
			boolean libNode = selector.containsType(Library.class);
			libNode = libNode || selector.containsType(com.ibm.workplace.wcm.api.Library.class);
			boolean systemItem = false;
			for (Class<?> type : SYSTEM_ITEMS) {
				systemItem = selector.containsType(type);
				if (systemItem) {
					break;
				}
			}
			
			return libNode || systemItem;
		}
		
		protected abstract void addExpression(Expression expression);
		
		public Expression getExpression() {
			return m_expression;
		}
		
	}

	/**
	 * Bottom of the stack: it has no expression until a group is entered, and it writes results
	 * into the visitor's fields instead of combining them.
	 */
	private class InitialState extends State {

		public InitialState() {
			super(null);
		}

		@Override
		public void enter(Conjunction conjunction) {
			And nestedAnd = new And();
			// And and Or replace their m_expression with the result of and/or, so the final
			// expression reaches this state through addExpression when the group exits.
			m_expression = nestedAnd.getExpression();
			m_states.push(nestedAnd);
		}

		@Override
		public void enter(Disjunction disjunction) {
			Or nestedOr = new Or();
			m_expression = nestedOr.getExpression();
			m_states.push(nestedOr);
		}

		@Override
		protected void addExpression(Expression expression) {
			// Each call replaces m_predicate, so with two top-level groups or selectors only the
			// last expression is kept.
			m_predicate = new PredicateExpression(expression);
		}
		
		@Override
		protected void addChildNodeTests(Collection<NodeTest> tests) {
			// Node tests that reach the bottom go straight into the shared union.
			addNodeTests(tests);
		}
		
	}
	
	private class And extends State {
		
		private And() {
			super(new Group(Operator.AND));
		}

		@Override
		public void enter(Conjunction conjunction) {
			enterSame();
		}

		@Override
		public void exit(Conjunction conjunction) {
			exitSame();
		}

		@Override
		protected void addExpression(Expression expression) {
			m_expression = m_expression.and(expression);
		}
		
	}
	
	/**
	 * Pushed only by Or for a conjunction inside a disjunction; it differs from And only by
	 * forcing the type predicate.
	 */
	private class NestedAnd extends And {

		@Override
		public boolean forceTypePredicate() {
			return true;
		}
		
	}
	
	private class Or extends State {

		public Or() {
			super(new Group(Operator.OR));
			// ORed nodes start off fully specified.
			m_typesFullySpecified = true;
		}

		@Override
		public void enter(Disjunction disjunction) {
			enterSame();
		}
		
		@Override
		public void exit(Disjunction disjunction) {
			exitSame();
		}
		
		@Override
		protected void addExpression(Expression expression) {
			m_expression = m_expression.or(expression);
		}

		@Override
		public boolean forceTypePredicate() {
			return true;
		}

		@Override
		public void enter(Conjunction conjunction) {
			NestedAnd nestedAnd = new NestedAnd();
			m_states.push(nestedAnd);
		}
		
		@Override
		protected void addChildTypesFullySpecified(boolean specified) {
			// Uses AND instead of the base OR: Or(TypeIn, TypeIn) stays true, and one non-TypeIn
			// branch makes it false for good.
			m_typesFullySpecified = m_typesFullySpecified && specified;
		}
		
	}

}
