/*
 * Compiles formula text in two passes held by one Compilation per call: formula() reads the text
 * by recursive descent into a tree of Node objects, one method per precedence level, and emit()
 * then writes the tree with operands before the operator or function that uses them. The output
 * starts with a two-byte little-endian length of the token stream, and array constant values
 * follow that stream. The cursor pos, the buffer out and arrayMode are the Compilation's shared
 * state, so its formula() must run before its emit(). Reading a name the workbook lacks adds it to
 * the book's defined names.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.base.formula.FormulaErrorUtil;
import com.tf.cvcalc.doc.DefinedNames;
import com.tf.cvcalc.doc.Workbook;

import org.apache.poi.ss.formula.function.FunctionMetadata;
import org.apache.poi.ss.formula.function.FunctionMetadataRegistry;

import java.nio.charset.StandardCharsets;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Compiles formula text into the internal token form ({@link TokenTypes}), the form that the .xls reader makes of
 * BIFF8 tokens, so that a formula gives the same tokens from either file. It reads cell and area references
 * (relative or absolute, whole columns and rows), sheet references through the {@link FormulaReferenceParser},
 * defined names, functions with their argument counts, the operators with Excel's precedence (reference
 * operators, negation, percent, power, multiplication and division, addition and subtraction, concatenation,
 * comparison), numbers, strings, booleans, errors and array constants. Each operand token takes the class its
 * place asks for: a function's parameter class, a value for an operator, and at the top a value for a cell
 * formula or a reference for a name. The function numbers, argument counts and parameter classes are BIFF8's,
 * as Apache POI's function table holds them.
 */
public class FormulaParser {

    /**
     * Four groups: an optional '$' before the column, one to three letters, an optional '$' before
     * the row, and the row digits; "$B3" gives "$", "B", "", "3".
     */
    private static final Pattern CELL = Pattern.compile("(\\$?)([A-Za-z]{1,3})(\\$?)(\\d{1,7})");
    /**
     * Two CELL patterns joined, so groups 1 to 4 are the first corner and 5 to 8 the second, as
     * cell(m, 5) expects.
     */
    private static final Pattern AREA = Pattern.compile(CELL + ":" + CELL);
    /**
     * Whole columns such as B:D, then whole rows such as 2:5, each side with its own optional '$'.
     */
    private static final Pattern COLUMNS = Pattern.compile("(\\$?)([A-Za-z]{1,3}):(\\$?)([A-Za-z]{1,3})");
    private static final Pattern ROWS = Pattern.compile("(\\$?)(\\d{1,7}):(\\$?)(\\d{1,7})");
    /**
     * A name begins with a letter, '_' or '\' and may go on with digits, '.' and '?'; function
     * names and TRUE or FALSE match it too, and primary() tells them apart.
     */
    private static final Pattern NAME = Pattern.compile("[\\p{L}_\\\\][\\p{L}\\d_.?\\\\]*");
    /**
     * Either a quoted sheet with inner quotes doubled (group 1) or an unquoted one (group 2) that
     * may start with a bracketed number and may span two sheets joined by ':'; the closing '!'
     * belongs to neither group.
     */
    private static final Pattern SHEET = Pattern.compile(
            "'((?:[^']|'')+)'!|((?:\\[\\d+])?[^\\s!'\"(),;:=<>+\\-*/^&%{}#]+(?::[^\\s!'\"(),;:=<>+\\-*/^&%{}#]+)?)!");
    /**
     * No sign here, since unary() reads a leading '-' or '+'; "3", "3.", ".5" and "1e-3" all
     * match.
     */
    private static final Pattern NUMBER = Pattern.compile("(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?");
    private static final Pattern STRING = Pattern.compile("\"((?:[^\"]|\"\")*)\"");
    /**
     * Case-insensitive, so "#n/a" is read as well.
     */
    private static final Pattern ERROR = Pattern.compile("(?i)#(NULL!|DIV/0!|VALUE!|REF!|NAME\\?|NUM!|N/A)");

