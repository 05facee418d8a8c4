package cfca.hke.toolkit;

import cfca.hke.toolkit.log.CFCALogger;
import cfca.hke.toolkit.util.StringUtil;

/**
 * This class is responsible for setting the HKE connecting parameters
 */
public class ConnectHKEConfigure {

	// Whether to enable debugging
	public static boolean debug = false;
	
	// Server address
	private String hkeServerIP = null;

	// Server port
	private int hkeServerPort = 9555;

	// Connect timeout
	private int connTimeout = 60;

	// Client keyStore file path
	private String keyStore = null;

	// Password
	private String keyStorePassword = null;

	// KeyStore type
	private String keyStoreType = null;

	// JceProvider class type
	private String jceProviderClass = null;

	// JCE Provider
	private String providerName = null;

	// Client trustStore file path
	private String trustStore = null;

	// Trust file password
	private String trustStorePassword = null;

	// Cryptographic device type
	private String commDeviceType = "JSOFT_LIB";

	// The interconnected encryption algorithm of the communicating parties,
	// enumeration: MM, SM2
	private String commEncryptAlg = "SM2";
	
	// Exception language information
	private String language = "zh_CN";
	

	/**
	 * The default construction method of using HKE configuration parameters is only
	 * applicable to ordinary single-self client environments
	 * 
	 * @param hkeServerIP       HKE server IP
	 * @param hkeServerPort     HKE server port
	 * @param connTimeout       Connect timeout(Second)
	 * @param trustStore        Trust Store file path
	 * @param trustStorePassword Trust store password
	 * @param commEncryptAlg     Encrypt algorithms of the communicating parties, enumeration: MM, SM2
	 * 
	 * @deprecated Please use the method of following implementation instead:
	 *             {@link #ConnectHKEConfigure(String, int, int, String, String,
	 *             String, String)}
	 */
	@Deprecated
	public ConnectHKEConfigure(
			String hkeServerIP,  
			int hkeServerPort, 
			int connTimeout, 
			String trustStore, 
			String trustStorePassword,  
			String commEncryptAlg) {
		// Delegates to the 12-argument constructor with no client keyStore and the device type
		// fixed to JSOFT_LIB. That constructor never touches language, so it stays at zh_CN.
		this(hkeServerIP, 
			 hkeServerPort, 
			 connTimeout, 
			 null, 
			 null, 
			 null, 
			 null, 
			 null, 
			 trustStore, 
			 trustStorePassword,
			 "JSOFT_LIB", 
			 commEncryptAlg);
	}

	
	/**
	 * The construction method without a client keyStore, using only a trust store.
	 * 
	 * @param hkeServerIP        HKE server IP
	 * @param hkeServerPort      HKE server port
	 * @param connTimeout        Connect timeout(Second)
	 * @param trustStore         Trust Store file path
	 * @param trustStorePassword Trust store password
	 * @param commEncryptAlg     Encrypt algorithms of the communicating parties, enumeration: MM, SM2
	 * @param language          Exception language information, if null, the default is zh_CN.
	 */
	public ConnectHKEConfigure(
			String hkeServerIP,  
			int hkeServerPort,
			int connTimeout, 
			String trustStore, 
			String trustStorePassword,  
			String commEncryptAlg,
			String language) {
		// Leaves every client keyStore field null, so the connection authenticates only through
		// the trust store. A language that StringUtil.isEmpty reports as empty keeps zh_CN.
		this(hkeServerIP, 
				 hkeServerPort, 
				 connTimeout, 
				 null, 
				 null, 
				 null, 
				 null, 
				 null, 
				 trustStore, 
				 trustStorePassword,
				 "JSOFT_LIB", 
				 commEncryptAlg,
				 language);
	}
	
