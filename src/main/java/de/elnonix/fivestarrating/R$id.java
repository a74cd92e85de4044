/*
 * Integer view identifiers FiveStarRatingDialog uses to find its rating text and bar.
 */
package de.elnonix.fivestarrating;

public final class R$id
{
    public static final int ratingBar = 2131296762;
    public static final int text_dialog_rating = 2131296875;
    
    private R$id() {
    }
}
