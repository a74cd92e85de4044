package de.elnonix.mail.fragments.clicklisteners;

import android.view.View;

import de.elnonix.mail.model.MailListModel;

/**
 * allows an overriding Activity to tell about click-callbacks of a MailListModel
 * 
 */
public interface MailItemClickListener {
	public void onMailItemClicked(String mailId);

	/**
	 * Returns whether the long click was handled; the contact argument is the MailListModel of the
	 * pressed row.
	 */
	public boolean onMailItemLongClicked(View view, MailListModel contact);

	public void onMailItemClickedInEditMode(View view, MailListModel contact, int position);
}
