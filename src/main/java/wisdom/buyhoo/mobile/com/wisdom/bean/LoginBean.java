/*
 * Holds an int status, a String msg and one DataBean of staff, vehicle, role, company and token
 * fields, with cord, count, countNum, total and rows typed only as Object. All members are plain
 * get/set storage with no validation; unset references read as null and the ints role_id and
 * sorting_sys_status read as 0.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

public class LoginBean {

    private int status;
    private String msg;
    /**
     * Null until setData is called, so getData().getToken() on an unfilled bean throws
     * NullPointerException.
     */
    private DataBean data;
    private Object cord;
    /**
     * count is Object here, not int as in ListOfReturnsBean, so a numeric value must be cast
     * before arithmetic.
     */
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

    public static class DataBean {

        private String staffer_id;
        private String staffer_login;
        /**
         * token is a plain String returned unchanged, with no format or expiry check.
         */
        private String token;
        private String car_id; // 司机车辆ID
        private String staffer_name; // 用户名
        /**
         * role_id and role_code are set separately and nothing here keeps the two consistent.
         */
        private int role_id;
        private String role_code;
        /**
         * Being an int, this reads 0 when never set, the same value the closed state uses, so an
         * unfilled bean reports that state.
         */
        private int sorting_sys_status;// 分拣系统状态    0--关闭   1---开启
        private String company_code; // 当前公司的Code

        public String getRole_code() {
            return role_code;
        }

        public void setRole_code(String role_code) {
            this.role_code = role_code;
        }

        public int getRole_id() {
            return role_id;
        }

        public void setRole_id(int role_id) {
            this.role_id = role_id;
        }

        public String getStaffer_name() {
            return staffer_name;
        }

        public void setStaffer_name(String staffer_name) {
            this.staffer_name = staffer_name;
        }

        public String getCompany_code() {
            return company_code;
        }

        public void setCompany_code(String company_code) {
            this.company_code = company_code;
        }

        public String getStaffer_id() {
            return staffer_id;
        }

        public void setStaffer_id(String staffer_id) {
            this.staffer_id = staffer_id;
        }

        public String getCar_id() {
            return car_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public String getStaffer_login() {
            return staffer_login;
        }

        public void setStaffer_login(String staffer_login) {
            this.staffer_login = staffer_login;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getSorting_sys_status() {
            return sorting_sys_status;
        }

        public void setSorting_sys_status(int sorting_sys_status) {
            this.sorting_sys_status = sorting_sys_status;
        }
    }
}
