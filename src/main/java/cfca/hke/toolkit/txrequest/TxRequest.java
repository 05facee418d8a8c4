/*
 * Base of every transaction request. It holds the transaction ID, which each subclass constructor
 * sets, plus an optional language, applicant and signature. It builds the shared Head with which
 * each subclass's toXMLString begins. Subclasses supply validation, the body and the full XML. The
 * head opens <Request> and closes only </Head>, so each toXMLString must append its body and
 * </Request> itself.
 */
package cfca.hke.toolkit.txrequest;

import cfca.hke.toolkit.HKEToolKitException;
import cfca.hke.toolkit.bean.Applicant;
import cfca.hke.toolkit.constant.HKEToolkitConstant;
import cfca.hke.toolkit.txresponse.TxResponse;
import cfca.hke.toolkit.util.StringUtil;

/**
 * Subclass validate methods return their response even when a check fails, so callers must read
 * the error code, not rely on an exception.
 */
public abstract class TxRequest {
	// 交易类型
	protected String txID;
	// Head节点下的内容
	private Applicant applicant = null;
	// 请求使用的语言
	protected String language = null;
	// 请求报文内容签名
	protected String signature = null;

	/**
	 * 检查传参信息正确性
	 */
	public abstract TxResponse validate();

	/**
	 * 生成请求报文的接口函数
	 */
	public abstract String toXMLString();
	
	public abstract String getBodyContent();

	/**
	 * 请求报文头
	 */
	protected String getCommonRequestXmlHead(TxRequest txRequest) {
		StringBuffer requestStringBuffer = new StringBuffer();
		requestStringBuffer.append("<Request>");
		requestStringBuffer.append("<Head>").append("<TxID>");
		requestStringBuffer.append(txRequest.getTxID());
		requestStringBuffer.append("</TxID>");
		if (StringUtil.isNotEmpty(txRequest.getLanguage())) {
			requestStringBuffer.append("<Language>");
			requestStringBuffer.append(txRequest.getLanguage());
			requestStringBuffer.append("</Language>");
		}
		// The applicant is read from this object, while TxID and language come from the argument.
		// The subclasses shown pass themselves, so both sources match.
		if (applicant != null) {
			requestStringBuffer.append("<applicant>");
			requestStringBuffer.append("<applicantSN>").append(applicant.getApplicantSN()).append("</applicantSN>");
			requestStringBuffer.append("<applicantDN>").append(applicant.getApplicantDN()).append("</applicantDN>");
			requestStringBuffer.append("<applicantIssuer>").append(applicant.getApplicantIssuer()).append("</applicantIssuer>");
			requestStringBuffer.append("<ClientSign>").append(applicant.getClientSign()).append("</ClientSign>");
			requestStringBuffer.append("</applicant>");
		}
		requestStringBuffer.append("</Head>");
		return requestStringBuffer.toString();
	}

	public String getTxID() {
		return txID;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public Applicant getApplicant() {
		return applicant;
	}

	public void setApplicant(Applicant applicant) {
		this.applicant = applicant;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	/**
	 * 证件类型为空时返回默认值"0"
	 */
	protected String getDefaultIdType(String identificationType) {
		if (StringUtil.isNotEmpty(identificationType)) {
			return identificationType;
		}
		return HKEToolkitConstant.RESIDENT_ID_CARD;
	}

	/**
	 * Requires a value that Long.parseLong accepts. "13800138000" passes. An empty value throws
	 * 818102. "138 0013 8000", or a 20-digit string too large for a long, throws 818123.
	 */
	public static void requirePhoneNoValid(String phoneNo, String language) throws HKEToolKitException {
		if (StringUtil.isEmpty(phoneNo)) {
			throw new HKEToolKitException(HKEToolKitException.ERROR_CODE_818102, language);
		}

		try {
			Long.parseLong(phoneNo);
		} catch (NumberFormatException e) {
			throw new HKEToolKitException(HKEToolKitException.ERROR_CODE_818123, language);
		}
	}
}
