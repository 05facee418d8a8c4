/*
 * Models the transaction 1202 reply, whose Body is always empty. Parsing reads only the common
 * head, and serialization writes the Head plus an empty Body element.
 */
package cfca.hke.toolkit.txresponse;

import cfca.hke.toolkit.constant.HKEProtocolConstant;

/**
 * 交易号1202的应答，此应答的Body为空
 *
 */
public class Tx1202Response extends TxResponse {

    /**
     * 构造方法
     */
    public Tx1202Response() {
        super.txID = HKEProtocolConstant.TX_1202;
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
        return this;
    }

    /**
     * 将本对象转换为对应XML
     *
     * @return XML
     */
    @Override
    public String convertObjectToXml() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<Response>");
        buffer.append("<Head>");
        buffer.append("<TxID>").append(txID).append("</TxID>");
        buffer.append("<ResponseCode>").append(this.getResponseCode()).append("</ResponseCode>");
        buffer.append("<ResponseDesc>").append(this.getResponseDesc()).append("</ResponseDesc>");
        buffer.append("</Head>");
        // Unlike the inherited convertObjectToXml, which leaves Body out entirely, this writes an
        // explicit empty Body for both success and failure codes.
        buffer.append("<Body>");
        buffer.append("</Body>");
        buffer.append("</Response>");

        return buffer.toString();
    }
}
