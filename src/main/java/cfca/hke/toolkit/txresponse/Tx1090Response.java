/*
 * Models the transaction 1090 reply, which has no Body. The response code and description are
 * parsed, and output uses the inherited head-only serializer.
 */
package cfca.hke.toolkit.txresponse;

import cfca.hke.toolkit.constant.HKEProtocolConstant;

/**
 * 交易号1090的应答，此应答不含Body
 *
 */
public class Tx1090Response extends TxResponse {
    /**
     * 构造方法
     */
    public Tx1090Response() {
        super.txID = HKEProtocolConstant.TX_1090;
    }

    /**
     * 转换为java对象
     *
     * @param responseXMLStr
     */
    @Override
    public TxResponse convertXMLToObject(String responseXMLStr) {
        //设值responseCode和responseDesc
        super.setCommonHead(responseXMLStr);
        return this;
    }

}
