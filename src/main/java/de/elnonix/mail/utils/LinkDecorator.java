package de.elnonix.mail.utils;

import android.text.util.Linkify;
import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkDecorator {

    /**
     * The first entry is the scheme added to URLs that have none.
     */
    private static final String[] PREFIXES = {
            "http://",
            "https://",
            "rtsp://"
    };

    /**
     * The lookbehind requires the start of the text or a character that cannot belong to an
     * address. The lookahead skips matches inside a tag or inside existing anchor text. The final
     * label must be at least 2 letters.
     */
    private static final Pattern EMAIL_PATTERN = Pattern.compile("(?<=^|[^A-Za-z0-9_.+@-])[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,}+)(?![^<]*>|[^<>]*</a)");

    public static String decorateLinks(final String text) {
        final StringBuffer sb = new StringBuffer();
        // "(?!@)" rejects a URL match directly followed by "@", so the local part of an address is
        // not linked as a URL.
        final Matcher matcher = Pattern.compile(Patterns.WEB_URL.pattern().concat("(?!@)")).matcher(text);

        while (matcher.find()) {
            final String url = matcher.group();
            // Linkify's filter rejects matches preceded by "@", such as the domain of an email
            // address. Those matches are written back unchanged.
            if (Linkify.sUrlMatchFilter.acceptMatch(text, matcher.start(), matcher.end())) {
                // quoteReplacement keeps "$" and "\" in URLs from being read as group references.
                matcher.appendReplacement(sb, Matcher.quoteReplacement(String.format("<a href=\"%1$s\">%2$s</a>", validateAndCompleteUrl(url), url)));
            } else {
                matcher.appendReplacement(sb, Matcher.quoteReplacement(url));
            }
        }
        matcher.appendTail(sb);

        return sb.toString();
    }

    // adds the default scheme if none is present, otherwise normalizes the case of the scheme
    private static String validateAndCompleteUrl(String url) {
        boolean hasPrefix = false;
        for (final String prefix : PREFIXES) {
            if (url.regionMatches(true, 0, prefix, 0, prefix.length())) {
                hasPrefix = true;
                if (!url.regionMatches(false, 0, prefix, 0, prefix.length())) {
                    url = prefix + url.substring(prefix.length());
                }
                break;
            }
        }
        if (!hasPrefix) {
            return PREFIXES[0] + url;
        }
        return url;
    }

    public static String decorateEmailAddresses(final String text) {
        final StringBuffer sb = new StringBuffer();

        final Matcher matcher = EMAIL_PATTERN.matcher(text);
        while (matcher.find()) {
            final String email = matcher.group();
            matcher.appendReplacement(sb, String.format("<a href=\"%1$s\">%2$s</a>", "mailto:" + email, email));
        }
        matcher.appendTail(sb);

        return sb.toString();
    }
}
