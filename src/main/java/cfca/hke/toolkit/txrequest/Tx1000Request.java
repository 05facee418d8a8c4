/*
 * Models transaction 1000, an enterprise certificate application carrying applicant identity,
 * contact data and key parameters. Data enters through the private XML-parsing constructor or
 * through the setters. validate reports the first rule the data breaks as a Tx1000Response.
 * getBodyContent renders the Body element, and getSignContent returns that same text as the
 * material to sign. toXMLString joins the shared header, the Body, the Signature element and the
 * closing Request tag.
 */
package cfca.hke.toolkit.txrequest;

import cfca.hke.toolkit.HKEToolKitException;
import cfca.hke.toolkit.constant.HKEProtocolConstant;
import cfca.hke.toolkit.constant.HKEToolkitConstant;
import cfca.hke.toolkit.txresponse.Tx1000Response;
import cfca.hke.toolkit.txresponse.TxResponse;
import cfca.hke.toolkit.util.StringUtil;

/**
 * The field defaults hold only when no XML is parsed. The XML constructor overwrites every string
 * field with the node text unconditionally, while keyLength and validDays keep their defaults
 * unless their node text is non-empty.
 */
public class Tx1000Request extends TxRequest {

	/**
	 * 申请企业名称
	 */
	private String name;

	/**
	 * 申请人手机号
	 */
	private String phoneNumber;

	/**
	 * 申请人证件类型
	 * 
	 * 默认为0
	 */
	private String identificationType = HKEToolkitConstant.RESIDENT_ID_CARD;

	/**
	 * 申请人证件号码
	 */
	private String identificationNumber;

	/**
	 * 申请人邮箱
	 */
	private String email;

	/**
	 * 申请人地址
	 */
	private String address;

	/**
	 * 证书类型
	 * 默认为10
	 */
	private String certType = HKEToolkitConstant.CERT_TYPE_PERSONAL;

	/**
	 * 密钥算法
	 * 默认为SM2
	 */
	private String keyAlgorithm = "SM2";

	/**
	 * 密钥位数
	 */
	private int keyLength = HKEToolkitConstant.KEY_LEN_256;

	/**
	 * 证书有效天数
	 */
	private int validDays = HKEToolkitConstant.VALID_DAYS;

	private Tx1000Request() {
		this.txID = HKEProtocolConstant.TX_1000;
	}

	/**
	 * 初始化1000请求，用于设置请求数据
	 * 
	 * @param requestXml
	 *            请求字符串
	 */
	private Tx1000Request(String requestXml) {
		this.txID = HKEProtocolConstant.TX_1000;
		// A null string leaves txID set and every field at its default.
		if (requestXml != null) {
			this.name = StringUtil.getNodeText(requestXml, "Name");
			this.phoneNumber = StringUtil.getNodeText(requestXml, "PhoneNumber");
			// Unlike transactions 1012 and 1013, the parsed type is stored without passing through
			// getDefaultIdType; only the getter applies it.
			this.identificationType = StringUtil.getNodeText(requestXml, "IdentificationType");
			this.identificationNumber = StringUtil.getNodeText(requestXml, "IdentificationNumber");
			this.email = StringUtil.getNodeText(requestXml, "Email");
			this.address = StringUtil.getNodeText(requestXml, "Address");
			this.certType = StringUtil.getNodeText(requestXml, "CertType");
			this.keyAlgorithm = StringUtil.getNodeText(requestXml, "KeyAlgorithm");
			String keyLengthStr = StringUtil.getNodeText(requestXml, "KeyLength");
			if (StringUtil.isNotEmpty(keyLengthStr)) {
				// Integer.valueOf throws NumberFormatException for text such as "2048bits", and
				// nothing here catches it, so the constructor fails.
				this.keyLength = Integer.valueOf(keyLengthStr);
			}
			String validDaysStr = StringUtil.getNodeText(requestXml, "ValidDays");
			if (StringUtil.isNotEmpty(validDaysStr)) {
				this.validDays = Integer.valueOf(validDaysStr);
			}
			this.setSignature(StringUtil.getNodeText(requestXml, "Signature"));
		}
	}

