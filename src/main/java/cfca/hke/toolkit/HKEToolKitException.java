package cfca.hke.toolkit;

import cfca.hke.toolkit.log.CFCALogger;
import cfca.hke.toolkit.util.ExceptionUtil;
import cfca.hke.toolkit.util.StringUtil;

/**
 * HKE  异常类
 *
 */
public class HKEToolKitException extends Exception {

	private static final long serialVersionUID = -4767473991824095764L;
	
	/**
	 * The language is appended to this prefix to form the resource path. For example, "en_US"
	 * gives "/hketkError_en_US.properties".
	 */
	private static final String KMTK_ERROR_PROPERTIES_NAME ="/hketkError_";
	
	public static String KMTK_ERROR_ZH_CH_PROPERTIES_PATH ="/hketkError_zh_CN.properties";

	// 错误代码
	public static final String ERROR_CODE_818000 = "818000"; // 内部未知错误，检查异常
	public static final String ERROR_CODE_818001 = "818001"; // 超过最大连接数错误
	public static final String ERROR_CODE_818002 = "818002"; // 线程池连接错误
	public static final String ERROR_CODE_818003 = "818003"; // 初始化SSLContext错误
	public static final String ERROR_CODE_818004 = "818004"; // 创建socket错误
	public static final String ERROR_CODE_818005 = "818005"; // 关闭socket错误
	public static final String ERROR_CODE_818006 = "818006"; // 发送socket数据错误
	public static final String ERROR_CODE_818007 = "818007"; // 接收socket数据错误
	public static final String ERROR_CODE_818008 = "818008"; // 接收报文为空
	public static final String ERROR_CODE_818100 = "818100"; // XML解析错误
	public static final String ERROR_CODE_818101 = "818101"; // XML转换错误
	public static final String ERROR_CODE_818102 = "818102"; // 必输项参数为空
	public static final String ERROR_CODE_818103 = "818103"; // 参数长度超过约定
	public static final String ERROR_CODE_818104 = "818104"; // 参数值不合法
	public static final String ERROR_CODE_818105 = "818105"; // 参数数据格式不合法
	public static final String ERROR_CODE_818106 = "818106"; // 公钥对象未初始化
	public static final String ERROR_CODE_818107 = "818107"; // 私钥对象未初始化
	public static final String ERROR_CODE_818108 = "818108"; // 会话密码未找到
	public static final String ERROR_CODE_818109 = "818109"; // 算法初始化错误
	public static final String ERROR_CODE_818110 = "818110"; // 算法计算错误
	public static final String ERROR_CODE_818111 = "818111"; // 报文加密错误
	public static final String ERROR_CODE_818112 = "818112"; // 报文解密错误
	public static final String ERROR_CODE_818113 = "818113"; // 证书验证失败
	public static final String ERROR_CODE_818114 = "818114"; // 证书链为空
	public static final String ERROR_CODE_818115 = "818115"; // 证书为空
	public static final String ERROR_CODE_818116 = "818116"; // 合作方未找到
	public static final String ERROR_CODE_818117 = "818117"; // 业务类型未配置
	public static final String ERROR_CODE_818118 = "818118"; // 合作方未配置业务类型
	public static final String ERROR_CODE_818119 = "818119"; // 合作方地址未找到
	public static final String ERROR_CODE_818120 = "818120"; // 合作方地址重复
	public static final String ERROR_CODE_818121 = "818121"; // 合作方地址未配置
	public static final String ERROR_CODE_818122 = "818122"; // Returns data format error
	public static final String ERROR_CODE_818123 = "818123"; // Encrypted packets containing CVV should not be sent!
	public static final String ERROR_CODE_818124 = "818124"; // jks密钥库的别名setAlias,alias,证书的CN，三者必须相同
	public static final String ERROR_CODE_818125 = "818125"; // SSL终端密钥库为空
	public static final String ERROR_CODE_818126 = "818126"; // Timestamp Format Error
	public static final String ERROR_CODE_818127 = "818127"; // Illegal PAN
	

	protected String errCode = null;
	protected String errDesc = null;
	protected String errDetail = null;
	protected Throwable history = null;
	
	// Exception insurance language information, currently supports: zh_CN, en_US
	private String language = null;
	
	private ExceptionUtil exceptionUtil;

	/**
	 * Exception constructor
	 * @param errCode Exception Error Code
	 */
	public HKEToolKitException(String errCode) {
		// With no language given, messages come from the zh_CN file.
		this(errCode, null, "zh_CN");
	}
	
