/*
 * Wraps a ContactModel for one contact list row, passing its gender, image URL, name and id
 * straight through and adding a section header text and visibility flag that are fixed at
 * construction but observable.
 */
package de.elnonix.mail.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import de.elnonix.mail.model.ContactModel;

public class ContactListCellViewModel extends BaseObservable {

    private final ContactModel contact;
    public final ObservableField<String> sectionHeader;
    public final ObservableBoolean showSectionHeader;

    public ContactListCellViewModel(ContactModel contact, String sectionHeader, boolean showSectionHeader) {
        this.contact = contact;
        this.sectionHeader = new ObservableField<>(sectionHeader);
        this.showSectionHeader = new ObservableBoolean(showSectionHeader);
    }

    /**
     * If the gender is none of female, male or company, all three gender checks return false.
     */
    public boolean isFemale() {
        return contact.getGender() == ContactModel.Gender.FEMALE;
    }

    public boolean isMale() {
        return contact.getGender() == ContactModel.Gender.MALE;
    }

    public boolean isCompany() {
        return contact.getGender() == ContactModel.Gender.COMPANY;
    }

    public String getContactImageUrl() {
        return contact.getContactImageUrl();
    }

    public String getDisplayName() {
        return contact.getDisplayName();
    }

    public long getContactId() {
        return contact.getContactId();
    }
}
