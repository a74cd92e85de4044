/*
 * Creates sockets from a TLS SSLContext set up with the default key and trust managers and a new
 * SecureRandom, or from the default HTTPS socket factory if that setup throws. Every createSocket
 * overload gets its socket from the delegate and passes it through createTLSSocket. That method
 * wraps SSL sockets in TLSSocket, so later setEnabledProtocols calls drop SSLv3, and returns plain
 * sockets unwrapped. Cipher suite queries go straight to the delegate.
 */
package de.elnonix.security.net.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TLSSocketFactory extends SSLSocketFactory {

	/**
	 * Chosen once in the constructor; all sockets and cipher suite lists come from it.
	 */
	private final SSLSocketFactory mDelegate;

	public TLSSocketFactory() {
		SSLContext context = null;
		try {
			SSLContext instance = SSLContext.getInstance("TLS");
			instance.init(null, null, new SecureRandom());
			context = instance;
		} catch (Exception e) {
			// falls back to the default socket factory below
		}
		if (context != null) {
			mDelegate = context.getSocketFactory();
		} else {
			mDelegate = HttpsURLConnection.getDefaultSSLSocketFactory();
		}
	}

	@Override
	public String[] getDefaultCipherSuites() {
		return mDelegate.getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return mDelegate.getSupportedCipherSuites();
	}

	private static Socket createTLSSocket(Socket socket) {
		if (socket instanceof SSLSocket) {
			return new TLSSocket((SSLSocket) socket);
		} else {
			return socket;
		}
	}

	/**
	 * Layers SSL over an existing connected socket; autoClose decides whether closing the result
	 * also closes s.
	 */
	@Override
	public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
		return createTLSSocket(mDelegate.createSocket(s, host, port, autoClose));
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		return createTLSSocket(mDelegate.createSocket(host, port));
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
		return createTLSSocket(mDelegate.createSocket(host, port, localHost, localPort));
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		return createTLSSocket(mDelegate.createSocket(host, port));
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
			throws IOException {

		return createTLSSocket(mDelegate.createSocket(address, port, localAddress, localPort));
	}
}
