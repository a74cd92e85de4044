/*
 * Immutable pair of an email and a position, with value equality over both fields. Two selections
 * of the same address at different positions are therefore not equal. hashCode uses the same two
 * fields, which keeps it consistent with equals.
 */
package de.elnonix.mail.ui.editemailaccount;

import de.elnonix.mail.ui.common.dialog.DialogData;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * The account row chosen for deletion: its email address and its adapter position. Serves as its
 * own dialog data, since getData returns this.
 */
public class SelectedEmailAccountModel implements DialogData<SelectedEmailAccountModel> {

    public final String email;
    public final int position;

    public SelectedEmailAccountModel(String email, int position) {
        this.email = email;
        this.position = position;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the check uses instanceof, instances of a subclass can compare equal too.
        if (!(o instanceof SelectedEmailAccountModel)) return false;

        SelectedEmailAccountModel that = (SelectedEmailAccountModel) o;

        return new EqualsBuilder()
                .append(email, that.email)
                .append(position, that.position)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder requires odd, non-zero numbers and throws IllegalArgumentException
        // otherwise; 17 and 37 meet that rule.
        return new HashCodeBuilder(17, 37)
                .append(email)
                .append(position)
                .toHashCode();
    }

    @Override
    public SelectedEmailAccountModel getData() {
        return this;
    }
}
