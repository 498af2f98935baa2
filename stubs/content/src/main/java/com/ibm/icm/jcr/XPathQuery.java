/* Stand-in for the content repository server (no public artifact): the XPath forms of the repository's
   query language, evaluated over the nodes a session sees. A statement is a path of steps from the root
   ("/" for children, "//" for descendants; "/jcr:root" is the root) whose steps are names, "*",
   element(name, type) (a node of the type or a subtype) or a union of those in parentheses, each with
   predicates (the whole path may stand in parentheses, with predicates of its last step after them), then an optional "order by @p [ascending|descending], ...". Predicates hold "and"/"or" in
   either case, not(), the comparisons = != < <= > >= between properties (@p, or child/@p), literals,
   numbers, lists ('a', 'b') and fn:lower-case(), where a property with several values compares by any
   of them; numbers, dates (ISO 8601 text) and booleans (fn:true(), jcr:false(), ...) compare by their
   type; and the functions jcr:like (% and _ with \ escapes), jcr:contains and text-contains (every word
   is in the text, case ignored; "." is any property), isnull and isnotnull (a property without or with a
   value). Names are written with _xHHHH_ escapes. */
package com.ibm.icm.jcr;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.jcr.PropertyType;
import javax.jcr.query.InvalidQueryException;

final class XPathQuery {
    private static final Pattern TOKEN = Pattern.compile(
            "\\s*(?:('(?:[^']|'')*'|\"(?:[^\"]|\"\")*\")|(\\d+(?:\\.\\d+)?)|(//|!=|<=|>=|[/()\\[\\],|@=<>*])"
                    + "|([A-Za-z_.][\\w.\\-]*(?::[\\w.\\-]+)?))");
    private static final Pattern ESCAPE = Pattern.compile("_x([0-9A-Fa-f]{4})_");

    private final String m_statement;
    private final List<String> m_tokens = new ArrayList<String>();
    private int m_position;
    private final List<Step> m_steps = new ArrayList<Step>();
    private final List<Object[]> m_order = new ArrayList<Object[]>();

    XPathQuery(String statement) throws InvalidQueryException {
        m_statement = statement;
        Matcher matcher = TOKEN.matcher(statement);
        int end = 0;
        while (end < statement.length() && matcher.find(end) && matcher.start() == end) {
            m_tokens.add(matcher.group().trim());
            end = matcher.end();
        }
        if (statement.substring(end).trim().length() > 0) {
            throw new InvalidQueryException("Can't read the query at " + end + ": " + statement);
        }
        try {
            parsePath();
            if (peek("order")) {
                next();
                expect("by");
                do {
                    Operand key = operand();
                    boolean descending = false;
                    if (peek("descending") || peek("ascending")) {
                        descending = next().equals("descending");
                    }
                    m_order.add(new Object[] { key, Boolean.valueOf(descending) });
                } while (accept(","));
            }
            if (m_position < m_tokens.size()) {
                throw new InvalidQueryException("Unexpected " + m_tokens.get(m_position) + " in the query " + statement);
            }
        } catch (IndexOutOfBoundsException e) {
            throw new InvalidQueryException("The query ends early: " + statement);
        }
    }

    // ---- parsing

    private boolean peek(String token) {
        return m_position < m_tokens.size() && m_tokens.get(m_position).equalsIgnoreCase(token);
    }

    private String next() {
        return m_tokens.get(m_position++);
    }

    private boolean accept(String token) {
        if (peek(token)) {
            m_position++;
            return true;
        }
        return false;
    }

    private void expect(String token) throws InvalidQueryException {
        if (!accept(token)) {
            throw new InvalidQueryException("Expected " + token + " at " + (m_position < m_tokens.size() ? m_tokens.get(m_position) : "the end")
                    + " in the query " + m_statement);
        }
    }

