package com.nokia.wsrc.tapi.v2.notif.service.restconf.filter;

import java.util.ArrayDeque;
import java.util.Deque;

import org.springframework.util.StringUtils;

/**
 * The LogicalExpressionParser validates and translates the logical expression value of
 * the REST API 'filter' parameter (in infix notation) into postfix notation.
 * Examples of supported logical boolean expressions in infix notation:
 *              <ul>
 *              <li>attribute-name = 'attribute-value'
 *              <li>A = '101' AND B = '202'
 *              <li>(A = '11' OR B = '22') AND (C = '33' OR D = '44')
 *              <li>(P = 'p' AND Q = 'q' AND R = 'r')
 *              <li>(P = 'p' AND Q = 'q') OR (R = 'r' AND S = 's')
 *              </ul>
 * The operators are ordered in the output by their precedence, brackets are
 * not written to the output.
 */
public class LogicalExpressionParser {

    /**
     * Input string
     */
    private String input;

    /**
     * Translated output string
     */
    private StringBuilder output = new StringBuilder();

    /**
     * Flag signaling if translation has been done
     */
    boolean translateDone = false;

    /**
     * Index for substring of the matched pattern
     */
    private int matchedPatternStart = 0;

    /**
     * Index for substring of the matched pattern
     */
    private int matchedPatternEnd = 0;

    /**
     * Flag signaling there was error detected
     */
    protected boolean errorOccurred = false;

    /**
     * Last error message
     */
    protected String errorMsg = null;

    /**
     * Logical expression validation state
     */
    private int validationState = 0x0000;

    /**
     * Error message format
     */
    private final static String ERROR_MSG_FORMAT = "Error detected in input string: \"%s\"; at position %d, %s";

    /**
     * Filter context started state
     */
    private final static int FILTER_CONTEXT_STARTED = 0x0001;

    /**
     * Wait for bracket open state ('(' '[' '{')
     */
    private final static int WAIT_FOR_BRACKET_OPEN = 0x0002;

    /**
     * Wait for bracket close state (')' ']' '}')
     */
    private final static int WAIT_FOR_BRACKET_CLOSE = 0x0004;

    /**
     * Wait for attribute name state
     */
    private final static int WAIT_FOR_ATTRIBUTE_NAME = 0x0008;

    /**
     * Wait for attribute value state
     */
    private final static int WAIT_FOR_ATTRIBUTE_VALUE = 0x0010;

    /**
     * Wait for assignment or relational operator state
     */
    private final static int WAIT_FOR_ASSIGNMENT_OR_RELATIONAL = 0x0020;

    /**
     * Wait for logical operator state
     */
    private final static int WAIT_FOR_LOGICAL = 0x0040;

    /**
     * Wait for single quote open state "'"
     */
    private final static int WAIT_FOR_SINGLE_QUOTE_OPEN = 0x0080;

    /**
     * Wait for single quote close state "'"
     */
    private final static int WAIT_FOR_SINGLE_QUOTE_CLOSE = 0x0100;

    /**
     * Wait for white space open state " "
     */
    private final static int WAIT_FOR_WHITE_SPACE_OPEN = 0x0200;

    /**
     * Wait for white space close state " "
     */
    private final static int WAIT_FOR_WHITE_SPACE_CLOSE = 0x0400;


    /**
     * Resets the internal state variables.
     * <p>
     * Done before every attempt of translating filter value.
     */
    private void resetInternalState() {
        errorOccurred = false;
        errorMsg = null;
        validationState = 0x0000;
        matchedPatternStart = 0;
        matchedPatternEnd = 0;
        translateDone = false;
        output.setLength(0);
    }

    /**
     * Creates a LogicalExpressionParser.
     * @param aInInput the input string to translate
     */
    public LogicalExpressionParser(String aInInput) {
        this.input = aInInput;
    }

    /**
     * Returns the input string.
     *
     * @return input string
     */
    public String getInput() {
        return this.input;
    }

    /**
     * Returns the translated input string.
     *
     * @return translated input string (empty string, if not translated)
     */
    public String getOutput() {
        return output.toString();
    }

    /**
     * Returns flag signaling if error occured during the translation.
     *
     * @return true if there was an error, false otherwise
     */
    public boolean isErrorOccurred() {
        return errorOccurred;
    }

