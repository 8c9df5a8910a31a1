package com.nokia.wsrc.tapi.v2.common.uuid.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Reads the RESTCONF "fields" query parameter (RFC 8040 4.8.3): items separated by ';', each a
 * path of names separated by '/', optionally followed by a nested fields expression in
 * parentheses, e.g. "service-interface-point(uuid);tapi-topology:topology-context(topology(node))".
 * A name may carry a module prefix ("tapi-topology:"), which is ignored when names are compared.
 * searchForTopLevelNestedContext looks one name up among the top-level items.
 */
public class NestedContext {

	private static final Pattern NAME = Pattern.compile("([A-Za-z_][A-Za-z0-9_.\\-]*:)?[A-Za-z_][A-Za-z0-9_.\\-]*");

	private final String fields;

	private String errorMsg;

	private boolean contextFound;

	private String nestedContextString;

	private String subContextString;

	public NestedContext(String aInFields) {
		this.fields = aInFields;
	}

	/**
	 * Checks the syntax of the fields. No fields at all is valid (nothing is filtered). On an error
	 * false is returned and getErrorMsg() tells what is wrong.
	 */
	public boolean validateFields() {
		errorMsg = null;
		if (fields == null) {
			return true;
		}
		final String lError = validate(fields);
		if (lError != null) {
			errorMsg = "Invalid fields \"" + fields + "\": " + lError;
			return false;
		}
		return true;
	}

	private static String validate(String aInFields) {
		final List<String> lItems = splitTopLevel(aInFields);
		if (lItems == null) {
			return "unbalanced parentheses";
		}
		for (String lItem : lItems) {
			if (lItem.isEmpty()) {
				return "empty field";
			}
			final int lOpen = lItem.indexOf('(');
			final String lPath = (lOpen < 0 ? lItem : lItem.substring(0, lOpen)).trim();
			for (String lName : lPath.split("/", -1)) {
				if (!NAME.matcher(lName.trim()).matches()) {
					return "\"" + lName.trim() + "\" is not a field name";
				}
			}
			if (lOpen >= 0) {
				if (!lItem.endsWith(")")) {
					return "text after \")\" in \"" + lItem + "\"";
				}
				final String lNested = lItem.substring(lOpen + 1, lItem.length() - 1);
				final String lError = validate(lNested);
				if (lError != null) {
					return lError;
				}
			}
		}
		return null;
	}

	/**
	 * Splits at the ';' that are outside parentheses; the items are trimmed. Null when the
	 * parentheses are not balanced.
	 */
	static List<String> splitTopLevel(String aInFields) {
		final List<String> lItems = new ArrayList<>();
		int lDepth = 0;
		int lStart = 0;
		for (int i = 0; i < aInFields.length(); i++) {
			final char c = aInFields.charAt(i);
			if (c == '(') {
				lDepth++;
			} else if (c == ')') {
				lDepth--;
				if (lDepth < 0) {
					return null;
				}
			} else if (c == ';' && lDepth == 0) {
				lItems.add(aInFields.substring(lStart, i).trim());
				lStart = i + 1;
			}
		}
		if (lDepth != 0) {
			return null;
		}
		lItems.add(aInFields.substring(lStart).trim());
		return lItems;
	}

	/**
	 * Name of an item without module prefix: "tapi-topology:topology-context(topology)" gives
	 * "topology-context", "a/b(c)" gives "a".
	 */
	static String itemName(String aInItem) {
		String lName = aInItem;
		final int lOpen = lName.indexOf('(');
		if (lOpen >= 0) {
			lName = lName.substring(0, lOpen);
		}
		final int lSlash = lName.indexOf('/');
		if (lSlash >= 0) {
			lName = lName.substring(0, lSlash);
		}
		lName = lName.trim();
		final int lColon = lName.lastIndexOf(':');
		return lColon >= 0 ? lName.substring(lColon + 1) : lName;
	}

	/**
	 * What an item asks for below its first name: the rest of the path ("a/b(c)" gives "b(c)") or
	 * the nested fields ("a(b;c)" gives "b;c"); null when it asks for the whole object.
	 */
	static String itemSubFields(String aInItem) {
		final int lOpen = aInItem.indexOf('(');
		final int lSlash = aInItem.indexOf('/');
		if (lSlash >= 0 && (lOpen < 0 || lSlash < lOpen)) {
			return aInItem.substring(lSlash + 1).trim();
		}
		if (lOpen >= 0 && aInItem.endsWith(")")) {
			return aInItem.substring(lOpen + 1, aInItem.length() - 1).trim();
		}
		return null;
	}

	/**
	 * Looks aInContextName up among the top-level items. When found, isContextFound() is true,
	 * getNestedContextString() is the item and getSubContextString() what it asks for below it
	 * (null for the whole object). No fields at all asks for everything: every context is found.
	 */
	public void searchForTopLevelNestedContext(String aInContextName) {
		contextFound = false;
		nestedContextString = null;
		subContextString = null;
		if (fields == null) {
			contextFound = true;
			return;
		}
		final List<String> lItems = splitTopLevel(fields);
		if (lItems == null) {
			return;
		}
		for (String lItem : lItems) {
			if (itemName(lItem).equals(aInContextName)) {
				contextFound = true;
				nestedContextString = lItem;
				subContextString = itemSubFields(lItem);
				return;
			}
		}
	}

	public String getFields() {
		return fields;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public boolean isContextFound() {
		return contextFound;
	}

	public String getNestedContextString() {
		return nestedContextString;
	}

	public String getSubContextString() {
		return subContextString;
	}
}