	/**
	 * Exception constructor
	 * @param errCode Exception Error Code
	 * @param language Exception language information
	 */
	public HKEToolKitException(String errCode, String language) {
		this(errCode, null, language);
	}
	
	/**
	 * Exception constructor
	 * @param errCode Exception Error Code
	 * @param history Upstream Exception Information
	 */
	public HKEToolKitException(String errCode, Throwable history) {
		this(errCode, history, "zh_CN");
	}
	
	/**
	 * Exception constructor
	 * @param errCode Exception Error Code
	 * @param history Upstream Exception Information
	 * @param language Exception information language
	 */
	public HKEToolKitException(String errCode, Throwable history, String language) {
		this.language = language;
		this.errCode = errCode;
		// This must run after language is set, because the language selects which message file is
		// loaded.
		initExceptionUtil();
		this.errDesc = exceptionUtil.getMessageByCode(errCode);
		this.history = history;
	}
	
	private void initExceptionUtil() {
		try {
			// The zh_CN comparison ignores case, but other languages are inserted into the path
			// verbatim. So "EN_US" looks for "/hketkError_EN_US.properties".
			if (StringUtil.isEmpty(this.language) || "zh_CN".equalsIgnoreCase(this.language)) {
				this.exceptionUtil = new ExceptionUtil(KMTK_ERROR_ZH_CH_PROPERTIES_PATH);
			}else {
				this.exceptionUtil = new ExceptionUtil(KMTK_ERROR_PROPERTIES_NAME + this.language + ".properties");
			}
		} catch (Exception e) {
			// A language without a message file falls back to the zh_CN messages and labels.
			CFCALogger.exceptionLogger.error("Found error when initializing exception module, detail: {}",ExceptionUtil.getStackTreeInfo(e));
			if (StringUtil.isNotEmpty(this.language)) {
				this.language = null;
				initExceptionUtil();
			}
		}
	}
	
	/**
	 * 追加exception的信息内容
	 * @param msg
	 */
	public void appendMsg(String msg) {
		// Appends with a single space. A null errDesc becomes the text "null" in front of the
		// message.
		this.errDesc = this.errDesc + " " + msg;
	}

	/**
	 * @return the errCode
	 */
	public String getErrCode() {
		return this.errCode;
	}

	/**
	 * @return the errDesc
	 */
	public String getErrDesc() {
		return this.errDesc;
	}

	/**
	 * @return the history
	 */
	public Throwable getHistory() {
		return history;
	}

	/**
	 * @param history the history to set
	 */
	public void setHistory(Throwable history) {
		this.history = history;
	}

	/**
	 * @return the errDetail
	 */
	public String getErrDetail() {
		// A history takes priority and is re-rendered on every call, overwriting any value from
		// setErrDetail. Without a history, an explicitly set detail is kept and only an empty one
		// falls back to errDesc.
		if (this.history != null) {
			this.errDetail = ExceptionUtil.getStackTreeInfo(this.history);
		}else {
			if(StringUtil.isEmpty(this.errDetail)) {
				this.errDetail = this.errDesc;
			}
		}
		return this.errDetail;
	}

	/**
	 * @param errDetail the errDetail to set
	 */
	public void setErrDetail(String errDetail) {
		this.errDetail = errDetail;
	}
	
	/*
	 * @see java.lang.Throwable#getMessage()
	 */
	@Override
	public String getMessage() {
		StringBuffer msg = new StringBuffer();
		// Only en_US gets English labels. Every other language, including null, gets Chinese
		// labels, even when errDesc came from another language's file.
		if("en_US".equalsIgnoreCase(this.language)) {
			msg.append("Error code: ").append(this.errCode).append(", error message: ").append(this.errDesc);
		}else {
			msg.append("错误码：").append(this.errCode).append("，错误信息：").append(this.errDesc);
		}
		return msg.toString();
	}

	/*
	 * @see java.lang.Throwable#toString()
	 */
	@Override
	public String toString() {
		StringBuffer exString = new StringBuffer();
		if("en_US".equalsIgnoreCase(this.language)) {
			// Building this string calls getErrDetail, which can overwrite errDetail as a side
			// effect.
			exString.append("Error code: ").append(this.errCode).append(", error message: ").append(this.errDesc).
					 append("\nError detail:").append(this.getErrDetail());
		}else {
			exString.append("错误码：").append(this.errCode).append("，错误信息：") .append(this.errDesc).
					 append("\n异常历史：").append(this.getErrDetail());
		}
		return exString.toString();
	}
}
