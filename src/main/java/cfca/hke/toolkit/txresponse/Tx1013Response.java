/*
 * Models the transaction 1013 reply, which carries a list of certificate serial numbers with their
 * certificate entities. convertXMLToObject reads the common head first and collects each CertInfo
 * node into a CertInfo object only when the code is the success code. convertObjectToXml follows
 * the same rule: a failed reply gets the head alone, and a successful one adds a Body with a
 * CertInfoList built by the private helper.
 */
package cfca.hke.toolkit.txresponse;

import cfca.hke.toolkit.bean.vo.CertInfo;
import cfca.hke.toolkit.constant.HKEProtocolConstant;
import cfca.hke.toolkit.util.StringUtil;
import cfca.hke.toolkit.util.XmlUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易号1013的应答，含证书信息列表
 *
 */
public class Tx1013Response extends TxResponse {
    /**
     * 用户证书信息列表
     */
    private List<CertInfo> certInfoList;

    /**
     * 构造方法
     */
    public Tx1013Response() {
        super.txID = HKEProtocolConstant.TX_1013;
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
        //只有在成功的响应消息下才会有body体
        if (this.isResponseSuccess()) {
            //获取证书信息
            List<String> certInfoList = XmlUtil.getNodeTextList(responseXMLStr, "CertInfo");
            // On success a list is always stored, and it is empty if the lookup finds no CertInfo
            // nodes or returns null. On failure the field keeps its earlier value, which is null
            // on a new object.
            List<CertInfo> certInfos = new ArrayList<CertInfo>();
            if (certInfoList != null) {
                for (String certInfoStr : certInfoList) {
                    // Each CertInfo fragment is searched again for its own CertSN and CertEntity,
                    // with StringUtil rather than XmlUtil. One CertInfo object is built per
                    // fragment, in list order.
                    String certSn = StringUtil.getNodeText(certInfoStr, "CertSN");
                    String certEntity = StringUtil.getNodeText(certInfoStr, "CertEntity");
                    CertInfo certInfo = new CertInfo(certSn, certEntity);
                    certInfos.add(certInfo);
                }
            }
            this.setCertInfoList(certInfos);
        }
        return this;
    }

    /**
     * 将本对象转换为对应XML
     *
     * @return XML
     */
    @Override
    public String convertObjectToXml() {
        StringBuffer sb = new StringBuffer();
        String commonHead = super.getCommonHeadXml();
        // A failed reply is written with no Body element at all, even if certInfoList holds
        // entries.
        if (!this.isResponseSuccess()) {
            sb.append("<Response>").append(commonHead).append("</Response>");
            return sb.toString();
        }
        // This call passes the field to the private overload that takes a parameter, not to the
        // public no-argument getter.
        sb.append("<Response>").append(commonHead).append("<Body>").append(getCertInfoList(certInfoList))
                .append("</Body>").append("</Response>");
        return sb.toString();
    }

    /**
     * 获取用户证书信息列表
     *
     * @return 用户证书信息列表
     */
    public List<CertInfo> getCertInfoList() {
        return certInfoList;
    }

    /**
     * 设置用户证书信息列表
     *
     * @param certInfoList 用户证书信息列表
     */
    public void setCertInfoList(List<CertInfo> certInfoList) {
        this.certInfoList = certInfoList;
    }

    /***
     * 获取证书信息列表XML
     * @param certInfoList 	证书信息列表
     * @return 	证书信息列表XML
     */
    private String getCertInfoList(List<CertInfo> certInfoList) {
        StringBuffer sb = new StringBuffer();
        // A null or empty list returns an empty string, so the output has an empty Body with no
        // CertInfoList wrapper. With two certificates, the wrapper holds two CertInfo elements,
        // each containing CertSN and CertEntity.
        if (certInfoList != null && certInfoList.size() > 0) {
            sb.append("<CertInfoList>");
            for (CertInfo certInfo : certInfoList) {
                sb.append("<CertInfo>").append("<CertSN>").append(certInfo.getCertSn()).append("</CertSN>")
                        .append("<CertEntity>").append(certInfo.getCertEntity()).append("</CertEntity>")
                        .append("</CertInfo>");
            }
            sb.append("</CertInfoList>");
        }
        return sb.toString();
    }

}
