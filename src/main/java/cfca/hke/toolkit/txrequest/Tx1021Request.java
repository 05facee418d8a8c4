/*
 * Carries a name, an identification type and a number for TX_1021 and serializes them into a
 * request without a signature: the constructor reads no Signature node and toXMLString() writes
 * none. Fields come from setters or from the XML constructor. validate() reports the first missing
 * required field, and getBodyContent() supplies the Body that toXMLString() places between the
 * common head and the closing tag.
 */
package cfca.hke.toolkit.txrequest;

import cfca.hke.toolkit.HKEToolKitException;
import cfca.hke.toolkit.constant.HKEProtocolConstant;
import cfca.hke.toolkit.constant.HKEToolkitConstant;
import cfca.hke.toolkit.txresponse.Tx1021Response;
import cfca.hke.toolkit.txresponse.TxResponse;
import cfca.hke.toolkit.util.StringUtil;

/**
 * 企业实名信息证件号校验请求类
 */
public class Tx1021Request extends TxRequest {
	private String name;
	private String identificationType;
	private String identificationNumber;

	@SuppressWarnings("unused")
	private Tx1021Request() {
		identificationType = HKEToolkitConstant.RESIDENT_ID_CARD;
		txID = HKEProtocolConstant.TX_1021;
	}

	@SuppressWarnings("unused")
	private Tx1021Request(String requestXml) {
		identificationType = HKEToolkitConstant.RESIDENT_ID_CARD;
		txID = HKEProtocolConstant.TX_1021;

		if (requestXml != null) {
			name = StringUtil.getNodeText(requestXml, "Name");
			// The default type is replaced only by a non-empty node value, so an absent or empty
			// node keeps RESIDENT_ID_CARD.
			String identificationTypeStr = StringUtil.getNodeText(requestXml, "IdentificationType");
			if (StringUtil.isNotEmpty(identificationTypeStr)) {
				this.identificationType = identificationTypeStr;
			}
			identificationNumber = StringUtil.getNodeText(requestXml, "IdentificationNumber");
		}
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	public TxResponse validate() {
		Tx1021Response txResponse = new Tx1021Response();
		if (StringUtil.isEmpty(name)) {
			txResponse.convertToResponse(HKEToolKitException.ERROR_CODE_818101, language);
			return txResponse;
		} else if (StringUtil.isEmpty(identificationNumber)) {
			txResponse.convertToResponse(HKEToolKitException.ERROR_CODE_818104, language);
			return txResponse;
		}
		return txResponse;
	}

	public String toXMLString() {
		StringBuffer requestStringBuffer = new StringBuffer();
		requestStringBuffer.append(getCommonRequestXmlHead(this))
				.append(getBodyContent())
				.append("</Request>");
		return requestStringBuffer.toString();
	}

	/**
	 * Name is always written. Type and number are written only when non-empty, so an unset number
	 * drops its element entirely.
	 */
	public String getBodyContent() {
		StringBuffer bodyStringBuffer = new StringBuffer();
		bodyStringBuffer.append("<Body>");
		bodyStringBuffer.append("<Name>").append(name).append("</Name>");
		if (StringUtil.isNotEmpty(identificationType)) {
			bodyStringBuffer.append("<IdentificationType>")
					.append(identificationType)
					.append("</IdentificationType>");
		}
		if (StringUtil.isNotEmpty(identificationNumber)) {
			bodyStringBuffer.append("<IdentificationNumber>")
					.append(identificationNumber)
					.append("</IdentificationNumber>");
		}
		bodyStringBuffer.append("</Body>");
		return bodyStringBuffer.toString();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Passes the field through the base getDefaultIdType, whereas getBodyContent() writes the raw
	 * field.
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
