/*
 * Pairs a print job title with a resolver that turns the document stream into text. It also
 * exposes the resolver's encoding, so the caller can tell the WebView how to read that text.
 */
package de.elnonix.cloudprint.ui.print;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;

public class PrintViewModel {

    private final StringVersionDependantResolver resolver;
    private final String title;

    public PrintViewModel(StringVersionDependantResolver resolver, String title) {
        this.resolver = resolver;
        this.title = title;
    }

    public String getEncoding() {
        return resolver.getEncoding();
    }

    public Single<String> getStringFromInputStream(InputStream inputStream) {
        // Nothing is read until the Single is subscribed. The resolver then runs on an io thread,
        // and any IOException it throws becomes the Single's error.
        return Single.just(inputStream)
                .map(new Function<InputStream, String>() {
                    @Override
                    public String apply(InputStream inputStream) throws IOException {
                        return resolver.getStringFromInput(inputStream);
                    }
                }).subscribeOn(Schedulers.io());
    }

    public String getTitle() {
        return title;
    }
}
