/*
 * Serializable holder of a cid and a cookie list; getAuthToken picks one token value from the
 * cookies by a fixed preference.
 */
package de.elnonix.mail.client.models;

import android.text.TextUtils;

import de.elnonix.mail.utils.Arrays;

import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("unused")
public class MailAuthorization implements Serializable {
    private static final long serialVersionUID = ObjectStreamClass.lookup(MailAuthorization.class).getSerialVersionUID();

    public String cid;
    public ArrayList<Cookie> cookies;

    /**
     * Prefers the SID cookie, then SI2, then the first cookie's value; if several cookies share a
     * name, the last one wins. Example: cookies [A=1, SI2=2] give 2, and [A=1] alone gives 1.
     */
    public String getAuthToken() {
        if (Arrays.isEmpty(cookies)) return "";

        String sid = "";
        String si2 = "";
        for (Cookie cookie : this.cookies) {
            if ("SID".equals(cookie.name)) {
                sid = cookie.value;
            }
            if ("SI2".equals(cookie.name)) {
                si2 = cookie.value;
            }
        }
        if (!TextUtils.isEmpty(sid)) return sid;
        if (!TextUtils.isEmpty(si2)) return si2;
        if (!Arrays.isEmpty(cookies)) return cookies.get(0).value;
        return "";
    }
}
