/*
 * Represents a signed 9998 request carrying a time interval and environment information. Both
 * values and the signature come from setters or from the TimeInterval, EnvironmentInformation and
 * Signature nodes. The interval is kept as a string so that validate can check both that it is
 * present and that it parses to an integer no lower than HEARTBEAT_MIN_INTERVAL. The body is both
 * the sign content and the middle of the full XML.
 */
package cfca.hke.toolkit.txrequest;

import cfca.hke.toolkit.HKEToolKitException;
import cfca.hke.toolkit.constant.HKEProtocolConstant;
import cfca.hke.toolkit.constant.HKEToolkitConstant;
import cfca.hke.toolkit.txresponse.Tx9998Response;
import cfca.hke.toolkit.txresponse.TxResponse;
import cfca.hke.toolkit.util.StringUtil;

public class Tx9998Request extends TxRequest {
	private String timeInterval;
	private String environmentInformation;

	public Tx9998Request() {
		this.txID = HKEProtocolConstant.TX_9998;
	}

	public Tx9998Request(String requestXml) {
		this.txID = HKEProtocolConstant.TX_9998;
		if (requestXml != null) {
			this.timeInterval = StringUtil.getNodeText(requestXml, "TimeInterval");
			this.environmentInformation = StringUtil.getNodeText(requestXml, "EnvironmentInformation");
			this.setSignature(StringUtil.getNodeText(requestXml, "Signature"));
		}
	}

	/**
	 * The interval is checked first: 818124 when empty, 818127 when not an integer, 818126 when
	 * below the minimum. Then environment information (818125) and signature (818100) are checked.
	 */
	public TxResponse validate() {
		Tx9998Response tx9998Response = new Tx9998Response();
		if (StringUtil.isEmpty(this.timeInterval)) {
			tx9998Response.convertToResponse(HKEToolKitException.ERROR_CODE_818124, this.language);
			return tx9998Response;
		} else {
			try {
				// Integer.valueOf throws for text such as "abc" or " 30", or for values beyond the
				// int range, and the catch turns that into 818127. A value that parses but is
				// below the minimum returns 818126 from inside the try.
				Integer interval = Integer.valueOf(this.timeInterval);
				if (interval.intValue() < HKEToolkitConstant.HEARTBEAT_MIN_INTERVAL.intValue()) {
					tx9998Response.convertToResponse(HKEToolKitException.ERROR_CODE_818126, this.language);
					return tx9998Response;
				}
			} catch (Exception e) {
				tx9998Response.convertToResponse(HKEToolKitException.ERROR_CODE_818127, this.language);
				return tx9998Response;
			}
		}
		if (StringUtil.isEmpty(this.environmentInformation)) {
			tx9998Response.convertToResponse(HKEToolKitException.ERROR_CODE_818125, this.language);
			return tx9998Response;
		}
		if (StringUtil.isEmpty(this.signature)) {
			tx9998Response.convertToResponse(HKEToolKitException.ERROR_CODE_818100, this.language);
			return tx9998Response;
		}
		return tx9998Response;
	}

	public String getBodyContent() {
		StringBuffer bodyStringBuffer = new StringBuffer();
		bodyStringBuffer.append("<Body>");
		// The interval is written as the original string, not the parsed Integer, so the text that
		// passed validation is exactly what is sent and signed.
		bodyStringBuffer.append("<TimeInterval>").append(this.timeInterval).append("</TimeInterval>");
		bodyStringBuffer.append("<EnvironmentInformation>").append(this.environmentInformation)
				.append("</EnvironmentInformation>");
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

	public String getTimeInterval() {
		return timeInterval;
	}

	public void setTimeInterval(String timeInterval) {
		this.timeInterval = timeInterval;
	}

	public String getEnvironmentInformation() {
		return environmentInformation;
	}

	public void setEnvironmentInformation(String environmentInformation) {
		this.environmentInformation = environmentInformation;
	}
}
