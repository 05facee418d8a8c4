/*
 * Pairs two string values, a certificate serial and its entity; the no-argument constructor leaves
 * both null for setter-based filling, while the two-argument constructor sets both at once.
 */
package cfca.hke.toolkit.bean.vo;

public class CertInfo {

    private String certSn;

    private String certEntity;

    public CertInfo() {}

    public CertInfo(String certSn, String certEntity) {
        this.certSn = certSn;
        this.certEntity = certEntity;
    }

    public String getCertSn() {
        return certSn;
    }

    public void setCertSn(String certSn) {
        this.certSn = certSn;
    }

    public String getCertEntity() {
        return certEntity;
    }

    public void setCertEntity(String certEntity) {
        this.certEntity = certEntity;
    }
}
