/*
 * Represents a signed 2021 request with no body fields. The body is always the empty
 * <Body></Body>, and only the signature varies; it is read from the Signature node or set
 * directly. validate requires the signature, and toXMLString emits the head, the empty body, the
 * signature and the closing tag.
 */
package cfca.hke.toolkit.txrequest;

import cfca.hke.toolkit.HKEToolKitException;
import cfca.hke.toolkit.constant.HKEProtocolConstant;
import cfca.hke.toolkit.txresponse.Tx2021Response;
import cfca.hke.toolkit.txresponse.TxResponse;
import cfca.hke.toolkit.util.StringUtil;

public class Tx2021Request extends TxRequest {

	public Tx2021Request() {
		this.txID = HKEProtocolConstant.TX_2021;
	}

	public Tx2021Request(String requestXml) {
		this.txID = HKEProtocolConstant.TX_2021;
		if (requestXml != null) {
			this.setSignature(StringUtil.getNodeText(requestXml, "Signature"));
		}
	}

	public TxResponse validate() {
		Tx2021Response tx2021Response = new Tx2021Response();
		if (StringUtil.isEmpty(this.signature)) {
			tx2021Response.convertToResponse(HKEToolKitException.ERROR_CODE_818100, this.language);
			return tx2021Response;
		}
		return tx2021Response;
	}

	/**
	 * Always returns "<Body></Body>". Through getSignContent, this fixed text is also what gets
	 * signed.
	 */
	public String getBodyContent() {
		StringBuffer bodyStringBuffer = new StringBuffer();
		bodyStringBuffer.append("<Body>");
		bodyStringBuffer.append("</Body>");
		return bodyStringBuffer.toString();
	}

	public String getSignContent() {
		return this.getBodyContent();
	}

	public String toXMLString() {
		StringBuffer requestStringBuffer = new StringBuffer();
		requestStringBuffer.append(this.getCommonRequestXmlHead(this)).append(this.getBodyContent())
				.append("<Signature>").append(this.signature).append("</Signature>").append("</Request>");
		return requestStringBuffer.toString();
	}

	public String toString() {
		return this.toXMLString();
	}
}
