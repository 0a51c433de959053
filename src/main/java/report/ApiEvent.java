package report;

/**
 * One call of a location API: what was called, when, how long it took and how it ended.
 */
public class ApiEvent {
    private String apiName;
    private String requestUrl;
    private String transactionID;
    private String errorCode;
    private String errorMessage;
    private long callTime;
    private long costTime;

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Marks now as the time of the call.
     */
    public void setCallTime() {
        callTime = System.currentTimeMillis();
    }

    /**
     * The time from the call until now.
     */
    public void setCostTime() {
        costTime = System.currentTimeMillis() - callTime;
    }

    @Override
    public String toString() {
        return apiName + " " + requestUrl + " tid=" + transactionID + " code=" + errorCode + " msg="
                + errorMessage + " cost=" + costTime + "ms";
    }
}
