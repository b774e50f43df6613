package com.zenmefen.oim.models;

/**
 * Purchase request built only through Builder; its fields have no setters.
 */
public class ProductPurchaseRequestModel {

    private String tckn;
    private String email;
    private String birthDate;
    /**
     * This true default applies only to a directly built instance. build() always overwrites it
     * with the Builder's value.
     */
    private boolean acknowledgementAndLicenceFormsChecked = true;
    private ProductsResponseModel.Product product;

    public ProductsResponseModel.Product getProduct() {
        return product;
    }

    public String getEmail() {
        return email;
    }

    public String getTckn() {
        return tckn;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public boolean isAcknowledgementAndLicenceFormsChecked() {
        return acknowledgementAndLicenceFormsChecked;
    }

    /**
     * Collects the request fields; build() copies them into a new instance each time it is called.
     */
    public static class Builder{
        private String tckn;
        private String email;
        private String birthDate;
        /**
         * Defaults to false, so build() yields false unless this is set explicitly, unlike the
         * outer field's default of true.
         */
        private boolean acknowledgementAndLicenceFormsChecked;
        private ProductsResponseModel.Product product;

        public Builder() {

        }

        public Builder setTckn(String tckn) {
            this.tckn = tckn;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setBirthDate(String birthDate) {
            this.birthDate = birthDate;
            return this;
        }

        public Builder setAcknowledgementAndLicenceFormsChecked(boolean acknowledgementAndLicenceFormsChecked) {
            this.acknowledgementAndLicenceFormsChecked = acknowledgementAndLicenceFormsChecked;
            return this;
        }

        public Builder setProduct(ProductsResponseModel.Product product) {
            this.product = product;
            return this;
        }

        public ProductPurchaseRequestModel build() {
            ProductPurchaseRequestModel productPurchaseRequestModel = new ProductPurchaseRequestModel();

            productPurchaseRequestModel.email = email;
            productPurchaseRequestModel.tckn = tckn;
            productPurchaseRequestModel.birthDate = birthDate;
            // Copies the Builder flag, replacing the outer class default of true.
            productPurchaseRequestModel.acknowledgementAndLicenceFormsChecked = acknowledgementAndLicenceFormsChecked;
            productPurchaseRequestModel.product = product;

            return productPurchaseRequestModel;
        }
    }
}
