/*
 * Dagger module for the sent-mail screen that supplies its view model, its ad error converter and
 * its view flipper states. The view model is built from the flipper states and from the ad request
 * taken from the Google Ad Manager mediator.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import de.elnonix.mail.R;
import de.elnonix.mail.tracking.GoogleAdManagerMediator;
import de.elnonix.mail.ui.common.MailAdsErrorConverter;
import de.elnonix.mail.ui.common.ViewFlipperStates;
import de.elnonix.mail.viewmodel.SentMailViewModel;

@Module
public class SentMailModule {

    @Provides
    SentMailViewModel providesSentMailViewModel(ViewFlipperStates viewFlipperStates,
                                                GoogleAdManagerMediator mediator) {
        // The mediator's ad request is read once, while the view model is being built, and is then
        // passed into its constructor.
        return new SentMailViewModel(viewFlipperStates, mediator.getPublisherAdRequest());
    }

    @Provides
    MailAdsErrorConverter providesMailAdsErrorConverter(Context context) {
        return new MailAdsErrorConverter(context);
    }

    @Provides
    ViewFlipperStates providesMailViewFlipperStates() {
        // This anonymous implementation maps the content and loading states to view ids in the
        // mail list layout, and a new instance is made on each call.
        return new ViewFlipperStates() {

            @Override
            public int getContentIndexId() {
                return R.id.displayed_layout_maillist_content;
            }

            @Override
            public int getLoadingIndexId() {
                return R.id.displayed_layout_maillist_empty_loading;
            }
        };
    }

}
