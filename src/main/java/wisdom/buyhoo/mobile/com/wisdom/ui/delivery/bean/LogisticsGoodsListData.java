/*
 * Wraps status, msg and data, where data is one goods line with phone, image, name, spec, count,
 * unit and its sorting entries as LogisticsGoodsData items; Gson fills it and only getters exist.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery.bean;

import java.util.List;

/**
 * One goods line of a shop with its sorted packages (getDeliveryGoods / getDeliveryVerifyGoods).
 */
public class LogisticsGoodsListData {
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
        private String collectPhone;
        private String goodsImg;
        private String goodsName;
        private String specName;
        /**
         * goodsCount is a string, not a number, so any sum or comparison needs parsing first;
         * goodsUnit is kept apart from it.
         */
        private String goodsCount;
        private String goodsUnit;
        /**
         * Null when the reply has no sortingList.
         */
        private List<LogisticsGoodsData> sortingList;

        public String getCollectPhone() {
            return collectPhone;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getSpecName() {
            return specName;
        }

        public String getGoodsCount() {
            return goodsCount;
        }

        public String getGoodsUnit() {
            return goodsUnit;
        }

        public List<LogisticsGoodsData> getSortingList() {
            return sortingList;
        }
    }
}
