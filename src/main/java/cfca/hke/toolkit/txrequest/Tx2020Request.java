/*
 * Represents a signed 2020 request whose only body field is a business running number. The number
 * and the signature come from setters or from the BusinessRunningNo and Signature nodes. validate
 * requires both. The Body element serves both as the content to sign and as the middle of the full
 * XML.
 */
package cfca.hke.toolkit.txrequest;

import cfca.hke.toolkit.HKEToolKitException;
import cfca.hke.toolkit.constant.HKEProtocolConstant;
import cfca.hke.toolkit.txresponse.Tx2020Response;
import cfca.hke.toolkit.txresponse.TxResponse;
import cfca.hke.toolkit.util.StringUtil;

public class Tx2020Request extends TxRequest {
	private String businessRunningNo;

	public Tx2020Request() {
		this.txID = HKEProtocolConstant.TX_2020;
	}

	public Tx2020Request(String requestXml) {
		this.txID = HKEProtocolConstant.TX_2020;
		if (requestXml != null) {
			this.businessRunningNo = StringUtil.getNodeText(requestXml, "BusinessRunningNo");
			this.setSignature(StringUtil.getNodeText(requestXml, "Signature"));
		}
	}

	/**
	 * The running number is checked before the signature, so a request missing both reports
	 * 818122, not 818100.
	 */
	public TxResponse validate() {
		Tx2020Response tx2020Response = new Tx2020Response();
		if (StringUtil.isEmpty(this.businessRunningNo)) {
			tx2020Response.convertToResponse(HKEToolKitException.ERROR_CODE_818122, this.language);
			return tx2020Response;
		}
		if (StringUtil.isEmpty(this.signature)) {
			tx2020Response.convertToResponse(HKEToolKitException.ERROR_CODE_818100, this.language);
			return tx2020Response;
		}
		return tx2020Response;
	}

	public String getBodyContent() {
		StringBuffer bodyStringBuffer = new StringBuffer();
		bodyStringBuffer.append("<Body>");
		// 业务流水号
		bodyStringBuffer.append("<BusinessRunningNo>").append(this.businessRunningNo)
				.append("</BusinessRunningNo>");
		bodyStringBuffer.append("</Body>");
		return bodyStringBuffer.toString();
	}

	public String getSignContent() {
		return this.getBodyContent();
	}

	/**
	 * The Signature element follows Body instead of sitting inside it, so the signed content from
	 * getSignContent never includes the signature itself.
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

	public String getBusinessRunningNo() {
		return businessRunningNo;
	}

	public void setBusinessRunningNo(String businessRunningNo) {
		this.businessRunningNo = businessRunningNo;
	}
}
