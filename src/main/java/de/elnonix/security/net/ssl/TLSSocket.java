package de.elnonix.security.net.ssl;

import javax.net.ssl.SSLSocket;

import org.apache.commons.lang3.ArrayUtils;

public class TLSSocket extends WrapperSSLSocket {

	TLSSocket(SSLSocket adaptee) {
		super(adaptee);
	}

	/**
	 * An empty request, or one naming SSLv3, is replaced by the socket's current protocols minus
	 * SSLv3.
	 */
	@Override
	public void setEnabledProtocols(String[] protocols) {
		// removing SSLv3 explicitly in case it is requested
		if (ArrayUtils.isEmpty(protocols) || ArrayUtils.contains(protocols, "SSLv3")) {
			final String[] enabledProtocols = ArrayUtils.removeElement(mDelegate.getEnabledProtocols(), "SSLv3");
			// If the filtered enabled protocols list is empty, don't change it
			if (!ArrayUtils.isEmpty(enabledProtocols)) {
				protocols = enabledProtocols;
			}
		}
		super.setEnabledProtocols(protocols);
	}
}
