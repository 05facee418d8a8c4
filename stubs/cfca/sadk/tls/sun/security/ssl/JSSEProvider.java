/*
 * STAND-IN: this file stands in for the GM TLS provider, which no registry serves. It does no
 * SM2/SM4/SM3 cryptography. It answers the two names that SM2SSLSocketConnector asks for and
 * hands them on to the JDK: SSLContext "GMTLSv1.1" is the JDK's "TLS", TrustManagerFactory
 * "GMTX509" is the JDK's "PKIX". Its sockets accept the GM suite name in setEnabledCipherSuites
 * and keep the JDK's own suites for the handshake; their SSLParameters, the host name check among
 * them, are the JDK socket's.
 */
package cfca.sadk.tls.sun.security.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.KeyManager;
import javax.net.ssl.ManagerFactoryParameters;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.TrustManagerFactorySpi;

public class JSSEProvider extends Provider {

	private static final long serialVersionUID = 1L;

	/**
	 * The GM suite that SM2SSLSocketConnector enables; the stand-in's sockets accept and skip it
	 */
	static final String GM_SUITE = "TLS_SM2PKEA_SM2DSA_WITH_SM4_CBC_SM3";

	public JSSEProvider() {
		super("HKEStubGMTLS", 1.0, "Stand-in for the GM TLS provider, handing on to the JDK's TLS");
		put("SSLContext.GMTLSv1.1", GMTLSContext.class.getName());
		put("TrustManagerFactory.GMTX509", GMTrustManagerFactory.class.getName());
	}

	/**
	 * SSLContext "GMTLSv1.1": the JDK's "TLS" context, whose sockets come wrapped in GMSocket
	 */
	public static class GMTLSContext extends SSLContextSpi {
		private final SSLContext jdkContext;

		public GMTLSContext() throws NoSuchAlgorithmException {
			jdkContext = SSLContext.getInstance("TLS");
		}

		protected void engineInit(KeyManager[] km, TrustManager[] tm, SecureRandom sr)
				throws KeyManagementException {
			jdkContext.init(km, tm, sr);
		}

		protected SSLSocketFactory engineGetSocketFactory() {
			final SSLSocketFactory jdkFactory = jdkContext.getSocketFactory();
			return new SSLSocketFactory() {
				public String[] getDefaultCipherSuites() {
					return jdkFactory.getDefaultCipherSuites();
				}

				public String[] getSupportedCipherSuites() {
					return jdkFactory.getSupportedCipherSuites();
				}

				public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
					return new GMSocket((SSLSocket) jdkFactory.createSocket(s, host, port, autoClose));
				}

				public Socket createSocket(String host, int port) throws IOException {
					return new GMSocket((SSLSocket) jdkFactory.createSocket(host, port));
				}

				public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
						throws IOException {
					return new GMSocket((SSLSocket) jdkFactory.createSocket(host, port, localHost, localPort));
				}

				public Socket createSocket(InetAddress host, int port) throws IOException {
					return new GMSocket((SSLSocket) jdkFactory.createSocket(host, port));
				}

				public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
						throws IOException {
					return new GMSocket((SSLSocket) jdkFactory.createSocket(address, port, localAddress, localPort));
				}
			};
		}

		protected SSLServerSocketFactory engineGetServerSocketFactory() {
			return jdkContext.getServerSocketFactory();
		}

		protected SSLEngine engineCreateSSLEngine() {
			return jdkContext.createSSLEngine();
		}

		protected SSLEngine engineCreateSSLEngine(String host, int port) {
			return jdkContext.createSSLEngine(host, port);
		}

		protected SSLSessionContext engineGetServerSessionContext() {
			return jdkContext.getServerSessionContext();
		}

