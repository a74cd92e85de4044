/*
 * Holds up to four image URLs, one per screen-density bucket, and picks the one that matches a
 * device density. The factories fill the buckets either from a server path, resolved against the
 * current mail host with a size query per bucket, or from the two icons of a MailAd. An empty path
 * gives an instance whose URLs are all null, so hasImageForDensity reports false. The fields
 * travel through a Parcel in a fixed order shared by writeToParcel and the Parcel constructor.
 */
package de.elnonix.mail.valueobjects;

import static android.util.DisplayMetrics.DENSITY_HIGH;
import static android.util.DisplayMetrics.DENSITY_LOW;
import static android.util.DisplayMetrics.DENSITY_MEDIUM;
import static android.util.DisplayMetrics.DENSITY_XHIGH;
import static android.util.DisplayMetrics.DENSITY_XXHIGH;
import static android.util.DisplayMetrics.DENSITY_XXXHIGH;

import android.os.Parcel;
import android.os.Parcelable;

import de.elnonix.mail.app.MailApplication;
import de.elnonix.mail.content.Host;
import de.elnonix.mail.services.network.model.MailAd;

import org.apache.commons.lang3.StringUtils;

public class ImageClass implements Parcelable {

    private String medium;
    private String high;
    private String xxHigh;
    private String xxxHigh;

    public static ImageClass logoFromFNMailApi(String path) {
        if (StringUtils.isEmpty(path)) {
            return new ImageClass();
        }

        String absoluteUriLogo = ((Host) MailApplication.getsMailHostStore()
                .getOrDefault())
                .getAbsoluteUriWithoutVersion(path);

        ImageClass toReturn = new ImageClass();
        // Logo sizes are 1, 2, 3 and 4 times 88x16 across the four buckets.
        toReturn.medium = absoluteUriLogo + "?size=88x16";
        toReturn.high = absoluteUriLogo + "?size=176x32";
        toReturn.xxHigh = absoluteUriLogo + "?size=264x48";
        toReturn.xxxHigh = absoluteUriLogo + "?size=352x64";

        return toReturn;
    }

    public static ImageClass iconFromFNMailApi(String path) {
        if (StringUtils.isEmpty(path)) {
            return new ImageClass();
        }

        String absoluteUriLogo = ((Host) MailApplication.getsMailHostStore()
                .getOrDefault())
                .getAbsoluteUriWithoutVersion(path);

        ImageClass toReturn = new ImageClass();

        // Icons grow less steeply, at 14, 16 and 20 pixels square, and the largest bucket takes
        // the URL with no size query.
        toReturn.medium = absoluteUriLogo + "?size=14x14";
        toReturn.high = absoluteUriLogo + "?size=16x16";
        toReturn.xxHigh = absoluteUriLogo + "?size=20x20";
        toReturn.xxxHigh = absoluteUriLogo;

        return toReturn;
    }

    public static ImageClass fromMailAd(MailAd mailAd) {
        ImageClass imageClass = new ImageClass();
        // The ad's low icon serves both lower buckets, and its high icon serves both upper ones.
        imageClass.high = imageClass.medium = mailAd.iconLow;
        imageClass.xxxHigh = imageClass.xxHigh = mailAd.iconHigh;
        return imageClass;
    }

    public ImageClass() {
    }

    /**
     * Low and medium share a URL, as do high and xhigh. Any unlisted value, such as DENSITY_TV or
     * an in-between density, reaches the default and gets xxxHigh. For example, 320
     * (DENSITY_XHIGH) returns high.
     */
    public String selectByDensity(int densityDpi){
        switch (densityDpi) {
            case DENSITY_LOW:
            case DENSITY_MEDIUM:
                return this.medium;
            case DENSITY_HIGH:
            case DENSITY_XHIGH:
                return this.high;
            case DENSITY_XXHIGH:
                return this.xxHigh;
            default:
            case DENSITY_XXXHIGH:
                return this.xxxHigh;
        }
    }

    public boolean hasImageForDensity(int densityDpi){
        // True only when the chosen bucket's URL is non-null and non-empty; it says nothing about
        // the other buckets.
        return StringUtils.isNotEmpty(selectByDensity(densityDpi));
    }

    protected ImageClass(Parcel in) {
        // Parcel fields are positional, so the read order here must match writeToParcel exactly.
        medium = in.readString();
        high = in.readString();
        xxHigh = in.readString();
        xxxHigh = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(medium);
        dest.writeString(high);
        dest.writeString(xxHigh);
        dest.writeString(xxxHigh);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageClass> CREATOR = new Creator<ImageClass>() {
        @Override
        public ImageClass createFromParcel(Parcel in) {
            return new ImageClass(in);
        }

        @Override
        public ImageClass[] newArray(int size) {
            return new ImageClass[size];
        }
    };
}