	@Override
	public TxResponse validate() {
		// Checks run in a fixed order and stop at the first failure, so a request lacking both
		// name and signature reports only 818101. When every check passes, the response is
		// returned without any convertToResponse call.
		Tx1000Response tx1000Response = new Tx1000Response();
		// 判断申请企业名称是否为空
		if (StringUtil.isEmpty(this.name)) {
			tx1000Response.convertToResponse(HKEToolKitException.ERROR_CODE_818101, this.language);
			return tx1000Response;
		}

		// 验证申请手机号是否有效
		try {
			// The phone rule lives in the inherited requirePhoneNoValid, which signals failure by
			// throwing; its error code is copied into the response unchanged.
			this.requirePhoneNoValid(this.phoneNumber, this.language);
		} catch (HKEToolKitException e) {
			tx1000Response.convertToResponse(e.getErrCode(), this.language);
			return tx1000Response;
		}

		// 判断申请人证件类型是否为空
		if (StringUtil.isEmpty(this.identificationType)) {
			tx1000Response.convertToResponse(HKEToolKitException.ERROR_CODE_818103, this.language);
			return tx1000Response;
		}

		// 判断申请人证件号码是否为空
		if (StringUtil.isEmpty(this.identificationNumber)) {
			tx1000Response.convertToResponse(HKEToolKitException.ERROR_CODE_818104, this.language);
			return tx1000Response;
		}

		// 判断证书类型是否为空
		if (StringUtil.isEmpty(this.certType)) {
			tx1000Response.convertToResponse(HKEToolKitException.ERROR_CODE_818105, this.language);
			return tx1000Response;
		}

		// 判断密钥算法类型是否为空
		if (StringUtil.isEmpty(this.keyAlgorithm)) {
			tx1000Response.convertToResponse(HKEToolKitException.ERROR_CODE_818106, this.language);
			return tx1000Response;
		}

		// 判断密钥位数类型是否有效
		if (this.keyLength != HKEToolkitConstant.KEY_LEN_256 && this.keyLength != HKEToolkitConstant.KEY_LEN_1024
				&& this.keyLength != HKEToolkitConstant.KEY_LEN_2048
				&& this.keyLength != HKEToolkitConstant.KEY_LEN_4096) {
			// The length must equal one of the four KEY_LEN constants; any other value, whatever
			// the algorithm, yields 818107.
			tx1000Response.convertToResponse(HKEToolKitException.ERROR_CODE_818107, this.language);
			return tx1000Response;
		}

		// 判断证书有效期天数是否有效
		if (this.validDays <= 0) {
			// Zero or a negative count such as -30 yields 818108; there is no upper bound.
			tx1000Response.convertToResponse(HKEToolKitException.ERROR_CODE_818108, this.language);
			return tx1000Response;
		}

		// 判断签名域是否为空
		if (StringUtil.isEmpty(this.signature)) {
			tx1000Response.convertToResponse(HKEToolKitException.ERROR_CODE_818100, this.language);
			return tx1000Response;
		}
		return tx1000Response;
	}

	/**
	 * 获取1000交易请求报文
	 * 
	 * @return 请求报文Body内容
	 */
	@Override
	public String getBodyContent() {
		StringBuffer bodyStringBuffer = new StringBuffer();

		// 组装Body部分
		bodyStringBuffer.append("<Body>");

		// Required fields are appended without a null check, and StringBuffer renders a null
		// String as the text "null", so a null name becomes <Name>null</Name>.
		bodyStringBuffer.append("<Name>").append(this.name).append("</Name>");

		bodyStringBuffer.append("<PhoneNumber>").append(this.phoneNumber).append("</PhoneNumber>");

		// Uses the raw field, not getIdentificationType, so the value sent is exactly what was set
		// or parsed.
		bodyStringBuffer.append("<IdentificationType>").append(this.identificationType)
				.append("</IdentificationType>");

		bodyStringBuffer.append("<IdentificationNumber>")
				.append(this.identificationNumber).append("</IdentificationNumber>");

		// Email and Address appear only when non-empty, so leaving them unset removes the elements
		// from the signed text.
		if (StringUtil.isNotEmpty(this.email)) {
			bodyStringBuffer.append("<Email>").append(this.email).append("</Email>");
		}

		if (StringUtil.isNotEmpty(this.address)) {
			bodyStringBuffer.append("<Address>").append(this.address).append("</Address>");
		}

		bodyStringBuffer.append("<CertType>").append(this.certType).append("</CertType>");

		bodyStringBuffer.append("<KeyAlgorithm>").append(this.keyAlgorithm).append("</KeyAlgorithm>");
		// The int fields are written as decimal text; for example, 2048 becomes
		// <KeyLength>2048</KeyLength>.
		bodyStringBuffer.append("<KeyLength>").append(this.keyLength).append("</KeyLength>");

		bodyStringBuffer.append("<ValidDays>").append(this.validDays).append("</ValidDays>");

		bodyStringBuffer.append("</Body>");

		return bodyStringBuffer.toString();
	}

	/**
	 * 获取签名原文
	 *
	 * @return 签名原文
	 */
	public String getSignContent() {
		// The signed text is exactly the Body string, so any change to the tags, their order or
		// the optional-element rules in getBodyContent changes what signer and verifier must agree
		// on.
		return getBodyContent();
	}

	/**
	 * 将请求数据转换为请求报文字符串
	 * 
	 * @return 请求报文字符串
	 */
	@Override
	public String toXMLString() {
		StringBuffer requestStringBuffer = new StringBuffer();
		// 组装报文头
		requestStringBuffer.append(this.getCommonRequestXmlHead(this));

		// 组装Body内容
		requestStringBuffer.append(this.getBodyContent());

		// 组装Signature内容
		requestStringBuffer.append("<Signature>").append(this.signature).append("</Signature>");

		// Signature sits after the Body, outside the signed text, and the closing Request tag is
		// added here rather than in the header.
		requestStringBuffer.append("</Request>");
		return requestStringBuffer.toString();
	}

	@Override
	public String toString() {
		return toXMLString();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getIdentificationType() {
		// Returns getDefaultIdType applied to the stored value, which can differ from what
		// getBodyContent writes.
		return getDefaultIdType(identificationType);
	}

	public void setIdentificationType(String identificationType) {
		this.identificationType = identificationType;
	}

	public String getIdentificationNumber() {
		return identificationNumber;
	}

	public void setIdentificationNumber(String identificationNumber) {
		this.identificationNumber = identificationNumber;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCertType() {
		return certType;
	}

	public void setCertType(String certType) {
		this.certType = certType;
	}

	public String getKeyAlgorithm() {
		return keyAlgorithm;
	}

	public void setKeyAlgorithm(String keyAlgorithm) {
		this.keyAlgorithm = keyAlgorithm;
	}

	public int getKeyLength() {
		return keyLength;
	}

	public void setKeyLength(int keyLength) {
		this.keyLength = keyLength;
	}

	public int getValidDays() {
		return validDays;
	}

	public void setValidDays(int validDays) {
		this.validDays = validDays;
	}

}
