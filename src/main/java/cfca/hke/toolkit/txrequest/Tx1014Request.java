/*
 * Builds and reads the TX_1014 request, which carries a person's name, an optional phone, an
 * identification type and number, and a signature. The XML constructor fills the fields node by
 * node, and setters can change them afterwards. validate() yields a response that either holds the
 * first missing-field error or is left unconverted. toXMLString() emits the common head, the Body,
 * the Signature and the closing tag. The signed content is exactly the Body, so the fields must
 * not change between computing the signature and serializing.
 */
package cfca.hke.toolkit.txrequest;

import cfca.hke.toolkit.HKEToolKitException;
import cfca.hke.toolkit.constant.HKEProtocolConstant;
import cfca.hke.toolkit.constant.HKEToolkitConstant;
import cfca.hke.toolkit.txresponse.Tx1014Response;
import cfca.hke.toolkit.txresponse.TxResponse;
import cfca.hke.toolkit.util.StringUtil;

/**
 * 个人实名信息校验请求类
 */
public class Tx1014Request extends TxRequest {
	private String name;
	private String phoneNumber;
	/**
	 * Both constructors set this to RESIDENT_ID_CARD, but setIdentificationType can still make it
	 * null or empty, which validate() then reports.
	 */
	private String identificationType;
	private String identificationNumber;

	public Tx1014Request() {
		identificationType = HKEToolkitConstant.RESIDENT_ID_CARD;
		txID = HKEProtocolConstant.TX_1014;
	}

	/**
	 * A null requestXml reads nothing, leaving name, phone, number and signature null and the type
	 * at its constructor value.
	 */
	public Tx1014Request(String requestXml) {
		identificationType = HKEToolkitConstant.RESIDENT_ID_CARD;
		txID = HKEProtocolConstant.TX_1014;

		if (requestXml != null) {
			name = StringUtil.getNodeText(requestXml, "Name");
			phoneNumber = StringUtil.getNodeText(requestXml, "PhoneNumber");
			// An absent or empty IdentificationType node keeps the default "0".
			identificationType = getDefaultIdType(StringUtil.getNodeText(requestXml, "IdentificationType"));

			identificationNumber = StringUtil.getNodeText(requestXml, "IdentificationNumber");

			// Stored through the base setter, so validate() and toXMLString() read it from the
			// inherited signature field.
			setSignature(StringUtil.getNodeText(requestXml, "Signature"));
		}
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	public TxResponse validate() {
		Tx1014Response tx1014Response = new Tx1014Response();
		if (StringUtil.isEmpty(name)) {
			tx1014Response.convertToResponse(HKEToolKitException.ERROR_CODE_818101, language);
			return tx1014Response;
		} else if (StringUtil.isEmpty(identificationType)) {
			tx1014Response.convertToResponse(HKEToolKitException.ERROR_CODE_818103, language);
			return tx1014Response;
		} else if (StringUtil.isEmpty(identificationNumber)) {
			tx1014Response.convertToResponse(HKEToolKitException.ERROR_CODE_818104, language);
			return tx1014Response;
		} else if (StringUtil.isEmpty(signature)) {
			tx1014Response.convertToResponse(HKEToolKitException.ERROR_CODE_818100, language);
			return tx1014Response;
		} else {
			return tx1014Response;
		}
	}

	/**
	 * Name, type and number are always written, and phone only when it is non-empty. The element
	 * order here is the order in the request.
	 */
	public String getBodyContent() {
		StringBuffer bodyStringBuffer = new StringBuffer();
		bodyStringBuffer.append("<Body>");
		bodyStringBuffer.append("<Name>").append(name).append("</Name>");
		if (StringUtil.isNotEmpty(phoneNumber)) {
			bodyStringBuffer.append("<PhoneNumber>").append(phoneNumber).append("</PhoneNumber>");
		}
		bodyStringBuffer.append("<IdentificationType>").append(identificationType).append("</IdentificationType>");
		bodyStringBuffer.append("<IdentificationNumber>").append(identificationNumber).append("</IdentificationNumber>");
		bodyStringBuffer.append("</Body>");
		return bodyStringBuffer.toString();
	}

	/**
	 * The signature covers the Body alone, not the common head or the Signature element.
	 */
	public String getSignContent() {
		return getBodyContent();
	}

	/**
	 * Joins the base class's common head, this Body, the stored signature and the closing Request
	 * tag, in that order.
	 */
	public String toXMLString() {
		StringBuffer requestStringBuffer = new StringBuffer();
		requestStringBuffer.append(getCommonRequestXmlHead(this)).append(getBodyContent()).append("<Signature>")
				.append(this.signature).append("</Signature>").append("</Request>");
		return requestStringBuffer.toString();
	}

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

	/**
	 * Unlike getBodyContent(), which writes the raw field, this returns the field passed through
	 * the base getDefaultIdType.
	 */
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
