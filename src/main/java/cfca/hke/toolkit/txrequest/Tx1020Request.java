/*
 * Request for TX_1020 with no body fields: both constructors only set the transaction ID and
 * ignore any XML passed in.
 */
package cfca.hke.toolkit.txrequest;

import cfca.hke.toolkit.constant.HKEProtocolConstant;
import cfca.hke.toolkit.txresponse.Tx1020Response;
import cfca.hke.toolkit.txresponse.TxResponse;

/**
 * 个人实名信息录入请求类
 */
public class Tx1020Request extends TxRequest {

	@SuppressWarnings("unused")
	private Tx1020Request() {
		txID = HKEProtocolConstant.TX_1020;
	}

	@SuppressWarnings("unused")
	private Tx1020Request(String requestXml) {
		txID = HKEProtocolConstant.TX_1020;
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	public TxResponse validate() {
		Tx1020Response txResponse = new Tx1020Response();

		return txResponse;
	}

	/**
	 * The output is only the common head and the closing tag; getBodyContent() contributes
	 * nothing.
	 */
	public String toXMLString() {
		StringBuffer requestStringBuffer = new StringBuffer();
		requestStringBuffer.append(getCommonRequestXmlHead(this)).append("</Request>");

		return requestStringBuffer.toString();
	}

	@Override
	public String getBodyContent() {
		return "";
	}
}
