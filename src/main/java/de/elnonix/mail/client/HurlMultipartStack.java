/*
 * A Volley HTTP stack that passes the given SSL socket factory to HurlStack and uses no URL
 * rewriter. Only multipart uploads are switched to fixed-length streaming.
 */
package de.elnonix.mail.client;

import com.android.volley.Request;
import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import javax.net.ssl.SSLSocketFactory;

/**
 * HurlStack of the multipart request queue. The body of a {@link MultipartRequest} holds a whole
 * file, so it is streamed with its fixed length instead of being buffered once more by the
 * connection; every other request is sent as HurlStack sends it. URLs are not rewritten.
 */
public class HurlMultipartStack extends HurlStack {

    public HurlMultipartStack(SSLSocketFactory sslSocketFactory) {
        super(null, sslSocketFactory);
    }

    @Override
    protected OutputStream createOutputStream(Request<?> request, HttpURLConnection connection, int length)
            throws IOException {
        if (request instanceof MultipartRequest) {
            // Fixed-length mode needs the exact body length and must be set before the output
            // stream is opened, which is why this step comes before the super call.
            connection.setFixedLengthStreamingMode(length);
        }
        return super.createOutputStream(request, connection, length);
    }
}
