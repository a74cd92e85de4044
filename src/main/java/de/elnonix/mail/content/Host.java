package de.elnonix.mail.content;

import org.apache.commons.lang3.StringUtils;

/**
 * Base URL plus an optional version segment. The version is stored with its "/v" prefix, or as ""
 * when absent.
 */
public abstract class Host {
    private final String host;
    private final String version;

    protected Host(final String host) {
        this.host = host;
        this.version = "";
    }

    /**
     * Creates a host with an api version identifier
     * @param host host url. Format: {protocol}://{host}, e.g. https://localhost
     * @param version apiVersion, e.g, 1
     */
    protected Host(final String host, final String version) {
        this.host = host;
        // A version of "1" becomes "/v1".
        this.version = "/v" + version;
    }

    public String getHost() {
        return host;
    }

    /**
     * Returns the concatenation of host, version and apiPath,
     * e.g. <code>https://localhost:8080/v1/api</code>
     * @param apiPath full api path, with or without a leading {@code /}
     * @return see above
     */
    public String getAbsoluteUri(final String apiPath) {
        if(StringUtils.isNotEmpty(version)) {
            if (apiPath.startsWith("/")) {
                return host + version + apiPath;
            }

            return host + version + "/" + apiPath;
        } else {
            return getAbsoluteUriWithoutVersion(apiPath);
        }
    }

    public String getAbsoluteUriWithoutVersion(final String apiPath) {
        if (apiPath.startsWith("/")) {
            return host + apiPath;
        } else {
            return host + "/" + apiPath;
        }
    }
    @Override
    public String toString() {
        return host + version;
    }
}
