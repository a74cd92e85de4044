/*
 * Provides two singleton Volley queues over a TLSSocketFactory: one for multipart requests, marked
 * by the MultipartRequestQueue qualifier, and a plain one.
 */
package de.elnonix.mail.dagger.module;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import dagger.Provides;

import de.elnonix.mail.client.HurlMultipartStack;
import de.elnonix.mail.dagger.qualifiers.MultipartRequestQueue;
import de.elnonix.security.net.ssl.TLSSocketFactory;

import java.io.File;

import javax.inject.Singleton;

@dagger.Module
public class RequestQueueModule {

    @Provides
    @MultipartRequestQueue
    @Singleton
    RequestQueue providesMultipartRequestQueue(Context context) {
        HurlMultipartStack stack = new HurlMultipartStack(new TLSSocketFactory());
        BasicNetwork network = new BasicNetwork(stack);
        File cacheDir = new File(context.getCacheDir(), "volley");
        // The final 1 gives one network thread, so multipart requests go out one at a time. The
        // disk cache sits in a volley folder under the app cache directory.
        RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), network, 1);
        // This step is needed because this constructor, unlike Volley.newRequestQueue, does not
        // start the queue.
        requestQueue.start();
        return requestQueue;
    }

    @Provides
    @Singleton
    RequestQueue providesRequestQueue(Context context) {
        // The null HurlStack argument means no URL rewriting, and newRequestQueue starts the queue
        // itself.
        return Volley.newRequestQueue(context, new HurlStack(null, new TLSSocketFactory()));
    }

}
