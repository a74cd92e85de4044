/*
 * Layout identifier that FiveStarRatingDialog inflates as its dialog body.
 */
package de.elnonix.fivestarrating;

public final class R$layout
{
    public static final int dialog_star_rating = 2131492948;
    
    private R$layout() {
    }
}
