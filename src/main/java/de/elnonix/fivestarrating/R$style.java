/*
 * Style identifier given as the theme of FiveStarRatingDialog's dialog builder.
 */
package de.elnonix.fivestarrating;

public final class R$style
{
    public static final int FiveStarRatingDialog_Dialog = 2131886340;
    
    private R$style() {
    }
}