    /**
     * Returns the last error message.
     *
     * @return error message, null if no error occurs
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    protected boolean validate() {
        return true;
    }

    /**
     * Parses the input filter string.
     * <p>
     * If the input string has valid filter value on return #isErrorOccurred()
     * returns false and #getOutput() returns translated filter value.
     * <p>
     * If the input string has an error then on return #isErrorOccurred()
     * returns true and #getErrorMsg() returns an error message describing
     * the error.
     *
     * @return true when the validation is done without error, false when the
     *          parsing failed
     */
    public boolean translate() {

        // The reset lets translate() run again on the same instance, clearing the output and error
        // data of an earlier run.
        resetInternalState();

        // Null, empty or whitespace-only input is accepted as no filter. The method returns true
        // with an empty output and leaves translateDone false.
        if (!StringUtils.hasText(input)) {
            return true;
        }

        Deque<Character> lOpenBracketsStack = new ArrayDeque<>();
        Deque<TokenEnumType> lOperatorStack = new ArrayDeque<>();

        output.setLength(0);
        // validationState is a bit set, so several expectations can be active at once. At the
        // start either an attribute-name or an opening bracket is accepted.
        validationState = WAIT_FOR_ATTRIBUTE_NAME | WAIT_FOR_BRACKET_OPEN;
        StringBuilder lToken = new StringBuilder();
        // Any non-space placeholder works here; the first character is never treated as following
        // a space.
        char lPreviousChar = '#';
        TokenEnumType lTokenEnum;
        String lItemName;
        String lReason;

        for (int i = 0; i < input.length(); i++) {

            char lChar = input.charAt(i);

            // Only ASCII letters count here; other letters fall through to the
            // unsupported-character case.
            if (lChar >= 'a' && lChar <= 'z' || lChar >= 'A' && lChar <= 'Z' || lChar == ':' || lChar == '/'
                    || lChar == '-' || lChar == '_') {
                // letters and ':' '/' '-' '_' are allowed in attribute-name, attribute-value
                // and logical operator

                if (!waitForAttributeName() && !waitForAttributeValue() && !waitForLogical()) {
                    handleErrorCase(lChar, lPreviousChar, i, lToken.toString(), lOpenBracketsStack);
                    break;
                }

                if (waitForAttributeName()) {
                    // attribute-name is being read, an assignment / relational operator follows
                    validationState |= WAIT_FOR_ASSIGNMENT_OR_RELATIONAL;

                    if (!isFilterContextStarted()) {
                        // first attribute-name of the filter
                        matchedPatternStart = i;
                        validationState |= FILTER_CONTEXT_STARTED;
                    }
                    if (waitForWhiteSpaceClose() || waitForBracketOpen()) {
                        validationState &= ~WAIT_FOR_WHITE_SPACE_CLOSE;
                        validationState &= ~WAIT_FOR_BRACKET_OPEN;
                    }

                } else if (waitForAttributeValue()) {
                    // attribute-value is being read, a closing single-quote follows
                    validationState |= WAIT_FOR_SINGLE_QUOTE_CLOSE;
                } else {
                    // logical operator is being read, a white space follows
                    validationState |= WAIT_FOR_WHITE_SPACE_CLOSE;
                }

                if (waitForBracketOpen() || waitForBracketClose()) {
                    // no bracket is allowed inside a word
                    validationState &= ~WAIT_FOR_BRACKET_CLOSE;
                    validationState &= ~WAIT_FOR_BRACKET_OPEN;
                }
                if (lPreviousChar == ' ' && lToken.length() > 0) {   // white space found inside word, attribute-name, value, etc.
                // e.g. "A B = 1"

                    if (waitForAttributeName()) {
                        lItemName = "attribute-name";
                    } else if (waitForAttributeValue()) {
                        lItemName = "attribute-value";
                    } else {
                        lItemName = "logical operator";
                    }

                    handleOffendingCharWithinElement("white-space", lItemName, i);
                    break;
                }

                lToken.append(lChar);
                lPreviousChar = lChar;

            } else if (lChar >= '0' && lChar <= '9') {
                // digits are allowed only in attribute-value

                if (!waitForAttributeValue()) {
                    // Digits never appear in an attribute-name or a logical operator, so "A1 =
                    // '2'" is rejected.
                    handleErrorCase(lChar, lPreviousChar, i, lToken.toString(), lOpenBracketsStack);
                    break;
                }

                validationState |= WAIT_FOR_SINGLE_QUOTE_CLOSE;
                validationState &= ~WAIT_FOR_BRACKET_CLOSE;
                validationState &= ~WAIT_FOR_BRACKET_OPEN;

                if (lPreviousChar == ' ' && lToken.length() > 0) {   // white space found inside attribute-value

                    lItemName = "attribute-value";

                    handleOffendingCharWithinElement("white-space", lItemName, i);
                    break;
                }

                lToken.append(lChar);
                lPreviousChar = lChar;

            } else if (lChar == '=' || lChar == '<' || lChar == '>' || lChar == '!') {

                if (!waitForAssignmentOrRelational()) {
                    handleErrorCase(lChar, lPreviousChar, i, lToken.toString(), lOpenBracketsStack);
                    break;
                }

                if (waitForAttributeName()) {
                    // it means we finished processing attribute-name
                    validationState &= ~WAIT_FOR_ATTRIBUTE_NAME;
                    validationState |= WAIT_FOR_SINGLE_QUOTE_OPEN;
                    output.append(lToken);
                    // A name is followed by a space at once but a value is not, which is why
                    // operator writers check the last output character before adding one.
                    output.append(" ");
                    lToken.setLength(0);
                }

                // The first operator character arrives with an empty token, cleared just above.
                // This check only fires from the second character on, e.g. "A = = '1'".
                if (lPreviousChar == ' ' && lToken.length() > 0) {   // white space found inside the operator
                    handleOffendingCharWithinElement("white-space", "assignment / relational operator", i);
                    break;
                }

                validationState &= ~WAIT_FOR_BRACKET_CLOSE;
                validationState &= ~WAIT_FOR_BRACKET_OPEN;

                lToken.append(lChar);
                lPreviousChar = lChar;

            } else if (lChar == '\'') {

                // An empty value "A = ''" fails here, because WAIT_FOR_SINGLE_QUOTE_CLOSE is set
                // only after a value character has been read.
                if (!waitForSingleQuoteOpen() && !waitForSingleQuoteClose()) {
                    handleErrorCase(lChar, lPreviousChar, i, lToken.toString(), lOpenBracketsStack);
                    break;
                }

                if (waitForSingleQuoteOpen()) {
                    // opening single-quote of the attribute-value, the operator token is complete

                    validationState &= ~WAIT_FOR_SINGLE_QUOTE_OPEN;
                    validationState |= WAIT_FOR_ATTRIBUTE_VALUE;

                    // The operator token ends at the opening quote, not at its first character.
                    // Its validity is checked here, once all its characters are collected; for "A
                    // >= '5'" the token is ">=".
                    if (waitForAssignmentOrRelational()) {
                        validationState &= ~WAIT_FOR_ASSIGNMENT_OR_RELATIONAL;
                        lTokenEnum = getAssignmentOrRelationalOperator(lToken.toString());
                        if (lTokenEnum == null) {
                            errorOccurred = true;
                            matchedPatternEnd = i;
                            matchedPatternEnd -= lToken.length();
                            String lInvalidOperator = "invalid assignment / relational operator \"";
                            lInvalidOperator += lToken;
                            lInvalidOperator += "\" after \"" + input.substring(0, matchedPatternEnd) + "\"";
                            errorMsg =
                                    String.format(
                                                   ERROR_MSG_FORMAT,
                                                   input,
                                                   matchedPatternEnd,
                                                   lInvalidOperator);
                            break;
                        }

                        getOperator(lTokenEnum, lOperatorStack);
                    }

                    if (waitForBracketOpen() || waitForBracketClose()) {
                        validationState &= ~WAIT_FOR_BRACKET_CLOSE;
                        validationState &= ~WAIT_FOR_BRACKET_OPEN;
                    }

                } else {
                    // closing single-quote of the attribute-value
                    // A = 'ASDF'
                    //          ^
                    if (waitForAttributeValue()) {
                        // attribute-value is complete
                        validationState &= ~WAIT_FOR_ATTRIBUTE_VALUE;
                        // The value is written without a trailing space; the separating space is
                        // added by whoever writes the next operator. For "A = '101'" the final
                        // output is "A 101 " followed by the assignment operator's name.
                        output.append(lToken);
                    }

                    validationState &= ~WAIT_FOR_SINGLE_QUOTE_CLOSE;
                    validationState |= WAIT_FOR_WHITE_SPACE_OPEN;
                    validationState &= ~WAIT_FOR_BRACKET_CLOSE;
                    validationState &= ~WAIT_FOR_BRACKET_OPEN;
                    // a closing bracket is allowed while some bracket is still open
                    if (!lOpenBracketsStack.isEmpty()) {
                        // A closing bracket may follow a value only while some bracket is still
                        // open; otherwise only a white-space can follow.
                        validationState |= WAIT_FOR_BRACKET_CLOSE;
                    }
                }

                lToken.setLength(0);
                lPreviousChar = lChar;

            } else if (lChar == '(' || lChar == '[' || lChar == '{') {

                if (!waitForBracketOpen()) {
                    handleErrorCase(lChar, lPreviousChar, i, lToken.toString(), lOpenBracketsStack);
                    break;
                }

                // WAIT_FOR_BRACKET_OPEN stays set so brackets can nest, e.g. "((A = '1'))".
                validationState |= WAIT_FOR_BRACKET_OPEN;
                validationState |= WAIT_FOR_ATTRIBUTE_NAME;

                // nested (), [] and {} are allowed
                lOpenBracketsStack.push(lChar);
                // The single L_PARENTHESIS marker stands for all three bracket kinds. It stops
                // getOperator and getClosingParenthesis from writing out operators that were
                // pushed before the bracket. Whether the closing bracket is the right kind is
                // checked against lOpenBracketsStack instead.
                lOperatorStack.push(TokenEnumType.L_PARENTHESIS);
                lPreviousChar = lChar;

            } else if (lChar == ')' || lChar == ']' || lChar == '}') {

                if (!waitForBracketClose()) {
                    handleErrorCase(lChar, lPreviousChar, i, lToken.toString(), lOpenBracketsStack);
                    break;
                }

                // The pop cannot hit an empty stack, because WAIT_FOR_BRACKET_CLOSE is only set
                // while lOpenBracketsStack is non-empty. A closing bracket with nothing open
                // already fails the check above.
                char lOpenBracket = lOpenBracketsStack.pop();
                if ((lOpenBracket == '(' && lChar != ')') ||
                        (lOpenBracket == '[' && lChar != ']') ||
                        (lOpenBracket == '{' && lChar != '}')) {
                    errorOccurred = true;
                    matchedPatternEnd = i;
                    String lCloseBracketName = "";
                    if (lOpenBracket == '(') {
                        lCloseBracketName = "')'";
                    } else if (lOpenBracket == '[') {
                        lCloseBracketName = "']'";
                    } else {
                        lCloseBracketName = "'}'";
                    }

                    lReason = "missing "+ lCloseBracketName + " after \"" + input.substring(0, matchedPatternEnd) + "\"";
                    errorMsg = String.format(ERROR_MSG_FORMAT, input, matchedPatternEnd, lReason);
                    break;
                }

                // After a closing bracket, a space and a logical operator must follow, or another
                // closing bracket of an enclosing pair. An empty pair "()" never gets this far,
                // since a closing bracket is not expected right after an opening one.
                validationState |= WAIT_FOR_WHITE_SPACE_OPEN;
                validationState &= ~WAIT_FOR_BRACKET_CLOSE;
                if (!lOpenBracketsStack.isEmpty()) {
                    // outer brackets are still open
                    validationState |= WAIT_FOR_BRACKET_CLOSE;
                }

                lToken.setLength(0);
                getClosingParenthesis(lOperatorStack);
                lPreviousChar = lChar;

            } else if (lChar == ' ') {

                // Spaces outside the two white-space states are skipped, which allows leading and
                // repeated spaces and spaces around the operator. lPreviousChar still records
                // them, so a later character can detect a space inside a word.
                if (!waitForWhiteSpaceOpen() && !waitForWhiteSpaceClose()) { // allow multiple white spaces in input e.g.
                    // A = 'P'     AND
                    lPreviousChar = lChar;
                    continue;
                }

                if (waitForWhiteSpaceOpen()) {
                    // white space after a closing single-quote or a closing bracket,
                    // a logical operator follows
                    validationState &= ~WAIT_FOR_WHITE_SPACE_OPEN;
                    // WAIT_FOR_LOGICAL is set only by a space here. At least one space is
                    // therefore required between a closing quote or bracket and the logical
                    // operator, so "A = '1'AND" is rejected.
                    validationState |= WAIT_FOR_LOGICAL;
                } else {
                    // white space after the logical operator
                    // A = 'P' OR
                    //           ^
                    if (waitForLogical()) {
                        validationState &= ~WAIT_FOR_LOGICAL;
                        // A logical operator is validated only at the space that follows it. A
                        // word left without that space at the end, e.g. "A = '1' AND", is caught
                        // after the loop by the non-empty token check.
                        lTokenEnum = getLogicalOperator(lToken.toString());
                        if (lTokenEnum == null) {
                            errorOccurred = true;
                            matchedPatternEnd = i - lToken.length();
                            String lInvalidOperator = "invalid logical operator \"";
                            lInvalidOperator += lToken;
                            lInvalidOperator += "\" after \"" + input.substring(0, matchedPatternEnd) + "\"";
                            errorMsg =
                                    String.format(
                                                   ERROR_MSG_FORMAT,
                                                   input,
                                                   matchedPatternEnd,
                                                   lInvalidOperator);
                            break;
                        }

                        getOperator(lTokenEnum, lOperatorStack);
                    }

                    validationState &= ~WAIT_FOR_WHITE_SPACE_CLOSE;
                    // After the logical operator and its space, either an attribute-name or a new
                    // opening bracket may follow, but a closing bracket may not.
                    validationState |= WAIT_FOR_ATTRIBUTE_NAME;
                    validationState |= WAIT_FOR_BRACKET_OPEN;  // allow '(' '[' '{'
                }

                lToken.setLength(0);
                lPreviousChar = lChar;

            } else if (lChar == '&' || lChar == '|') {

                // '&' and '|' can only be part of a logical operator. Whether the collected
                // symbols form a known operator is checked at the following space.
                if (!waitForLogical()) {
                    handleErrorCase(lChar, lPreviousChar, i, lToken.toString(), lOpenBracketsStack);
                    break;
                }

                validationState |= WAIT_FOR_WHITE_SPACE_CLOSE;
                validationState &= ~WAIT_FOR_BRACKET_CLOSE;
                validationState &= ~WAIT_FOR_BRACKET_OPEN;

                lToken.append(lChar);

                lPreviousChar = lChar;

            } else {
                // not allowed character
                errorOccurred = true;
                matchedPatternEnd = i;
                String lInvalidCharacter = "unsupported character '";
                lInvalidCharacter += lChar;
                lInvalidCharacter += "' detected after \"" + input.substring(0, matchedPatternEnd) + "\"";
                errorMsg =
                        String.format(ERROR_MSG_FORMAT, input, matchedPatternEnd, lInvalidCharacter);
                break;
            }
        }

        if (errorOccurred) {
            return false;
        }

        // This happens without an earlier error when the input holds only opening brackets and
        // spaces, e.g. "(" or "( [".
        if (!isFilterContextStarted()) {
            // at least one attribute-name should be given
            handleErrorCase(lPreviousChar, lPreviousChar, input.length(), lToken.toString(), lOpenBracketsStack);
            return false;
        }

        // For example "A" (no operator), "A = '1" (no closing quote) and "A = '1' AND " (no
        // operand after the operator) all end here.
        if (lToken.length() > 0 || anyMissingRequiredElements()) {
            // nothing should be left in the buffer after all characters processed in the for loop
            // if anything left there something is missing after it
            handleErrorCase(lPreviousChar, lPreviousChar, input.length(), lToken.toString(), lOpenBracketsStack);
            return false;
        }

        // This is reached only when the expression is otherwise complete. Only the most recently
        // opened unclosed bracket is named, e.g. "((A = '1')" reports a missing ')'.
        if (!lOpenBracketsStack.isEmpty()) {
            errorOccurred = true;
            matchedPatternEnd = input.length();
            String lMissingBracket = null;
            char lBracketName = lOpenBracketsStack.pop();

            lMissingBracket = getMissingPairedBracketName(lBracketName);

            lMissingBracket = "missing " + lMissingBracket + " after \"" + input.substring(0, matchedPatternEnd) + "\"";
            errorMsg =
                    String.format(ERROR_MSG_FORMAT, input, matchedPatternEnd, lMissingBracket);
            return false;
        }

        // append the operators left on the stack to the output
        while (!lOperatorStack.isEmpty()) {
            // The output is non-empty here, because a finished filter has written at least one
            // attribute-name. The stack is popped last-in first-out.
            if (output.charAt(output.length() - 1) != ' ') {
                output.append(' ');
            }

            output.append(lOperatorStack.pop().getName());
        }

        translateDone = true;
        return true;
    }