    private void parsePath() throws InvalidQueryException {
        if (peek("(") && m_tokens.get(m_position + 1).startsWith("/")) {
            // a whole path in parentheses: the predicates after it filter the nodes of its last step
            next();
            parsePath();
            expect(")");
            while (accept("[")) {
                m_steps.get(m_steps.size() - 1).predicates.add(expression());
                expect("]");
            }
            return;
        }
        boolean descendant = false;
        if (accept("//")) {
            descendant = true;
        } else {
            accept("/");
        }
        if (peek("jcr:root")) {
            next();
            if (!accept("//") && !accept("/")) {
                return;
            }
            descendant = m_tokens.get(m_position - 1).equals("//");
        }
        while (true) {
            if (peek("@")) {
                // a property step selects the nodes that hold it
                next();
                next();
                return;
            }
            Step step = new Step(descendant);
            if (accept("(")) {
                do {
                    step.tests.add(nodeTest());
                } while (accept("|"));
                expect(")");
            } else {
                step.tests.add(nodeTest());
            }
            while (accept("[")) {
                step.predicates.add(expression());
                expect("]");
            }
            m_steps.add(step);
            if (accept("//")) {
                descendant = true;
            } else if (accept("/")) {
                descendant = false;
            } else {
                return;
            }
        }
    }

    private String[] nodeTest() throws InvalidQueryException {
        String name = next();
        if (name.equals("element") && accept("(")) {
            String elementName = next();
            String type = null;
            if (accept(",")) {
                type = next();
            }
            expect(")");
            return new String[] { decode(elementName), type };
        }
        return new String[] { decode(name), null };
    }

