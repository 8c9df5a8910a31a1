/*
 * Lists the parenthesis and operator tokens of the filter expression language, each with its text
 * and a precedence rank, and looks constants up by exact text. Ranks run from parentheses (15)
 * down through comparisons (9) and equality (8) to and (4) and or (3).
 */
package com.nokia.wsrc.tapi.v2.notif.service.restconf.filter;

import java.util.HashMap;
import java.util.Map;

public enum TokenEnumType
{
	L_PARENTHESIS("(", 15), // (
	R_PARENTHESIS(")", 15), // )

	RELATIONAL_LESS_THAN("<", 9), // <
	RELATIONAL_LESS_THAN_OR_EQUAL_TO("<=", 9), // <=
	RELATIONAL_GREATER_THAN(">", 9), // >
	RELATIONAL_GREATER_THAN_OR_EQUAL_TO(">=", 9), // >=

	ASSIGNMENT_OPERATOR("=", 8), // =
	RELATIONAL_EQUAL_TO("==", 8), // ==
	RELATIONAL_NOT_EQUAL_TO("!=", 8), // !=

	LOGICAL_AND("and", 4), // and
	LOGICAL_AND_OPERATOR("&&", 4), // &&

	LOGICAL_OR("or", 3), // or
	LOGICAL_OR_OPERATOR("||", 3); // ||

	private String name;
	private int precedence;
	/**
	 * Filled once from values() and keyed by text; the texts are all distinct, so no entry is
	 * overwritten.
	 */
	private static Map<String, TokenEnumType> map;

	static
	{
		map = new HashMap<>();
		for (TokenEnumType lType : TokenEnumType.values())
		{
			map.put(lType.getName(), lType);
		}
	}

	private TokenEnumType(String name, int precedence)
	{
		this.name = name;
		this.precedence = precedence;
	}

	/**
	 * Exact, case-sensitive match; any other text, such as an attribute name or "AND", returns
	 * null, which validate() treats as a non-operator.
	 */
	public static TokenEnumType getValue(String name)
	{
		return map.get(name);
	}

	public String getName()
	{
		return name;
	}

	public int getPrecedence()
	{
		return precedence;
	}
}
