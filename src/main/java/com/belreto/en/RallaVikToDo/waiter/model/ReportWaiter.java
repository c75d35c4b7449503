/*
 * Gson models for a waiter report. The outer class holds the operation date, operator jid and
 * place id given to its constructor. Its inner classes model a report header with totals that
 * holds lists of audit entries and order details, and each detail carries its table and payment
 * lines. The inner classes are non-static, so code that creates one needs an existing
 * ReportWaiter, as in report.new ReportWaiterDetail(). Nearly every amount and id is a String, so
 * callers must parse one before doing arithmetic.
 */
package com.belreto.en.RallaVikToDo.waiter.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class ReportWaiter {

    /**
     * operationDate and operatorJid have no getters or setters, so after construction they are
     * reached only through serialization.
     */
    @Expose
    @SerializedName("operationDate")
    private String operationDate;
    @Expose
    @SerializedName("operatorJid")
    private String operatorJid;
    /**
     * placeId is a public long here but a String in the header and audit classes, so the same key
     * goes out as a JSON number from this class and as text from those.
     */
    @Expose
    @SerializedName("placeId")
    public long placeId;

    /**
     * The only declared constructor; it stores all three values without checking them, so null
     * strings pass straight through.
     */
    public ReportWaiter(String operationDate, String operatorJid, long placeId) {
        this.operationDate = operationDate;
        this.operatorJid = operatorJid;
        this.placeId = placeId;
    }
    /**
     * Report header with operator and place identity, a commission percentage, four totals and the
     * audit and detail lists; every scalar is held as a String exactly as read.
     */
    @Keep
    public class ReporWaiterRequest {

        @Expose
        @SerializedName("operationDate")
        private String operationDate;
        @Expose
        @SerializedName("operatorJid")
        private String operatorJid;
        @Expose
        @SerializedName("operatorName")
        private String operatorName;
        @Expose
        @SerializedName("percentageCommissionPoint")
        private String percentageCommissionPoint;
        @Expose
        @SerializedName("placeId")
        private String placeId;

        /**
         * The list is stored and returned by reference, not copied, so edits made through the
         * getter change this header's own list; it is null when the key is absent.
         */
        @Expose
        @SerializedName("audit")
        private List<ReportWaiterAudit> reportWaiterAuditList;
        /**
         * Each element is one ReportWaiterDetail, with its own table and payment list, read from
         * the details key.
         */
        @Expose
        @SerializedName("details")
        private List<ReportWaiterDetail> reportWaiterDetailList;
        /**
         * The four totals are kept as read; nothing here sums the detail lines to recompute or
         * check them.
         */
        @Expose
        @SerializedName("totalAmount")
        private String totalAmount;
        @Expose
        @SerializedName("totalCommissionPoint")
        private String totalCommissionPoint;
        @Expose
        @SerializedName("totalDiscount")
        private String totalDiscount;
        @Expose
        @SerializedName("totalTip")
        private String totalTip;

        public String getOperationDate() {
            return operationDate;
        }

        public String getOperatorJid() {
            return operatorJid;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getPercentageCommissionPoint() {
            return percentageCommissionPoint;
        }

        public String getPlaceId() {
            return placeId;
        }

        public List<ReportWaiterAudit> getReportWaiterAuditList() {
            return reportWaiterAuditList;
        }

        public List<ReportWaiterDetail> getReportWaiterDetailList() {
            return reportWaiterDetailList;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getTotalCommissionPoint() {
            return totalCommissionPoint;
        }

        public String getTotalDiscount() {
            return totalDiscount;
        }

        public String getTotalTip() {
            return totalTip;
        }

        public void setOperationDate(String operationDate) {
            this.operationDate = operationDate;
        }

        public void setOperatorJid(String operatorJid) {
            this.operatorJid = operatorJid;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setPercentageCommissionPoint(String percentageCommissionPoint) {
            this.percentageCommissionPoint = percentageCommissionPoint;
        }

        public void setPlaceId(String placeId) {
            this.placeId = placeId;
        }

        public void setReportWaiterAuditList(List<ReportWaiterAudit> reportWaiterAuditList) {
            this.reportWaiterAuditList = reportWaiterAuditList;
        }

        public void setReportWaiterDetailList(List<ReportWaiterDetail> reportWaiterDetailList) {
            this.reportWaiterDetailList = reportWaiterDetailList;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setTotalCommissionPoint(String totalCommissionPoint) {
            this.totalCommissionPoint = totalCommissionPoint;
        }

        public void setTotalDiscount(String totalDiscount) {
            this.totalDiscount = totalDiscount;
        }

        public void setTotalTip(String totalTip) {
            this.totalTip = totalTip;
        }
    }
    /**
     * One audit entry that links an auditor jid and an operator jid at a place, with a type,
     * description and total, all as Strings and all exposed to Gson.
     */
    @Keep
    public class ReportWaiterAudit {
        @Expose
        @SerializedName("auditorJid")
        private String auditorJid;
        @Expose
        @SerializedName("description")
        private String description;
        @Expose
        @SerializedName("operatorJid")
        private String operatorJid;
        @Expose
        @SerializedName("placeId")
        private String placeId;
        @Expose
        @SerializedName("total")
        private String total;
        @Expose
        @SerializedName("type")
        private String type;

        public String getAuditorJid() {
            return auditorJid;
        }

        public String getDescription() {
            return description;
        }

        public String getOperatorJid() {
            return operatorJid;
        }

        public String getPlaceId() {
            return placeId;
        }

        public String getTotal() {
            return total;
        }

        public String getType() {
            return type;
        }

        public void setAuditorJid(String auditorJid) {
            this.auditorJid = auditorJid;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setOperatorJid(String operatorJid) {
            this.operatorJid = operatorJid;
        }

        public void setPlaceId(String placeId) {
            this.placeId = placeId;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
    @Keep
    public class ReportWaiterDetail {

        /**
         * The field is spelled ReportWaiterTable, like its type; its setter assigns it without
         * this. because the parameter begins with a lower-case r.
         */
        @Expose
        @SerializedName("table")
        private ReportWaiterTable ReportWaiterTable;
        @Expose
        @SerializedName("discountAmount")
        private String discountAmount;
        @Expose
        @SerializedName("orderGroupId")
        private String orderGroupId;
        /**
         * Payment lines under the payments key; the list is shared by reference through its getter
         * and setter.
         */
        @Expose
        @SerializedName("payments")
        private List<ReportWaiterPayment> reportWaiterPayments;
        @Expose
        @SerializedName("tipAmount")
        private String tipAmount;
        /**
         * Starts as an empty string when the object is built through its constructor.
         */
        @Expose
        @SerializedName("transNum")
        private String transNum = "";



        private boolean isVisible = false;

        public String getDiscountAmount() {
            return discountAmount;
        }

        public String getOrderGroupId() {
            return orderGroupId;
        }

        public List<ReportWaiterPayment> getReportWaiterPayments() {
            return reportWaiterPayments;
        }

        public ReportWaiterTable getReportWaiterTable() {
            return ReportWaiterTable;
        }

        public String getTipAmount() {
            return tipAmount;
        }

        public String getTransNum() {
            return transNum;
        }

        public boolean isVisible() {
            return isVisible;
        }

        public void setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
        }

        public void setOrderGroupId(String orderGroupId) {
            this.orderGroupId = orderGroupId;
        }

        public void setReportWaiterPayments(List<ReportWaiterPayment> reportWaiterPayments) {
            this.reportWaiterPayments = reportWaiterPayments;
        }

        public void setReportWaiterTable(ReportWaiterTable reportWaiterTable) {
            ReportWaiterTable = reportWaiterTable;
        }

        public void setTipAmount(String tipAmount) {
            this.tipAmount = tipAmount;
        }

        public void setTransNum(String transNum) {
            this.transNum = transNum;
        }

        public void setVisible(boolean visible) {
            isVisible = visible;
        }
    }
    /**
     * One payment line of a detail, with its base amount and payment type both kept as text.
     */
    @Keep
    public class ReportWaiterPayment {

        @Expose
        @SerializedName("baseAmount")
        private String baseAmount;
        @Expose
        @SerializedName("paymentType")
        private String paymentType;

        public String getBaseAmount() {
            return baseAmount;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public void setBaseAmount(String baseAmount) {
            this.baseAmount = baseAmount;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }
    }
    /**
     * Id and name of the table an order belongs to, read from the object under each detail's table
     * key.
     */
    @Keep
    public class ReportWaiterTable {

        @Expose
        @SerializedName("tableId")
        private String tableId;
        @Expose
        @SerializedName("tableName")
        private String tableName;

        public String getTableId() {
            return tableId;
        }

        public String getTableName() {
            return tableName;
        }

        public void setTableId(String tableId) {
            this.tableId = tableId;
        }

        public void setTableName(String tableName) {
            this.tableName = tableName;
        }
    }
}
