/*
 * Holds one purchase-sale bill in full: its number, status, creator and remark, its evidence
 * pictures, counts and totals, the customer as CustomData, the bill lines as BillDetailListBean,
 * and the payment and confirmation details. All fields are read-only. The outer class is not
 * Serializable while its line type is, so single lines can be passed between screens on their own.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 购销单详情: the bill, its customer, its lines and its payment.
 */
public class GouXInfoData {
    private String billNo;
    private int status;//0:待提交 1:待收货 2:待付款 3:待确认 4:已完成 5:已作废
    private String statusName;
    private String createTime;
    private String createBy;
    private String remark;
    /**
     * Picture addresses attached to the bill itself, kept apart from payEvidenceUrlList, which
     * belongs to the payment.
     */
    private List<String> evidenceImgUrlList;
    /**
     * The category count is an int, while totalCount is a double, so quantities may be fractional.
     */
    private int categoryCount;
    private double totalCount;
    /**
     * Held as received; nothing in this class sums it from the lines.
     */
    private double totalMoney;
    /**
     * Uses the same CustomData type as the customer lists.
     */
    private CustomData customInfo;
    private List<BillDetailListBean> billDetailList;
    /**
     * The payment and confirmation fields are kept as sent; their times stay unparsed strings.
     */
    private String payRemark;
    private List<String> payEvidenceUrlList;
    private String payDatetime;
    private String payUser;
    private String confirmDatetime;
    private String confirmUser;

    public String getBillNo() {
        return billNo;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getRemark() {
        return remark;
    }

    public List<String> getEvidenceImgUrlList() {
        return evidenceImgUrlList;
    }

    public int getCategoryCount() {
        return categoryCount;
    }

    public double getTotalCount() {
        return totalCount;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public CustomData getCustomInfo() {
        return customInfo;
    }

    public List<BillDetailListBean> getBillDetailList() {
        return billDetailList;
    }

    public String getPayRemark() {
        return payRemark;
    }

    public List<String> getPayEvidenceUrlList() {
        return payEvidenceUrlList;
    }

    public String getPayDatetime() {
        return payDatetime;
    }

    public String getPayUser() {
        return payUser;
    }

    public String getConfirmDatetime() {
        return confirmDatetime;
    }

    public String getConfirmUser() {
        return confirmUser;
    }

    /**
     * 购销单商品: one line of the bill (billDetailId) for one goods item (id).
     */
    public static class BillDetailListBean implements Serializable {
        private int id;
        private int billDetailId;
        private String goodsName;
        private String goodsBarcode;
        private String goodsUnit;
        /**
         * Two unit names and two counts are kept side by side; this class does no conversion
         * between them.
         */
        private String goodsPurchaseUnit;
        private String goodsImageUrl;
        private double goodsCount;
        private double goodsPurchaseCount;
        private double goodsPurchasePrice;
        /**
         * Stored as received; nothing here checks it against count times price.
         */
        private double subtotalMoney;
        private double goodsSalePrice;
        /**
         * Kept as a string, so no date parsing happens here.
         */
        private String goodsProduceDate;

        public int getId() {
            return id;
        }

        public int getBillDetailId() {
            return billDetailId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsBarcode() {
            return goodsBarcode;
        }

        public String getGoodsUnit() {
            return goodsUnit;
        }

        public String getGoodsPurchaseUnit() {
            return goodsPurchaseUnit;
        }

        public String getGoodsImageUrl() {
            return goodsImageUrl;
        }

        public double getGoodsCount() {
            return goodsCount;
        }

        public double getGoodsPurchaseCount() {
            return goodsPurchaseCount;
        }

        public double getGoodsPurchasePrice() {
            return goodsPurchasePrice;
        }

        public double getSubtotalMoney() {
            return subtotalMoney;
        }

        public double getGoodsSalePrice() {
            return goodsSalePrice;
        }

        public String getGoodsProduceDate() {
            return goodsProduceDate;
        }
    }
}
