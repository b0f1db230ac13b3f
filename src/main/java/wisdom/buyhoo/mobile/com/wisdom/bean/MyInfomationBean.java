/*
 * Holds an int status, a String msg and one DataBean of profile fields (login, head image, name,
 * phone, company name, role type), with cord, count, countNum, total and rows typed only as
 * Object. There is no logic beyond storage: getters return what was last set, or null when nothing
 * was.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

public class MyInfomationBean {

    private int status;
    private String msg;
    /**
     * Null until setData is called, so check it before reading any profile field.
     */
    private DataBean data;
    private Object cord;
    private Object count;
    private Object countNum;
    private Object total;
    private Object rows;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getCord() {
        return cord;
    }

    public void setCord(Object cord) {
        this.cord = cord;
    }

    public Object getCount() {
        return count;
    }

    public void setCount(Object count) {
        this.count = count;
    }

    public Object getCountNum() {
        return countNum;
    }

    public void setCountNum(Object countNum) {
        this.countNum = countNum;
    }

    public Object getTotal() {
        return total;
    }

    public void setTotal(Object total) {
        this.total = total;
    }

    public Object getRows() {
        return rows;
    }

    public void setRows(Object rows) {
        this.rows = rows;
    }

    /**
     * Static nested class sharing its simple name with LoginBean.DataBean, so code using both must
     * qualify which one it means.
     */
    public static class DataBean {

        private String staffer_login;
        private String head_img;
        private String staffer_name;
        /**
         * staffer_phone is a String, so leading zeros or a plus sign are kept exactly as given.
         */
        private String staffer_phone;
        private String company_name; // 公司名称
        private String role_type; // 职位名称

        public String getCompany_name() {
            return company_name;
        }

        /**
         * setCompany_name and setRole_type return this; the other four setters return void, so a
         * chain such as new DataBean().setCompany_name("A").setRole_type("B") must stop at the
         * first void setter.
         */
        public DataBean setCompany_name(String company_name) {
            this.company_name = company_name;
            return this;
        }

        public String getRole_type() {
            return role_type;
        }

        public DataBean setRole_type(String role_type) {
            this.role_type = role_type;
            return this;
        }

        public String getStaffer_phone() {
            return staffer_phone;
        }

        public void setStaffer_phone(String staffer_phone) {
            this.staffer_phone = staffer_phone;
        }

        public String getStaffer_name() {
            return staffer_name;
        }

        public void setStaffer_name(String staffer_name) {
            this.staffer_name = staffer_name;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getStaffer_login() {
            return staffer_login;
        }

        public void setStaffer_login(String staffer_login) {
            this.staffer_login = staffer_login;
        }
    }
}
