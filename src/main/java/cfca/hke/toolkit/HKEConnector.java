/*
 * Connects to an HKE server and exchanges XML requests with it, using settings from a properties
 * file or a ready ConnectHKEConfigure. getInstance reads the settings, picks the trust-store-only
 * or the key-store constructor of ConnectHKEConfigure, and passes the result to the private
 * constructor. That constructor gets a SocketConnector from SocketConnectorFactory and calls
 * initConnect before any message can be sent. sendAndReceive fills in the language, validates the
 * request and, only if validation passes, encodes it as UTF-8 and hands it to sendPacketBytes.
 * sendPacketBytes opens a new socket for each call, writes through IOUtil.sendLengthValue, reads
 * the reply through IOUtil.readLengthValue, and closes the socket.
 */
package cfca.hke.toolkit;

import cfca.hke.toolkit.connection.SocketConnector;
import cfca.hke.toolkit.connection.SocketConnectorFactory;
import cfca.hke.toolkit.constant.HKEProtocolConstant;
import cfca.hke.toolkit.log.CFCALogger;
import cfca.hke.toolkit.txrequest.TxRequest;
import cfca.hke.toolkit.txresponse.TxResponse;
import cfca.hke.toolkit.util.ExceptionUtil;
import cfca.hke.toolkit.util.IOUtil;
import cfca.hke.toolkit.util.StringUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.Socket;
import java.util.Properties;

/**
 * Connector class
 *
 */
public class HKEConnector {

	/**
	 * Both getInstance methods overwrite this with a new connector, so it holds the most recently
	 * built one; each caller still gets its own returned instance.
	 */
	private static HKEConnector hkeConnector = null;
	/**
	 * Each instance keeps the transport built from its own configuration.
	 */
	private SocketConnector socketConn = null;
	/**
	 * sendAndReceive reads the server address, port and default language from this.
	 */
	private ConnectHKEConfigure connHKEconfig = null;

