/*
 * Matches slash-separated strings against a tree of registered patterns and returns the code
 * stored for the matching path. addEntry splits a pattern into tokens and walks or creates one
 * child node per token. Each node is marked as a literal, as "#" for an all-digit token or as "*"
 * for any token, and the code is stored on the last node. match walks the tree token by token,
 * taking at each level the first child in insertion order that accepts the token. It returns the
 * root's code when a token finds no child, and the last node's code otherwise.
 */
package de.elnonix.mail.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class StringMatcher {
    /**
     * Creates the root node of the match tree.
     *
     * @param code The code returned when nothing matches
     */
    public StringMatcher(int code) {
        mCode = code;
        // A value of -1 here marks a node that is not a child and so matches no token itself.
        mWhich = -1;
        mChildren = new ArrayList<StringMatcher>();
        mText = null;
    }

    /**
     * Creates a child node of the match tree.
     */
    public StringMatcher() {
        // Child nodes start with code -1, which match returns for a path that ends on a node where
        // no entry ended.
        mCode = -1;
        mWhich = -1;
        mChildren = new ArrayList<StringMatcher>();
        mText = null;
    }

    /** Adds a path to the match tree. */
    public void addEntry(String column, int code) {
        if (code < 0) {
            throw new IllegalArgumentException("code " + code +
                    " is invalid: it must be positive");
        }
        if (TextUtils.isEmpty(column)) {
            throw new IllegalArgumentException("entry " + column +
                    " is invalid: it may neither be null nor empty");
        }

        String[] tokens = null;
        if (column != null) {
            // Trim leading "/" if any
            String newColumn = column.length() > 0 && column.charAt(0) == '/' ? column.substring(1)
                    : column;

            tokens = PATH_SPLIT_PATTERN.split(newColumn);
        }

        int numTokens = tokens != null ? tokens.length : 0;
        StringMatcher node = this;
        for (int i = 0; i < numTokens; i++) {
            String token = tokens[i];
            ArrayList<StringMatcher> children = node.mChildren;
            int numChildren = children.size();
            StringMatcher child;
            int j = 0;
            for (; j < numChildren; j++) {
                child = children.get(j);
                // An existing child with the same token text is reused, so entries that share a
                // prefix share nodes.
                if (token.equals(child.mText)) {
                    node = child;
                    break;
                }
            }
            if (j == numChildren) {
                // Child not found, create it
                child = new StringMatcher();
                if (token.equals("#")) {
                    child.mWhich = (WILD);
                } else if (token.equals("*")) {
                    child.mWhich = (WILD_COLUMN);
                } else {
                    child.mWhich = (MATCH_COLUMN);
                }
                child.mText = token;
                node.mChildren.add(child);
                node = child;
            }
        }
        // Registering the same path again overwrites the earlier code.
        node.mCode = code;
    }

    /**
     * Try to match against a "/"-separated path.
     *
     * @param column column string or columns
     * @return The code for the matched node (added using addEntry()), or the root code if there is no matched
     * node.
     */
    public int match(String column) {
        if (TextUtils.isEmpty(column)) {
            return mCode;
        }
        // Surrounding whitespace is trimmed before splitting, and split drops trailing empty
        // tokens, so "image/" gives the single token "image".
        List<String> tokens = Arrays.asList(PATH_SPLIT_PATTERN.split(column.trim()));

        int numTokens = tokens.size();

        // Example: "/" splits into no tokens and returns the root code.
        if (numTokens == 0) {
            return mCode;
        }

        StringMatcher node = this;

        for (int i = 0; i < numTokens; i++) {
            String token = tokens.get(i);
            ArrayList<StringMatcher> children = node.mChildren;
            if (children == null) {
                break;
            }
            node = null;
            int numChildren = children.size();
            for (int j = 0; j < numChildren; j++) {
                StringMatcher child = children.get(j);
                switch (child.mWhich) {
                    case MATCH_COLUMN:
                        if (child.mText.equals(token)) {
                            node = child;
                        }
                        break;
                    case WILD:
                        int length = token.length();
                        boolean isNumber = true;
                        // An empty token has no characters to reject, so it counts as a number for
                        // "#".
                        for (int k = 0; k < length; k++) {
                            char c = token.charAt(k);
                            if (c < '0' || c > '9') {
                                isNumber = false;
                                break;
                            }
                        }
                        if (isNumber) {
                            node = child;
                        }
                        break;
                    case WILD_COLUMN:
                        node = child;
                        break;
                }
                if (node != null) {
                    break;
                }
            }
            // A token that no child accepts ends the walk with the root code, however deep in the
            // tree it occurs.
            if (node == null) {
                return mCode;
            }
        }

        return node.mCode;
    }

    private static final int MATCH_COLUMN = 0;

    private static final int WILD = 1;

    private static final int WILD_COLUMN = 2;

    private int mCode;

    private int mWhich;

    private ArrayList<StringMatcher> mChildren;

    private String mText;

    static final Pattern PATH_SPLIT_PATTERN = Pattern.compile("/");
}
