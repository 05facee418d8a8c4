/*
 * Models transaction 1013, a request identifying an applicant with an optional certificate serial
 * number. The public XML constructor reads the fields and maps the identification type through
 * getDefaultIdType. validate checks name, identification type, identification number and signature
 * in that order, and returns a Tx1013Response holding the first failure. getBodyContent renders
 * the Body, getSignContent returns it as the text to sign, and toXMLString wraps it with the
 * shared header, the Signature element and the closing Request tag.
 */
package cfca.hke.toolkit.txrequest;

import cfca.hke.toolkit.HKEToolKitException;
import cfca.hke.toolkit.constant.HKEProtocolConstant;
import cfca.hke.toolkit.constant.HKEToolkitConstant;
import cfca.hke.toolkit.txresponse.Tx1013Response;
import cfca.hke.toolkit.txresponse.TxResponse;
import cfca.hke.toolkit.util.StringUtil;

public class Tx1013Request extends TxRequest {

	/**
	 * 申请人姓名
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
	 * 证书序列号，可选
	 */
	private String certSn;

	/**
	 * Only txID is set here; the other fields are filled through the setters.
	 */
	public Tx1013Request() {
		this.txID = HKEProtocolConstant.TX_1013;
	}

	/**
	 * An absent or empty IdentificationType node keeps the default "0".
	 */
	public Tx1013Request(String requestXml) {
		this.txID = HKEProtocolConstant.TX_1013;
		if (requestXml != null) {
			this.name = StringUtil.getNodeText(requestXml, "Name");
			this.phoneNumber = StringUtil.getNodeText(requestXml, "PhoneNumber");
			this.identificationType = getDefaultIdType(StringUtil.getNodeText(requestXml, "IdentificationType"));
			this.identificationNumber = StringUtil.getNodeText(requestXml, "IdentificationNumber");
			// The serial number is read from a node spelled CertSN, the same tag getBodyContent
			// writes.
			this.certSn = StringUtil.getNodeText(requestXml, "CertSN");
			this.setSignature(StringUtil.getNodeText(requestXml, "Signature"));
		}
	}

	/**
	 * 验证1013请求数据
	 * 
	 * @return 响应数据，数据值为错误值
	 */
	public TxResponse validate() {
		// Checks stop at the first failure; the phone number and serial number are optional and
		// never checked.
		Tx1013Response tx1013Response = new Tx1013Response();
		// 判断申请人姓名是否为空
		if (StringUtil.isEmpty(this.name)) {
			tx1013Response.convertToResponse(HKEToolKitException.ERROR_CODE_818101, this.language);
			return tx1013Response;
		}


		// 判断申请人证件类型是否为空
		if (StringUtil.isEmpty(this.identificationType)) {
			tx1013Response.convertToResponse(HKEToolKitException.ERROR_CODE_818103, this.language);
			return tx1013Response;
		}

		// 判断申请人证件号码是否为空
		if (StringUtil.isEmpty(this.identificationNumber)) {
			tx1013Response.convertToResponse(HKEToolKitException.ERROR_CODE_818104, this.language);
			return tx1013Response;
		}

		// 判断签名域是否为空
		if (StringUtil.isEmpty(this.signature)) {
			// Signature is checked last, so a request missing both name and signature reports
			// 818101.
			tx1013Response.convertToResponse(HKEToolKitException.ERROR_CODE_818100, this.language);
			return tx1013Response;
		}
		return tx1013Response;
	}


	/**
	 * 获取1013交易请求报文
	 * 
	 * @return 请求报文Body内容
	 */
	@Override
	public String getBodyContent() {
		StringBuffer bodyStringBuffer = new StringBuffer();

		// 组装Body部分
		bodyStringBuffer.append("<Body>");

		// Name and both identification fields are written even when null, as the literal text
		// "null".
		bodyStringBuffer.append("<Name>").append(this.name).append("</Name>");

		// Phone appears only when non-empty, so an unset phone drops the element from the signed
		// Body instead of sending an empty one.
		if (StringUtil.isNotEmpty(this.phoneNumber)) {
			bodyStringBuffer.append("<PhoneNumber>").append(this.phoneNumber).append("</PhoneNumber>");
		}

		bodyStringBuffer.append("<IdentificationType>").append(this.identificationType)
				.append("</IdentificationType>");

		bodyStringBuffer.append("<IdentificationNumber>")
				.append(this.identificationNumber).append("</IdentificationNumber>");

		// Reads through getCertSn, which returns the field directly; an empty serial number omits
		// the CertSN element entirely.
		if (StringUtil.isNotEmpty(getCertSn())) {
			bodyStringBuffer.append("<CertSN>").append(getCertSn())
					.append("</CertSN>");
		}
		bodyStringBuffer.append("</Body>");

		return bodyStringBuffer.toString();
	}

	/**
	 * 获取签名原文
	 *
	 * @return 签名原文
	 */
	public String getSignContent() {
		// The signed text is exactly the Body, so any change to tags, their order or the optional
		// elements in getBodyContent changes what must be signed.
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

		// Signature follows the Body, so it lies outside the signed text.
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
		// Applies getDefaultIdType on read, on top of the mapping the XML constructor already did.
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

	public String getCertSn() {
		return certSn;
	}

	public void setCertSn(String certSn) {
		this.certSn = certSn;
	}
}