	/**
	 * The construction method of two-way authentication is required for the authentication model of the server and the client
	 * 
	 * @param hkeServerIP        HKE server IP
	 * @param hkeServerPort      HKE server port
	 * @param connTimeout        Connect timeout(Second)
	 * @param keyStore           Client keyStore file path
	 * @param keyStorePassword   Client keyStore file password
	 * @param keyStoreType       Client keyStore file type, straight through can
	 *                           be null, Enumeration: PKCS12,JKS
	 * @param jceProviderClass   JceProvider class type, can be null, can be set
	 *                           through properties, java.security.Security.setProperty(String,String)
	 * @param providerName       Jce Provider, if it is null, use the default keyStore,
	 *                           java default: SunJSSE
	 * @param trustStore         Trust store file path
	 * @param trustStorePassword Trust store password
	 * @param deviceType         Cryptographic device type, if empty, JSOFT_LIB is used
	 * @param commEncryptAlg     Encrypt algorithms of the communicating parties,
	 *                           enumeration: MM, SM2
	 * 
	 * @deprecated Please use the method of following implementation instead:
	 *             {@link #ConnectHKEConfigure(String, int, int, String, String,
	 *             String, String, String, String, String, String, String, String)}
	 */
	@Deprecated
	public ConnectHKEConfigure(
			String hkeServerIP,  // HKE服务IP  
			int hkeServerPort, // HKE服务端口
			int connTimeout, // 连接超时时间
			String keyStore, // 密钥文件路径
			String keyStorePassword,  // 密钥密码
			String keyStoreType, // 密钥类型
			String jceProviderClass, // JceProvider类型
			String providerName, // JCE Provider，如果为null，使用默认的keyStore，java默认：SunJSSE
			String trustStore,         // 信任库文件路径
			String trustStorePassword, // 信任库密码
			String deviceType, // 密码设备类型
			String commEncryptAlg //加密模式
			) {
		
		// Every other constructor ends up here, so the 9555 port and 60-second timeout
		// initializers are always replaced by the caller's values. Only language keeps its
		// initializer unless the 13-argument constructor sets it.
		CFCALogger.systemLogger.debug("Starting HKE configuration...");
		this.hkeServerIP = hkeServerIP;
		this.hkeServerPort = hkeServerPort;
		this.connTimeout = connTimeout;
		this.keyStore = keyStore;
		this.keyStorePassword = keyStorePassword;
		this.keyStoreType = keyStoreType;
		this.jceProviderClass = jceProviderClass;
		this.providerName = providerName;
		this.trustStore = trustStore;
		this.trustStorePassword = trustStorePassword;
		// The raw argument overwrites the JSOFT_LIB initializer first. The check below restores
		// the default when the argument is empty.
		this.commDeviceType = deviceType;
		this.commEncryptAlg = commEncryptAlg;
		
		// Only the device type and the algorithm get a fallback. Empty keyStore, provider and
		// trust store values are stored as given.
		if(StringUtil.isEmpty(commDeviceType)) {
			commDeviceType = "JSOFT_LIB";
		} 
		// For example, a caller passing "" for commEncryptAlg ends up with SM2, while "MM" is kept
		// unchanged.
		if(StringUtil.isEmpty(this.commEncryptAlg)) {
			this.commEncryptAlg = "SM2";
		} 
		
		CFCALogger.systemLogger.debug("Complete HKE configuration process! ");
	}
	
	/**
	 * The construction method of two-way authentication is required for the authentication model of the server and the client
	 * @param hkeServerIP        HKE server IP
	 * @param hkeServerPort      HKE server port
	 * @param connTimeout         Connect timeout(Second)
	 * @param keyStore           Client keyStore file path
	 * @param keyStorePassword   Client keyStore file password
	 * @param keyStoreType       Client keyStore file type, straight through can
	 *                           be null, Enumeration: PKCS12,JKS
	 * @param jceProviderClass   JceProvider class type, can be null, can be set
	 *                           through properties, java.security.Security.setProperty(String,String)
	 * @param providerName       Jce Provider, if it is null, use the default keyStore, java default: SunJSSE
	 * @param trustStore         Trust store file path
	 * @param trustStorePassword Trust store password
	 * @param deviceType         Cryptographic device type, if empty, JSOFT_LIB is used
	 * @param commEncryptAlg     Encrypt algorithms of the communicating parties,enumeration: MM, SM2
	 * @param language          Exception language information, if null, the default is zh_CN.
	 */
	public ConnectHKEConfigure(
			String hkeServerIP,  // HKE服务IP  
			int hkeServerPort, // HKE服务端口
			int connTimeout, // 连接超时时间
			String keyStore, // 密钥文件路径
			String keyStorePassword,  // 密钥密码
			String keyStoreType, // 密钥类型
			String jceProviderClass, // JceProvider类型
			String providerName, // JCE Provider，如果为null，使用默认的keyStore，java默认：SunJSSE
			String trustStore,         // 信任库文件路径
			String trustStorePassword, // 信任库密码
			String deviceType, // 密码设备类型
			String commEncryptAlg , //加密模式
			String language
			) {
		// The chained call must come first, as Java requires. Language is applied afterwards
		// because the 12-argument constructor leaves it at zh_CN.
		this(hkeServerIP, 
		 hkeServerPort, 
		 connTimeout, 
		 keyStore, 
		 keyStorePassword, 
		 keyStoreType, 
		 jceProviderClass, 
		 providerName, 
		 trustStore, 
		 trustStorePassword,
		 deviceType, 
		 commEncryptAlg);
		// An empty language keeps zh_CN. This check only runs at construction; setLanguage stores
		// any value, including an empty one.
		if(StringUtil.isNotEmpty(language)) {
			this.language = language;
		}
	}
	
