/*
 * Provides the activity-scoped injector for the mail app's screens. It reaches application
 * bindings only through the ApplicationComponent given as its dependency, injects a fixed set of
 * activities directly, and hands out child injectors for fragments and dialogs that build on this
 * activity's graph. A caller builds one instance per activity and injects the activity. It then
 * calls the matching plus method with module objects it constructs itself to get the injector for
 * a fragment or dialog.
 */
package de.elnonix.mail.dagger.component;

import dagger.Component;

import de.elnonix.dagger2.scopes.ActivityScope;
import de.elnonix.mail.AddEmailAccountActivity;
import de.elnonix.mail.LegalActivity;
import de.elnonix.mail.OpenSourceActivity;
import de.elnonix.mail.ReadEmailsActivity;
import de.elnonix.mail.SelectContactActivity;
import de.elnonix.mail.SelectFolderActivity;
import de.elnonix.mail.SettingsActivity;
import de.elnonix.mail.StartActivity;
import de.elnonix.mail.WriteEmailActivity;
import de.elnonix.mail.dagger.module.AddAccountModule;
import de.elnonix.mail.dagger.module.EmptyModule;
import de.elnonix.mail.dagger.module.FoldersFragmentModule;
import de.elnonix.mail.dagger.module.IvwSurveyModule;
import de.elnonix.mail.dagger.module.ReadEmailFragmentModule;
import de.elnonix.mail.dagger.module.SettingsFragmentModule;
import de.elnonix.mail.dagger.module.WriteEmailModule;
import de.elnonix.mail.pinlock.ui.MailPinLockActivity;
import de.elnonix.mail.ui.editfolder.FolderDeleteDialogModule;
import de.elnonix.mail.ui.editfolder.FolderEditDialogModule;
import de.elnonix.mail.ui.navigation.retrydialog.ReloadConfirmDialogModule;

/**
 * ActivityScope bindings are held once per instance of this component, so child injectors obtained
 * through plus share them with the activity.
 */
@ActivityScope
@Component(dependencies = ApplicationComponent.class)
public interface ActivityComponent {

    FragmentComponent plus(EmptyModule module);

    /**
     * Settings and folder fragments need two module instances each, and the caller must supply
     * both.
     */
    SettingsFragmentComponent plus(SettingsFragmentModule module, IvwSurveyModule ivwSurveyModule);

    FoldersFragmentComponent plus(FoldersFragmentModule module, IvwSurveyModule ivwSurveyModule);

    ReadEmailFragmentComponent plus(ReadEmailFragmentModule module);

    IvwSurveyFragmentComponent plus(IvwSurveyModule ivwSurveyModule);

    ReloadDialogFragmentComponent plus(ReloadConfirmDialogModule ivwSurveyModule);

    WriteEmailFragmentComponent plus(WriteEmailModule module);

    FolderDialogComponent plus(FolderEditDialogModule module);

    FolderDeleteDialogComponent plus(FolderDeleteDialogModule module);

    AddAccountFragmentComponent plus(AddAccountModule module);

    void inject(LegalActivity legalActivity);

    void inject(OpenSourceActivity openSourceActivity);

    void inject(ReadEmailsActivity readEmailsActivity);

    void inject(SettingsActivity settingsActivity);

    void inject(SelectFolderActivity selectFolderActivity);

    void inject(StartActivity startActivity);

    void inject(AddEmailAccountActivity addEmailAccountActivity);

    void inject(WriteEmailActivity writeEmailActivity);

    void inject(SelectContactActivity selectContactActivity);

    void inject(MailPinLockActivity mailPinLockActivity);
}