    /** The binary operators by precedence level, the lowest first, and their tokens. */
    private static final String[][] OPERATORS = {{"<=", ">=", "<>", "<", ">", "="}, {"&"}, {"+", "-"}, {"*", "/"},
        {"^"}};
    /**
     * Parallel to OPERATORS, level for level and place for place. In OPERATORS the two-character
     * comparisons come before '<' and '>' because binary() takes the first one the text starts
     * with, so "<=" is never read as '<' then '='.
     */
    private static final int[][] OPERATOR_TOKENS = {{0x0A, 0x0C, 0x0E, 0x09, 0x0D, 0x0B}, {0x08}, {0x03, 0x04},
        {0x05, 0x06}, {0x07}};
    private static final int INTERSECTION = 0x0F;
    private static final int UNION = 0x10;
    private static final int RANGE = 0x11;
    /**
     * Wraps a reference expression; emit() shifts it from its reference-class form to the expected
     * class and follows it with a two-byte length.
     */
    private static final int MEMORY_FUNCTION = 0x29;

    /**
     * The last zero-based row and column indexes: row 1048576 and column XFD.
     */
    private static final int MAX_ROW = 1048575;
    private static final int MAX_COLUMN = 16383;
    /**
     * The top bit of a row or column, set when its '$' is absent.
     */
    private static final int RELATIVE = 1 << 31;

    /** IF, SUM and CHOOSE, which compile into jumps or a short form; the volatile functions. */
    private static final int IF = 1;
    private static final int SUM = 4;
    private static final int CHOOSE = 100;
    /**
     * Function indexes; a formula calling any of them anywhere starts with an ATTR token of option
     * byte 0x01.
     */
    private static final int[] VOLATILE = {63, 74, 78, 125, 148, 221, 244};

    private final Workbook book;
    private final FormulaReferenceParser references;
    private final char decimalSeparator;
    private final char listSeparator;

    /**
     * A parser for the book. With localized set the text uses the locale's decimal separator, and ';' between
     * arguments where that is ','; otherwise it is in the files' form, '.' and ','.
     */
    public FormulaParser(Workbook book, FormulaReferenceParser references, boolean localized, Locale locale) {
        this.book = book;
        this.references = references;
        this.decimalSeparator = localized ? DecimalFormatSymbols.getInstance(locale).getDecimalSeparator() : '.';
        // With localized set and a locale whose decimal separator is ',', arguments are split by
        // ';'. Array constants keep ',' and ';' whatever the locale.
        this.listSeparator = decimalSeparator == ',' ? ';' : ',';
    }

    /** Compiles a formula of the first sheet's scope: a cell formula's result is a value, another one's a reference. */
    public byte[] parse(String formula, boolean cellFormula) throws FormulaException {
        // Delegates with sheet index 0.
        return parse(formula, 0, cellFormula);
    }

    /** Compiles a formula whose names are looked up as the sheet of that index sees them. */
    public byte[] parse(String formula, int sheetIndex, boolean cellFormula) throws FormulaException {
        // A fresh Compilation per call, so no cursor or buffer state carries over between
        // formulas.
        Compilation compilation = new Compilation(formula, sheetIndex);
        Node root = compilation.formula();
        // A cell formula's top expects a value, any other a reference.
        return compilation.emit(root, cellFormula ? TokenTypes.CLASS_VALUE : TokenTypes.CLASS_REF);
    }

    /** A parsed piece of a formula: a token with its data, and the operands it applies to. */
    private static final class Node {

        /**
         * The token code, in its reference-class form for classed tokens; for a function call only
         * a placeholder, since emit() dispatches on function instead.
         */
        final int token;
        /**
         * The bytes written right after the token, or null.
         */
        final byte[] data;
        final List<Node> operands;
        /**
         * Set only for function calls.
         */
        FunctionMetadata function;
        /**
         * An array constant's values, written after the whole token stream.
         */
        byte[] arrayData;

        Node(int token, byte[] data, Node... operands) {
            this.token = token;
            this.data = data;
            // Copied into an ArrayList because function() adds its arguments after the node is
            // made, and the list from Arrays.asList cannot grow.
            this.operands = new ArrayList<>(Arrays.asList(operands));
        }
    }

    /** One formula being read, then written. */
    private final class Compilation {

        private final String text;
        private final int sheetIndex;
        /**
         * Index of the next unread character; each reading method leaves it after what it
         * consumed.
         */
        private int pos;
        private byte[] out = new byte[64];
        /**
         * Bytes written so far; emit() starts it at 2 to keep room for the length.
         */
        private int size;
        private final List<byte[]> trailers = new ArrayList<>();
        /**
         * True while writing beneath a parameter of array class; value-class operands there are
         * written as arrays.
         */
        private boolean arrayMode;

