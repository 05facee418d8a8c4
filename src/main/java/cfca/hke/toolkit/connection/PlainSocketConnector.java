/*
 * Opens an unencrypted TCP socket for the toolkit. It needs no preparation step, reads its timeout
 * from the shared connection configuration, and turns any I/O failure into the toolkit's own
 * exception.
 */
package cfca.hke.toolkit.connection;

import cfca.hke.toolkit.HKEToolKitException;
import cfca.hke.toolkit.log.CFCALogger;
import cfca.hke.toolkit.util.ExceptionUtil;
import cfca.hke.toolkit.util.IOUtil;

import java.io.IOException;
import java.net.Socket;

public class PlainSocketConnector extends SocketConnector {
    @Override
    public Socket createSocket(String host, int port) throws HKEToolKitException {
        CFCALogger.systemLogger.debug("Starting creating plain socket connector...");
        try {
            // The configured timeout is multiplied by 1000 and passed as both timeout arguments,
            // so a value of 30 becomes 30000 for each.
            Socket socket = IOUtil.createSocket(host, port, getHkeConnConfig().getConnTimeout() * 1000,
                    getHkeConnConfig().getConnTimeout() * 1000);
            CFCALogger.systemLogger.debug("Complete creating plain socket connector! ");
            return socket;
        } catch (IOException e) {
            CFCALogger.exceptionLogger.error("Found error when creating plain socket, detail: {}",
                    ExceptionUtil.getStackTreeInfo(e));
            // The IOException is logged with its stack trace and replaced by code 818004 in the
            // configured language; the original exception is not passed into the new one.
            throw new HKEToolKitException(HKEToolKitException.ERROR_CODE_818004, getLanguage());
        }
    }

    @Override
    public void initConnect() {
        CFCALogger.systemLogger.debug("Plain socket connector do not need initialize! ");
    }
}
