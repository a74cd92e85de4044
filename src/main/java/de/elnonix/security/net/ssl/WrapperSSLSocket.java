/*
 * Forwards each overridden SSLSocket and Socket call to a wrapped SSLSocket, so a subclass such as
 * TLSSocket can change one call and inherit plain pass-through for the rest. The wrapper itself is
 * never bound or connected; connection state, streams, options and the TLS session all live in the
 * delegate. Any new override added here has to forward to mDelegate as well, or it will act on the
 * unconnected wrapper instead.
 */
package de.elnonix.security.net.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.channels.SocketChannel;

import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

public class WrapperSSLSocket extends SSLSocket {

	/**
	 * The socket that every call is forwarded to; it is set once and never replaced.
	 */
	protected final SSLSocket mDelegate;

	/**
	 * The constructor is package-private, so only classes in this package, such as TLSSocket, can
	 * wrap a socket.
	 */
	WrapperSSLSocket(SSLSocket delegate) {
		mDelegate = delegate;
	}

	/**
	 * Cipher suite lists, like every other setting here, are read from and written to the delegate
	 * without any filtering.
	 */
	@Override
	public String[] getSupportedCipherSuites() {
		return mDelegate.getSupportedCipherSuites();
	}

	@Override
	public String[] getEnabledCipherSuites() {
		return mDelegate.getEnabledCipherSuites();
	}

	@Override
	public void setEnabledCipherSuites(String[] suites) {
		mDelegate.setEnabledCipherSuites(suites);
	}

	@Override
	public String[] getSupportedProtocols() {
		return mDelegate.getSupportedProtocols();
	}

	/**
	 * This reads from the delegate, so after a subclass filters protocols in setEnabledProtocols,
	 * the filtered list is what callers see here.
	 */
	@Override
	public String[] getEnabledProtocols() {
		return mDelegate.getEnabledProtocols();
	}

	/**
	 * TLSSocket overrides this to strip SSLv3 before calling up to this forwarder.
	 */
	@Override
	public void setEnabledProtocols(String[] protocols) {
		mDelegate.setEnabledProtocols(protocols);
	}

	/**
	 * Returns the delegate's session, so any handshake it needs runs on the delegate's connection.
	 */
	@Override
	public SSLSession getSession() {
		return mDelegate.getSession();
	}

	@Override
	public void addHandshakeCompletedListener(HandshakeCompletedListener listener) {
		mDelegate.addHandshakeCompletedListener(listener);
	}

	@Override
	public void removeHandshakeCompletedListener(HandshakeCompletedListener listener) {
		mDelegate.removeHandshakeCompletedListener(listener);
	}

	/**
	 * Listeners added above are registered on the delegate, so they fire when this forwarded
	 * handshake completes.
	 */
	@Override
	public void startHandshake() throws IOException {
		mDelegate.startHandshake();
	}

	/**
	 * As with any SSLSocket, client mode must be set on the delegate before its handshake starts.
	 */
	@Override
	public void setUseClientMode(boolean mode) {
		mDelegate.setUseClientMode(mode);
	}

	@Override
	public boolean getUseClientMode() {
		return mDelegate.getUseClientMode();
	}

	@Override
	public void setNeedClientAuth(boolean need) {
		mDelegate.setNeedClientAuth(need);
	}

	@Override
	public void setWantClientAuth(boolean want) {
		mDelegate.setWantClientAuth(want);
	}

	@Override
	public boolean getNeedClientAuth() {
		return mDelegate.getNeedClientAuth();
	}

	@Override
	public boolean getWantClientAuth() {
		return mDelegate.getWantClientAuth();
	}

	@Override
	public void setEnableSessionCreation(boolean flag) {
		mDelegate.setEnableSessionCreation(flag);
	}

	@Override
	public boolean getEnableSessionCreation() {
		return mDelegate.getEnableSessionCreation();
	}

	/**
	 * Binding and connecting happen on the delegate, which is why the wrapper's own Socket state
	 * stays unset.
	 */
	@Override
	public void bind(SocketAddress localAddr) throws IOException {
		mDelegate.bind(localAddr);
	}

	/**
	 * The synchronized modifier locks on the wrapper object; closing the delegate closes the real
	 * connection and its streams.
	 */
	@Override
	public synchronized void close() throws IOException {
		mDelegate.close();
	}

	@Override
	public void connect(SocketAddress remoteAddr) throws IOException {
		mDelegate.connect(remoteAddr);
	}

	@Override
	public void connect(SocketAddress remoteAddr, int timeout) throws IOException {
		mDelegate.connect(remoteAddr, timeout);
	}

	@Override
	public SocketChannel getChannel() {
		return mDelegate.getChannel();
	}

	@Override
	public InetAddress getInetAddress() {
		return mDelegate.getInetAddress();
	}

