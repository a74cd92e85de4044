/*
 * Contract for restoring basic folder data, getting the selected folder, removing app data, and
 * showing a retry option or dismissing a reload dialog.
 */
package de.elnonix.mail.utils;

import de.elnonix.mail.content.entities.Folder;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;

public interface DataRestoreProcess {
	void showRetryOption(CompletableObserver folderRetryObserver, CompletableObserver featureRetryObserver);

	Observable<Folder> restoreBasicData();

	Observable<Folder> getSelectedFolder();

	Completable removeAppData();

	void dismissReloadDialog();
}
