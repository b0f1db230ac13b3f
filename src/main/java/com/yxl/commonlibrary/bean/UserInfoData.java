/*
 * Holds the login or profile reply as Gson fills it, by exact field name and with only getters, so
 * each JSON key must match a field name as written.
 */
package com.yxl.commonlibrary.bean;

/**
 * The login / profile reply {status, msg, data}: staff fields from the company login, supplier
 * fields from the supplier login and profile.
 */
public class UserInfoData {
    private int status;
    private String msg;
    /**
     * Absent from a reply without data, so it is null then; BaseActivity2.getUserInfoData returns
     * null in that case.
     */
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /**
     * Any string the reply does not carry stays null rather than "".
     */
    public static class Data {
        /**
         * Gson leaves int fields at 0 when their key is absent, so 0 here cannot be told apart
         * from a missing value.
         */
        private int role_id;
        private String staffer_name;
        private String company_code;
        private String staffer_id;
        private String car_id;
        private String staffer_login;
        private String token;
        private String role_code;
        private int sorting_sys_status;
        private String nickName;
        private String avatar;
        private String mobile;
        private String supplierUnique;
        private String password;
        private String contacts;
        private String contactMobile;
        private String address;
        /**
         * Coordinates are kept as strings; Gson also accepts a JSON number here and stores its
         * text, so 30.5 becomes "30.5".
         */
        private String latitude;
        private String longitude;

        public int getRole_id() {
            return role_id;
        }

        public String getStaffer_name() {
            return staffer_name;
        }

        public String getCompany_code() {
            return company_code;
        }

        public String getStaffer_id() {
            return staffer_id;
        }

        public String getCar_id() {
            return car_id;
        }

        public String getStaffer_login() {
            return staffer_login;
        }

        public String getToken() {
            return token;
        }

        public String getRole_code() {
            return role_code;
        }

        public int getSorting_sys_status() {
            return sorting_sys_status;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSupplierUnique() {
            return supplierUnique;
        }

        public String getPassword() {
            return password;
        }

        public String getContacts() {
            return contacts;
        }

        public String getContactMobile() {
            return contactMobile;
        }

        public String getAddress() {
            return address;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
