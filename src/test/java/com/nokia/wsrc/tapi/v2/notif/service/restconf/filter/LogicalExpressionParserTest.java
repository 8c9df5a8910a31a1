/*
 * Checks two parsers, each built on one filter string. LogicalExpressionParser turns an infix
 * filter into postfix, or fails with a message that names where it stopped.
 * TapiNotificationFilterLogicalExpressionParser adds a validate step that is called only after
 * translate has succeeded. Output, error text and error flag are read back after those calls.
 */
package com.nokia.wsrc.tapi.v2.notif.service.restconf.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LogicalExpressionParserTest {

    @Test
    void translatesInfixFilterToPostfixByPrecedence() {
        // The parenthesised or must be emitted before the and. The postfix is A 1 = and B 2 =,
        // then their or, then C 3 =, then and, so each operator follows its operands.
        LogicalExpressionParser parser = new LogicalExpressionParser("(A = '1' or B = '2') and C = '3'");
        assertTrue(parser.translate());
        // trim drops any surrounding spaces, so only the token order is compared.
        assertEquals("A 1 = B 2 = or C 3 = and", parser.getOutput().trim());
    }

    @Test
    void rejectsMalformedFiltersWithThePosition() {
        // In A1 the index 1 holds the digit, right after the one-letter name, where an operator is
        // expected; the message must report that index.
        LogicalExpressionParser digitInName = new LogicalExpressionParser("A1 = '2'");
        assertFalse(digitInName.translate());
        assertTrue(digitInName.getErrorMsg().contains("at position 1, missing an assignment / relational operator"));

        LogicalExpressionParser unclosed = new LogicalExpressionParser("(A = '1'");
        assertFalse(unclosed.translate());
        assertTrue(unclosed.getErrorMsg().contains("missing ')'"));

        // AN is read as a whole word and quoted in the message, so a near-miss of a logical
        // keyword is refused and not taken as a name.
        LogicalExpressionParser badOperator = new LogicalExpressionParser("A = '1' AN B = '2'");
        assertFalse(badOperator.translate());
        assertTrue(badOperator.getErrorMsg().contains("invalid logical operator \"AN\""));
    }

    @Test
    void notificationFilterValidationIsTrueOnlyForAValidFilter() {
        TapiNotificationFilterLogicalExpressionParser valid =
                new TapiNotificationFilterLogicalExpressionParser("object-type='tapi-equipment:EQUIPMENT_OBJECT_TYPE_DEVICE'");
        assertTrue(valid.translate() && valid.validate(), valid.getErrorMsg());
        // This filter passes translate, which checks only the syntax, but fails validate, which
        // judges the value: here a bare DEVICE without the prefix the valid filter carries. The
        // failed validate must also raise isErrorOccurred.
        TapiNotificationFilterLogicalExpressionParser invalid = new TapiNotificationFilterLogicalExpressionParser("object-type='DEVICE'");
        assertTrue(invalid.translate());
        assertFalse(invalid.validate());
        assertTrue(invalid.isErrorOccurred());
    }
}