        Compilation(String text, int sheetIndex) {
            this.text = text;
            this.sheetIndex = sheetIndex;
        }

        // ---- reading

        Node formula() throws FormulaException {
            skipSpaces();
            if (peek('=')) {
                pos++;
            }
            Node root = binary(0);
            // skipSpaces() never returns a negative position, so the test only serves to skip
            // spaces. At the top a list separator joins expressions into a union, "A1,B1" giving
            // UNION(A1, B1).
            while (skipSpaces() >= 0 && peek(listSeparator)) {
                pos++;
                root = new Node(UNION, null, root, binary(0));
            }
            // Leftover text, such as the ")" of "1)", is an error.
            if (pos < text.length()) {
                throw error("unexpected " + text.charAt(pos));
            }
            return root;
        }

        /**
         * Level 0 is comparison and level 4 power; past the last level percent() reads the
         * operand. The loop makes each level left-associative, so "1-2-3" reads as (1-2)-3 and
         * "2^3^2" as (2^3)^2.
         */
        private Node binary(int level) throws FormulaException {
            if (level == OPERATORS.length) {
                return percent();
            }
            Node left = binary(level + 1);
            next:
            while (true) {
                skipSpaces();
                for (int i = 0; i < OPERATORS[level].length; i++) {
                    if (text.startsWith(OPERATORS[level][i], pos)) {
                        pos += OPERATORS[level][i].length();
                        left = new Node(OPERATOR_TOKENS[level][i], null, left, binary(level + 1));
                        continue next;
                    }
                }
                return left;
            }
        }

        /**
         * Postfix and repeatable: "5%%" nests two PERCENT nodes. Read below the binary levels, it
         * binds tighter than '^'.
         */
        private Node percent() throws FormulaException {
            Node node = unary();
            while (skipSpaces() >= 0 && peek('%')) {
                pos++;
                node = new Node(TokenTypes.PERCENT, null, node);
            }
            return node;
        }

        /**
         * Signs bind tighter than every binary operator, so "-2^2" reads as (-2)^2; the recursion
         * lets them repeat, as in "--A1".
         */
        private Node unary() throws FormulaException {
            skipSpaces();
            if (peek('-') || peek('+')) {
                int token = text.charAt(pos++) == '-' ? TokenTypes.UNARY_MINUS : TokenTypes.UNARY_PLUS;
                return new Node(token, null, unary());
            }
            return intersection();
        }

        /** References apart by spaces name the cells they share. */
        private Node intersection() throws FormulaException {
            // A space operator needs at least one space and then a letter, '$', a quote, '(' or
            // '_'; otherwise pos goes back before the spaces so binary() can read an operator
            // there. "A1:B2 B1:C3" gives INTERSECTION of the two areas.
            Node left = range();
            while (true) {
                int start = pos;
                if (skipSpaces() == start || pos >= text.length()
                        || !(Character.isLetter(text.charAt(pos)) || "$'(_".indexOf(text.charAt(pos)) >= 0)) {
                    pos = start;
                    return left;
                }
                left = new Node(INTERSECTION, null, left, range());
            }
        }

        private Node range() throws FormulaException {
            Node left = primary();
            // No spaces are skipped before ':', and AREA already takes "A1:B2" whole, so this
            // joins what AREA cannot, such as a cell and a name.
            while (peek(':')) {
                pos++;
                left = new Node(RANGE, null, left, primary());
            }
            return left;
        }