    /**
     * Places the input operator on the stack based on the precedence, operators
     * with not lower precedence are moved from the stack to the output first
     *
     * @param  aInOperator Operator enumeration
     * @param  aInStack Operator stack
     */
    private void getOperator(TokenEnumType aInOperator, Deque<TokenEnumType> aInStack) {
        while (!aInStack.isEmpty()) {

            TokenEnumType lPreviousOperator = aInStack.pop();

            if (lPreviousOperator == TokenEnumType.L_PARENTHESIS) {
                aInStack.push(lPreviousOperator); // put it back, the bracket is not closed yet
                break;
            }

            // Only an operator with strictly lower precedence stays on the stack. One with equal
            // precedence is written out first, so a run of same-precedence operators comes out in
            // input order.
            if (lPreviousOperator.getPrecedence() < aInOperator.getPrecedence()) {
                aInStack.push(lPreviousOperator);
                break;
            }

            // pop until bracket, less precedence or stack empty reached
            char lLastChar = output.charAt(output.length() - 1);
            if (lLastChar != ' ') {
                output.append(' ');
            }

            output.append(lPreviousOperator.getName());
            // we always put a space after operators
            output.append(" ");

        }

        aInStack.push(aInOperator);
    }


    /**
     * Moves the operators from the stack to the output up to the matching open bracket
     *
     * @param  aInStack Operator stack
     */
    private  void getClosingParenthesis(Deque<TokenEnumType> aInStack) {
        while (!aInStack.isEmpty()) {

            TokenEnumType lToken = aInStack.pop();

            if (lToken == TokenEnumType.L_PARENTHESIS) {
                break;
            }

            if (output.charAt(output.length() - 1) != ' ') {
                output.append(' ');
            }

             output.append(lToken.getName());
             output.append(" ");
        }

    }


