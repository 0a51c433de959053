package report;

/**
 * The constants of report part.
 *
 */
public class Constants {
    //The service name
    public static final String SERVICE_NAME = "hms_location";

    //The event name for error log report
    public static final String ERROR_REPORT_EVENT = "Location_errorLogReport";

    //The status mean ok
    public static final int STATUS_OK = 0;

    //The status mean failed
    public static final int STATUS_FAILED = 1;

}
