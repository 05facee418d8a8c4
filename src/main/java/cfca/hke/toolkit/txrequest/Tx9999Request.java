/*
 * Represents a 9999 request made only of the common head: there is no body, no signature and
 * nothing to validate. validate therefore always returns a fresh Tx9999Response.
 */
package cfca.hke.toolkit.txrequest;

import cfca.hke.toolkit.constant.HKEProtocolConstant;
import cfca.hke.toolkit.txresponse.Tx9999Response;
import cfca.hke.toolkit.txresponse.TxResponse;

public class Tx9999Request extends TxRequest {
	/**
	 * 构造函数
	 */
	public Tx9999Request() {
		this.txID = HKEProtocolConstant.TX_9999;
	}

	/**
	 * 请求报文校验接口函数
	 */
	@Override
	public TxResponse validate() {
		Tx9999Response tx9999Response = new Tx9999Response();
		return tx9999Response;
	}

	public String toXMLString() {
		StringBuffer requestStringBuffer = new StringBuffer();
		// Only the head is followed by the closing tag. getBodyContent is never consulted, so its
		// null does not reach the output.
		requestStringBuffer.append(this.getCommonRequestXmlHead(this));
		requestStringBuffer.append("</Request>");
		return requestStringBuffer.toString();
	}

	public String toString() {
		return this.toXMLString();
	}

	@Override
	public String getBodyContent() {
		return null;
	}
}
