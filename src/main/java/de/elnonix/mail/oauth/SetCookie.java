/*
 * JSON model of one cookie the server asks the client to set, with its name, value and path.
 */
package de.elnonix.mail.oauth;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SetCookie implements Serializable {

    @SerializedName("name")
    public String name;
    @SerializedName("value")
    public String value;
    @SerializedName("path")
    public String path;
}
