/*
 * Holds a person's identity and a bank card's details for TX_1022 and turns them into a request
 * without a signature. The XML constructor reads each field by node name and keeps the default
 * identification type unless that node is non-empty. validate() walks the required fields in order
 * and adds expiry-date and CVN2 checks only for the credit-card type. getBodyContent() writes the
 * required elements unconditionally and the optional ones only when set, and toXMLString() wraps
 * the result in the common head and closing tag.
 */
package cfca.hke.toolkit.txrequest;

import cfca.hke.toolkit.HKEToolKitException;
import cfca.hke.toolkit.constant.HKEProtocolConstant;
import cfca.hke.toolkit.constant.HKEToolkitConstant;
import cfca.hke.toolkit.txresponse.Tx1022Response;
import cfca.hke.toolkit.txresponse.TxResponse;
import cfca.hke.toolkit.util.StringUtil;

/**
 * 个人实名信息联网依据请求类
 */
public class Tx1022Request extends TxRequest {

	private String name;
	private String phoneNumber;
	private String identificationType;
	private String identificationNumber;
	private String accountNo;
	/**
	 * Compared with HKEToolkitConstant.CREDIT_CARD in validate(); any other non-empty value skips
	 * the date and CVN2 checks.
	 */
	private String cardType;
	/**
	 * This field and cvn2 are required only for the credit-card type, and each is written to the
	 * Body only when non-empty.
	 */
	private String validDate;
	private String cvn2;

	@SuppressWarnings("unused")
	private Tx1022Request() {
		identificationType = HKEToolkitConstant.RESIDENT_ID_CARD;
		txID = HKEProtocolConstant.TX_1022;
	}

	@SuppressWarnings("unused")
	private Tx1022Request(String requestXml) {
		identificationType = HKEToolkitConstant.RESIDENT_ID_CARD;
		txID = HKEProtocolConstant.TX_1022;

		if (requestXml != null) {
			name = StringUtil.getNodeText(requestXml, "Name");
			phoneNumber = StringUtil.getNodeText(requestXml, "PhoneNumber");
			// An absent or empty node leaves the RESIDENT_ID_CARD default in place.
			String identificationTypeStr = StringUtil.getNodeText(requestXml, "IdentificationType");
			if (StringUtil.isNotEmpty(identificationTypeStr)) {
				this.identificationType = identificationTypeStr;
			}
			identificationNumber = StringUtil.getNodeText(requestXml, "IdentificationNumber");
			accountNo = StringUtil.getNodeText(requestXml, "AccountNo");
			cardType = StringUtil.getNodeText(requestXml, "CardType");
			validDate = StringUtil.getNodeText(requestXml, "ValidDate");
			cvn2 = StringUtil.getNodeText(requestXml, "Cvn2");
		}
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	public TxResponse validate() {
		Tx1022Response txResponse = new Tx1022Response();
		if (StringUtil.isEmpty(name)) {
			txResponse.convertToResponse(HKEToolKitException.ERROR_CODE_818101, language);
			return txResponse;
		} else if (StringUtil.isEmpty(phoneNumber)) {
			txResponse.convertToResponse(HKEToolKitException.ERROR_CODE_818102, language);
			return txResponse;
		} else if (StringUtil.isEmpty(identificationNumber)) {
			txResponse.convertToResponse(HKEToolKitException.ERROR_CODE_818104, language);
			return txResponse;
		} else if (StringUtil.isEmpty(accountNo)) {
			txResponse.convertToResponse(HKEToolKitException.ERROR_CODE_818110, language);
			return txResponse;
		} else if (StringUtil.isEmpty(cardType)) {
			txResponse.convertToResponse(HKEToolKitException.ERROR_CODE_818111, language);
			return txResponse;
		} else if (HKEToolkitConstant.CREDIT_CARD.equals(cardType)) {
			// The date is checked before CVN2, so when both are empty the date error is the one
			// reported.
			if (StringUtil.isEmpty(validDate)) {
				txResponse.convertToResponse(HKEToolKitException.ERROR_CODE_818112, language);
				return txResponse;
			} else if (StringUtil.isEmpty(cvn2)) {
				txResponse.convertToResponse(HKEToolKitException.ERROR_CODE_818113, language);
				return txResponse;
			}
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
	 * Name, phone, number, account and card type are written unconditionally, matching the fields
	 * validate() requires; the element order follows this code.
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
		bodyStringBuffer.append("<AccountNo>").append(accountNo).append("</AccountNo>");
		bodyStringBuffer.append("<CardType>").append(cardType).append("</CardType>");
		// These two appear only when non-empty, so a request without them carries neither element.
		if (StringUtil.isNotEmpty(validDate)) {
			bodyStringBuffer.append("<ValidDate>").append(validDate).append("</ValidDate>");
		}
		if (StringUtil.isNotEmpty(cvn2)) {
			bodyStringBuffer.append("<Cvn2>").append(cvn2).append("</Cvn2>");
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

	public String getIdentificationNumber() {
		return identificationNumber;
	}

	public void setIdentificationNumber(String identificationNumber) {
		this.identificationNumber = identificationNumber;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getValidDate() {
		return validDate;
	}

	public void setValidDate(String validDate) {
		this.validDate = validDate;
	}

	public String getCvn2() {
		return cvn2;
	}

	public void setCvn2(String cvn2) {
		this.cvn2 = cvn2;
	}
}
