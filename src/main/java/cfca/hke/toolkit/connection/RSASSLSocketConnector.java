/*
 * Opens TLS client sockets that trust only the certificates in the configured trust store.
 * initConnect loads that store and builds the SSL context held in the ctx field, and createSocket
 * then uses the context for each new connection, so initConnect has to run first. If it has not,
 * ctx is null, and the resulting exception is caught and reported as code 818004. Failures while
 * setting up the context become code 818003.
 */
package cfca.hke.toolkit.connection;

import cfca.hke.toolkit.HKEToolKitException;
import cfca.hke.toolkit.log.CFCALogger;
import cfca.hke.toolkit.util.ExceptionUtil;

import java.io.FileInputStream;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class RSASSLSocketConnector extends SocketConnector {
    /**
     * Null until initConnect succeeds; every socket made afterwards shares this one context.
     */
    private SSLContext ctx;

    @Override
    public Socket createSocket(String host, int port) throws HKEToolKitException {
        CFCALogger.systemLogger.debug("Starting creating RSA SSL socket connector...");
        try {
            CFCALogger.systemLogger.debug("Create and RSA SSLHandshake starting... ");
            SSLSocket sslSocket = (SSLSocket) ctx.getSocketFactory().createSocket(host, port);
            CFCALogger.systemLogger.debug("Create and RSA SSLHandshake completed! ");
            // The handshake also checks that the server certificate was issued for this host.
            SSLParameters sslParameters = sslSocket.getSSLParameters();
            sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
            sslSocket.setSSLParameters(sslParameters);
            sslSocket.setReuseAddress(true);
            sslSocket.setUseClientMode(true);
            // Keep-alive is set only when the base-class flag is true; otherwise the socket keeps
            // its default.
            if (isKeepAlive()) {
                sslSocket.setKeepAlive(isKeepAlive());
            }

            // The read timeout is in milliseconds, so a configured 30 becomes 30000; a read that
            // waits longer throws, and the caller gets the exception.
            sslSocket.setSoTimeout(getHkeConnConfig().getConnTimeout() * 1000);
            CFCALogger.systemLogger.debug("Complete creating RSA SSL socket connector! ");
            return sslSocket;
        } catch (Exception e) {
            CFCALogger.exceptionLogger.error("Found error when creating RSA SSL socket connector, detail: {}",
                    ExceptionUtil.getStackTreeInfo(e));
            throw new HKEToolKitException(HKEToolKitException.ERROR_CODE_818004, getLanguage());
        }
    }

    @Override
    public void initConnect() throws HKEToolKitException {
        CFCALogger.systemLogger.debug("Starting RSA SSL socket connector initializing...");
        try {
            // "TLS" lets the provider negotiate the protocol version with the server instead of
            // fixing one.
            this.ctx = SSLContext.getInstance("TLS");

            // No key managers and a null random are passed, so the provider defaults are used for
            // both; only trust is set up here.
            KeyManager[] kms = null;

            TrustManager[] tms = getRSATrustManagers(getHkeConnConfig().getTrustStore(),
                    getHkeConnConfig().getTrustStorePassword());

            this.ctx.init(kms, tms, null);
        } catch (Exception e) {
            CFCALogger.exceptionLogger.error("Found error when initializing RSA SSL socket connector, detail: {}",
                    ExceptionUtil.getStackTreeInfo(e));
            throw new HKEToolKitException(HKEToolKitException.ERROR_CODE_818003, getLanguage());
        }

        CFCALogger.systemLogger.debug("Complete RSA SSL socket connector initializing! ");
    }

    /**
     * Any failure here, such as a missing file, a wrong password or a null password on
     * toCharArray, goes up to initConnect, which reports it as code 818003.
     */
    private TrustManager[] getRSATrustManagers(String trustFilePath, String trustFilePassword) throws Exception {
        CFCALogger.systemLogger.debug("Starting RSA SSL trust manager initializing...");

        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        KeyStore tks = KeyStore.getInstance(KeyStore.getDefaultType());

        CFCALogger.systemLogger.debug("RSA TrustStorePath is {}", trustFilePath);

        FileInputStream stream = new FileInputStream(trustFilePath);
        tks.load(stream, trustFilePassword.toCharArray());
        stream.close();
        CFCALogger.systemLogger.debug("Complete RSA SSL trust store loading! ");

        // The factory is built from the loaded store alone, so only certificates in that file act
        // as trust anchors when a server is checked.
        tmf.init(tks);
        CFCALogger.systemLogger.debug("Complete RSA SSL trust manager factory initializing! ");

        CFCALogger.systemLogger.debug("Complete RSA SSL trust manager initializing! ");
        return tmf.getTrustManagers();
    }
}
