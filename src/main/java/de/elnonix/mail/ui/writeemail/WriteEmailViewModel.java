/*
 * Backs a view that switches displayChild between a regular and a progress child while a mail is
 * loaded by id from the database, and relays subject text edits to subscribers. displayChild
 * starts on the regular child.
 */
package de.elnonix.mail.ui.writeemail;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableInt;

import com.j256.ormlite.dao.Dao;
import com.jakewharton.rxrelay2.BehaviorRelay;

import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.entities.Mail;
import de.elnonix.mail.ui.common.ChildView;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang3.StringUtils;

public class WriteEmailViewModel extends BaseObservable {
	private final MailDatabase mailDatabase;
	private final ChildView childView;
	public final ObservableInt displayChild;
	/**
	 * Starts with the given mail's subject, or "" when there is no mail or its subject is empty;
	 * as a BehaviorRelay it replays the latest subject to each new subscriber.
	 */
	private final BehaviorRelay<String> subjectRelay;

	public WriteEmailViewModel(MailDatabase mailDatabase, ChildView childView, Mail mail) {
		displayChild = new ObservableInt(childView.regularChildResId());
		this.mailDatabase = mailDatabase;
		this.childView = childView;
		if (mail != null && StringUtils.isNotEmpty(mail.subject)) {
			subjectRelay = BehaviorRelay.createDefault(mail.subject);
		} else {
			subjectRelay = BehaviorRelay.createDefault("");
		}
	}

	/**
	 * Shows the progress child on subscribe, runs the lookup on the io scheduler and delivers on
	 * the main thread; if no mail has the id, the Maybe completes empty, doOnSuccess is skipped
	 * and the progress child stays until displayRegularState is called.
	 */
	public Observable<Mail> loadMailObservable(final String id) {
		return Maybe.fromCallable(() -> mailDatabase.<Mail, String, Dao<Mail, String>>aquireDao(Mail.class).queryForId(id))
				.doOnSubscribe(disposable -> displayLoadingState())
				.doOnSuccess(mail -> displayRegularState())
				.toObservable()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public void displayRegularState() {
		displayChild.set(childView.regularChildResId());
	}

	private void displayLoadingState() {
		displayChild.set(childView.progressChildResId());
	}

	/**
	 * Parameters match a text-change callback; only the new text is used.
	 */
	public void onSubjectChanged(CharSequence s, int start, int before, int count) {
		subjectRelay.accept(String.valueOf(s));
	}

	public void subscribeToSubjectChanged(Consumer<String> sub) {
		subjectRelay.subscribe(sub);
	}
}