		protected SSLSessionContext engineGetClientSessionContext() {
			return jdkContext.getClientSessionContext();
		}
	}

	/**
	 * TrustManagerFactory "GMTX509": the JDK's "PKIX"
	 */
	public static class GMTrustManagerFactory extends TrustManagerFactorySpi {
		private final TrustManagerFactory jdkFactory;

		public GMTrustManagerFactory() throws NoSuchAlgorithmException {
			jdkFactory = TrustManagerFactory.getInstance("PKIX");
		}

		protected void engineInit(KeyStore ks) throws KeyStoreException {
			jdkFactory.init(ks);
		}

		protected void engineInit(ManagerFactoryParameters spec) throws java.security.InvalidAlgorithmParameterException {
			jdkFactory.init(spec);
		}

		protected TrustManager[] engineGetTrustManagers() {
			return jdkFactory.getTrustManagers();
		}
	}

	/**
	 * A JDK TLS socket that takes the GM suite name and passes every other call on
	 */
	static class GMSocket extends SSLSocket {
		private final SSLSocket socket;

		/**
		 * The wrapper is itself an unconnected socket. Socket methods not overridden below, such
		 * as isConnected, getPort or setTcpNoDelay, act on the wrapper, not on the JDK socket. An
		 * SSLSocket from a provider answers them for its own connection.
		 */
		GMSocket(SSLSocket socket) {
			this.socket = socket;
		}

		/**
		 * A list holding only the GM suite makes this call do nothing, so the JDK's default suites
		 * stay enabled. Under the SSLSocket contract, exactly the named suites would be enabled.
		 */
		public void setEnabledCipherSuites(String[] suites) {
			List<String> jdkSuites = new ArrayList<String>(Arrays.asList(suites));
			jdkSuites.remove(GM_SUITE);
			if (!jdkSuites.isEmpty()) {
				socket.setEnabledCipherSuites(jdkSuites.toArray(new String[jdkSuites.size()]));
			}
		}

		public String[] getEnabledCipherSuites() {
			return socket.getEnabledCipherSuites();
		}

		public String[] getSupportedCipherSuites() {
			return socket.getSupportedCipherSuites();
		}

		public String[] getSupportedProtocols() {
			return socket.getSupportedProtocols();
		}

		public String[] getEnabledProtocols() {
			return socket.getEnabledProtocols();
		}

		public void setEnabledProtocols(String[] protocols) {
			socket.setEnabledProtocols(protocols);
		}

		public SSLParameters getSSLParameters() {
			return socket.getSSLParameters();
		}

		public void setSSLParameters(SSLParameters params) {
			socket.setSSLParameters(params);
		}

		public SSLSession getSession() {
			return socket.getSession();
		}

		public void addHandshakeCompletedListener(HandshakeCompletedListener listener) {
			socket.addHandshakeCompletedListener(listener);
		}

		public void removeHandshakeCompletedListener(HandshakeCompletedListener listener) {
			socket.removeHandshakeCompletedListener(listener);
		}

		public void startHandshake() throws IOException {
			socket.startHandshake();
		}

		public void setUseClientMode(boolean mode) {
			socket.setUseClientMode(mode);
		}

		public boolean getUseClientMode() {
			return socket.getUseClientMode();
		}

		public void setNeedClientAuth(boolean need) {
			socket.setNeedClientAuth(need);
		}

		public boolean getNeedClientAuth() {
			return socket.getNeedClientAuth();
		}

		public void setWantClientAuth(boolean want) {
			socket.setWantClientAuth(want);
		}

		public boolean getWantClientAuth() {
			return socket.getWantClientAuth();
		}

		public void setEnableSessionCreation(boolean flag) {
			socket.setEnableSessionCreation(flag);
		}

		public boolean getEnableSessionCreation() {
			return socket.getEnableSessionCreation();
		}

		public void setReuseAddress(boolean on) throws SocketException {
			socket.setReuseAddress(on);
		}

		public void setKeepAlive(boolean on) throws SocketException {
			socket.setKeepAlive(on);
		}

		public void setSoTimeout(int timeout) throws SocketException {
			socket.setSoTimeout(timeout);
		}

		public InputStream getInputStream() throws IOException {
			return socket.getInputStream();
		}

		public OutputStream getOutputStream() throws IOException {
			return socket.getOutputStream();
		}

		public boolean isClosed() {
			return socket.isClosed();
		}

		public void close() throws IOException {
			socket.close();
		}
	}
}
