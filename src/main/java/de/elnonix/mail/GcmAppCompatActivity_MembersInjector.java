package de.elnonix.mail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import de.elnonix.mail.content.PushSettingsProvider;
import de.elnonix.mail.push.PushalotClient;

/**
 * Sets the injected fields directly. The fields must therefore stay non-private and reachable from
 * this package.
 */
@QualifierMetadata
@DaggerGenerated
public final class GcmAppCompatActivity_MembersInjector<Act, AC>
        implements MembersInjector<GcmAppCompatActivity<Act, AC>> {
    /**
     * The signature names the target field. Renaming or moving the field in GcmAppCompatActivity
     * requires the injector to be regenerated.
     */
    @InjectedFieldSignature("de.elnonix.mail.GcmAppCompatActivity.pushSettingsProvider")
    public static <Act, AC> void injectPushSettingsProvider(GcmAppCompatActivity<Act, AC> instance,
                                                            PushSettingsProvider pushSettingsProvider) {
        instance.pushSettingsProvider = pushSettingsProvider;
    }

    @InjectedFieldSignature("de.elnonix.mail.GcmAppCompatActivity.pushalotClient")
    public static <Act, AC> void injectPushalotClient(GcmAppCompatActivity<Act, AC> instance,
                                                      PushalotClient pushalotClient) {
        instance.pushalotClient = pushalotClient;
    }
}
