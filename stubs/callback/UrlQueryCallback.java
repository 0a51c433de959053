// Stand-in for Huawei wisesecurity KFS's URL query callback (not served by any registry here).
package callback;

public interface UrlQueryCallback {
    void onSuccess(String url);

    void onFail(int errorCode);
}
