package de.infonline.lib.iomb.measurements.iomb;

/**
 * Stand-in for the INFOnline IOMB library's measurement setup (the library is not served by any
 * registry here): where and for which offer a measurement counts.
 */
public class IOMBSetup {

    public final String baseUrl;
    public final String offerIdentifier;
    public final String hybridIdentifier;
    public final String customerData;

    public IOMBSetup(String baseUrl, String offerIdentifier, String hybridIdentifier, String customerData) {
        this.baseUrl = baseUrl;
        this.offerIdentifier = offerIdentifier;
        this.hybridIdentifier = hybridIdentifier;
        this.customerData = customerData;
    }
}
