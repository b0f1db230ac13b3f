/*
 * Wraps an audit reply for a company: a status, a message and one data object. The object holds
 * what was submitted (name, responsible person, address, licence, code, province, city, district
 * and position) and the auditor's opinion text. All values are strings with no setters, so a form
 * that shows them again must copy them into its own fields.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

/**
 * A company under audit: what was submitted and the auditor's opinion.
 */
public class ExamineBean {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String company_name;
        private String duty_ren;
        private String company_location;
        /**
         * businessLicense is the only camel-case key in this object. It must stay as spelled for
         * the mapper to match it.
         */
        private String businessLicense;
        private String audit_opinion;
        private String company_code;
        /**
         * provice, city and district are separate strings, and joining them for display is left to
         * the caller.
         */
        private String provice;
        private String city;
        private String district;
        /**
         * The coordinates are strings here, unlike the doubles in FaHuoMapBean, so they need
         * parsing before use on a map.
         */
        private String company_latitude;
        private String company_longitude;

        public String getCompany_name() {
            return company_name;
        }

        public String getDuty_ren() {
            return duty_ren;
        }

        public String getCompany_location() {
            return company_location;
        }

        public String getBusinessLicense() {
            return businessLicense;
        }

        public String getAudit_opinion() {
            return audit_opinion;
        }

        public String getCompany_code() {
            return company_code;
        }

        public String getProvice() {
            return provice;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getCompany_latitude() {
            return company_latitude;
        }

        public String getCompany_longitude() {
            return company_longitude;
        }
    }
}
