/*
 * Represents a 1202 request made of a subscriber ID, device information, a numeric device type and
 * a session ID. The XML constructor reads these from the SubscriberID, DeviceInfo, DeviceType and
 * SessionID nodes, converting DeviceType to a Short. validate requires all four. toXMLString
 * writes the common head, the body and the closing tag, with no Signature element.
 */
package cfca.hke.toolkit.txrequest;

import cfca.hke.toolkit.HKEToolKitException;
import cfca.hke.toolkit.constant.HKEProtocolConstant;
import cfca.hke.toolkit.txresponse.Tx1202Response;
import cfca.hke.toolkit.txresponse.TxResponse;
import cfca.hke.toolkit.util.StringUtil;

public class Tx1202Request extends TxRequest {
	private String subscriberId;
	private String deviceInfo;
	/**
	 * Kept as a Short object so that null can mean "not supplied", which validate reports as
	 * 818119.
	 */
	private Short deviceType;
	private String sessionId;

	private Tx1202Request() {
		this.txID = HKEProtocolConstant.TX_1202;
	}

	private Tx1202Request(String requestXml) {
		this.txID = HKEProtocolConstant.TX_1202;
		if (requestXml != null) {
			this.subscriberId = StringUtil.getNodeText(requestXml, "SubscriberID");
			this.deviceInfo = StringUtil.getNodeText(requestXml, "DeviceInfo");
			this.sessionId = StringUtil.getNodeText(requestXml,"SessionID");
			// Only a non-empty DeviceType is parsed, so an empty or absent node leaves deviceType
			// null. A value such as "abc", or "40000" (above the Short maximum of 32767), makes
			// Short.valueOf throw NumberFormatException out of the constructor.
			String deviceTypeStr = StringUtil.getNodeText(requestXml, "DeviceType");
			if (StringUtil.isNotEmpty(deviceTypeStr)) {
				this.deviceType = Short.valueOf(deviceTypeStr);
			}
		}
	}

	/**
	 * Fields are checked in the order subscriber ID, device info, device type, session ID. The
	 * first one missing sets 818121, 818118, 818119 or 818120 respectively and returns.
	 */
	public TxResponse validate() {
		Tx1202Response txResponse = new Tx1202Response();
		if (StringUtil.isEmpty(this.subscriberId)) {
			txResponse.convertToResponse(HKEToolKitException.ERROR_CODE_818121,this.language);
			return txResponse;
		}
		if (StringUtil.isEmpty(this.deviceInfo)) {
			txResponse.convertToResponse(HKEToolKitException.ERROR_CODE_818118,this.language);
			return txResponse;
		}
		if (deviceType == null) {
			txResponse.convertToResponse(HKEToolKitException.ERROR_CODE_818119,this.language);
			return txResponse;
		}
		if (StringUtil.isEmpty(this.sessionId)) {
			txResponse.convertToResponse(HKEToolKitException.ERROR_CODE_818120,this.language);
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
		bodyStringBuffer.append("<SubscriberID>").append(this.subscriberId).append("</SubscriberID>");
		bodyStringBuffer.append("<DeviceInfo>").append(this.deviceInfo).append("</DeviceInfo>");
		// The Short is written as decimal text, so a device type of 2 becomes
		// <DeviceType>2</DeviceType>.
		bodyStringBuffer.append("<DeviceType>").append(this.deviceType).append("</DeviceType>");
		bodyStringBuffer.append("<SessionID>").append(this.sessionId).append("</SessionID>");
		bodyStringBuffer.append("</Body>");
		return bodyStringBuffer.toString();
	}

	public String getSubscriberId() {
		return subscriberId;
	}

	public void setSubscriberId(String subscriberId) {
		this.subscriberId = subscriberId;
	}

	public String getDeviceInfo() {
		return deviceInfo;
	}

	public void setDeviceInfo(String deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public Short getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(Short deviceType) {
		this.deviceType = deviceType;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
