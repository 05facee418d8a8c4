/*
 * Models transaction 1011, a personal applicant's request carrying name, phone, identity document
 * and optional email and address. The private XML constructor or the setters fill the fields.
 * validate reports the first missing required field as a Tx1011Response, and getBodyContent
 * renders the Body. getSignContent returns that Body as the text to sign, and toXMLString wraps it
 * with the shared header, the Signature element and the closing Request tag.
 */
package cfca.hke.toolkit.txrequest;

import cfca.hke.toolkit.HKEToolKitException;
import cfca.hke.toolkit.constant.HKEProtocolConstant;
import cfca.hke.toolkit.constant.HKEToolkitConstant;
import cfca.hke.toolkit.txresponse.Tx1011Response;
import cfca.hke.toolkit.txresponse.TxResponse;
import cfca.hke.toolkit.util.StringUtil;

public class Tx1011Request extends TxRequest {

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
	 * 申请人邮箱
	 */
	private String email;

	/**
	 * 申请人地址
	 */
	private String address;

	private Tx1011Request() {
		this.txID = HKEProtocolConstant.TX_1011;
	}

	/**
	 * 初始化1011请求，用于设置请求数据
	 * 
	 * @param requestXml
	 *            请求字符串
	 */
	private Tx1011Request(String requestXml) {
		this.txID = HKEProtocolConstant.TX_1011;
		// With null input only txID is set, and identificationType keeps its default.
		if (requestXml != null) {
			this.name = StringUtil.getNodeText(requestXml, "Name");
			this.phoneNumber = StringUtil.getNodeText(requestXml, "PhoneNumber");
			// The parsed value replaces the default without passing through getDefaultIdType, so
			// only the getter applies that mapping.
			this.identificationType = StringUtil.getNodeText(requestXml, "IdentificationType");
			this.identificationNumber = StringUtil.getNodeText(requestXml, "IdentificationNumber");
			this.email = StringUtil.getNodeText(requestXml, "Email");
			this.address = StringUtil.getNodeText(requestXml, "Address");
			this.setSignature(StringUtil.getNodeText(requestXml, "Signature"));
		}
	}

	/**
	 * 验证1011请求数据
	 * 
	 * @return 响应数据，数据值为错误值
	 */
	@Override
	public TxResponse validate() {
		// Four emptiness checks run in order and stop at the first hit; the signature field is not
		// among the fields checked here.
		Tx1011Response txResponse = new Tx1011Response();
		// 判断申请人姓名是否为空
		if (StringUtil.isEmpty(this.name)) {
			txResponse.convertToResponse(HKEToolKitException.ERROR_CODE_818101, this.language);
			return txResponse;
		}

		// 判断申请人手机号是否为空
		if (StringUtil.isEmpty(this.phoneNumber)) {
			// Only emptiness is tested here, not the format that transaction 1000 enforces through
			// requirePhoneNoValid.
			txResponse.convertToResponse(HKEToolKitException.ERROR_CODE_818102, this.language);
			return txResponse;
		}

		// 判断申请人证件类型是否为空
		if (StringUtil.isEmpty(this.identificationType)) {
			txResponse.convertToResponse(HKEToolKitException.ERROR_CODE_818103, this.language);
			return txResponse;
		}

		// 判断申请人证件号码是否为空
		if (StringUtil.isEmpty(this.identificationNumber)) {
			txResponse.convertToResponse(HKEToolKitException.ERROR_CODE_818104, this.language);
			return txResponse;
		}

		// A response with no error conversion applied means every check passed.
		return txResponse;
	}

	/**
	 * 转换为请求报文字符串
	 * 
	 * @return 请求报文字符串
	 */
	public String toXMLString() {
		StringBuffer requestStringBuffer = new StringBuffer();
		// 组装报文头
		requestStringBuffer.append(this.getCommonRequestXmlHead(this));

		// 组装Body内容
		requestStringBuffer.append(this.getBodyContent());

		// 组装Signature内容
		requestStringBuffer.append("<Signature>").append(this.signature).append("</Signature>");

		// The Signature element follows the Body, so the signed text excludes it; the closing
		// Request tag is added here.
		requestStringBuffer.append("</Request>");
		return requestStringBuffer.toString();
	}

	/**
	 * 获取1011交易请求报文
	 * 
	 * @return 请求报文Body内容
	 */
	public String getBodyContent() {
		StringBuffer bodyStringBuffer = new StringBuffer();

		// 组装Body部分
		bodyStringBuffer.append("<Body>");

		// Name, phone and both identification fields are written even when null, as the literal
		// text "null", while email and address are left out when empty.
		bodyStringBuffer.append("<Name>").append(this.name).append("</Name>");

		bodyStringBuffer.append("<PhoneNumber>").append(this.phoneNumber).append("</PhoneNumber>");

		bodyStringBuffer.append("<IdentificationType>").append(this.identificationType)
				.append("</IdentificationType>");

		bodyStringBuffer.append("<IdentificationNumber>")
				.append(this.identificationNumber).append("</IdentificationNumber>");

		if (StringUtil.isNotEmpty(this.email)) {
			bodyStringBuffer.append("<Email>").append(this.email).append("</Email>");
		}

		if (StringUtil.isNotEmpty(this.address)) {
			bodyStringBuffer.append("<Address>").append(this.address).append("</Address>");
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
		// The signed text is the Body string itself, so changing tags, their order or the
		// optional-element rules changes what must be signed.
		return getBodyContent();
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
		// Returns the stored type passed through getDefaultIdType, which may differ from what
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

}
