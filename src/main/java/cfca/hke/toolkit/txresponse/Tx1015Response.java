/*
 * Models the transaction 1015 reply, which carries no Body. The response code and description are
 * read from the XML, and output comes from the base class's Head-only XML.
 */
package cfca.hke.toolkit.txresponse;

import cfca.hke.toolkit.constant.HKEProtocolConstant;

/**
 * 交易号1015的应答，此应答不含Body
 *
 */
public class Tx1015Response extends TxResponse {
    /**
     * 构造方法
     */
    public Tx1015Response() {
        super.txID = HKEProtocolConstant.TX_1015;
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

}
