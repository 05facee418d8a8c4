/*
 * Carries a person's identity plus device details for TX_1050 and serializes them into a request
 * without a signature. Fields are read from request XML or set through setters, and the device
 * type is parsed from text into a Short during construction. validate() returns a response holding
 * the error for the first missing required field. toXMLString() wraps getBodyContent() in the
 * common head and closing tag.
 */
package cfca.hke.toolkit.txrequest;

import cfca.hke.toolkit.HKEToolKitException;
import cfca.hke.toolkit.constant.HKEProtocolConstant;
import cfca.hke.toolkit.constant.HKEToolkitConstant;
import cfca.hke.toolkit.txresponse.Tx1050Response;
import cfca.hke.toolkit.txresponse.TxResponse;
import cfca.hke.toolkit.util.StringUtil;

/**
 * 个人实名信息验证并绑定设备请求类
 */
public class Tx1050Request extends TxRequest {
	private String name;
	private String phoneNumber;
	private String identificationType;
	private String identificationNumber;
	private String email;
	private String address;

	private String deviceInfo;
	/**
	 * Boxed so that null means unset, which validate() reports as missing. Its values are limited
	 * to the Java short range, -32768 to 32767.
	 */
	private Short deviceType;

	@SuppressWarnings("unused")
	private Tx1050Request() {
		identificationType = HKEToolkitConstant.RESIDENT_ID_CARD;
		txID = HKEProtocolConstant.TX_1050;
	}

	@SuppressWarnings("unused")
	private Tx1050Request(String requestXml) {
		identificationType = HKEToolkitConstant.RESIDENT_ID_CARD;
		txID = HKEProtocolConstant.TX_1050;

		if (requestXml != null) {
			name = StringUtil.getNodeText(requestXml, "Name");
			phoneNumber = StringUtil.getNodeText(requestXml, "PhoneNumber");
			// The RESIDENT_ID_CARD default is replaced only by a non-empty node value.
			String identificationTypeStr = StringUtil.getNodeText(requestXml, "IdentificationType");
			if (StringUtil.isNotEmpty(identificationTypeStr)) {
				this.identificationType = identificationTypeStr;
			}
			identificationNumber = StringUtil.getNodeText(requestXml, "IdentificationNumber");

			email = StringUtil.getNodeText(requestXml, "Email");
			address = StringUtil.getNodeText(requestXml, "Address");

			deviceInfo = StringUtil.getNodeText(requestXml, "DeviceInfo");
			// Parsed with Short.valueOf only when non-empty. Non-numeric or out-of-range text,
			// such as 70000, throws NumberFormatException out of the constructor, while an empty
			// node leaves deviceType null.
			String deviceTypeStr = StringUtil.getNodeText(requestXml, "DeviceType");
			if (StringUtil.isNotEmpty(deviceTypeStr)) {
				deviceType = Short.valueOf(deviceTypeStr);
			}
		}
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	public TxResponse validate() {
		Tx1050Response txResponse = new Tx1050Response();
		if (StringUtil.isEmpty(name)) {
			txResponse.convertToResponse(HKEToolKitException.ERROR_CODE_818101, language);
			return txResponse;
		} else if (StringUtil.isEmpty(phoneNumber)) {
			txResponse.convertToResponse(HKEToolKitException.ERROR_CODE_818102, language);
			return txResponse;
		} else if (StringUtil.isEmpty(identificationNumber)) {
			txResponse.convertToResponse(HKEToolKitException.ERROR_CODE_818104, language);
			return txResponse;
		} else if (StringUtil.isEmpty(deviceInfo)) {
			txResponse.convertToResponse(HKEToolKitException.ERROR_CODE_818116, language);
			return txResponse;
		} else if (deviceType == null) {
			txResponse.convertToResponse(HKEToolKitException.ERROR_CODE_818115, language);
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
	 * Name, phone, number and DeviceType are always written, with DeviceType in the Short's string
	 * form. Identification type, email, address and DeviceInfo appear only when non-empty.
	 */
	public String getBodyContent() {
		StringBuffer bodyStringBuffer = new StringBuffer();
		bodyStringBuffer.append("<Body>");
		bodyStringBuffer.append("<Name>").append(name).append("</Name>");
		bodyStringBuffer.append("<PhoneNumber>").append(phoneNumber).append("</PhoneNumber>");
		if (StringUtil.isNotEmpty(identificationType)) {
			bodyStringBuffer.append("<IdentificationType>")
					.append(identificationType)
					.append("</IdentificationType>");
		}
		bodyStringBuffer.append("<IdentificationNumber>")
				.append(identificationNumber)
				.append("</IdentificationNumber>");
		if (StringUtil.isNotEmpty(email)) {
			bodyStringBuffer.append("<Email>").append(email).append("</Email>");
		}
		if (StringUtil.isNotEmpty(address)) {
			bodyStringBuffer.append("<Address>").append(address).append("</Address>");
		}
		if (StringUtil.isNotEmpty(deviceInfo)) {
			bodyStringBuffer.append("<DeviceInfo>").append(deviceInfo).append("</DeviceInfo>");
		}
		bodyStringBuffer.append("<DeviceType>").append(deviceType).append("</DeviceType>");
		bodyStringBuffer.append("</Body>");
		return bodyStringBuffer.toString();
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
	 * Returns the field passed through the base getDefaultIdType, while getBodyContent() writes it
	 * raw.
	 */
	public String getIdentificationType() {
		return this.getDefaultIdType(this.identificationType);
	}

	public void setIdentificationType(String identificationType) {
		this.identificationType = identificationType;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getIdentificationNumber() {
		return identificationNumber;
	}

	public void setIdentificationNumber(String identificationNumber) {
		this.identificationNumber = identificationNumber;
	}

	public String getDeviceInfo() {
		return deviceInfo;
	}

	public void setDeviceInfo(String deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	/**
	 * Null when no DeviceType was read or set.
	 */
	public Short getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(Short deviceType) {
		this.deviceType = deviceType;
	}
}
