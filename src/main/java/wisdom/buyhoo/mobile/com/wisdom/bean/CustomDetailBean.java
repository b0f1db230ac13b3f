/*
 * Models a customer detail reply. It covers company and person, level name and id, a verification
 * flag, map position, bank and tax data, receipt details and a list of contacts. The outer fields
 * are read-only after mapping. Contacts have setters, so an edit screen can change them in place.
 * Every value, coordinates included, is a string.
 */
package wisdom.buyhoo.mobile.com.wisdom.bean;

import java.util.List;

/**
 * A customer with invoice data and contacts; validation "1" verified, mainContast "Y" main contact.
 */
public class CustomDetailBean {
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
        private String com_name;
        private String level_name;
        private String level_id;
        private String validation;
        /**
         * Coordinates are strings, so map code must parse them. Double.parseDouble on an empty
         * value throws NumberFormatException.
         */
        private String longitude;
        private String latitude;
        private String open_bank;
        private String paytaxes_num;
        private String customer_name;
        private String customer_phone;
        private String detail_location;
        /**
         * The receipt name, address and phone are fields separate from customer_name,
         * customer_phone and detail_location, so the two sets can differ.
         */
        private String receipt_name;
        private String receipt_address;
        private String receipt_phone;
        private String open_account;
        private List<ContactsListBean> contactsList;

        public String getCom_name() {
            return com_name;
        }

        public String getLevel_name() {
            return level_name;
        }

        public String getLevel_id() {
            return level_id;
        }

        public String getValidation() {
            return validation;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getOpen_bank() {
            return open_bank;
        }

        public String getPaytaxes_num() {
            return paytaxes_num;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getCustomer_phone() {
            return customer_phone;
        }

        public String getDetail_location() {
            return detail_location;
        }

        public String getReceipt_name() {
            return receipt_name;
        }

        public String getReceipt_address() {
            return receipt_address;
        }

        public String getReceipt_phone() {
            return receipt_phone;
        }

        public String getOpen_account() {
            return open_account;
        }

        public List<ContactsListBean> getContactsList() {
            return contactsList;
        }

        public static class ContactsListBean {
            /**
             * These names must stay as spelled, because a reflective mapper matches field names to
             * reply keys. Renaming them would stop them being filled unless a name annotation is
             * added.
             */
            private String contast_name;
            private String contast_phone;
            private String mainContast;

            public String getContast_name() {
                return contast_name;
            }

            public void setContast_name(String contast_name) {
                this.contast_name = contast_name;
            }

            public String getContast_phone() {
                return contast_phone;
            }

            public void setContast_phone(String contast_phone) {
                this.contast_phone = contast_phone;
            }

            /**
             * mainContast is a text flag. Nothing here limits how many contacts in the list carry
             * the main value, so more than one may be marked.
             */
            public String getMainContast() {
                return mainContast;
            }

            public void setMainContast(String mainContast) {
                this.mainContast = mainContast;
            }
        }
    }
}
