/*
 * Holds the restock summary of one purchase: its ids, time and totals, with the goods grouped by
 * category and then by subcategory in ClassListBean, ChildClassListBean and GoodsListBean.
 * GoodsListBean is also the base of RestockingInfoData.DataBean, so any field added to it appears
 * in the single-goods detail read by RestockingGoodsActivity.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.replenishment.bean;

import java.util.List;

/**
 * Restock goods by category (getRestockingList / getRestockingOrderHistoryInfo).
 */
public class RestockingListData {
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

    /**
     * Summary of one purchase; the counts are ints and the total amount is a double.
     */
    public static class DataBean {
        private String purchaseId;
        private String purchaseCode;
        /**
         * Kept as a string, so no time parsing happens here.
         */
        private String statisticsTime;
        private double totalAmount;
        private int orderCount;
        private int classCount;
        private int unPurchasedCount;
        /**
         * Categories in the order held; each nests subcategories and then goods, three levels
         * deep.
         */
        private List<ClassListBean> classList;

        public String getPurchaseId() {
            return purchaseId;
        }

        public String getPurchaseCode() {
            return purchaseCode;
        }

        public String getStatisticsTime() {
            return statisticsTime;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public int getClassCount() {
            return classCount;
        }

        public int getUnPurchasedCount() {
            return unPurchasedCount;
        }

        public List<ClassListBean> getClassList() {
            return classList;
        }

        /**
         * Top-level category, holding its subcategories and a goods count that is a double.
         */
        public static class ClassListBean {
            /**
             * One of the two fields here that can be changed, through setCheck; it is false until
             * set.
             */
            private boolean check;
            private String className;
            private String classImage;
            private double goodsCount;
            private List<ChildClassListBean> childClassList;

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getClassName() {
                return className;
            }

            public String getClassImage() {
                return classImage;
            }

            public double getGoodsCount() {
                return goodsCount;
            }

            public List<ChildClassListBean> getChildClassList() {
                return childClassList;
            }

            public static class ChildClassListBean {
                /**
                 * Set through setPos and 0 until set; nothing in this class relates it to the list
                 * order.
                 */
                private int pos;
                private String childClassName;
                private List<GoodsListBean> goodsList;

                public int getPos() {
                    return pos;
                }

                public void setPos(int pos) {
                    this.pos = pos;
                }

                public String getChildClassName() {
                    return childClassName;
                }

                public List<GoodsListBean> getGoodsList() {
                    return goodsList;
                }

                /**
                 * One goods line of the restock; RestockingInfoData.DataBean extends it, and
                 * RestockingGoodsActivity shows goodsCount, goodsStock and advicePurchase as
                 * ordered, in stock and to restock, each followed by goodsUnit.
                 */
                public static class GoodsListBean {
                    private String goodsId;
                    private String goodsName;
                    private String goodsImg;
                    private String goodsUnit;
                    private int purchaseType;
                    private double goodsCount;
                    /**
                     * Prefilled into the actual-quantity field of RestockingGoodsActivity and sent
                     * back as actualPurchase on save.
                     */
                    private double actualPurchase;
                    private double goodsStock;
                    private double advicePurchase;
                    /**
                     * purchaseTotalPrice, purchaseUnitPrice and adviceUnitPrice prefill the three
                     * price fields of RestockingGoodsActivity and go back on save under parameter
                     * names equal to these field names.
                     */
                    private double purchaseTotalPrice;
                    private double purchaseUnitPrice;
                    private double adviceUnitPrice;
                    /**
                     * Of the two previous prices only preAdviceUnitPrice is shown, as the
                     * read-only last price; prePurchaseUnitPrice is held but not displayed there.
                     */
                    private double prePurchaseUnitPrice;
                    private double preAdviceUnitPrice;

                    public String getGoodsId() {
                        return goodsId;
                    }

                    public String getGoodsName() {
                        return goodsName;
                    }

                    public String getGoodsImg() {
                        return goodsImg;
                    }

                    public String getGoodsUnit() {
                        return goodsUnit;
                    }

                    public int getPurchaseType() {
                        return purchaseType;
                    }

                    public double getGoodsCount() {
                        return goodsCount;
                    }

                    public double getActualPurchase() {
                        return actualPurchase;
                    }

                    public double getGoodsStock() {
                        return goodsStock;
                    }

                    public double getAdvicePurchase() {
                        return advicePurchase;
                    }

                    public double getPurchaseTotalPrice() {
                        return purchaseTotalPrice;
                    }

                    public double getPurchaseUnitPrice() {
                        return purchaseUnitPrice;
                    }

                    public double getAdviceUnitPrice() {
                        return adviceUnitPrice;
                    }

                    public double getPrePurchaseUnitPrice() {
                        return prePurchaseUnitPrice;
                    }

                    public double getPreAdviceUnitPrice() {
                        return preAdviceUnitPrice;
                    }
                }
            }
        }
    }
}
