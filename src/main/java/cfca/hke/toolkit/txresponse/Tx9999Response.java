/*
 * Reply object for transaction 9999. It parses only the common head and relies on the base class
 * to write a Response containing only the Head.
 */
package cfca.hke.toolkit.txresponse;

import cfca.hke.toolkit.constant.HKEProtocolConstant;

/**
 * 交易号：9999
 *
 */
public class Tx9999Response extends TxResponse {
    /**
     * 构造方法
     */
    public Tx9999Response() {
        super.txID = HKEProtocolConstant.TX_9999;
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
