package com.tf.cvcalc.ctrl.filter;

import java.util.ArrayList;

/**
 * This class splits one string, that contains many sub-strings separated by
 * specially character, into separate tokens.
 */
public class CsvTokenizer extends Delimiters {

    /**
     * The ArrayList of strings.
     */
    private ArrayList tokens;

    /**
     * Constructor.
     * 
     * @param record
     *            the source string
     * @param separator
     *            the separator
     */
    public CsvTokenizer(String record, String separator) {
        tokens = new ArrayList();
        tokenize(record, separator);
    }

    /**
     * Add token.
     * 
     * @param token the string token to be added.
     */
    private void addToken(String token) {
        tokens.add(token);
    }

    /**
     * Accesses the token count.
     * 
     * @return the token count
     */
    public final int getTokenCount() {
        return tokens.size();
    }

    /**
     * Accesses the tokens.
     * 
     * @return the tokens
     */
    public final Object[] getTokens() {
        return tokens.toArray();
    }

    /**
     * Separates the string into tokens using a separator string.
     * 
     * @param record    the string to be tokenized.
     * @param separator  the separator used to delimit to token in the string.
     */
    private void tokenize(String record, String separator) {
        int previousPosition = -1;
        int currentPosition = 0;

        int delimeterPosition = record.indexOf(separator);
        int quotePosition = record.indexOf(QUOTE);

        while ((currentPosition = record.indexOf(separator, previousPosition + 1)) != -1
                || quotePosition != -1) {
            if (quotePosition != -1
                    && (currentPosition == -1 || currentPosition > quotePosition)) {
                // holder for a quote delimited token
                StringBuffer quote_token = null;

                // start from previous position
                int start = previousPosition + 1;
                // (Re)initialize current position and endquote pos
                int endquote = 0;
                currentPosition = quotePosition;

                while (currentPosition < record.length()
                        && record.charAt(currentPosition) == '\"'
                        && endquote != -1) {

                    endquote = record.indexOf(QUOTE, currentPosition + 1);

                    if (endquote != -1) {
                        if (quote_token != null) {
                            quote_token.append(QUOTE);
                        } else {
                            quote_token = new StringBuffer();
                        }
                        quote_token.append(record.substring(start + 1, endquote));

                        start = endquote + 1;
                        currentPosition = endquote + 1;
                    } else {
                        // There was a lone quote ("s misused...
                        // Lets make up by appending it as one
                        // more token to the usual one.
                        if (quote_token == null) {
                            quote_token = new StringBuffer();
                        }
                        quote_token.append(record.substring(start + 1, record
                                .length()));
                        currentPosition = record.length();
                    }
                }
                if (quote_token != null) {
                    addToken(quote_token.toString());
                }
            } else {
                // no extra handling needed
                addToken(record.substring(previousPosition + 1, currentPosition));
            }
            previousPosition = currentPosition;
            quotePosition = record.indexOf(QUOTE,
                    previousPosition + 1);
        }
        // If there are no separators in this line, this procedure won't load
                // a single token. Lets at least have the whole line as one
        // fieldtoken, therefore we must handle those cases:
        if (previousPosition + 1 < record.length()
                || (previousPosition + 1 == record.length()
                        && record.startsWith(separator, previousPosition))) {
            addToken(record.substring(previousPosition + 1, record
                    .length()));
        }
    }
}
