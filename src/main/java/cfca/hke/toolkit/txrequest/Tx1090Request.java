/*
 * Builds, checks and serialises a 1090 request that carries a person's name, phone number and
 * identity document. Fields come from the setters, or from the XML constructor, which reads the
 * Name, PhoneNumber, IdentificationType, IdentificationNumber and Signature nodes of an incoming
 * message. validate reports the first missing or malformed field as an error code in a
 * Tx1090Response. getBodyContent produces the Body element, which getSignContent returns as the
 * content to sign and which toXMLString places between the common head and the Signature element,
 * so the signature covers the body alone.
 */
package cfca.hke.toolkit.txrequest;

import cfca.hke.toolkit.HKEToolKitException;
import cfca.hke.toolkit.constant.HKEProtocolConstant;
import cfca.hke.toolkit.constant.HKEToolkitConstant;
import cfca.hke.toolkit.txresponse.Tx1090Response;
import cfca.hke.toolkit.txresponse.TxResponse;
import cfca.hke.toolkit.util.StringUtil;

public class Tx1090Request extends TxRequest {
	private String name;
	private String phoneNumber;
	// 当不上传证件类型时，默认为"0"
	private String identificationType = HKEToolkitConstant.RESIDENT_ID_CARD;
	private String identificationNumber;

	public Tx1090Request() {
		this.txID = HKEProtocolConstant.TX_1090;
	}

	public Tx1090Request(String requestXml) {
		this.txID = HKEProtocolConstant.TX_1090;
		if (requestXml != null) {
			this.name = StringUtil.getNodeText(requestXml, "Name");
			this.phoneNumber = StringUtil.getNodeText(requestXml, "PhoneNumber");
			// An absent or empty IdentificationType node keeps the default "0".
			this.identificationType = getDefaultIdType(StringUtil.getNodeText(requestXml, "IdentificationType"));
			this.identificationNumber = StringUtil.getNodeText(requestXml, "IdentificationNumber");
			this.setSignature(StringUtil.getNodeText(requestXml, "Signature"));
		}
	}

	/**
	 * Checks run in a fixed order: name, identification type, identification number, phone,
	 * signature. The first failure sets its error code on the response and returns it at once.
	 * When every check passes, the response is returned as created.
	 */
	public TxResponse validate() {
		Tx1090Response tx1090Response = new Tx1090Response();
		if (StringUtil.isEmpty(this.name)) {
			tx1090Response.convertToResponse(HKEToolKitException.ERROR_CODE_818101, this.language);
			return tx1090Response;
		}
		// This reads the raw field, not the getter, so setIdentificationType(null) still yields
		// 818103 even though getIdentificationType would report "0".
		if (StringUtil.isEmpty(this.identificationType)) {
			tx1090Response.convertToResponse(HKEToolKitException.ERROR_CODE_818103, this.language);
			return tx1090Response;
		}
		if (StringUtil.isEmpty(this.identificationNumber)) {
			tx1090Response.convertToResponse(HKEToolKitException.ERROR_CODE_818104, this.language);
			return tx1090Response;
		}
		try {
			// The shared phone check signals failure by throwing, and its code is copied into the
			// response: 818102 for an empty number, 818123 for one that does not parse as a long.
			requirePhoneNoValid(this.phoneNumber, language);
		} catch (HKEToolKitException e) {
			tx1090Response.convertToResponse(e.getErrCode(), this.language);
			return tx1090Response;
		}
		if (StringUtil.isEmpty(this.signature)) {
			tx1090Response.convertToResponse(HKEToolKitException.ERROR_CODE_818100, this.language);
			return tx1090Response;
		}
		return tx1090Response;
	}

	public String getBodyContent() {
		StringBuffer bodyStringBuffer = new StringBuffer();
		bodyStringBuffer.append("<Body>");
		// 姓名
		bodyStringBuffer.append("<Name>").append(this.name).append("</Name>");
		// 手机号码
		if (StringUtil.isNotEmpty(this.phoneNumber)) {
			bodyStringBuffer.append("<PhoneNumber>").append(this.phoneNumber).append("</PhoneNumber>");
		}
		// 证件类型
		bodyStringBuffer.append("<IdentificationType>").append(this.identificationType)
				.append("</IdentificationType>");
		// 证件号码
		bodyStringBuffer.append("<IdentificationNumber>").append(this.identificationNumber)
				.append("</IdentificationNumber>");
		bodyStringBuffer.append("</Body>");
		return bodyStringBuffer.toString();
	}

	public String getSignContent() {
		return this.getBodyContent();
	}

	/**
	 * The head opens <Request> and closes only </Head>, so this method appends the body, the
	 * Signature element and the closing tag.
	 */
	public String toXMLString() {
		StringBuffer requestStringBuffer = new StringBuffer();
		requestStringBuffer.append(this.getCommonRequestXmlHead(this)).append(this.getBodyContent())
				.append("<Signature>").append(this.signature).append("</Signature>").append("</Request>");
		return requestStringBuffer.toString();
	}

	public String toString() {
		return this.toXMLString();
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
		return this.getDefaultIdType(this.identificationType);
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
}
