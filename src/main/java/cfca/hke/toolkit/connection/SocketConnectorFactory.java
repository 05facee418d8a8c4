/*
 * Chooses a socket connector for a configuration and attaches that configuration to it; the caller
 * still has to call initConnect before createSocket.
 */
package cfca.hke.toolkit.connection;

import cfca.hke.toolkit.ConnectHKEConfigure;
import cfca.hke.toolkit.util.StringUtil;

public class SocketConnectorFactory {
    public static SocketConnector getInstance(ConnectHKEConfigure hkeConnConfig) {
        SocketConnector socketConn;

        // Without both a trust store path and a password, the connection is plain. Otherwise "SM2"
        // in any letter case picks SM2 TLS, and any other value, including null, picks RSA TLS.
        if (StringUtil.isEmpty(hkeConnConfig.getTrustStore()) || StringUtil.isEmpty(hkeConnConfig.getTrustStorePassword())) {
            socketConn = new PlainSocketConnector();
        }
        else if ("SM2".equalsIgnoreCase(hkeConnConfig.getCommEncryptAlg())) {
            socketConn = new SM2SSLSocketConnector();
        } else {
            socketConn = new RSASSLSocketConnector();
        }

        socketConn.setHkeConnConfig(hkeConnConfig);
        return socketConn;
    }
}