    /**
     * Returns flag with info if filter context is started or not.
     *
     * @return filter context started state flag
     */
    private boolean isFilterContextStarted() {
        return (validationState & FILTER_CONTEXT_STARTED) == FILTER_CONTEXT_STARTED;
    }

    /**
     * Returns flag with info are we expecting opened bracket.
     *
     * @return true if wait for opened bracket is active
     */
    private boolean waitForBracketOpen() {
        return (validationState & WAIT_FOR_BRACKET_OPEN) ==
               WAIT_FOR_BRACKET_OPEN;
    }

    /**
     * Returns flag with info are we expecting closed bracket.
     *
     * @return true if wait for closed bracket is active
     */
    private boolean waitForBracketClose() {
        return (validationState & WAIT_FOR_BRACKET_CLOSE) ==
               WAIT_FOR_BRACKET_CLOSE;
    }

    /**
     * Returns flag with info are we expecting attribute name.
     *
     * @return true if wait for attribute name is active
     */
    private boolean waitForAttributeName() {
        return (validationState & WAIT_FOR_ATTRIBUTE_NAME) ==
               WAIT_FOR_ATTRIBUTE_NAME;
    }

    /**
     * Returns flag with info are we expecting assignment or relational operator.
     *
     * @return true if wait for assignment / relational operator is active
     */
    private boolean waitForAssignmentOrRelational() {
        return (validationState & WAIT_FOR_ASSIGNMENT_OR_RELATIONAL) ==
               WAIT_FOR_ASSIGNMENT_OR_RELATIONAL;
    }


