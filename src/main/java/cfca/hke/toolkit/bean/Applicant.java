/*
 * Mutable holder for five string values about an applicant; each field starts as null and changes
 * only through its setter, so every getter can return null until the matching setter has run.
 */
package cfca.hke.toolkit.bean;

public class Applicant {
    private String applicantSN = null;

    private String applicantDN = null;

    private String applicantIP = null;

    private String applicantIssuer = null;

    private String clientSign = null;

    public String getApplicantSN() {
        return applicantSN;
    }

    public void setApplicantSN(String applicantSN) {
        this.applicantSN = applicantSN;
    }

    public String getApplicantDN() {
        return applicantDN;
    }

    public void setApplicantDN(String applicantDN) {
        this.applicantDN = applicantDN;
    }

    public String getApplicantIP() {
        return applicantIP;
    }

    public void setApplicantIP(String applicantIP) {
        this.applicantIP = applicantIP;
    }

    public String getApplicantIssuer() {
        return applicantIssuer;
    }

    public void setApplicantIssuer(String applicantIssuer) {
        this.applicantIssuer = applicantIssuer;
    }

    public String getClientSign() {
        return clientSign;
    }

    public void setClientSign(String clientSign) {
        this.clientSign = clientSign;
    }
}
