/*
 * Opens SM2-based TLS client sockets through the GMTLS support of an added security provider.
 * initConnect registers the providers, loads a BKS trust store and builds the SSL context in ctx,
 * and createSocket then uses that context for each connection, so initConnect must run first.
 * Without it, ctx is null and createSocket reports code 818004. Failures during setup become code
 * 818003.
 */
package cfca.hke.toolkit.connection;

import cfca.hke.toolkit.HKEToolKitException;
import cfca.hke.toolkit.log.CFCALogger;
import cfca.hke.toolkit.util.EnvironmentUtil;
import cfca.hke.toolkit.util.ExceptionUtil;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import cfca.sadk.tls.sun.security.ssl.JSSEProvider;

import java.io.FileInputStream;
import java.net.Socket;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.Security;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class SM2SSLSocketConnector  extends SocketConnector {

    /**
     * The only cipher suite each socket enables; a server that cannot use it fails the handshake.
     */
    private static final String CIPHER_SUITE = "TLS_SM2PKEA_SM2DSA_WITH_SM4_CBC_SM3";

    /**
     * Trust manager factory algorithm; it is found only after initConnect has registered the
     * providers.
     */
    private static final String ALGORITHM = "GMTX509";
    /**
     * Bouncy Castle keystore type, found only after BouncyCastleProvider is added.
     */
    private static final String KEYSTORE_TYPE_BKS = "BKS";

    private SSLContext ctx;

    @Override
    public Socket createSocket(String host, int port) throws HKEToolKitException {
        CFCALogger.systemLogger.debug("Starting creating SM2 SSL socket connector...");
        try {
            CFCALogger.systemLogger.debug("Create and SM2 SSLHandshake starting... ");
            SSLSocket sslSocket = (SSLSocket) ctx.getSocketFactory().createSocket(host, port);
            CFCALogger.systemLogger.debug("Create and SM2 SSLHandshake completed! ");
            // This replaces the suites the context enables by default with the single constant
            // suite.
            sslSocket.setEnabledCipherSuites(new String[]{CIPHER_SUITE});
            // The handshake also checks that the server certificate was issued for this host.
            SSLParameters sslParameters = sslSocket.getSSLParameters();
            sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
            sslSocket.setSSLParameters(sslParameters);
            sslSocket.setReuseAddress(true);
            sslSocket.setUseClientMode(true);
            if (isKeepAlive()) {
                sslSocket.setKeepAlive(isKeepAlive());
            }
            sslSocket.setSoTimeout(getHkeConnConfig().getConnTimeout() * 1000);
            CFCALogger.systemLogger.debug("Complete creating SM2 SSL socket connector! ");
            return sslSocket;
        } catch (Exception e) {
            CFCALogger.exceptionLogger.error("Found error when creating SM2 SSL socket connector, detail: {}",
                    ExceptionUtil.getStackTreeInfo(e));
            throw new HKEToolKitException(HKEToolKitException.ERROR_CODE_818004, getLanguage());
        }
    }

    @Override
    public void initConnect() throws HKEToolKitException {
        CFCALogger.systemLogger.debug("Starting SM2 SSL socket connector initializing...");
        try {
            // On JDK 6 this system property, which turns off the built-in ECC support, is set
            // before the providers are registered.
            if (EnvironmentUtil.isJDK6()) {
                System.setProperty("com.sun.net.ssl.enableECC", "false");
            }
            // addProvider puts each provider at the end of the list and does nothing if one with
            // the same name is already installed, so calling initConnect again adds no duplicates.
            // Both must be present before the GMTLSv1.1, GMTX509 and BKS lookups, or those lookups
            // throw and the call fails with 818003.
            Security.addProvider(new BouncyCastleProvider());
            Security.addProvider(new JSSEProvider());
            this.ctx = SSLContext.getInstance("GMTLSv1.1");
            KeyManager[] kms = null;
            // An explicit SecureRandom is passed here, where the RSA connector passes null.
            SecureRandom random = new SecureRandom();
            TrustManager[] tms = getSM2TrustManagers(getHkeConnConfig().getTrustStore(),
                    getHkeConnConfig().getTrustStorePassword());
            this.ctx.init(kms, tms, random);
        } catch (Exception e) {
            CFCALogger.exceptionLogger.error("Found error when initializing SM2 SSL socket connector, detail: {}",
                    ExceptionUtil.getStackTreeInfo(e));
            throw new HKEToolKitException(HKEToolKitException.ERROR_CODE_818003, getLanguage());
        }

        CFCALogger.systemLogger.debug("Complete SM2 SSL socket connector initializing! ");
    }

    /**
     * The file is read as a BKS store with the given password; a missing file, a wrong password or
     * a null password throws, and initConnect reports it as 818003.
     */
    private TrustManager[] getSM2TrustManagers(String trustFilePath, String trustFilePassword) throws Exception {
        CFCALogger.systemLogger.debug("Starting SM2 SSL trust manager initializing...");

        TrustManagerFactory tmf = TrustManagerFactory.getInstance(ALGORITHM);
        KeyStore tks = KeyStore.getInstance(KEYSTORE_TYPE_BKS);

        CFCALogger.systemLogger.debug("SM2 TrustStorePath is {}", trustFilePath);

        FileInputStream stream = new FileInputStream(trustFilePath);
        tks.load(stream, trustFilePassword.toCharArray());
        stream.close();
        CFCALogger.systemLogger.debug("Complete SM2 SSL trust store loading! ");

        tmf.init(tks);
        CFCALogger.systemLogger.debug("Complete SM2 SSL trust manager factory initializing! ");

        CFCALogger.systemLogger.debug("Complete SM2 SSL trust manager initializing! ");
        return tmf.getTrustManagers();
    }
}