        /**
         * The order of tries matters: a sheet prefix before a plain reference, and a reference
         * before a number so "1:3" is rows and not the number 1, and before a name so "A1" is a
         * cell.
         */
        private Node primary() throws FormulaException {
            skipSpaces();
            if (pos >= text.length()) {
                throw error("missing operand");
            }
            char ch = text.charAt(pos);
            Matcher m;
            if (ch == '(') {
                pos++;
                Node node = binary(0);
                // Inside parentheses a list separator makes a union, so "(A1,B1)" is one argument
                // of a function.
                while (skipSpaces() >= 0 && peek(listSeparator)) {
                    pos++;
                    node = new Node(UNION, null, node, binary(0));
                }
                expect(')');
                // Kept as its own node so the token stream keeps the parentheses.
                return new Node(TokenTypes.PAREN, null, node);
            }
            if ((m = match(STRING)) != null) {
                // The length prefix is the UTF-16LE byte count: "ab" gives 4 followed by four
                // bytes.
                byte[] chars = m.group(1).replace("\"\"", "\"").getBytes(StandardCharsets.UTF_16LE);
                return new Node(TokenTypes.STRING, concat(shortBytes(chars.length), chars));
            }
            if ((m = match(ERROR)) != null) {
                return new Node(TokenTypes.ERROR, new byte[] {FormulaErrorUtil.toErrorCode(m.group())});
            }
            if (ch == '{') {
                return array();
            }
            if ((m = match(SHEET)) != null) {
                // Doubled quotes are undone, 'It''s'!A1 naming It's; parseReference gives a
                // negative number for a sheet it does not know.
                String sheet = m.group(1) != null ? m.group(1).replace("''", "'") : m.group(2);
                int ref = references.parseReference(sheet);
                if (ref < 0) {
                    throw error("no sheet " + sheet);
                }
                return reference(ref);
            }
            // Null when no reference starts here, leaving the number and name cases.
            Node ref = reference(-1);
            if (ref != null) {
                return ref;
            }
            if (Character.isDigit(ch) || ch == decimalSeparator) {
                return number();
            }
            if ((m = match(NAME)) == null) {
                throw error("unexpected " + ch);
            }
            String name = m.group();
            // A name directly followed by '(' is a call, so TRUE() is the function and TRUE the
            // constant.
            if (peek('(')) {
                return function(name);
            }
            if (name.equalsIgnoreCase("TRUE") || name.equalsIgnoreCase("FALSE")) {
                return new Node(TokenTypes.BOOL, new byte[] {(byte) (name.equalsIgnoreCase("TRUE") ? 1 : 0)});
            }
            // Any other name is a defined name of the formula's sheet, added if missing.
            return name(name, sheetIndex, true);
        }

        /**
         * A cell, an area, whole columns or whole rows, 3-D when the index of a sheet reference is given; after a
         * sheet reference a name of that sheet. Null when there is none here.
         */
        private Node reference(int sheetRef) throws FormulaException {
            // A 3-D token carries the two-byte sheet reference before its cells.
            byte[] prefix = sheetRef < 0 ? new byte[0] : shortBytes(sheetRef);
            int cell = sheetRef < 0 ? TokenTypes.REF : TokenTypes.REF_3D;
            int area = sheetRef < 0 ? TokenTypes.AREA : TokenTypes.AREA_3D;
            int start = pos;
            // Each try moves pos on a match, so pos is reset before the next one; an AREA whose
            // corner is out of range falls through to the later tries.
            Matcher m = matchReference(AREA);
            int[] first = m == null ? null : cell(m, 1);
            int[] last = m == null ? null : cell(m, 5);
            if (first != null && last != null) {
                // An area writes first row, last row, first column and last column, four bytes
                // each.
                return new Node(area, concat(prefix, ints(first[0], last[0], first[1], last[1])));
            }
            pos = start;
            m = matchReference(CELL);
            int[] at = m == null ? null : cell(m, 1);
            if (at != null) {
                // A cell writes its row, then its column.
                return new Node(cell, concat(prefix, ints(at[0], at[1])));
            }
            pos = start;
            if ((m = matchReference(COLUMNS)) != null) {
                // Whole columns span rows 0 to the book's last row with no relative flag; "B:D"
                // gives columns 1 and 3, both flagged relative.
                int from = column(m.group(2)) | flag(m.group(1));
                int to = column(m.group(4)) | flag(m.group(3));
                return new Node(area, concat(prefix, ints(0, book.getMaxRow(), from, to)));
            }
            if ((m = matchReference(ROWS)) != null) {
                int from = Integer.parseInt(m.group(2)) - 1 | flag(m.group(1));
                int to = Integer.parseInt(m.group(4)) - 1 | flag(m.group(3));
                // Whole rows are zero-based: "2:5" gives rows 1 and 4, across columns 0 to the
                // book's last column.
                return new Node(area, concat(prefix, ints(from, to, 0, book.getMaxColumn())));
            }
            if (sheetRef < 0) {
                // Without a sheet prefix there is no name case here; primary() goes on to numbers
                // and names.
                return null;
            }
            if ((m = match(NAME)) == null) {
                throw error("no reference after the sheet");
            }
            // After a sheet prefix a name is looked up among the local names of that sheet, whose
            // index comes from the book's sheet reference table.
            return name(m.group(), book.getSheetRefTable().getRef(sheetRef).getSheetIndex(), false);
        }

