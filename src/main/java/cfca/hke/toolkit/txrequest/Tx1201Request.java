/*
 * Holds a 1201 request with a name, an identity document and a signing password, and turns it into
 * Request XML. The XML constructor fills the four fields from the Name, IdentificationType,
 * IdentificationNumber and SignPassword nodes. validate reports the first empty field as an error
 * code in a Tx1201Response. Unlike the signed requests in this package, it writes no Signature
 * element: toXMLString is just the common head, the body and the closing tag.
 */
package cfca.hke.toolkit.txrequest;

import cfca.hke.toolkit.HKEToolKitException;
import cfca.hke.toolkit.constant.HKEProtocolConstant;
import cfca.hke.toolkit.txresponse.Tx1201Response;
import cfca.hke.toolkit.txresponse.TxResponse;
import cfca.hke.toolkit.util.StringUtil;

public class Tx1201Request extends TxRequest {
	private String name;
	private String identificationType;
	private String identificationNumber;
	private String signPassword;

	private Tx1201Request() {
		this.txID = HKEProtocolConstant.TX_1201;
	}

	private Tx1201Request(String requestXml) {
		this.txID = HKEProtocolConstant.TX_1201;
		if (requestXml != null) {
			this.name = StringUtil.getNodeText(requestXml, "Name");
			this.identificationType = StringUtil.getNodeText(requestXml,
					"IdentificationType");
			this.identificationNumber = StringUtil.getNodeText(requestXml,
					"IdentificationNumber");
			this.signPassword = StringUtil.getNodeText(requestXml,
					"SignPassword");
		}
	}

	/**
	 * The order differs from the 1090 request: the identification number is checked before the
	 * type. The first empty field sets its code (818101, 818104, 818103 or 818117) and returns. If
	 * nothing fails, the response is returned untouched.
	 */
	public TxResponse validate() {
		Tx1201Response txResponse = new Tx1201Response();
		if (StringUtil.isEmpty(this.name)) {
			txResponse.convertToResponse(HKEToolKitException.ERROR_CODE_818101,
					this.language);
			return txResponse;
		}
		if (StringUtil.isEmpty(this.identificationNumber)) {
			txResponse.convertToResponse(
					HKEToolKitException.ERROR_CODE_818104,
					this.language);
			return txResponse;
		}
		if (StringUtil.isEmpty(this.identificationType)) {
			txResponse.convertToResponse(
					HKEToolKitException.ERROR_CODE_818103,
					this.language);
			return txResponse;
		}
		if (StringUtil.isEmpty(this.signPassword)) {
			txResponse.convertToResponse(HKEToolKitException.ERROR_CODE_818117,
					this.language);
			return txResponse;
		}
		return txResponse;
	}

	public String toXMLString() {
		StringBuffer requestStringBuffer = new StringBuffer();
		requestStringBuffer.append(this.getCommonRequestXmlHead(this))
				.append(this.getBodyContent()).append("</Request>");
		return requestStringBuffer.toString();
	}

	public String getBodyContent() {
		StringBuffer bodyStringBuffer = new StringBuffer();
		bodyStringBuffer.append("<Body>");
		bodyStringBuffer.append("<Name>").append(this.name).append("</Name>");
		// IdentificationType is skipped when empty. validate rejects an empty type, though, so any
		// request that passed validation always includes it.
		if (StringUtil.isNotEmpty(this.identificationType)) {
			bodyStringBuffer.append("<IdentificationType>")
					.append(this.identificationType)
					.append("</IdentificationType>");
		}
		// The remaining elements are written even when their field is null, in which case
		// StringBuffer emits the text "null".
		bodyStringBuffer.append("<IdentificationNumber>")
				.append(this.identificationNumber)
				.append("</IdentificationNumber>");
		bodyStringBuffer.append("<SignPassword>").append(this.signPassword)
				.append("</SignPassword>");
		bodyStringBuffer.append("</Body>");
		return bodyStringBuffer.toString();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdentificationType() {
		return identificationType;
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

	public String getSignPassword() {
		return signPassword;
	}

	public void setSignPassword(String signPassword) {
		this.signPassword = signPassword;
	}
}
