/*
 * Reads a trusted dialog definition from JSON with optional "list" and "mail" sections, each
 * holding an icon and a logo string, and turns them into ImageClass logos and icons for a
 * TrustedDialog.
 */
package de.elnonix.mail.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import de.elnonix.mail.utils.Utils;
import de.elnonix.mail.valueobjects.ImageClass;
import de.elnonix.mail.valueobjects.TrustedDialog;

import java.lang.reflect.Type;

public class TrustedDialogDeserializer implements JsonDeserializer<TrustedDialog> {

    @Override
    public TrustedDialog deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws
            JsonParseException {
        // Null or non-object input gives the no-argument TrustedDialog instead of throwing.
        if (json == null || !json.isJsonObject()) {
            return new TrustedDialog();
        }
        JsonObject trustedDialogJson = json.getAsJsonObject();
        String listIcon = "";
        String listLogo = "";
        String messageIcon = "";
        String messageLogo = "";

        // A section that is present must contain both "icon" and "logo"; a missing section leaves
        // its two strings empty.
        if (trustedDialogJson.has("list")) {
            JsonObject listJson = trustedDialogJson.getAsJsonObject("list");
            listIcon = Utils.nvl(listJson.get("icon").getAsString(), "");
            listLogo = Utils.nvl(listJson.get("logo").getAsString(), "");
        }

        if (trustedDialogJson.has("mail")) {
            JsonObject mailJson = trustedDialogJson.getAsJsonObject("mail");
            messageIcon = Utils.nvl(mailJson.get("icon").getAsString(), "");
            messageLogo = Utils.nvl(mailJson.get("logo").getAsString(), "");
        }

        // The constructor takes list logo, message logo, list icon, message icon, an order
        // different from the one the strings are read in.
        return new TrustedDialog(ImageClass.logoFromFNMailApi(listLogo), ImageClass.logoFromFNMailApi(messageLogo),
                ImageClass.iconFromFNMailApi(listIcon), ImageClass.iconFromFNMailApi(messageIcon));
    }
}
