/*
 * Holds an id and a name as strings and passes them through a Parcel. They are written and read in
 * the same order, id then name, and the private Parcel constructor depends on that order.
 */
package de.elnonix.mail.content.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class MailProvider implements Parcelable {
	public String id;
	public String name;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
	}

	public MailProvider() {
	}

	private MailProvider(Parcel in) {
		id = in.readString();
		name = in.readString();
	}

	public static final Parcelable.Creator<MailProvider> CREATOR
			= new Parcelable.Creator<MailProvider>() {
		public MailProvider createFromParcel(Parcel in) {
			return new MailProvider(in);
		}

		public MailProvider[] newArray(int size) {
			return new MailProvider[size];
		}
	};
}