        /** (row, column) of the cell whose four groups start at that group, with their relative flags; or null. */
        private int[] cell(Matcher m, int group) {
            // Out of range gives null: "XFE1" is column 16384, past MAX_COLUMN, and "A0" is row
            // -1.
            int column = column(m.group(group + 1));
            int row = Integer.parseInt(m.group(group + 3)) - 1;
            if (column > MAX_COLUMN || row < 0 || row > MAX_ROW) {
                return null;
            }
            // The row takes the flag of its own '$' at group + 2, the column that of group.
            return new int[] {row | flag(m.group(group + 2)), column | flag(m.group(group))};
        }

        private int flag(String dollar) {
            return dollar.isEmpty() ? RELATIVE : 0;
        }

        private int column(String letters) {
            int column = 0;
            for (char ch : letters.toUpperCase(Locale.ROOT).toCharArray()) {
                // Letters count in base 26 with A as 1: "AB" is 1 * 26 + 2 = 28, so column 27.
                column = column * 26 + ch - 'A' + 1;
            }
            return column - 1;
        }

        /** A name token; a name not defined yet is added without a formula, global or of that sheet. */
        private Node name(String name, int sheet, boolean global) {
            DefinedNames names = book.getDefinedNames();
            // Global names go through DefinedNames.indexOf; sheet-local names are searched below,
            // case-insensitive, among names that are not global and belong to that sheet.
            int index = global ? names.indexOf(name, sheet) : -1;
            if (!global) {
                for (int i = 0; i < names.size() && index < 0; i++) {
                    if (!names.getName(i).isGlobal() && names.getName(i).getSheetIndex() == sheet
                            && names.getName(i).getName().equalsIgnoreCase(name)) {
                        index = i;
                    }
                }
            }
            if (index < 0) {
                // An unknown name is added with no formula, so parsing a formula can grow the
                // book's name list.
                index = names.addName(name, null, sheet, (short) 0, global);
            }
            // The token holds the name's index plus one.
            return new Node(TokenTypes.NAME, shortBytes(index + 1));
        }

        private Node number() throws FormulaException {
            // Swapping one separator character for another keeps the text's length, so pos and the
            // match positions stay aligned.
            Matcher m = NUMBER.matcher(text.replace(decimalSeparator, '.')).region(pos, text.length());
            if (!m.lookingAt()) {
                throw error("not a number");
            }
            pos = m.end();
            double value = Double.parseDouble(m.group());
            // Whole values up to 65535 take the two-byte INT form, "3" and "3.0" alike; "70000" or
            // "1.5" take an eight-byte NUMBER.
            if (value == Math.rint(value) && value <= 0xFFFF) {
                return new Node(TokenTypes.INT, shortBytes((int) value));
            }
            return new Node(TokenTypes.NUMBER, doubleBytes(value));
        }

        private Node function(String name) throws FormulaException {
            FunctionMetadata function = FunctionMetadataRegistry.getFunctionByName(name.toUpperCase(Locale.ROOT));
            if (function == null) {
                throw error("unknown function " + name);
            }
            // A placeholder token; emit() picks the function token from the metadata.
            Node node = new Node(TokenTypes.FUNC_VAR, null);
            node.function = function;
            // Steps over the '(' that primary() stopped at.
            pos++;
            skipSpaces();
            if (peek(')')) {
                pos++;
            } else {
                while (true) {
                    skipSpaces();
                    // An argument left empty before a separator or ')' becomes MISSING_ARG:
                    // "IF(A1,,2)" has three arguments, the middle one missing, while "NOW()" takes
                    // the branch above and has none.
                    node.operands.add(peek(listSeparator) || peek(')') ? new Node(TokenTypes.MISSING_ARG, null)
                            : binary(0));
                    skipSpaces();
                    if (!peek(listSeparator)) {
                        break;
                    }
                    pos++;
                }
                expect(')');
            }
            int count = node.operands.size();
            if (count < function.getMinParams() || count > function.getMaxParams()) {
                throw error(function.getName() + " takes " + function.getMinParams() + " to "
                        + function.getMaxParams() + " arguments, not " + count);
            }
            return node;
        }