    /**
     * Returns flag with info are we expecting attribute value.
     *
     * @return true if wait for attribute value is active
     */
    private boolean waitForAttributeValue() {
        return (validationState & WAIT_FOR_ATTRIBUTE_VALUE) ==
               WAIT_FOR_ATTRIBUTE_VALUE;
    }

    /**
     * Returns flag with info are we expecting logical operator.
     *
     * @return true if wait for logical operator is active
     */
    private boolean waitForLogical() {
        return (validationState & WAIT_FOR_LOGICAL) == WAIT_FOR_LOGICAL;
    }

    /**
     * Returns flag with info are we expecting single quote.
     *
     * @return true if wait for single quote open is active
     */
    private boolean waitForSingleQuoteOpen() {
        return (validationState & WAIT_FOR_SINGLE_QUOTE_OPEN) ==
               WAIT_FOR_SINGLE_QUOTE_OPEN;
    }

    /**
     * Returns flag with info are we expecting closed single quote.
     *
     * @return true if wait for single quote is active
     */
    private boolean waitForSingleQuoteClose() {
        return (validationState & WAIT_FOR_SINGLE_QUOTE_CLOSE) ==
               WAIT_FOR_SINGLE_QUOTE_CLOSE;
    }

    /**
     * Returns flag with info are we expecting white space.
     *
     * @return true if wait for white space open is active
     */
    private boolean waitForWhiteSpaceOpen() {
        return (validationState & WAIT_FOR_WHITE_SPACE_OPEN) ==
               WAIT_FOR_WHITE_SPACE_OPEN;
    }

