/*
 * Holds one product record as mutable fields that start null and are filled only through their
 * setters. The getters return the fields unchanged, and toString prints them for logging. Prices
 * and period are boxed Long values, so any of them can be null rather than zero.
 */
package com.solvalor.base.api.response;

public class AppProduct {
    private Long appId;

    private String productDesc;

    private Long productId;

    private String productName;

    private Long productPeriod;

    /**
     * Current price. No check in this class ties it to productPriceOld, so either can be set
     * without the other.
     */
    private Long productPrice;

    private Long productPriceOld;

    private String productType;

    private String productUrl;

    @Override
    public String toString() {
        return "AppProduct{" +
                "productId=" + productId +
                ", appId=" + appId +
                ", productUrl='" + productUrl + '\'' +
                ", productName='" + productName + '\'' +
                ", productType='" + productType + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", productPrice=" + productPrice +
                ", productPriceOld=" + productPriceOld +
                ", productPeriod=" + productPeriod +
                '}';
    }

    public Long getAppId() {
        return appId;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public Long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public Long getProductPeriod() {
        return productPeriod;
    }

    public Long getProductPrice() {
        return productPrice;
    }

    public Long getProductPriceOld() {
        return productPriceOld;
    }

    public String getProductType() {
        return productType;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPeriod(Long productPeriod) {
        this.productPeriod = productPeriod;
    }

    public void setProductPrice(Long productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductPriceOld(Long productPriceOld) {
        this.productPriceOld = productPriceOld;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }
}
