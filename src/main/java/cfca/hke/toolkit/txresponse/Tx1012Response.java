/*
 * Models the transaction 1012 reply, which is head-only. Parsing sets the response code and
 * description from the XML, and serialization falls back to the base class's Head-only output.
 */
package cfca.hke.toolkit.txresponse;

import cfca.hke.toolkit.constant.HKEProtocolConstant;

/**
 * 交易号1012的应答，此应答不含Body
 *
 */
public class Tx1012Response extends TxResponse {

    /**
     * 构造方法
     */
    public Tx1012Response() {
        super.txID = HKEProtocolConstant.TX_1012;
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