	/**
	 * The streams belong to the delegate, so data read or written here passes through the
	 * delegate's TLS layer.
	 */
	@Override
	public InputStream getInputStream() throws IOException {
		return mDelegate.getInputStream();
	}

	@Override
	public boolean getKeepAlive() throws SocketException {
		return mDelegate.getKeepAlive();
	}

	@Override
	public InetAddress getLocalAddress() {
		return mDelegate.getLocalAddress();
	}

	@Override
	public int getLocalPort() {
		return mDelegate.getLocalPort();
	}

	@Override
	public SocketAddress getLocalSocketAddress() {
		return mDelegate.getLocalSocketAddress();
	}

	@Override
	public boolean getOOBInline() throws SocketException {
		return mDelegate.getOOBInline();
	}

	@Override
	public OutputStream getOutputStream() throws IOException {
		return mDelegate.getOutputStream();
	}

	@Override
	public int getPort() {
		return mDelegate.getPort();
	}

	/**
	 * The synchronized getters and setters for buffer sizes and timeout lock on the wrapper before
	 * forwarding.
	 */
	@Override
	public synchronized int getReceiveBufferSize() throws SocketException {
		return mDelegate.getReceiveBufferSize();
	}

	@Override
	public SocketAddress getRemoteSocketAddress() {
		return mDelegate.getRemoteSocketAddress();
	}

	@Override
	public boolean getReuseAddress() throws SocketException {
		return mDelegate.getReuseAddress();
	}

	@Override
	public synchronized int getSendBufferSize() throws SocketException {
		return mDelegate.getSendBufferSize();
	}

	@Override
	public int getSoLinger() throws SocketException {
		return mDelegate.getSoLinger();
	}

	@Override
	public synchronized int getSoTimeout() throws SocketException {
		return mDelegate.getSoTimeout();
	}

	@Override
	public boolean getTcpNoDelay() throws SocketException {
		return mDelegate.getTcpNoDelay();
	}

	@Override
	public int getTrafficClass() throws SocketException {
		return mDelegate.getTrafficClass();
	}

	@Override
	public boolean isBound() {
		return mDelegate.isBound();
	}

	@Override
	public boolean isClosed() {
		return mDelegate.isClosed();
	}

	/**
	 * Connection status queries report the delegate's state, since the wrapper never connects.
	 */
	@Override
	public boolean isConnected() {
		return mDelegate.isConnected();
	}

	@Override
	public boolean isInputShutdown() {
		return mDelegate.isInputShutdown();
	}

	@Override
	public boolean isOutputShutdown() {
		return mDelegate.isOutputShutdown();
	}

	@Override
	public void sendUrgentData(int value) throws IOException {
		mDelegate.sendUrgentData(value);
	}

	@Override
	public void setKeepAlive(boolean keepAlive) throws SocketException {
		mDelegate.setKeepAlive(keepAlive);
	}

	@Override
	public void setOOBInline(boolean oobinline) throws SocketException {
		mDelegate.setOOBInline(oobinline);
	}

	@Override
	public void setPerformancePreferences(int connectionTime, int latency, int bandwidth) {
		mDelegate.setPerformancePreferences(connectionTime, latency, bandwidth);
	}

	@Override
	public synchronized void setReceiveBufferSize(int size) throws SocketException {
		mDelegate.setReceiveBufferSize(size);
	}

	@Override
	public void setReuseAddress(boolean reuse) throws SocketException {
		mDelegate.setReuseAddress(reuse);
	}

	@Override
	public synchronized void setSendBufferSize(int size) throws SocketException {
		mDelegate.setSendBufferSize(size);
	}

	@Override
	public void setSoLinger(boolean on, int timeout) throws SocketException {
		mDelegate.setSoLinger(on, timeout);
	}

	@Override
	public synchronized void setSoTimeout(int timeout) throws SocketException {
		mDelegate.setSoTimeout(timeout);
	}

	@Override
	public void setSSLParameters(SSLParameters p) {
		mDelegate.setSSLParameters(p);
	}

	@Override
	public void setTcpNoDelay(boolean on) throws SocketException {
		mDelegate.setTcpNoDelay(on);
	}

	@Override
	public void setTrafficClass(int value) throws SocketException {
		mDelegate.setTrafficClass(value);
	}

	@Override
	public void shutdownInput() throws IOException {
		mDelegate.shutdownInput();
	}

	@Override
	public void shutdownOutput() throws IOException {
		mDelegate.shutdownOutput();
	}

	/**
	 * Describes the delegate, so logs show the underlying socket rather than the wrapper.
	 */
	@Override
	public String toString() {
		return mDelegate.toString();
	}

	/**
	 * Compares obj with the delegate, so a wrapper counts as equal to the socket it wraps.
	 */
	@Override
	public boolean equals(Object obj) {
		return mDelegate.equals(obj);
	}

	/**
	 * Taken from the delegate to stay consistent with equals above.
	 */
	@Override
	public int hashCode() {
		return mDelegate.hashCode();
	}

}