	/**
	 * Get server IP
	 * @return
	 */
	public String getHkeServerIP() {
		return hkeServerIP;
	}

	/**
	 * Set server address
	 * @param hkeServerIP
	 */
	public void setHkeServerIP(String hkeServerIP) {
		this.hkeServerIP = hkeServerIP;
	}

	/**
	 * Get server port
	 * @return
	 */
	public int getHkeServerPort() {
		return hkeServerPort;
	}

	/**
	 * Set server port
	 * @param hkeServerPort
	 */
	public void setHkmServerPort(int hkeServerPort) {
		this.hkeServerPort = hkeServerPort;
	}

	/**
	 * Get connection timeout time
	 * @return
	 */
	public int getConnTimeout() {
		return connTimeout;
	}

	/**
	 * Set connection timeout (seconds)
	 * @param connTimeout
	 */
	public void setConnTimeout(int connTimeout) {
		this.connTimeout = connTimeout;
	}

	/**
	 * Get client keyStore file path
	 * @return
	 */
	public String getKeyStore() {
		return keyStore;
	}

	/**
	 * Set client keyStore file path
	 * @param keyStore
	 */
	public void setKeyStore(String keyStore) {
		this.keyStore = keyStore;
	}

	/**
	 * Get keyStore password
	 * @return
	 */
	public String getKeyStorePassword() {
		return keyStorePassword;
	}
	
	/**
	 * Set keyStore password
	 * @param keyStorePassword
	 */
	public void setKeyStorePassword( String keyStorePassword ) {
		this.keyStorePassword = keyStorePassword;
	}
	
	/**
	 * Get KeyStore type
	 * @return
	 */
	public String getKeyStoreType() {
		return keyStoreType;
	}

	/**
	 * Set KeyStore type
	 * @param keyStoreType
	 */
	public void setKeyStoreType(String keyStoreType) {
		this.keyStoreType = keyStoreType;
	}

	/**
	 * Get JceProvider class type
	 * @return
	 */
	public String getJceProviderClass() {
		return jceProviderClass;
	}

	/**
	 * Set JceProvider class type
	 * @param jceProviderClass
	 */
	public void setJceProviderClass(String jceProviderClass) {
		this.jceProviderClass = jceProviderClass;
	}

	/**
	 * Get Jce Provider
	 * @return
	 */
	public String getProviderName() {
		return providerName;
	}

	/**
	 * Set Jce Provider
	 * @param providerName
	 */
	public void setProviderName( String providerName ) {
		this.providerName = providerName;
	}

	

	/**
	 * Get trustStore file path
	 * @return
	 */
	public String getTrustStore() {
		return trustStore;
	}

	/**
	 * Set trustStore file path
	 * @param trustStore
	 */
	public void setTrustStore(String trustStore) {
		this.trustStore = trustStore;
	}

	/**
	 * Get trustStore file password
	 * @return
	 */
	public String getTrustStorePassword() {
		return trustStorePassword;
	}

	/**
	 * Set trustStore file password
	 * @param trustStorePassword
	 */
	public void setTrustStorePassword(String trustStorePassword) {
		this.trustStorePassword = trustStorePassword;
	}
	
	/**
	 * Get the type of Cryptographic device
	 * @return
	 */
	public String getCommDeviceType() {
		return commDeviceType;
	}
	
	/**
	 * Set the device type
	 * @param commDeviceType
	 */
	public void setCommDeviceType(  String commDeviceType ){
		// Unlike the constructors, this setter applies no JSOFT_LIB fallback, so an empty value is
		// stored as is.
		this.commDeviceType = commDeviceType;
	}

	/**
	 * Get the encrypt algorithms of the communicating parties: MM, SM2
	 * @return
	 */
	public String getCommEncryptAlg() {
		return commEncryptAlg;
	}
	
	/**
	 * Set the interconnected encryption algorithm of the communicating parties: MM, SM2
	 * @param commEncryptAlg
	 */
	public void setCommEncryptAlg( String commEncryptAlg  ){
		// No SM2 fallback is applied here. An empty value set after construction stays empty.
		this.commEncryptAlg = commEncryptAlg;
	}

	/**
	 * Get message language type
	 * @return
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * Set message language type, support: zh_CN, en_US
	 * @param language
	 */
	public void setLanguage(String language) {
		// No zh_CN fallback is applied here. HKEToolKitException treats an empty language the same
		// as zh_CN.
		this.language = language;
	}
}
