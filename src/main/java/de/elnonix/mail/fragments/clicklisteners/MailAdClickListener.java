package de.elnonix.mail.fragments.clicklisteners;

import android.view.View;

/**
 * allows an overriding Activity to tell about click-callbacks of a MailAd
 * 
 */
public interface MailAdClickListener {
	public void onMailAdClicked(String url,int position);
	/**
	 * Returns whether the long click was handled, as Android long-click listeners do.
	 */
	public boolean onMailAdLongClicked(View view);
}
