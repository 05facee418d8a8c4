/*
 * Models the transaction 1020 reply, whose body is a single verification element. Parsing reads
 * the common head and then the VerificationElement node without checking the response code.
 * Serialization always writes the full Head and a Body holding that element.
 */
package cfca.hke.toolkit.txresponse;

import cfca.hke.toolkit.constant.HKEProtocolConstant;
import cfca.hke.toolkit.util.XmlUtil;

/**
 * 交易号1020的应答，含验证要素
 *
 */
public class Tx1020Response extends TxResponse {
    /**
     * 验证要素
     */
    private String verificationElement;

    /**
     * 构造方法
     */
    public Tx1020Response() {
        super.txID = HKEProtocolConstant.TX_1020;
    }

    /**
     * 转换为java对象
     *
     * @param responseXMLStr
     */
    @Override
    public TxResponse convertXMLToObject(String responseXMLStr) {
        //设置responseCode和responseDesc
        super.setCommonHead(responseXMLStr);
        //解析VerificationElement节点
        this.setVerificationElement(XmlUtil.getNodeText(responseXMLStr, "VerificationElement"));
        return this;
    }

    /**
     * 将本对象转换为对应XML
     *
     * @return XML
     */
    @Override
    public String convertObjectToXml() {
        // Builds the Head inline rather than through getCommonHeadXml. The layout is the same:
        // TxID, then ResponseCode, then ResponseDesc.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<Response>");
        buffer.append("<Head>");
        buffer.append("<TxID>").append(txID).append("</TxID>");
        buffer.append("<ResponseCode>").append(this.getResponseCode()).append("</ResponseCode>");
        buffer.append("<ResponseDesc>").append(this.getResponseDesc()).append("</ResponseDesc>");
        buffer.append("</Head>");
        buffer.append("<Body>");
        // Written even for a failed reply. A null field appears as the text null, because
        // StringBuffer.append writes a null String that way.
        buffer.append("<VerificationElement>").append(this.getVerificationElement()).append("</VerificationElement>");
        buffer.append("</Body>");
        buffer.append("</Response>");
        return buffer.toString();
    }

    /**
     * 获取验证要素
     *
     * @return 验证要素
     */
    public String getVerificationElement() {
        return verificationElement;
    }

    /**
     * 设置验证要素
     *
     * @param verificationElement 验证要素
     */
    public void setVerificationElement(String verificationElement) {
        this.verificationElement = verificationElement;
    }

}
