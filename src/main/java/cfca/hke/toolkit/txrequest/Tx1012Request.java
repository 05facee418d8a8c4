/*
 * Models transaction 1012, a request naming an identified applicant and optional device
 * information to revoke. Both constructors are public, and the XML one maps the identification
 * type through getDefaultIdType while parsing. validate checks name, identification type,
 * identification number and signature in that order. getBodyContent renders the Body, adding phone
 * and device information only when non-empty, and getSignContent reuses that Body as the signing
 * text. toXMLString adds the shared header, the Signature element and the closing Request tag.
 */
package cfca.hke.toolkit.txrequest;

import cfca.hke.toolkit.HKEToolKitException;
import cfca.hke.toolkit.constant.HKEProtocolConstant;
import cfca.hke.toolkit.constant.HKEToolkitConstant;
import cfca.hke.toolkit.txresponse.Tx1012Response;
import cfca.hke.toolkit.txresponse.TxResponse;
import cfca.hke.toolkit.util.StringUtil;

public class Tx1012Request extends TxRequest {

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
	 * 需要吊销的设备信息
	 */
	private String revokeDeviceInfo;

	/**
	 * Only txID is set; identificationType keeps its default and the other fields stay null until
	 * set.
	 */
	public Tx1012Request() {
		this.txID = HKEProtocolConstant.TX_1012;
	}

	public Tx1012Request(String requestXml) {
		this.txID = HKEProtocolConstant.TX_1012;
		if (requestXml != null) {
			this.name = StringUtil.getNodeText(requestXml, "Name");
			this.phoneNumber = StringUtil.getNodeText(requestXml, "PhoneNumber");
			// Here the parsed type passes through getDefaultIdType before it is stored, so the
			// Body carries the mapped value rather than the raw node text.
			this.identificationType = getDefaultIdType(StringUtil.getNodeText(requestXml, "IdentificationType"));
			this.identificationNumber = StringUtil.getNodeText(requestXml, "IdentificationNumber");
			this.revokeDeviceInfo = StringUtil.getNodeText(requestXml, "RevokeDeviceInfo");
			this.setSignature(StringUtil.getNodeText(requestXml, "Signature"));
		}
	}

	/**
	 * 验证1012请求数据
	 * 
	 * @return 响应数据，数据值为错误值
	 */
	public TxResponse validate() {
		// Checks stop at the first failure; the phone number is not required, matching the Body,
		// which drops it when empty.
		Tx1012Response tx1012Response = new Tx1012Response();
		// 判断申请人姓名是否为空
		if (StringUtil.isEmpty(this.name)) {
			tx1012Response.convertToResponse(HKEToolKitException.ERROR_CODE_818101, this.language);
			return tx1012Response;
		}

		// 判断申请人证件类型是否为空
		if (StringUtil.isEmpty(this.identificationType)) {
			tx1012Response.convertToResponse(HKEToolKitException.ERROR_CODE_818103, this.language);
			return tx1012Response;
		}

		// 判断申请人证件号码是否为空
		if (StringUtil.isEmpty(this.identificationNumber)) {
			tx1012Response.convertToResponse(HKEToolKitException.ERROR_CODE_818104, this.language);
			return tx1012Response;
		}

		// 判断签名域是否为空
		if (StringUtil.isEmpty(this.signature)) {
			tx1012Response.convertToResponse(HKEToolKitException.ERROR_CODE_818100, this.language);
			// Signature is checked last, so a request missing both name and signature reports
			// 818101.
			return tx1012Response;
		}
		return tx1012Response;
	}

	/**
	 * 获取1012交易请求报文
	 * 
	 * @return 请求报文Body内容
	 */
	@Override
	public String getBodyContent() {
		StringBuffer bodyStringBuffer = new StringBuffer();

		// 组装Body部分
		bodyStringBuffer.append("<Body>");

		// Name and both identification fields are written unconditionally, and a null one appears
		// as the text "null".
		bodyStringBuffer.append("<Name>").append(this.name).append("</Name>");

		if (StringUtil.isNotEmpty(this.phoneNumber)) {
			bodyStringBuffer.append("<PhoneNumber>").append(this.phoneNumber).append("</PhoneNumber>");
		}

		bodyStringBuffer.append("<IdentificationType>").append(this.identificationType)
				.append("</IdentificationType>");

		bodyStringBuffer.append("<IdentificationNumber>")
				.append(this.identificationNumber).append("</IdentificationNumber>");

		// RevokeDeviceInfo appears only when non-empty, so leaving it unset changes the signed
		// Body text instead of sending an empty element.
		if (StringUtil.isNotEmpty(this.revokeDeviceInfo)) {
			bodyStringBuffer.append("<RevokeDeviceInfo>").append(this.revokeDeviceInfo)
					.append("</RevokeDeviceInfo>");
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
		// The signed text is exactly the Body, so any change to getBodyContent changes what must
		// be signed.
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
		// Applies getDefaultIdType again to the stored value, which the XML constructor has
		// already mapped once.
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

	public String getRevokeDeviceInfo() {
		return revokeDeviceInfo;
	}

	public void setRevokeDeviceInfo(String revokeDeviceInfo) {
		this.revokeDeviceInfo = revokeDeviceInfo;
	}
}
