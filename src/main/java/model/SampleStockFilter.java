package model;

/** The product type the sample stock list is narrowed to: one of the sample, gift and PPM labels. */
public class SampleStockFilter {

    private final String productType;

    public SampleStockFilter(String productType) {
        this.productType = productType;
    }

    public String getProductType() {
        return productType;
    }
}
