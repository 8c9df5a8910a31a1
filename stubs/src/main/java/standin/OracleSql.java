// Stand-in for the Oracle SQL parser: rewrites the Oracle-only constructs the project's SQL uses into
// forms H2 (MODE=Oracle) runs, keeping every bind parameter in its place:
//   regexp_substr(X,'[^,]+',1,level) [AS a] from dual connect by regexp_substr(Y,'[^,]+',1,level) is not null
//     -> TOKEN [AS a] from STANDIN_CSV_ROWS(X, Y)
//   xmlagg(xmlelement(e, A, B ...)).extract('//text()').getclobval()  ->  listagg(A || B ..., '')
//   select distinct <list> ... order by <x> fetch first row only  ->  select <list> ... (same single row; the
//     Oracle releases the host runs (12c-21c) take ORDER BY on a column outside a DISTINCT list when FETCH FIRST
//     follows, H2 refuses it)
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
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
		return sql;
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
