// Stand-in for the HMS location-lite HTTP stack's response base (not served by any registry here):
// the result code an answer carries.
package f6;

public abstract class BaseResponse2 {
    public String code;

    public abstract String getApiCode();

    public abstract boolean isSuccess();
}
