/*
 * Holds an int status, a String msg and a list of DataBean summaries, each with alloration code,
 * people, warehouse names, date text, state and a sum_count. Unlike RequisitionDetailBean, it has
 * one DataBean per list entry and no goods lines, and every setter returns void.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

public class RequisitionListBean {

    private int status;
    private String msg;
    /**
     * Null until setData is called, and stored and returned by reference, so a null list and an
     * empty list are different states that a caller must handle separately.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class distinct from RequisitionDetailBean.DataBean despite shared field names,
     * so one cannot be assigned to the other.
     */
    public static class DataBean {

        private String alloration_code; // 订单Code
        private String alloration_remarks; // 备注
        private String alloration_ren; // 调拨人
        /**
         * A String here, while RequisitionDetailBean keeps the same-named field as a long, so
         * copying a value across needs conversion.
         */
        private String alloration_date; // 调拨日期
        private String depot_in_name; // 调入仓库
        private String staffer_name; // 车主
        private String depot_out_name; // 调出仓库
        /**
         * sum_count is its own stored int, not computed from anything in this class, and it reads
         * 0 until set.
         */
        private int sum_count; // 订单数量

        /**
         * depot_out holds an int id beside depot_out_name, but the two are set independently and
         * nothing checks that they match.
         */
        private int depot_out; // 调出仓库ID
        /**
         * An int with no range check, so unset and 0 read the same.
         */
        private int alloration_state; // 订单状态
        private String company_code;

        private String assign_ren;   //调度人
        /**
         * target_id and assign_ren are set apart from each other, and an unset target_id reads 0.
         */
        private int target_id;   //调度人id
        private String alloration_id;

        public String getAlloration_date() {
            return alloration_date;
        }

        public void setAlloration_date(String alloration_date) {
            this.alloration_date = alloration_date;
        }

        public String getAlloration_ren() {
            return alloration_ren;
        }

        public void setAlloration_ren(String alloration_ren) {
            this.alloration_ren = alloration_ren;
        }

        public String getAlloration_code() {
            return alloration_code;
        }

        public void setAlloration_code(String alloration_code) {
            this.alloration_code = alloration_code;
        }

        public int getDepot_out() {
            return depot_out;
        }

        public void setDepot_out(int depot_out) {
            this.depot_out = depot_out;
        }

        public int getAlloration_state() {
            return alloration_state;
        }

        public void setAlloration_state(int alloration_state) {
            this.alloration_state = alloration_state;
        }

        public int getSum_count() {
            return sum_count;
        }

        public void setSum_count(int sum_count) {
            this.sum_count = sum_count;
        }

        public String getAlloration_remarks() {
            return alloration_remarks;
        }

        public void setAlloration_remarks(String alloration_remarks) {
            this.alloration_remarks = alloration_remarks;
        }

        public int getTarget_id() {
            return target_id;
        }

        public void setTarget_id(int target_id) {
            this.target_id = target_id;
        }

        public String getAlloration_id() {
            return alloration_id;
        }

        public void setAlloration_id(String alloration_id) {
            this.alloration_id = alloration_id;
        }

        public String getAssign_ren() {
            return assign_ren;
        }

        public void setAssign_ren(String assign_ren) {
            this.assign_ren = assign_ren;
        }

        public String getDepot_in_name() {
            return depot_in_name;
        }

        public void setDepot_in_name(String depot_in_name) {
            this.depot_in_name = depot_in_name;
        }

        public String getStaffer_name() {
            return staffer_name;
        }

        public void setStaffer_name(String staffer_name) {
            this.staffer_name = staffer_name;
        }

        public String getDepot_out_name() {
            return depot_out_name;
        }

        public void setDepot_out_name(String depot_out_name) {
            this.depot_out_name = depot_out_name;
        }

        public String getCompany_code() {
            return company_code;
        }

        public void setCompany_code(String company_code) {
            this.company_code = company_code;
        }
    }
}
