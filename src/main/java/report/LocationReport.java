package report;

/**
 * A location API event: the API's name and the transaction it belongs to.
 */
public class LocationReport {
    public static class Builder {
        public String apiName;
        public String transactionId;

        public Builder setApiName(String apiName) {
            this.apiName = apiName;
            return this;
        }

        public Builder setTransactionId(String transactionId) {
            this.transactionId = transactionId;
            return this;
        }
    }
}
