/*
 * Base type that the factory hands out. A subclass prepares itself in initConnect and then opens
 * sockets in createSocket, reading its settings and language from the shared configuration.
 */
package cfca.hke.toolkit.connection;

import cfca.hke.toolkit.ConnectHKEConfigure;
import cfca.hke.toolkit.HKEToolKitException;

import java.net.Socket;

public abstract class SocketConnector {
    /**
     * Must be set before getLanguage or either socket method runs; otherwise they throw
     * NullPointerException.
     */
    ConnectHKEConfigure hkeConnConfig;

    String language;

    /**
     * Starts false and has no setter in this class.
     */
    boolean isKeepAlive = false;

    public abstract Socket createSocket(String host, int port) throws HKEToolKitException;

    public abstract void initConnect() throws HKEToolKitException;

    public ConnectHKEConfigure getHkeConnConfig() {
        return this.hkeConnConfig;
    }

    public void setHkeConnConfig(ConnectHKEConfigure hkeConnConfig) {
        this.hkeConnConfig = hkeConnConfig;
    }

    public boolean isKeepAlive() {
        return this.isKeepAlive;
    }


    public String getLanguage() {
        return this.hkeConnConfig.getLanguage();
    }
}
