package com.nokia.wsrc.tapi.v2.common.uuid.utils;

import org.slf4j.Logger;

/**
 * Depth of a GET (the RESTCONF "depth" query parameter): how many levels of the object tree are
 * returned. Each nested level is built with decrement(). DEPTH_DEFAULT is "unbounded" and stays
 * unbounded when decremented; DEPTH_INVALID is what DEPTH_1 decrements to, a level that must not
 * be built.
 */
public enum TapiObjectDepthEnumType {
	DEPTH_INVALID(0),
	DEPTH_1(1),
	DEPTH_2(2),
	DEPTH_3(3),
	DEPTH_4(4),
	DEPTH_5(5),
	DEPTH_6(6),
	DEPTH_7(7),
	DEPTH_8(8),
	DEPTH_9(9),
	DEPTH_10(10),
	DEPTH_11(11),
	DEPTH_12(12),
	DEPTH_13(13),
	DEPTH_14(14),
	DEPTH_15(15),
	DEPTH_16(16),
	DEPTH_17(17),
	DEPTH_18(18),
	DEPTH_19(19),
	DEPTH_20(20),
	DEPTH_DEFAULT(Integer.MAX_VALUE);

	/** Text of the query parameter that asks for the whole tree. */
	public static final String UNBOUNDED = "unbounded";

	private final int depth;

	TapiObjectDepthEnumType(int depth) {
		this.depth = depth;
	}

	/**
	 * Returns the number of levels, or "unbounded" for DEPTH_DEFAULT.
	 */
	public String getDepth() {
		return this == DEPTH_DEFAULT ? UNBOUNDED : String.valueOf(depth);
	}

	public boolean isInvalid() {
		return this == DEPTH_INVALID;
	}

	public boolean isGreaterThan(TapiObjectDepthEnumType aInDepth) {
		return this.depth > aInDepth.depth;
	}

	/**
	 * One level less: DEPTH_DEFAULT stays DEPTH_DEFAULT, DEPTH_INVALID stays DEPTH_INVALID.
	 */
	public TapiObjectDepthEnumType decrement() {
		if (this == DEPTH_DEFAULT || this == DEPTH_INVALID) {
			return this;
		}
		return values()[ordinal() - 1];
	}

	/**
	 * Maps the depth query parameter to its constant. Null, blank and "unbounded" give
	 * DEPTH_DEFAULT, and so does a depth deeper than the deepest constant (the tree is not that
	 * deep). A value that is not a positive number is logged and also gives DEPTH_DEFAULT.
	 */
	public static TapiObjectDepthEnumType getValue(String aInDepth, Logger aInLogger) {
		if (aInDepth == null || aInDepth.trim().isEmpty() || UNBOUNDED.equalsIgnoreCase(aInDepth.trim())) {
			return DEPTH_DEFAULT;
		}
		int lDepth;
		try {
			lDepth = Integer.parseInt(aInDepth.trim());
		} catch (NumberFormatException e) {
			lDepth = 0;
		}
		if (lDepth < 1) {
			if (aInLogger != null && aInLogger.isWarnEnabled()) {
				aInLogger.warn("Invalid depth \"{}\" is ignored, the whole tree is returned.", aInDepth);
			}
			return DEPTH_DEFAULT;
		}
		for (TapiObjectDepthEnumType lType : values()) {
			if (lType.depth == lDepth) {
				return lType;
			}
		}
		return DEPTH_DEFAULT;
	}
}
