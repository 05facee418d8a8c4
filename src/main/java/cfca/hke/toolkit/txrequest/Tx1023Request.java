/*
 * Builds a TX_1023 request without a signature, carrying a person's name, identification number
 * and a photo, with phone, email and address optional. The XML constructor reads each node by name
 * and applies no defaults, since this class has no identification type. validate() enforces name,
 * number and photo in that order. getBodyContent() produces the Body that toXMLString() places
 * after the common head.
 */
package cfca.hke.toolkit.txrequest;

import cfca.hke.toolkit.HKEToolKitException;
import cfca.hke.toolkit.constant.HKEProtocolConstant;
import cfca.hke.toolkit.txresponse.Tx1023Response;
import cfca.hke.toolkit.txresponse.TxResponse;
import cfca.hke.toolkit.util.StringUtil;

/**
 * 个人实名信息联网照片核验请求类
 */
public class Tx1023Request extends TxRequest {
	private String name;
	private String phoneNumber;
	private String identificationNumber;
	/**
	 * Held as a string and copied into the Photo element unchanged; validate() requires it.
	 */
	private String photo;
	private String email;
	private String address;

	@SuppressWarnings("unused")
	private Tx1023Request() {
		txID = HKEProtocolConstant.TX_1023;
	}

	@SuppressWarnings("unused")
	private Tx1023Request(String requestXml) {
		// No identification type is set or read here, unlike the TX_1014, TX_1021, TX_1022 and
		// TX_1050 requests.
		txID = HKEProtocolConstant.TX_1023;

		if (requestXml != null) {
			name = StringUtil.getNodeText(requestXml, "Name");
			phoneNumber = StringUtil.getNodeText(requestXml, "PhoneNumber");
			identificationNumber = StringUtil.getNodeText(requestXml, "IdentificationNumber");
			photo = StringUtil.getNodeText(requestXml, "Photo");
			email = StringUtil.getNodeText(requestXml, "Email");
			address = StringUtil.getNodeText(requestXml, "Address");
		}
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	public TxResponse validate() {
		Tx1023Response txResponse = new Tx1023Response();
		if (StringUtil.isEmpty(name)) {
			txResponse.convertToResponse(HKEToolKitException.ERROR_CODE_818101, language);
			return txResponse;
		} else if (StringUtil.isEmpty(identificationNumber)) {
			txResponse.convertToResponse(HKEToolKitException.ERROR_CODE_818104, language);
			return txResponse;
		} else if (StringUtil.isEmpty(photo)) {
			txResponse.convertToResponse(HKEToolKitException.ERROR_CODE_818114, language);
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
	 * Name, number and photo are always written. Phone goes between name and number, and email and
	 * address go after the photo, each only when non-empty.
	 */
	public String getBodyContent() {
		StringBuffer bodyStringBuffer = new StringBuffer();
		bodyStringBuffer.append("<Body>");
		bodyStringBuffer.append("<Name>").append(name).append("</Name>");
		if (StringUtil.isNotEmpty(phoneNumber)) {
			bodyStringBuffer.append("<PhoneNumber>").append(phoneNumber).append("</PhoneNumber>");
		}
		bodyStringBuffer.append("<IdentificationNumber>")
				.append(identificationNumber)
				.append("</IdentificationNumber>");
		bodyStringBuffer.append("<Photo>").append(photo).append("</Photo>");
		if (StringUtil.isNotEmpty(email)) {
			bodyStringBuffer.append("<Email>").append(email).append("</Email>");
		}
		if (StringUtil.isNotEmpty(address)) {
			bodyStringBuffer.append("<Address>").append(address).append("</Address>");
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

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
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
}
