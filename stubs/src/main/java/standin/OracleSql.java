// Stand-in for the Oracle SQL parser: rewrites the Oracle-only constructs the project's SQL uses into
// forms H2 (MODE=Oracle) runs, keeping every bind parameter in its place:
//   regexp_substr(X,'[^,]+',1,level) [AS a] from dual connect by regexp_substr(Y,'[^,]+',1,level) is not null
//     -> TOKEN [AS a] from STANDIN_CSV_ROWS(X, Y)
//   xmlagg(xmlelement(e, A, B ...)).extract('//text()').getclobval()  ->  listagg(A || B ..., '')
//   select distinct <list> ... order by <x> fetch first row only  ->  select <list> ... (same single row; the
//     Oracle releases the host runs (12c-21c) take ORDER BY on a column outside a DISTINCT list when FETCH FIRST
//     follows, H2 refuses it)
//   name as (select ... order by <expression>)  ->  name as (select ...) for a WITH query that keeps all its
//     rows: the order of a subquery's rows is not part of its result, and H2 wants an alias for the expression
//   ... join T t on ... COL ...  ->  ... t.COL ... (qualifyColumn, after H2 reports COL ambiguous: Oracle
//     resolves an ON clause over the tables joined so far, H2 over the whole FROM clause)
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BiPredicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OracleSql {

	private static final Pattern SPLIT_TAIL = Pattern.compile(
			"\\s*,\\s*'\\[\\^,\\]\\+'\\s*,\\s*1\\s*,\\s*level\\s*\\)", Pattern.CASE_INSENSITIVE);
	private static final Pattern FROM_DUAL_CONNECT = Pattern.compile(
			"\\s*(as\\s+\\w+\\s+|\\w+\\s+)?from\\s+dual\\s+connect\\s+by\\s+regexp_substr\\s*\\(", Pattern.CASE_INSENSITIVE);
	private static final Pattern IS_NOT_NULL = Pattern.compile("\\s*is\\s+not\\s+null", Pattern.CASE_INSENSITIVE);
	private static final Pattern XML_TAIL = Pattern.compile(
			"\\s*\\.\\s*extract\\s*\\(\\s*'//text\\(\\)'\\s*\\)\\s*\\.\\s*getclobval\\s*\\(\\s*\\)", Pattern.CASE_INSENSITIVE);
	private static final Pattern XML_ELEMENT = Pattern.compile("^\\s*xmlelement\\s*\\(\\s*\\w+\\s*,",
			Pattern.CASE_INSENSITIVE);

	private static final Pattern FETCH_FIRST_ROW = Pattern.compile(
			"\\bfetch\\s+first\\s+(1\\s+)?rows?\\s+only\\b", Pattern.CASE_INSENSITIVE);
	private static final Pattern SELECT_DISTINCT = Pattern.compile("^\\s*select\\s+(distinct)\\b",
			Pattern.CASE_INSENSITIVE);
	private static final Pattern ORDER_BY = Pattern.compile("\\border\\s+by\\b", Pattern.CASE_INSENSITIVE);

	private static final Pattern WITH_ENTRY = Pattern.compile("(\\bwith|,)\\s*(\\w+)\\s+as\\s*\\(",
			Pattern.CASE_INSENSITIVE);
	private static final Pattern ROW_LIMIT = Pattern.compile("\\b(fetch|offset|limit|rownum)\\b",
			Pattern.CASE_INSENSITIVE);
	private static final Pattern PLAIN_ORDER_ITEM = Pattern.compile(
			"[\\w.]+(\\s+(asc|desc))?(\\s+nulls\\s+(first|last))?", Pattern.CASE_INSENSITIVE);
	private static final Pattern FROM_OR_JOIN = Pattern.compile(
			"\\b(from|join)\\s+(\\w+)(?:\\s+(?:as\\s+)?(?!on\\b|where\\b|join\\b|left\\b|right\\b|inner\\b|full\\b|cross\\b)(\\w+))?",
			Pattern.CASE_INSENSITIVE);
	private static final Pattern ON_END = Pattern.compile(
			"\\b(join|left|right|inner|full|cross|where|group|order|union|having|connect|start|fetch)\\b",
			Pattern.CASE_INSENSITIVE);

	private OracleSql() {
	}

	public static String rewrite(String sql) {
		if (sql == null) {
			return null;
		}
		String lower = sql.toLowerCase(Locale.ROOT);
		if (lower.contains("connect by")) {
			sql = rewriteConnectBy(sql);
		}
		if (lower.contains("xmlagg")) {
			sql = rewriteXmlAgg(sql);
		}
		if (lower.contains("distinct") && lower.contains("fetch")) {
			sql = rewriteDistinctFirstRow(sql);
		}
		if (lower.contains("with") && lower.contains("order")) {
			sql = dropWithOrderBy(sql);
		}
		return sql;
	}

	/** Drops a trailing ORDER BY on an expression from each WITH query that keeps all its rows. */
	private static String dropWithOrderBy(String sql) {
		StringBuilder out = new StringBuilder(sql);
		Matcher entry = WITH_ENTRY.matcher(sql);
		List<int[]> drops = new ArrayList<>();
		while (entry.find()) {
			int close = closingParen(sql, entry.end());
			if (close < 0 || openingParen(sql, entry.start(2)) >= 0) {
				continue;
			}
			String body = sql.substring(entry.end(), close);
			Matcher order = ORDER_BY.matcher(body);
			int last = -1;
			while (order.find()) {
				if (openingParen(body, order.start()) < 0) {
					last = order.start();
				}
			}
			if (last < 0) {
				continue;
			}
			String tail = body.substring(last);
			if (ROW_LIMIT.matcher(tail).find() || tail.contains("?") || tail.contains(":")) {
				continue;
			}
			List<String> items = topLevelArguments(tail.substring(tail.toLowerCase(Locale.ROOT).indexOf("by") + 2));
			if (items.stream().anyMatch(item -> !PLAIN_ORDER_ITEM.matcher(item).matches())) {
				drops.add(new int[] { entry.end() + last, close });
			}
		}
		for (int i = drops.size() - 1; i >= 0; i--) {
			out.delete(drops.get(i)[0], drops.get(i)[1]);
		}
		return out.toString();
	}

	/**
	 * Qualifies each unqualified use of column in an ON clause with the alias of the only table joined so
	 * far that has it (hasColumn(table, column) for a table of the database; a WITH query of the statement
	 * has it when its select list names it). Returns sql unchanged when no such use is found.
	 */
	public static String qualifyColumn(String sql, String column, BiPredicate<String, String> hasColumn) {
		Pattern use = Pattern.compile("(?<![.\\w\"])" + Pattern.quote(column) + "(?![\\w.(])",
				Pattern.CASE_INSENSITIVE);
		StringBuilder out = new StringBuilder(sql);
		List<Object[]> inserts = new ArrayList<>();
		Matcher on = Pattern.compile("\\bon\\b", Pattern.CASE_INSENSITIVE).matcher(sql);
		while (on.find()) {
			if (quotedAt(sql, on.start())) {
				continue;
			}
			int block = openingParen(sql, on.start()) + 1;
			int blockEnd = block == 0 ? sql.length() : closingParen(sql, block);
			String before = sql.substring(block, on.start());
			List<String[]> joined = new ArrayList<>();
			Matcher table = FROM_OR_JOIN.matcher(before);
			while (table.find()) {
				if (openingParen(before, table.start()) >= 0 || quotedAt(before, table.start())) {
					continue;
				}
				if (table.group(1).equalsIgnoreCase("from")) {
					joined.clear();
				}
				joined.add(new String[] { table.group(2), table.group(3) == null ? table.group(2) : table.group(3) });
			}
			String rest = sql.substring(on.end(), blockEnd < 0 ? sql.length() : blockEnd);
			Matcher end = ON_END.matcher(rest);
			int onEnd = rest.length();
			while (end.find()) {
				if (openingParen(rest, end.start()) < 0 && !quotedAt(rest, end.start())) {
					onEnd = end.start();
					break;
				}
			}
			String cond = rest.substring(0, onEnd);
			List<String> owners = new ArrayList<>();
			for (String[] t : joined) {
				String with = withBody(sql, t[0]);
				boolean has = with != null ? selectListNames(with, column) : hasColumn.test(t[0], column);
				if (has) {
					owners.add(t[1]);
				}
			}
			if (owners.size() != 1) {
				continue;
			}
			Matcher m = use.matcher(cond);
			while (m.find()) {
				if (!quotedAt(cond, m.start())) {
					inserts.add(new Object[] { on.end() + m.start(), owners.get(0) + "." });
				}
			}
		}
		for (int i = inserts.size() - 1; i >= 0; i--) {
			out.insert((Integer) inserts.get(i)[0], (String) inserts.get(i)[1]);
		}
		return out.toString();
	}

	/** The text of the WITH query called name in sql, or null. */
	private static String withBody(String sql, String name) {
		Matcher entry = WITH_ENTRY.matcher(sql);
		while (entry.find()) {
			if (entry.group(2).equalsIgnoreCase(name) && !quotedAt(sql, entry.start())) {
				int close = closingParen(sql, entry.end());
				return close < 0 ? null : sql.substring(entry.end(), close);
			}
		}
		return null;
	}

	/** Whether the top-level select list of a query names column (as a column or an alias). */
	private static boolean selectListNames(String query, String column) {
		Matcher from = Pattern.compile("\\bfrom\\b", Pattern.CASE_INSENSITIVE).matcher(query);
		int end = query.length();
		while (from.find()) {
			if (openingParen(query, from.start()) < 0 && !quotedAt(query, from.start())) {
				end = from.start();
				break;
			}
		}
		for (String item : topLevelArguments(query.substring(0, end))) {
			if (item.endsWith("*")
					|| Pattern.compile("(^|[\\s.])" + Pattern.quote(column) + "$", Pattern.CASE_INSENSITIVE)
							.matcher(item).find()) {
				return true;
			}
		}
		return false;
	}

	private static boolean quotedAt(String sql, int pos) {
		int quotes = 0;
		for (int i = 0; i < pos; i++) {
			if (sql.charAt(i) == '\'') {
				quotes++;
			}
		}
		return quotes % 2 == 1;
	}

	/** Drops DISTINCT from each query block that orders its rows and keeps the first one only. */
	private static String rewriteDistinctFirstRow(String sql) {
		StringBuilder out = new StringBuilder(sql);
		Matcher fetch = FETCH_FIRST_ROW.matcher(sql);
		List<int[]> drops = new ArrayList<>();
		while (fetch.find()) {
			int start = openingParen(sql, fetch.start()) + 1;
			String block = sql.substring(start, fetch.start());
			Matcher distinct = SELECT_DISTINCT.matcher(block);
			if (distinct.find() && topLevel(block, ORDER_BY.matcher(block))) {
				drops.add(new int[] { start + distinct.start(1), start + distinct.end(1) });
			}
		}
		for (int i = drops.size() - 1; i >= 0; i--) {
			out.delete(drops.get(i)[0], drops.get(i)[1]);
		}
		return out.toString();
	}

	/** Index of the parenthesis that opens the query block holding pos, or -1 at the top level. */
	private static int openingParen(String sql, int pos) {
		int depth = 0;
		boolean quoted = false;
		for (int i = pos - 1; i >= 0; i--) {
			char c = sql.charAt(i);
			if (c == '\'') {
				quoted = !quoted;
			} else if (!quoted) {
				if (c == ')') {
					depth++;
				} else if (c == '(') {
					if (depth == 0) {
						return i;
					}
					depth--;
				}
			}
		}
		return -1;
	}

	/** Whether the matcher finds its pattern outside every parenthesis of the block. */
	private static boolean topLevel(String block, Matcher matcher) {
		while (matcher.find()) {
			if (openingParen(block, matcher.start()) < 0) {
				return true;
			}
		}
		return false;
	}

	private static String rewriteConnectBy(String sql) {
		StringBuilder out = new StringBuilder();
		int from = 0;
		Matcher start = Pattern.compile("regexp_substr\\s*\\(", Pattern.CASE_INSENSITIVE).matcher(sql);
		while (start.find(from)) {
			int argStart = start.end();
			int firstEnd = endOfListArgument(sql, argStart);
			Matcher tail1 = firstEnd < 0 ? null : SPLIT_TAIL.matcher(sql).region(firstEnd, sql.length());
			if (tail1 == null || !tail1.lookingAt()) {
				out.append(sql, from, start.end());
				from = start.end();
				continue;
			}
			Matcher connect = FROM_DUAL_CONNECT.matcher(sql).region(tail1.end(), sql.length());
			if (!connect.lookingAt()) {
				out.append(sql, from, start.end());
				from = start.end();
				continue;
			}
			int secondEnd = endOfListArgument(sql, connect.end());
			Matcher tail2 = secondEnd < 0 ? null : SPLIT_TAIL.matcher(sql).region(secondEnd, sql.length());
			Matcher notNull = tail2 != null && tail2.lookingAt()
					? IS_NOT_NULL.matcher(sql).region(tail2.end(), sql.length()) : null;
			if (notNull == null || !notNull.lookingAt()) {
				out.append(sql, from, start.end());
				from = start.end();
				continue;
			}
			String alias = connect.group(1) == null ? "" : " " + connect.group(1).trim();
			out.append(sql, from, start.start()).append("TOKEN").append(alias).append(" from STANDIN_CSV_ROWS(")
					.append(sql, argStart, firstEnd).append(", ").append(sql, connect.end(), secondEnd).append(")");
			from = notNull.end();
		}
		out.append(sql.substring(from));
		return out.toString();
	}

	/** Index of the top-level comma that ends the first argument of a call opened just before pos. */
	private static int endOfListArgument(String sql, int pos) {
		int depth = 0;
		boolean quoted = false;
		for (int i = pos; i < sql.length(); i++) {
			char c = sql.charAt(i);
			if (c == '\'') {
				quoted = !quoted;
			} else if (!quoted) {
				if (c == '(') {
					depth++;
				} else if (c == ')') {
					if (depth == 0) {
						return -1;
					}
					depth--;
				} else if (c == ',' && depth == 0) {
					return i;
				}
			}
		}
		return -1;
	}

	/** Index of the parenthesis closing a call opened just before pos. */
	private static int closingParen(String sql, int pos) {
		int depth = 0;
		boolean quoted = false;
		for (int i = pos; i < sql.length(); i++) {
			char c = sql.charAt(i);
			if (c == '\'') {
				quoted = !quoted;
			} else if (!quoted) {
				if (c == '(') {
					depth++;
				} else if (c == ')') {
					if (depth == 0) {
						return i;
					}
					depth--;
				}
			}
		}
		return -1;
	}

	private static List<String> topLevelArguments(String args) {
		List<String> list = new ArrayList<>();
		int depth = 0;
		boolean quoted = false;
		int begin = 0;
		for (int i = 0; i < args.length(); i++) {
			char c = args.charAt(i);
			if (c == '\'') {
				quoted = !quoted;
			} else if (!quoted) {
				if (c == '(') {
					depth++;
				} else if (c == ')') {
					depth--;
				} else if (c == ',' && depth == 0) {
					list.add(args.substring(begin, i).trim());
					begin = i + 1;
				}
			}
		}
		list.add(args.substring(begin).trim());
		return list;
	}

	private static String rewriteXmlAgg(String sql) {
		Matcher agg = Pattern.compile("xmlagg\\s*\\(", Pattern.CASE_INSENSITIVE).matcher(sql);
		StringBuilder out = new StringBuilder();
		int from = 0;
		while (agg.find(from)) {
			int close = closingParen(sql, agg.end());
			Matcher element = close < 0 ? null : XML_ELEMENT.matcher(sql.substring(agg.end(), close));
			Matcher tail = close < 0 ? null : XML_TAIL.matcher(sql).region(close + 1, sql.length());
			if (element == null || !element.find() || !tail.lookingAt()) {
				out.append(sql, from, agg.end());
				from = agg.end();
				continue;
			}
			int elementArgs = agg.end() + element.end();
			int elementClose = closingParen(sql, elementArgs);
			String joined = String.join(" || ", topLevelArguments(sql.substring(elementArgs, elementClose)));
			out.append(sql, from, agg.start()).append("listagg(").append(joined).append(", '')");
			from = tail.end();
		}
		out.append(sql.substring(from));
		return out.toString();
	}
}