    /**
     * Returns flag with info are we expecting closed white space.
     *
     * @return true if wait for white space is active
     */
    private boolean waitForWhiteSpaceClose() {
        return (validationState & WAIT_FOR_WHITE_SPACE_CLOSE) ==
               WAIT_FOR_WHITE_SPACE_CLOSE;
    }

    /**
     * Returns name of the missing paired bracket
     *
     * @param  aInBracketName char holding name of the first bracket
     * @return Name of the missing paired bracket
     */
    private String getMissingPairedBracketName(char aInBracketName) {
        String lMissingBracket = null;
        // Callers pass only brackets popped from the open-bracket stack, which holds only '(' '['
        // '{'.
        switch (aInBracketName) {
        case '(':
            lMissingBracket = "')'";
            break;
        case ')':
            lMissingBracket = "\'(\'";
            break;
        case '[':
            lMissingBracket = "']'";
            break;
        case ']':
            lMissingBracket = "\'[\'";
            break;
        case '{':
            lMissingBracket = "'}'";
            break;
        case '}':
            lMissingBracket = "'{'";
            break;
        default:
            lMissingBracket = String.valueOf(aInBracketName);
            break;
        }

        return lMissingBracket;
    }


    /**
     * Checks whether the input token is a supported assignment or relational operator.
     *
     * @param  aInToken the token to be checked
     *
     * @return the checked operator token enumeration on success, null
     *          when the token is not an assignment / relational operator
     */
    private TokenEnumType getAssignmentOrRelationalOperator(String aInToken) {

        TokenEnumType lTokenEnum = TokenEnumType.getValue(aInToken);

        if (lTokenEnum == null) {
            return null;
        }

        // A known token that is not an assignment or relational operator is also rejected.
        switch (lTokenEnum) {
            case ASSIGNMENT_OPERATOR:
            case RELATIONAL_EQUAL_TO:
            case RELATIONAL_NOT_EQUAL_TO:
            case RELATIONAL_GREATER_THAN:
            case RELATIONAL_GREATER_THAN_OR_EQUAL_TO:
            case RELATIONAL_LESS_THAN:
            case RELATIONAL_LESS_THAN_OR_EQUAL_TO:
                return lTokenEnum;
            default:
        }

        return null;
    }