    static String decode(String name) {
        Matcher matcher = ESCAPE.matcher(name);
        StringBuffer decoded = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(decoded, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(matcher.group(1), 16))));
        }
        matcher.appendTail(decoded);
        return decoded.toString();
    }

    private Expression expression() throws InvalidQueryException {
        Expression left = and();
        while (accept("or")) {
            left = new Logical(left, and(), true);
        }
        return left;
    }

    private Expression and() throws InvalidQueryException {
        Expression left = comparison();
        while (accept("and")) {
            left = new Logical(left, comparison(), false);
        }
        return left;
    }

    private Expression comparison() throws InvalidQueryException {
        Operand left = operand();
        for (String operator : new String[] { "=", "!=", "<=", ">=", "<", ">" }) {
            if (accept(operator)) {
                return new Comparison(left, operator, operand());
            }
        }
        return left;
    }

    private Operand operand() throws InvalidQueryException {
        String token = next();
        if (token.equals("(")) {
            Expression first = expression();
            if (!peek(",")) {
                expect(")");
                return first instanceof Operand ? (Operand) first : new Wrapped(first);
            }
            List<Operand> items = new ArrayList<Operand>();
            items.add((Operand) first);
            while (accept(",")) {
                items.add(operand());
            }
            expect(")");
            return new ListOperand(items);
        }
        if (token.startsWith("'") || token.startsWith("\"")) {
            String quote = token.substring(0, 1);
            return new Literal(token.substring(1, token.length() - 1).replace(quote + quote, quote));
        }
        if (Character.isDigit(token.charAt(0))) {
            return new Literal(Double.valueOf(token));
        }
        if (token.equals("@")) {
            return new PropertyOperand(null, decode(next()));
        }
        if (token.equals(".")) {
            return new PropertyOperand(null, null);
        }
        if (accept("(")) {
            List<Operand> arguments = new ArrayList<Operand>();
            if (!accept(")")) {
                do {
                    Expression argument = expression();
                    arguments.add(argument instanceof Operand ? (Operand) argument : new Wrapped(argument));
                } while (accept(","));
                expect(")");
            }
            return new Function(token.toLowerCase(Locale.ENGLISH), arguments);
        }
        // a relative path to a property of a child: child/.../@p
        StringBuilder path = new StringBuilder(decode(token));
        while (accept("/")) {
            if (accept("@")) {
                return new PropertyOperand(path.toString(), decode(next()));
            }
            path.append('/').append(decode(next()));
        }
        return new PropertyOperand(path.toString(), null);
    }

    // ---- evaluation

    /** The nodes the statement selects, in document order or as ordered. */
    List<NodeState> evaluate(WorkspaceImpl workspace) {
        Map<String, NodeState> current = new LinkedHashMap<String, NodeState>();
        NodeState root = workspace.state(workspace.m_store.rootUuid);
        current.put(root.uuid, root);
        for (Step step : m_steps) {
            Map<String, NodeState> found = new LinkedHashMap<String, NodeState>();
            for (NodeState context : current.values()) {
                List<NodeState> candidates = new ArrayList<NodeState>();
                if (step.descendant) {
                    descendants(workspace, context, candidates);
                } else {
                    candidates.addAll(workspace.children(context));
                }
                for (NodeState candidate : candidates) {
                    if (step.matches(workspace, candidate)) {
                        found.put(candidate.uuid, candidate);
                    }
                }
            }
            current = found;
        }
        List<NodeState> result = new ArrayList<NodeState>(current.values());
        if (!m_order.isEmpty()) {
            Collections.sort(result, new Order(workspace));
        }
        return result;
    }

    private static void descendants(WorkspaceImpl workspace, NodeState node, List<NodeState> into) {
        for (NodeState child : workspace.children(node)) {
            into.add(child);
            descendants(workspace, child, into);
        }
    }

    private final class Order implements Comparator<NodeState> {
        private final WorkspaceImpl m_workspace;

        Order(WorkspaceImpl workspace) {
            m_workspace = workspace;
        }

        public int compare(NodeState first, NodeState second) {
            for (Object[] key : m_order) {
                List<Object> a = ((Operand) key[0]).values(m_workspace, first);
                List<Object> b = ((Operand) key[0]).values(m_workspace, second);
                int result;
                if (a.isEmpty() || b.isEmpty()) {
                    result = a.isEmpty() ? (b.isEmpty() ? 0 : 1) : -1;
                } else {
                    result = XPathQuery.compare(a.get(0), b.get(0));
                    if (((Boolean) key[1]).booleanValue()) {
                        result = -result;
                    }
                }
                if (result != 0) {
                    return result;
                }
            }
            return 0;
        }
    }

    /** Compares two values by the type of either; a text that isn't of the other's type compares as text. */
    static int compare(Object a, Object b) {
        if (a instanceof Calendar || b instanceof Calendar) {
            Calendar first = date(a);
            Calendar second = date(b);
            if (first != null && second != null) {
                return Long.compare(first.getTimeInMillis(), second.getTimeInMillis());
            }
        } else if (a instanceof Number || b instanceof Number) {
            Double first = number(a);
            Double second = number(b);
            if (first != null && second != null) {
                return first.compareTo(second);
            }
        } else if (a instanceof Boolean || b instanceof Boolean) {
            return Boolean.valueOf(String.valueOf(a)).compareTo(Boolean.valueOf(String.valueOf(b)));
        } else if (a instanceof java.text.CollationKey && b instanceof java.text.CollationKey) {
            return ((java.text.CollationKey) a).compareTo((java.text.CollationKey) b);
        }
        return text(a).compareTo(text(b));
    }

    private static String text(Object value) {
        return value instanceof Calendar ? new javax.jcr.DateValue((Calendar) value).getString() : String.valueOf(value);
    }

    private static Calendar date(Object value) {
        if (value instanceof Calendar) {
            return (Calendar) value;
        }
        try {
            return GregorianCalendar.from(OffsetDateTime.parse(String.valueOf(value)).toZonedDateTime());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Double number(Object value) {
        if (value instanceof Number) {
            return Double.valueOf(((Number) value).doubleValue());
        }
        try {
            return Double.valueOf(String.valueOf(value));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** One step of the path: the node tests it allows (name and type) and its predicates. */
    private static final class Step {
        final boolean descendant;
        final List<String[]> tests = new ArrayList<String[]>();
        final List<Expression> predicates = new ArrayList<Expression>();

        Step(boolean descendant) {
            this.descendant = descendant;
        }

        boolean matches(WorkspaceImpl workspace, NodeState node) {
            boolean test = false;
            for (String[] nodeTest : tests) {
                if ((nodeTest[0].equals("*") || nodeTest[0].equals(node.name))
                        && (nodeTest[1] == null || workspace.isOfType(node, nodeTest[1]))) {
                    test = true;
                    break;
                }
            }
            for (int i = 0; test && i < predicates.size(); i++) {
                test = predicates.get(i).test(workspace, node);
            }
            return test;
        }
    }

    private interface Expression {
        boolean test(WorkspaceImpl workspace, NodeState node);
    }

    /** An operand: the values it has at a node; it holds if it has any. */
    private abstract static class Operand implements Expression {
        abstract List<Object> values(WorkspaceImpl workspace, NodeState node);

        public boolean test(WorkspaceImpl workspace, NodeState node) {
            List<Object> values = values(workspace, node);
            return values.size() == 1 && values.get(0) instanceof Boolean ? ((Boolean) values.get(0)).booleanValue() : !values.isEmpty();
        }
    }

    private static final class Logical implements Expression {
        private final Expression m_left;
        private final Expression m_right;
        private final boolean m_or;

        Logical(Expression left, Expression right, boolean or) {
            m_left = left;
            m_right = right;
            m_or = or;
        }

        public boolean test(WorkspaceImpl workspace, NodeState node) {
            return m_or ? m_left.test(workspace, node) || m_right.test(workspace, node)
                    : m_left.test(workspace, node) && m_right.test(workspace, node);
        }
    }

    private static final class Comparison implements Expression {
        private final Operand m_left;
        private final String m_operator;
        private final Operand m_right;

        Comparison(Operand left, String operator, Operand right) {
            m_left = left;
            m_operator = operator;
            m_right = right;
        }

        public boolean test(WorkspaceImpl workspace, NodeState node) {
            List<Object> right = m_right.values(workspace, node);
            for (Object a : m_left.values(workspace, node)) {
                for (Object b : right) {
                    int result = compare(a, b);
                    if (m_operator.equals("=") ? result == 0 : m_operator.equals("!=") ? result != 0
                            : m_operator.equals("<") ? result < 0 : m_operator.equals("<=") ? result <= 0
                            : m_operator.equals(">") ? result > 0 : result >= 0) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    private static final class Literal extends Operand {
        private final Object m_value;

        Literal(Object value) {
            m_value = value;
        }

        List<Object> values(WorkspaceImpl workspace, NodeState node) {
            return Collections.singletonList(m_value);
        }
    }

    private static final class ListOperand extends Operand {
        private final List<Operand> m_items;

        ListOperand(List<Operand> items) {
            m_items = items;
        }

        List<Object> values(WorkspaceImpl workspace, NodeState node) {
            List<Object> values = new ArrayList<Object>();
            for (Operand item : m_items) {
                values.addAll(item.values(workspace, node));
            }
            return values;
        }
    }

    /** An expression in parentheses: its truth as a boolean value. */
    private static final class Wrapped extends Operand {
        private final Expression m_expression;

        Wrapped(Expression expression) {
            m_expression = expression;
        }

        List<Object> values(WorkspaceImpl workspace, NodeState node) {
            return Collections.<Object>singletonList(Boolean.valueOf(m_expression.test(workspace, node)));
        }
    }

    /** The values of a property (@p, or path/@p) or, without a property name, of a child node's existence. */
    private static final class PropertyOperand extends Operand {
        private final String m_path;
        private final String m_name;

        PropertyOperand(String path, String name) {
            m_path = path;
            m_name = name;
        }

        List<Object> values(WorkspaceImpl workspace, NodeState node) {
            NodeState holder = m_path == null ? node : workspace.resolve(node, m_path);
            List<Object> values = new ArrayList<Object>();
            if (holder == null) {
                return values;
            }
            if (m_name == null) {
                if (m_path != null) {
                    values.add(Boolean.TRUE);
                    return values;
                }
                // ".": the text of every property
                for (PropertyState property : holder.properties.values()) {
                    for (int i = 0; i < property.values.length; i++) {
                        values.add(property.text(i));
                    }
                }
                return values;
            }
            PropertyState property = holder.properties.get(m_name);
            if (property != null) {
                for (int i = 0; i < property.values.length; i++) {
                    Object value = property.values[i];
                    values.add(property.type == PropertyType.BINARY ? property.text(i) : value);
                }
            }
            return values;
        }

        boolean exists(WorkspaceImpl workspace, NodeState node) {
            NodeState holder = m_path == null ? node : workspace.resolve(node, m_path);
            return holder != null && (m_name == null || holder.properties.containsKey(m_name)
                    && holder.properties.get(m_name).values.length > 0);
        }

        public boolean test(WorkspaceImpl workspace, NodeState node) {
            return exists(workspace, node);
        }
    }

    private static final class Function extends Operand {
        private final String m_name;
        private final List<Operand> m_arguments;

        Function(String name, List<Operand> arguments) {
            m_name = name;
            m_arguments = arguments;
        }

        private List<Object> argument(int index, WorkspaceImpl workspace, NodeState node) {
            return m_arguments.get(index).values(workspace, node);
        }

        List<Object> values(WorkspaceImpl workspace, NodeState node) {
            String name = m_name.substring(m_name.indexOf(':') + 1);
            if (name.equals("true") || name.equals("false")) {
                return Collections.<Object>singletonList(Boolean.valueOf(name.equals("true")));
            }
            if (name.equals("lower-case") || name.equals("upper-case")) {
                List<Object> values = new ArrayList<Object>();
                for (Object value : argument(0, workspace, node)) {
                    String text = text(value);
                    values.add(name.equals("lower-case") ? text.toLowerCase(Locale.ENGLISH) : text.toUpperCase(Locale.ENGLISH));
                }
                return values;
            }
            if (name.equals("datetime") || name.equals("date")) {
                return argument(0, workspace, node);
            }
            if (name.equals("sortkey")) {
                // the value as the collation of the locale named by the second argument orders it
                java.text.Collator collator = java.text.Collator.getInstance(new Locale(text(argument(1, workspace, node).get(0))));
                List<Object> values = new ArrayList<Object>();
                for (Object value : argument(0, workspace, node)) {
                    values.add(collator.getCollationKey(text(value)));
                }
                return values;
            }
            return Collections.<Object>singletonList(Boolean.valueOf(test(workspace, node)));
        }

        public boolean test(WorkspaceImpl workspace, NodeState node) {
            String name = m_name.substring(m_name.indexOf(':') + 1);
            if (name.equals("not")) {
                return !m_arguments.get(0).test(workspace, node);
            }
            if (name.equals("isnull") || name.equals("isnotnull")) {
                boolean empty = argument(0, workspace, node).isEmpty();
                return name.equals("isnull") ? empty : !empty;
            }
            if (name.equals("like")) {
                Pattern pattern = like(text(argument(1, workspace, node).get(0)));
                for (Object value : argument(0, workspace, node)) {
                    if (pattern.matcher(text(value)).matches()) {
                        return true;
                    }
                }
                return false;
            }
            if (name.equals("contains") || name.equals("text-contains")) {
                StringBuilder text = new StringBuilder();
                for (Object value : argument(0, workspace, node)) {
                    text.append(' ').append(text(value).toLowerCase(Locale.ENGLISH));
                }
                for (String word : text(argument(1, workspace, node).get(0)).toLowerCase(Locale.ENGLISH).split("[\\s\"*]+")) {
                    if (word.length() > 0 && text.indexOf(word) < 0) {
                        return false;
                    }
                }
                return text.length() > 0;
            }
            if (name.equals("true") || name.equals("false")) {
                return name.equals("true");
            }
            throw new IllegalArgumentException("The query function " + m_name + " is not supported");
        }

        private static Pattern like(String pattern) {
            StringBuilder regex = new StringBuilder();
            for (int i = 0; i < pattern.length(); i++) {
                char c = pattern.charAt(i);
                if (c == '\\' && i + 1 < pattern.length()) {
                    regex.append(Pattern.quote(String.valueOf(pattern.charAt(++i))));
                } else if (c == '%') {
                    regex.append(".*");
                } else if (c == '_') {
                    regex.append('.');
                } else {
                    regex.append(Pattern.quote(String.valueOf(c)));
                }
            }
            return Pattern.compile(regex.toString(), Pattern.DOTALL);
        }
    }
}