	/**
	 * 获取HKE连接实例
	 * @param configPath  Configuration file
	 * @return
	 * @throws cfca.hke.toolkit.HKEToolKitException
	 */
	public static HKEConnector getInstance(String configPath)
			throws HKEToolKitException {
		CFCALogger.systemLogger.debug("Starting getting HKE connector...");
		ConnectHKEConfigure connConfigure = null;
		FileInputStream fis = null;
		Properties properties = new Properties();
		try {
			// A missing or unreadable file is logged and reported as 818000.
			fis = new FileInputStream(configPath);
			properties.load(fis);
		} catch (FileNotFoundException e) {
			CFCALogger.exceptionLogger.error("Can not find configuration files, detail: {}",ExceptionUtil.getStackTreeInfo(e));
			throw new HKEToolKitException(HKEToolKitException.ERROR_CODE_818000, e);
		} catch (IOException ioe) {
			CFCALogger.exceptionLogger.error("Can not load configuration files, detail: {}",ExceptionUtil.getStackTreeInfo(ioe));
			throw new HKEToolKitException(HKEToolKitException.ERROR_CODE_818000, ioe);
		} finally {
			// A failure to close the stream is only logged, so it does not hide a load that
			// succeeded.
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					CFCALogger.exceptionLogger.error("Can not close configuration file input stream, detail: {}",ExceptionUtil.getStackTreeInfo(e));
				}
			}
		}
		String serverIP = properties.getProperty("hke_server_ip");
		// Integer.parseInt throws NumberFormatException for a missing or non-numeric
		// hke_server_port or conn_timeout; it is not caught here and reaches the caller unwrapped.
		int serverPort = Integer.parseInt(properties
				.getProperty("hke_server_port"));
		int connTimeout = Integer.parseInt(properties
				.getProperty("conn_timeout"));

		String keyStore = properties.getProperty("keyStore");
		String keyStorePassword = properties.getProperty("keyStore_password");
		String keystoreType = properties.getProperty("keyStore_type");
		String jceProviderClass = properties.getProperty("jce_provider_class");
		String providerName = properties.getProperty("provider_name");

		String trustStore = properties.getProperty("trustStore");
		String trustStorePassword = properties
				.getProperty("trustStore_password");

		String deviceType = properties.getProperty("device_type");
		String commEncryptAlg = properties.getProperty("comm_alg");
		String language = properties.getProperty("language");
		// With keyStore empty, the seven-argument constructor is used, which passes null for every
		// key-store field and fixes the device type to JSOFT_LIB, so device_type,
		// keyStore_password and the provider keys are ignored.
		if (StringUtil.isEmpty(keyStore)) {
			CFCALogger.systemLogger.debug("No key store for connect configuration! ");
			connConfigure = new ConnectHKEConfigure(serverIP, serverPort,
					connTimeout, trustStore, trustStorePassword, commEncryptAlg, language);
		} else {
			CFCALogger.systemLogger.debug("Found key store for connect configuration, path: {}", keyStore );
			connConfigure = new ConnectHKEConfigure(serverIP, serverPort,
					connTimeout, keyStore, keyStorePassword, keystoreType,
					jceProviderClass, providerName, trustStore,
					trustStorePassword, deviceType, commEncryptAlg, language);
		}
		// The constructor opens the connection here, so a connection failure surfaces from
		// getInstance as error 818003.
		hkeConnector = new HKEConnector(connConfigure);
		CFCALogger.systemLogger.debug("Complete getting HKE connector! ");
		return hkeConnector;
	}

	/**
	 * 获取HKE连接实例
	 * @param connConfigure  HKE connection parameter configurator
	 * @return
	 * @throws cfca.hke.toolkit.HKEToolKitException
	 */
	public static HKEConnector getInstance( ConnectHKEConfigure connConfigure )
			throws HKEToolKitException {
		hkeConnector = new HKEConnector(connConfigure);
		return hkeConnector;
	}

	/**
	 * 构建函数，用于HKE的连接
	 * @throws cfca.hke.toolkit.HKEToolKitException
	 */
	private HKEConnector(ConnectHKEConfigure config)
			throws HKEToolKitException {
		CFCALogger.systemLogger.debug("Starting HKE connector initializing...");
		try {
			connHKEconfig = config;
			// initConnect must finish before sendPacketBytes calls createSocket. Any exception
			// from the factory or from initConnect becomes 818003 in the configured language; the
			// cause is only logged and is not attached to the new exception.
			socketConn = SocketConnectorFactory.getInstance(config);
			CFCALogger.systemLogger.debug("Complete socket connection initializing! ");
			socketConn.initConnect();
			CFCALogger.systemLogger.debug("Complete connector initializing! ");
		} catch (Exception e) {
			CFCALogger.exceptionLogger.error("Found error when initializing HKE connector, detail: {}", ExceptionUtil.getStackTreeInfo(e));
			throw new HKEToolKitException(HKEToolKitException.ERROR_CODE_818003, connHKEconfig.getLanguage());
		}
		CFCALogger.systemLogger.debug("Complete HKE connector initializing! ");
	}

	/**
	 * 交易请求
	 * 
	 * @param txRequest
	 *            请求报文
	 * @return 响应报文
	 */
	public TxResponse sendAndReceive(TxRequest txRequest) {
		CFCALogger.systemLogger.debug("Starting HKE message sending and receiving...");
		// A language set on the request wins; if it is empty, the configured one is used and
		// written back into the request, so the XML sent carries it.
		String language = txRequest.getLanguage();
		if(StringUtil.isEmpty( language )) {
			language = connHKEconfig.getLanguage();
			txRequest.setLanguage(language);
		}

		// The guard keeps toXMLString from running when debug logging is off.
		if(CFCALogger.systemLogger.isDebugEnabled()) {
			CFCALogger.systemLogger.debug("Requst XML is: {}. " , txRequest.toXMLString() );
		}
		

		// If the response code is anything other than PASS_HKETK_VALIDATION, this validation
		// response is returned as is and nothing is sent.
		TxResponse txResponse = txRequest.validate();

		if (HKEProtocolConstant.PASS_HKETK_VALIDATION.equals(txResponse.getResponseCode())) {

			try {

				byte[] requestBytes = txRequest.toXMLString().getBytes("utf-8");
				byte[] responseBytes = sendPacketBytes(connHKEconfig
						.getHkeServerIP(), connHKEconfig.getHkeServerPort(),
						requestBytes, language);
				// A null or zero-length reply becomes an 818008 response instead of being parsed.
				if (null == responseBytes || responseBytes.length == 0) {
					txResponse.convertToResponse(
							HKEToolKitException.ERROR_CODE_818008, language);
				} else {
					String responseXMLStr  = new String(responseBytes, "utf-8");
					CFCALogger.systemLogger.debug("Response XML is: {}. ", responseXMLStr);
					txResponse.convertXMLToObject( responseXMLStr );
					CFCALogger.systemLogger.debug("Response XML conversion completed! ");
				}

			} catch (HKEToolKitException kmtkEx) {
				// The exception is rebuilt with the same code but in the request's language, so
				// the message text matches the request whatever language the caught exception
				// used.
				HKEToolKitException kmtkEx1 = new HKEToolKitException(
						kmtkEx.getErrCode(), language);
				txResponse.convertToResponse(kmtkEx1);
				
			} catch (Throwable thr) {
				// Any other Throwable, such as a runtime error during parsing, becomes an 818000
				// response instead of leaving this method.
				CFCALogger.systemLogger.error("Found uncaughted error, detail: {}", ExceptionUtil.getStackTreeInfo(thr));
				txResponse.convertToResponse(new HKEToolKitException(
						HKEToolKitException.ERROR_CODE_818000, language));
			}
		}
		CFCALogger.systemLogger.debug("Complete HKE message sending and receiving! ");
		return txResponse;
	}

	/**
	 * 发送报文
	 * @param ip
	 * @param port
	 * @param requestXmlData
	 * @param language
	 * @return
	 * @throws cfca.hke.toolkit.HKEToolKitException
	 */
	public byte[] sendPacketBytes(String ip, int port, byte[] requestXmlData,
			String language) 
			throws HKEToolKitException {
		CFCALogger.systemLogger.debug("Starting HKE message bytes sending and receiving... ip: {}, port: {}", ip, port);
		byte[] responseData = "".getBytes();
		Socket socket = null;
		try {
			// Exceptions from createSocket are not wrapped here and pass straight to the caller.
			socket = socketConn.createSocket( ip, port);
			CFCALogger.systemLogger.debug("Complete socket creating! ");
			try {
				CFCALogger.systemLogger.debug("Socket packets sending starting... message length is {}. ", requestXmlData.length );
				// Any exception while sending becomes 818006; while receiving, only IOException is
				// turned into 818007.
				IOUtil.sendLengthValue(socket.getOutputStream(),requestXmlData);
			} catch (Exception e) {
				CFCALogger.exceptionLogger.error("Found error when sending socket packets, detail: {}", ExceptionUtil.getStackTreeInfo(e));
				throw new HKEToolKitException(HKEToolKitException.ERROR_CODE_818006, language);
			}
			CFCALogger.systemLogger.debug("Complete socket packets sending! ");
			try {
				CFCALogger.systemLogger.debug("Socket packets receiving starting...");
				responseData = IOUtil.readLengthValue(socket.getInputStream());
			} catch (IOException e) {
				CFCALogger.exceptionLogger.error("Found error when receiving socket packets, detail: {}", ExceptionUtil.getStackTreeInfo(e));
				throw new HKEToolKitException(HKEToolKitException.ERROR_CODE_818007, language);
			}
			CFCALogger.systemLogger.debug("Complete socket packets receiving, message length is {}. ", responseData.length );
		} finally {
			// A failure to close throws 818005 from the finally block, which replaces any
			// exception already thrown by the send or receive step.
			try {
				if( null != socket && !socket.isClosed() ) {
					socket.close();
				}
			} catch (IOException ex) {
				CFCALogger.exceptionLogger.error("Found error when closing socket, detail: {}", ExceptionUtil.getStackTreeInfo(ex));
				throw new HKEToolKitException(HKEToolKitException.ERROR_CODE_818005, language);
			}
		}
		CFCALogger.systemLogger.debug("Complete HKE message bytes sending and receiving! ");
		return responseData;
	}
}