        /** An array constant: its values, rows apart by ';' and columns by ','. */
        private Node array() throws FormulaException {
            pos++;
            List<byte[]> values = new ArrayList<>();
            int rows = 1;
            int columns = 0;
            while (true) {
                skipSpaces();
                Matcher m;
                // A '-' before a value negates a number.
                boolean negative = peek('-');
                if (negative) {
                    pos++;
                }
                if ((m = match(STRING)) != null) {
                    byte[] chars = m.group(1).replace("\"\"", "\"").getBytes(StandardCharsets.UTF_16LE);
                    // Each value starts with a type byte: a string then carries its two-byte byte
                    // count and UTF-16LE characters, an error or boolean one byte and seven zero
                    // bytes, a number the eight bytes of a double.
                    values.add(concat(new byte[] {0x02}, shortBytes(chars.length), chars));
                } else if ((m = match(ERROR)) != null) {
                    values.add(concat(new byte[] {0x10, FormulaErrorUtil.toErrorCode(m.group())}, new byte[7]));
                } else if ((m = match(NAME)) != null && m.group().matches("(?i)TRUE|FALSE")) {
                    byte value = (byte) (m.group().equalsIgnoreCase("TRUE") ? 1 : 0);
                    values.add(concat(new byte[] {0x04, value}, new byte[7]));
                } else {
                    Node number = number();
                    double value = number.token == TokenTypes.INT
                            ? (number.data[0] & 0xFF | (number.data[1] & 0xFF) << 8) : toDouble(number.data);
                    values.add(concat(new byte[] {0x01}, doubleBytes(negative ? -value : value)));
                }
                skipSpaces();
                if (peek(';')) {
                    // The first ';' fixes the column count, and each ';' checks that the rows so
                    // far are full. In "{1,2;3,4}" the first ';' sets columns to 2 and checks 2 ==
                    // 2 * 1; the final check gives 4 == 2 * 2.
                    if (columns == 0) {
                        columns = values.size();
                    }
                    if (values.size() != columns * rows) {
                        throw error("rows of the array differ in length");
                    }
                    rows++;
                } else if (!peek(',')) {
                    break;
                }
                pos++;
            }
            expect('}');
            // Without a ';' the single row holds every value.
            columns = columns == 0 ? values.size() : columns;
            if (columns * rows != values.size()) {
                throw error("rows of the array differ in length");
            }
            // The ARRAY token carries seven zero bytes; the column count minus one (one byte), the
            // row count minus one (two bytes) and the values go to arrayData, written after the
            // token stream.
            Node node = new Node(TokenTypes.ARRAY, new byte[7]);
            node.arrayData = concat(new byte[] {(byte) (columns - 1)}, shortBytes(rows - 1),
                    concat(values.toArray(new byte[0][])));
            return node;
        }

        private Matcher match(Pattern pattern) {
            // lookingAt() anchors at the region start, pos; pos moves only on a match.
            Matcher m = pattern.matcher(text).region(pos, text.length());
            if (!m.lookingAt()) {
                return null;
            }
            pos = m.end();
            return m;
        }

        /** A reference pattern, not when a name or a function goes on where it ends. */
        private Matcher matchReference(Pattern pattern) {
            Matcher m = pattern.matcher(text).region(pos, text.length());
            // Rejects a match followed by a letter, digit, '_', '.', '(' or '!', so "LOG10(" is
            // the function and not cell LOG10, and "A1B" is no cell.
            if (!m.lookingAt() || m.end() < text.length()
                    && (Character.isLetterOrDigit(text.charAt(m.end())) || "_.(!".indexOf(text.charAt(m.end())) >= 0)) {
                return null;
            }
            pos = m.end();
            return m;
        }

        private boolean peek(char ch) {
            return pos < text.length() && text.charAt(pos) == ch;
        }

        private void expect(char ch) throws FormulaException {
            skipSpaces();
            if (!peek(ch)) {
                throw error("'" + ch + "' expected");
            }
            pos++;
        }

        /** Passes over spaces; returns the new position. */
        private int skipSpaces() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
            return pos;
        }

        private FormulaException error(String message) {
            return new FormulaException(message + " at " + pos + " in " + text);
        }

        // ---- writing

