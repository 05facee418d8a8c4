/*
 * Abstract base of the transaction reply classes. It holds the transaction ID, response code and
 * description, and supplies the shared head parsing and XML writing. Each subclass sets txID in
 * its constructor and implements convertXMLToObject by calling setCommonHead before reading its
 * own body nodes; some also override convertObjectToXml. The response code starts at the success
 * constant, so isResponseSuccess is true for an unparsed object, and subclasses use that check to
 * decide whether body parts are read or written. Error codes and toolkit exceptions can also be
 * turned into a code and description through the convertToResponse overloads.
 */
package cfca.hke.toolkit.txresponse;

import cfca.hke.toolkit.HKEToolKitException;
import cfca.hke.toolkit.constant.HKEProtocolConstant;
import cfca.hke.toolkit.util.XmlUtil;

/**
 * 响应消息父类，对应交易环节的Response部分 <li>抽象了ResponseCode和ResponseDesc封装解析与公共项</li>
 *
 */
public abstract class TxResponse {
    /**
     * 交易ID
     */
    protected String txID;

    /**
     * 应答代码
     */
    protected String responseCode = HKEProtocolConstant.RESPONSE_CODE_SUCCESS;

    /**
     * 应答描述
     */
    protected String responseDesc;

    /**
     * 获取交易ID
     *
     * @return 交易ID
     */
    public String getTxID() {
        return txID;
    }

    /**
     * 设置交易ID
     *
     * @param txID 交易ID
     */
    public void setTxID(String txID) {
        this.txID = txID;
    }

    /**
     * 获取应答代码
     *
     * @return 应答代码
     */
    public String getResponseCode() {
        return responseCode;
    }

    /**
     * 设置应答代码
     *
     * @param responseCode 应答代码
     */
    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * 获取应答描述
     *
     * @return 应答描述
     */
    public String getResponseDesc() {
        return responseDesc;
    }

    /**
     * 设置应答描述
     *
     * @param responseDesc 应答描述
     */
    public void setResponseDesc(String responseDesc) {
        this.responseDesc = responseDesc;
    }

    /**
     * 将错误码转换为应答代码和应答描述
     *
     * @param errorCode
     * @param language
     */
    public void convertToResponse(String errorCode, String language) {
        // The exception is built only as a lookup from error code and language to a code and
        // description; it is never thrown here.
        HKEToolKitException exception = new HKEToolKitException(errorCode, language);
        this.responseCode = exception.getErrCode();
        this.responseDesc = exception.getErrDesc();
    }

    /**
     * 将toolkit异常转换为应答代码和应答描述
     *
     * @param kmtkException
     */
    public void convertToResponse(HKEToolKitException kmtkException) {
        // Replaces any parsed code and description with the exception's values, and leaves txID
        // unchanged.
        this.responseCode = kmtkException.getErrCode();
        this.responseDesc = kmtkException.getErrDesc();
    }

    /**
     * 设置应答代码、以及对应的描述.
     *
     * @param responseXMLStr 响应消息XML字符串
     */
    protected void setCommonHead(String responseXMLStr) {
        // Overwrites the success default on the field, so a parsed failure code makes
        // isResponseSuccess false. Body parsing that depends on that check must run after this
        // call.
        this.setResponseCode(XmlUtil.getNodeText(responseXMLStr, "ResponseCode"));
        this.setResponseDesc(XmlUtil.getNodeText(responseXMLStr, "ResponseDesc"));
    }

    /**
     * 将响应消息XML解析到本对象
     *
     * @param responseXMLStr 响应消息XML字符串
     * @return 解析后的响应对象
     */
    public abstract TxResponse convertXMLToObject(String responseXMLStr);

    /**
     * 将本对象转换为对应XML
     *
     * @return XML
     */
    public String convertObjectToXml() {
        // Writes only the Head inside Response, with no Body element, and subclasses with body
        // fields override this. A null description is written as the text null.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<Response>");
        buffer.append("<Head>");
        buffer.append("<TxID>").append(txID).append("</TxID>");
        buffer.append("<ResponseCode>").append(this.getResponseCode()).append("</ResponseCode>");
        buffer.append("<ResponseDesc>").append(this.getResponseDesc()).append("</ResponseDesc>");
        buffer.append("</Head>");
        buffer.append("</Response>");
        return buffer.toString();
    }

    /**
     * 判断响应消息是否正确
     *
     * @return 是否返回正确消息
     */
    public boolean isResponseSuccess() {
        // The constant is the receiver, so a null responseCode gives false rather than an
        // exception. A fresh object counts as successful until its code changes.
        return HKEProtocolConstant.RESPONSE_CODE_SUCCESS.equals(responseCode);
    }

    /**
     * 获取公共的响应消息Head部分的XML.
     *
     * @return 公共的响应消息Head部分的XML
     */
    public String getCommonHeadXml() {
        // Produces the same Head fragment as the base convertObjectToXml, without the Response
        // wrapper. A subclass can then place it before its own Body, as the 1013 reply does.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<Head>");
        buffer.append("<TxID>").append(txID).append("</TxID>");
        buffer.append("<ResponseCode>").append(this.getResponseCode()).append("</ResponseCode>");
        buffer.append("<ResponseDesc>").append(this.getResponseDesc()).append("</ResponseDesc>");
        buffer.append("</Head>");
        return buffer.toString();
    }

}