    /**
     * Checks whether the input token is a supported logical operator.
     *
     * @param  aInToken the operator token string to be checked
     *
     * @return the checked operator token enumeration on success, null
     *                 when the token is an unsupported logical operator
     */
    private TokenEnumType getLogicalOperator(String aInToken) {

        TokenEnumType lTokenEnum = TokenEnumType.getValue(aInToken);

        if (lTokenEnum == null) {
            return null;
        }

        // Exactly these four logical tokens are accepted; any other known token returns null.
        switch (lTokenEnum) {
        case LOGICAL_AND:
        case LOGICAL_OR:
        case LOGICAL_AND_OPERATOR:
        case LOGICAL_OR_OPERATOR:
            return lTokenEnum;
        default:
            return null;
        }

    }


    /**
     * Sets the error state and builds the error message based on the current
     * validation state.
     *
     * @param  aInChar character not matching pattern
     * @param  aInPreviousChar  previous character
     * @param  aInPosition  position in the input string
     * @param  aInToken  token read so far
     * @param  aInOpenBracketsStack is the open brackets stack
     * @return error message
     */
    private String handleErrorCase(char aInChar, char aInPreviousChar, int aInPosition, String aInToken, Deque<Character> aInOpenBracketsStack) {
        errorOccurred = true;
        matchedPatternEnd = aInPosition;
        String lInput    = input.substring(0, matchedPatternEnd);
        String lReason  = "";

        // No attribute-name has been seen yet. For example "= '1'" is reported at the beginning,
        // and "(=" after "(".
        if (!isFilterContextStarted()) {
            if (matchedPatternEnd > 0) {
                if (waitForBracketOpen()) {
                    lReason = "missing attribute-name or an open bracket after " + '\"' + lInput + '\"';
                } else {
                    lReason = "missing attribute-name after " + '\"' + lInput + '\"';
                }
            } else {
                if (waitForBracketOpen()) {
                    lReason = "missing attribute-name or an open bracket at the beginning";
                } else {
                    lReason = "missing attribute-name at the beginning";
                }
            }

        } else {
            // Both flags set means a name is being read, so "A'" reports a missing operator after
            // "A".
            if (waitForAttributeName()) {
                if (waitForAssignmentOrRelational()) {
                    lReason = "missing an assignment / relational operator after " + '\"' + lInput + '\"';
                } else if (waitForBracketOpen()) {
                    lReason = "missing attribute-name or an open bracket after " + '\"' + lInput + '\"';
                } else {
                    lReason = "missing attribute-name after " + '\"' + lInput + '\"';
                }
            } else if (waitForAssignmentOrRelational()) {
                // For example "A = 1" reports a missing single-quote after "A = ".
                if (waitForSingleQuoteOpen()) {
                    lReason = "missing a single-quote after " + '\"' + lInput + '\"';
                } else {
                    lReason = "missing an assignment / relational operator after " + '\"' + lInput + '\"';
                }
            } else if (waitForSingleQuoteOpen()) {
                lReason = "a single-quote is expected after " + '\"' + lInput + '\"';
            } else if (waitForAttributeValue()) {
                // Right after the opening quote, with no value character yet, a missing value is
                // reported, as for "A = ''". Once a value character has been read, a closing quote
                // is expected.
                if (waitForSingleQuoteClose()) {
                    lReason = "missing a single-quote after " + '\"' + lInput + '\"';
                } else {
                    lReason = "missing attribute-value after " + '\"' + lInput + '\"';
                }
            } else if (waitForSingleQuoteClose()) {
                lReason = "a single-quote is expected after " + '\"' + lInput + '\"';
            } else if (waitForWhiteSpaceOpen()) {

                // For example "(A = '1'B" reports that a white-space or a ')' is expected.
                if (waitForBracketClose() && !aInOpenBracketsStack.isEmpty()) {
                    String lCloseBracketName = null;
                    // Popping changes the caller's stack; every caller stops parsing right after
                    // this call.
                    char lBracketName = aInOpenBracketsStack.pop();

                    lCloseBracketName = getMissingPairedBracketName(lBracketName);
                    lReason = "a white-space or a " + lCloseBracketName + " is expected after " + '\"' + lInput + '\"';

                } else {
                    lReason = "a white-space is expected after " + '\"' + lInput + '\"';
                }

            } else if (waitForLogical()) {
                if (waitForWhiteSpaceClose()) {
                    // A known operator means only the separating space is missing, as in "A = '1'
                    // AND(". Otherwise the word itself is reported, as in "A = '1' AN(".
                    TokenEnumType lTokenEnum = getLogicalOperator(aInToken);

                    if (lTokenEnum != null) {
                        lReason = "missing a white-space after " + '\"' + lInput + '\"';
                    } else {
                        lReason = "invalid logical operator " + '\"' + aInToken + "\" detected after " + '\"' + input.substring(0, aInPosition - aInToken.length()) + '\"';
                    }

                } else {
                    lReason = "missing a logical operator after " + '\"' + lInput + '\"';
                }

            } else if (waitForWhiteSpaceClose()) {
                lReason = "a white-space is expected after " + '\"' + lInput + '\"';
            } else {
                lReason = "an unknown issue at " + '\'' + lInput + '\'';
            }
        }

        errorMsg = String.format(ERROR_MSG_FORMAT, input, matchedPatternEnd, lReason);
        return errorMsg;
    }


