package report;

/**
 * ServerApi Reporter for report server api maintain event
 */
public class ServerApiReporter {
    public static final String SERVER_API_NAME = "Location_serverApi";

    public ApiEvent event;

    public ServerApiReporter(ApiEvent event) {
        this.event = event;
    }

    /**
     * report server api event.
     *
     * @param errorCode the error code
     * @param errorMsg the error message
     */
    public void reportServerRequestResult(String errorCode, String errorMsg) {
        // Error fields and the cost time are set before reporting because the same event object
        // goes to both the maintenance and the operation report.
        event.setErrorCode(errorCode);
        event.setErrorMessage(errorMsg);
        event.setCostTime();
        EventReporter.getInstance().onMaintEvent(event);
        EventReporter.getInstance().onOperationEvent(event);
    }

    /**
     * build the server request reporter.
     */
    public static class Builder {
        public ApiEvent event;

        public Builder() {
            // Every event built here carries SERVER_API_NAME as its api name.
            event =  new ApiEvent();
            event.setApiName(SERVER_API_NAME);
        }

        public Builder setCallTime() {
            event.setCallTime();
            return this;
        }

        public Builder setRequestUrl(String requestUrl) {
            event.setRequestUrl(requestUrl);
            return this;
        }

        public Builder setTransactionID(String transactionID) {
            event.setTransactionID(transactionID);
            return this;
        }

        public ServerApiReporter build() {
            // The reporter shares this builder's event object, so builder calls made after build
            // still change it.
            return new ServerApiReporter(event);
        }
    }

}