        byte[] emit(Node root, int rootClass) {
            // Two bytes kept for the length of the token stream.
            size = 2;
            // The volatile mark must come before any token of the formula.
            if (isVolatile(root)) {
                put(TokenTypes.ATTR, 0x01, 0, 0);
            }
            emit(root, rootClass, false);
            // The length counts tokens only, not the trailers appended next: "=1" writes INT and
            // its two bytes, length 3, five bytes in all.
            setShort(0, size - 2);
            for (byte[] trailer : trailers) {
                put(trailer);
            }
            return Arrays.copyOf(out, size);
        }

        private boolean isVolatile(Node node) {
            // Searches the whole tree, so a volatile call nested in any argument marks the
            // formula.
            if (node.function != null && Arrays.stream(VOLATILE).anyMatch(i -> i == node.function.getIndex())) {
                return true;
            }
            return node.operands.stream().anyMatch(this::isVolatile);
        }

        private void emit(Node node, int expected, boolean inReference) {
            int token = node.token;
            // Reference operators take reference-class operands. The outermost of a nested group
            // is wrapped in the memory-function token, whose length, set once operands and
            // operator are written, counts the bytes after its token byte and two length bytes.
            if (token == INTERSECTION || token == UNION || token == RANGE) {
                int start = size;
                if (!inReference) {
                    put(MEMORY_FUNCTION - TokenTypes.CLASS_REF + expected, 0, 0);
                }
                // inReference keeps nested reference operators from wrapping again.
                emit(node.operands.get(0), TokenTypes.CLASS_REF, true);
                emit(node.operands.get(1), TokenTypes.CLASS_REF, true);
                put(token);
                if (!inReference) {
                    setShort(start + 1, size - start - 3);
                }
            } else if (node.function != null) {
                function(node, expected);
            } else if (token == TokenTypes.PAREN) {
                // Parentheses pass the expected class through.
                emit(node.operands.get(0), expected, inReference);
                put(token);
            } else if (!node.operands.isEmpty()) {
                for (Node operand : node.operands) {
                    // Other operators take value operands, arrays beneath an array parameter,
                    // written before the operator.
                    emit(operand, value(), false);
                }
                put(token);
            } else if (token == TokenTypes.ARRAY) {
                // An array constant is always written in array class.
                put(token + TokenTypes.CLASS_ARRAY - TokenTypes.CLASS_REF);
                put(node.data);
                trailers.add(node.arrayData);
            } else {
                // Tokens from ARRAY up are classed: kept in reference form and shifted by the
                // expected class; lower ones are written as they are.
                put(token >= TokenTypes.ARRAY ? token - TokenTypes.CLASS_REF + expected : token);
                if (node.data != null) {
                    put(node.data);
                }
            }
        }

        private int value() {
            return arrayMode ? TokenTypes.CLASS_ARRAY : TokenTypes.CLASS_VALUE;
        }

        /** The arguments, then the function; IF and CHOOSE with their jumps, SUM of one argument short. */
        private void function(Node node, int expected) {
            FunctionMetadata function = node.function;
            int index = function.getIndex();
            List<Node> args = node.operands;
            List<Integer> skips = new ArrayList<>();
            // IF always, and CHOOSE with more than its index argument, compile with jumps; &&
            // binds tighter than ||.
            if (index == IF || index == CHOOSE && args.size() > 1) {
                argument(node, 0);
                int jump = size;
                if (index == IF) {
                    put(TokenTypes.ATTR, TokenTypes.ATTR_IF, 0, 0);
                } else {
                    put(TokenTypes.ATTR, TokenTypes.ATTR_CHOOSE);
                    put(shortBytes(args.size() - 1));
                    // A two-byte count of choices, then args.size() two-byte offsets, one per
                    // choice and one past the last, filled in below.
                    put(new byte[args.size() * 2]);
                }
                for (int i = 1; i < args.size(); i++) {
                    if (index == CHOOSE) {
                        // Each choice's offset, set just before it is written, counts from the
                        // table's start at jump + 4 to where the choice begins.
                        setShort(jump + 2 + 2 * i, size - jump - 4);
                    }
                    argument(node, i);
                    skips.add(size);
                    put(TokenTypes.ATTR, TokenTypes.ATTR_SKIP, 0, 0);
                    if (index == IF && i == 1) {
                        // IF's offset counts the bytes from the end of its attribute to past the
                        // first branch's skip, where the false branch starts.
                        setShort(jump + 2, size - jump - 4);
                    }
                }
                if (index == CHOOSE) {
                    // The last table entry points past the last choice's skip.
                    setShort(jump + 2 + 2 * args.size(), size - jump - 4);
                }
            } else {
                for (int i = 0; i < args.size(); i++) {
                    argument(node, i);
                }
            }
            // A function whose return class code is 0, or any function in an array place, takes
            // the expected class; others are written as values.
            int tokenClass = function.getReturnClassCode() == 0 || expected == TokenTypes.CLASS_ARRAY ? expected
                    : TokenTypes.CLASS_VALUE;
            if (index == SUM && args.size() == 1) {
                // SUM of one argument becomes an ATTR token with no function number.
                put(TokenTypes.ATTR, TokenTypes.ATTR_SUM, 0, 0);
            } else if (function.hasFixedArgsLength()) {
                // A fixed-count function stores only its index; a variable one also stores its
                // argument count in one byte.
                put(TokenTypes.FUNC - TokenTypes.CLASS_REF + tokenClass);
                put(shortBytes(index));
            } else {
                put(TokenTypes.FUNC_VAR - TokenTypes.CLASS_REF + tokenClass, args.size());
                put(shortBytes(index));
            }
            for (int skip : skips) {
                // Skips are patched last, once the function token's end is known: each offset is
                // the bytes from the skip's end (skip + 4) to that end, less one.
                setShort(skip + 2, size - skip - 5);
            }
        }