    /**
     * Checks whether some required element is still missing at the end of the input
     *
     * @return true if some of the reqired elements are missing and false otherwise
     */
    private boolean anyMissingRequiredElements() {
        if (waitForAttributeName() || waitForAssignmentOrRelational() ||
            waitForSingleQuoteOpen()  || waitForSingleQuoteClose() ||
            waitForAttributeValue() || (waitForLogical() && waitForWhiteSpaceClose())) {
            return true;
        }

        return false;
    }

    /**
     * Handles issue with offending white space or character detected inside an element,
     * for example white space inside attribute-name:
     * A M = '111'
     * <p>
     * @param  aInOffendingChar  offending character
     * @param  aInItemName name of the element containing the offending character
     * @param  aInPosition  position in the input string
     */
     private void handleOffendingCharWithinElement(String aInOffendingChar, String aInItemName, int aInPosition) {
         errorOccurred = true;
         matchedPatternEnd = aInPosition;
         String lReasonStrFormat = "%s detected within %s at \"%s\"";
         // Reason string format: <offending-character(s)> detected within <element name> at "<input so far>"
         String lInput = input.substring(0, matchedPatternEnd);
         // For "A B = '1'" the position is 2 and the reason reads: white-space detected within
         // attribute-name at "A ".
         String lReason = String.format(lReasonStrFormat, aInOffendingChar, aInItemName, lInput);
         errorMsg = String.format(ERROR_MSG_FORMAT, input, matchedPatternEnd, lReason);
     }


} // end of class