        /** An argument in the class its parameter asks for; below an array parameter values are arrays. */
        private void argument(Node node, int i) {
            byte[] classes = node.function.getParameterClassCodes();
            // No class codes means values; past the end of the codes the last one repeats, so
            // extra arguments of a variadic function take the last parameter's class.
            int parameterClass = classes.length == 0 ? TokenTypes.CLASS_VALUE
                    : classes[Math.min(i, classes.length - 1)] + TokenTypes.CLASS_REF;
            boolean saved = arrayMode;
            // arrayMode stays on for everything beneath this argument and is restored after it, so
            // sibling arguments are unaffected.
            arrayMode |= parameterClass == TokenTypes.CLASS_ARRAY;
            emit(node.operands.get(i), parameterClass == TokenTypes.CLASS_VALUE ? value() : parameterClass, false);
            arrayMode = saved;
        }

        private void put(int... bytes) {
            for (int b : bytes) {
                // Each int keeps only its low byte.
                put(new byte[] {(byte) b});
            }
        }

        private void put(byte[] bytes) {
            if (size + bytes.length > out.length) {
                // Doubles the buffer, or grows it to fit a larger piece.
                out = Arrays.copyOf(out, Math.max(out.length * 2, size + bytes.length));
            }
            System.arraycopy(bytes, 0, out, size, bytes.length);
            size += bytes.length;
        }

        private void setShort(int at, int value) {
            // Little-endian, over bytes reserved earlier.
            out[at] = (byte) value;
            out[at + 1] = (byte) (value >> 8);
        }
    }

    private static byte[] shortBytes(int value) {
        // Keeps the low 16 bits, little-endian: 300 gives {0x2C, 0x01}.
        return new byte[] {(byte) value, (byte) (value >> 8)};
    }

    private static byte[] ints(int... values) {
        byte[] bytes = new byte[values.length * 4];
        for (int i = 0; i < values.length; i++) {
            for (int k = 0; k < 4; k++) {
                // Four little-endian bytes per value, so the relative flag lands in the top bit of
                // the fourth.
                bytes[i * 4 + k] = (byte) (values[i] >> 8 * k);
            }
        }
        return bytes;
    }

    private static byte[] doubleBytes(double value) {
        long bits = Double.doubleToLongBits(value);
        byte[] bytes = new byte[8];
        for (int k = 0; k < 8; k++) {
            bytes[k] = (byte) (bits >> 8 * k);
        }
        return bytes;
    }

    private static double toDouble(byte[] bytes) {
        long bits = 0;
        for (int k = 7; k >= 0; k--) {
            bits = bits << 8 | bytes[k] & 0xFF;
        }
        return Double.longBitsToDouble(bits);
    }

    private static byte[] concat(byte[]... parts) {
        byte[] all = new byte[Arrays.stream(parts).mapToInt(p -> p.length).sum()];
        int at = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, all, at, part.length);
            at += part.length;
        }
        return all;
    }
}
